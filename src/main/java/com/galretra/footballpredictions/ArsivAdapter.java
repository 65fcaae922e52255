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

/**
 * Shows archived predictions, one row per list entry, with the prediction text chosen by the
 * device language.
 */
public class ArsivAdapter extends RecyclerView.Adapter<ArsivAdapter.ExampleViewHolder> {
    private Context mContext;
    private ArrayList<arsivlist> mExampleList;

    /**
     * The list is kept by reference, not copied, so later changes to it show only after a notify
     * call.
     */
    public ArsivAdapter( Context context, ArrayList<arsivlist> exampleLıst){
        mContext = context;
        mExampleList = exampleLıst;
    }
    @Override
    public int getItemCount() {
        return mExampleList.size();
    }
    @Override
    public void onBindViewHolder( ExampleViewHolder holder, int position) {
        arsivlist currentItem = mExampleList.get(position);

        String creat = currentItem.getCreator();
        String likies = currentItem.getLikeCount();
        String naho = currentItem.getTahminaho();
        String nahotr = currentItem.getTahminahotr();
        String macsonuc = currentItem.getMacsonucu();

        // getLanguage gives the lowercase language code, so a Turkish locale yields "tr" whatever
        // its region.
        String languages = Locale.getDefault().getLanguage();
        holder. mTextViewCreator.setText(creat);
        holder. mTextViewLikes.setText(likies);
        holder. mTextViewMacsonucu.setText(macsonuc);

        // Both branches set the text, so a recycled row never keeps the previous row's prediction.
        if(languages.equals("tr")){
            holder.mTextViewTahmin.setText(nahotr);
        }
        else{
            holder.mTextViewTahmin.setText(naho);
        }

        String tgirildimi = "10";
        // Only the exact string "10" gets the alternate background. The else branch resets
        // recycled rows.
        if (macsonuc.equals(tgirildimi)  ){
            holder.root.setBackgroundResource(R.drawable.macbg2);
        }
        else{
            holder.root.setBackgroundResource(R.drawable.macbgtable);
        }
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v =  LayoutInflater.from(mContext).inflate(R.layout.arsiv_list,viewGroup,false);
        return new ExampleViewHolder(v);
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextViewCreator;
        public TextView mTextViewLikes;
        public TextView mTextViewTahmin;
        public TextView mTextViewMacsonucu;
        public TextView mTextViewTahmintr;
        public LinearLayout root;

        public ExampleViewHolder( View itemView) {
            super(itemView);
            // The list_root view in arsiv_list must be a LinearLayout, or this cast throws.
            root = (LinearLayout) itemView.findViewById(R.id.list_root);
            mTextViewCreator = itemView.findViewById(R.id.text_view_creator);
            mTextViewLikes = itemView.findViewById(R.id.text_view_likes);
            mTextViewTahmin = itemView.findViewById(R.id.text_view_tahmin);
            mTextViewMacsonucu = itemView.findViewById( R.id.naho);
        }
    }


}
