/*
 * Shows archived match predictions in a RecyclerView. Each arsivlist entry is bound to one
 * inflated arsiv_list row. The prediction text is chosen by device language, and the row
 * background by the match result.
 */
package com.galretra.footballpredictions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

public class ArsivAdapter extends RecyclerView.Adapter<ArsivAdapter.ExampleViewHolder> {
    private Context mContext;
    /**
     * The adapter keeps the caller's list itself, and getItemCount and onBindViewHolder read it
     * directly, so the list must not change without notifying the adapter.
     */
    private ArrayList<arsivlist> mArsivList;

    public ArsivAdapter( Context context, ArrayList<arsivlist> arsivList){
        mContext = context;
        mArsivList = arsivList;
    }
    @Override
    public int getItemCount() {
        return mArsivList.size();
    }
    @Override
    public void onBindViewHolder( ExampleViewHolder holder, int position) {
        arsivlist currentItem = mArsivList.get(position);

        String takimlar = currentItem.getTakimlar();
        String saat = currentItem.getSaat();
        String tahmin = currentItem.getTahmin();
        String tahmintr = currentItem.getTahmintr();
        String macsonuc = currentItem.getMacsonucu();

        // The language is read on every bind, so a locale change shows on rows bound after it;
        // only exactly "tr" picks the Turkish text, and anything else gets the default prediction.
        String languages = Locale.getDefault().getLanguage();
        holder. mTextViewTakimlar.setText(takimlar);
        holder. mTextViewSaat.setText(saat);
        holder. mTextViewMacsonucu.setText(macsonuc);

        if(languages.equals("tr")){
            holder.mTextViewTahmin.setText(tahmintr);
        }
        else{
            holder.mTextViewTahmin.setText(tahmin);
        }

        // Both branches set a background because recycled holders keep whatever the last bound row
        // gave them; only the exact string "10" gets macbg2.
        if (macsonuc.equals("10")  ){
            holder.root.setBackgroundResource(R.drawable.macbg2);
        }
        else{
            holder.root.setBackgroundResource(R.drawable.macbgtable);
        }
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the row's layout params are resolved against it.
        View v =  LayoutInflater.from(mContext).inflate(R.layout.arsiv_list,viewGroup,false);
        return new ExampleViewHolder(v);
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextViewTakimlar;
        public TextView mTextViewSaat;
        public TextView mTextViewTahmin;
        public TextView mTextViewMacsonucu;
        public TextView mTextViewTahmintr;
        public LinearLayout root;

        /**
         * Looks up the row's views once per holder, so binding does not search the view tree each
         * time.
         */
        public ExampleViewHolder( View itemView) {
            super(itemView);
            // The list_root view in arsiv_list must be a LinearLayout, or this assignment throws.
            root = itemView.findViewById(R.id.list_root);
            mTextViewTakimlar = itemView.findViewById(R.id.text_view_creator);
            mTextViewSaat = itemView.findViewById(R.id.text_view_likes);
            mTextViewTahmin = itemView.findViewById(R.id.text_view_tahmin);
            mTextViewMacsonucu = itemView.findViewById( R.id.naho);
        }
    }


}
