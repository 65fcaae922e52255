/*
 * Shows three credit-locked prediction coupons, each holding up to five matches, and unlocks one
 * when it is tapped. Vipevtcek posts to UrlConnection.TIMELINE and copies each open coupon's
 * entries into numbered fields, and maclaricevir then pushes those fields into fifteen match rows,
 * five per coupon. Tapping a coupon sets talepcombo and calls Putcombo, which spends credits at
 * UrlConnection.CREDITS and then reloads the timeline. Background threads in kredikontrol and
 * yenile post this work to the UI thread until a static flag in AnaEkran or the yuklemeBekleniyor
 * field stops them. The credit balance is shared with AnaEkran through its static fields.
 */
package com.galretra.footballpredictions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.FacebookSdk;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every match value has its own field instead of a collection, so the number in a name ties it to
 * one screen row. Rows 1 to 5 belong to combo1, rows 6 to 10 to combo2 and rows 11 to 15 to
 * combo3. Unnumbered fields such as saatvip, oranvip, Evicon, Tahmin and mac1kod stand for row 1.
 * Network callbacks and the polling threads all read and write these fields through the UI thread.
 */
public class BlankFragment22 extends Fragment {

    /**
     * The coupon containers are the tap targets. maclaricevir enables them only while a coupon is
     * locked, so an opened coupon does not start another credit request.
     */
    ConstraintLayout combo1, combo2, combo3;
    /**
     * Each coupon's total odds, shortened by maclaricevir to at most four characters.
     */
    TextView combo1oran, combo2oran, combo3oran;
    /**
     * Each coupon's price, filled from combo1kredi, combo2kredi or combo3kredi, and written only
     * when the coupon is locked.
     */
    TextView combo1kreditext, combo2kreditext, combo3kreditext;
    /**
     * Lock overlays, shown while a coupon is "Kilitli" and hidden once it is open for this user.
     */
    ConstraintLayout combo1kilit, combo2kilit, combo3kilit;

    /**
     * Row containers. Hiding a container hides all of that row's text and images together, and the
     * locked branch of maclaricevir relies on this.
     */
    ConstraintLayout mac1, mac2, mac3, mac4, mac5, mac6, mac7, mac8, mac9, mac10, mac11, mac12, mac13, mac14 , mac15;

    /**
     * Teams line of each row, taken from the "Oynayanlar" value.
     */
    TextView mac1text, mac2text, mac3text, mac4text, mac5text, mac6text, mac7text, mac8text, mac9text, mac10text, mac11text, mac12text, mac13text, mac14text, mac15text;
    /**
     * Per-match odds text, taken from the "Oran" value.
     */
    TextView mac1oran, mac2oran, mac3oran, mac4oran, mac5oran, mac6oran, mac7oran, mac8oran, mac9oran, mac10oran, mac11oran, mac12oran, mac13oran, mac14oran, mac15oran;
    /**
     * Kick-off text, taken from the "NewSaat" value.
     */
    TextView mac1saat, mac2saat, mac3saat, mac4saat, mac5saat, mac6saat, mac7saat, mac8saat, mac9saat, mac10saat, mac11saat, mac12saat, mac13saat, mac14saat, mac15saat;
    /**
     * Prediction text, in Turkish or English depending on the device language chosen in
     * maclaricevir.
     */
    TextView mac1tahmin, mac2tahmin, mac3tahmin, mac4tahmin, mac5tahmin, mac6tahmin, mac7tahmin, mac8tahmin, mac9tahmin, mac10tahmin, mac11tahmin, mac12tahmin, mac13tahmin, mac14tahmin, mac15tahmin;
    /**
     * Match code text. These fields are bound to the R.id.macNkod views, not to ids ending in
     * "kodtext".
     */
    TextView mac1kodtext, mac2kodtext, mac3kodtext, mac4kodtext, mac5kodtext, mac6kodtext, mac7kodtext, mac8kodtext, mac9kodtext, mac10kodtext, mac11kodtext, mac12kodtext, mac13kodtext, mac14kodtext , mac15kodtext;

    /**
     * Image views for the first team icon. Picasso loads them from the Evicon strings.
     */
    ImageView mac1ev, mac2ev, mac3ev, mac4ev, mac5ev, mac6ev, mac7ev, mac8ev, mac9ev, mac10ev, mac11ev, mac12ev, mac13ev, mac14ev , mac15ev;
    /**
     * Image views for the second team icon, loaded from the Depicon strings.
     */
    ImageView mac1dep, mac2dep, mac3dep, mac4dep, mac5dep, mac6dep, mac7dep, mac8dep, mac9dep, mac10dep, mac11dep, mac12dep, mac13dep, mac14dep , mac15dep;

    /**
     * Icon paths read from the "Evicon" and "Depicon" keys. They are set only for rows whose
     * coupon arrived as "Açık".
     */
    String Evicon, Depicon, Evicon2, Depicon2, Evicon3, Depicon3, Evicon4, Depicon4, Evicon5, Depicon5, Evicon6, Depicon6, Evicon7, Depicon7, Evicon8, Depicon8, Evicon9, Depicon9, Evicon10, Depicon10, Evicon11, Depicon11, Evicon12, Depicon12, Evicon13, Depicon13, Evicon14, Depicon14 , Evicon15, Depicon15;

    /**
     * talepcombo holds "1", "2" or "3" and is sent as the "tip" form field; donermesaj holds the
     * "hata" status returned by the credit endpoint.
     */
    String talepcombo, donermesaj;
    /**
     * Coupon states copied from each coupon's "mesaj" value. The code compares them with "Açık",
     * "Kilitli" and "Kupon Yok".
     */
    String combo1durum, combo2durum, combo3durum;
    /**
     * Prediction text actually displayed per row. maclaricevir copies it from the Tahmin fields or
     * from the Prediction fields.
     */
    String tahminvip, tahminmacvip2, tahminmacvip3, tahminmacvip4, tahminmacvip5, tahminmacvip6, tahminmacvip7, tahminmacvip8, tahminmacvip9, tahminmacvip10, tahminmacvip11, tahminmacvip12, tahminmacvip13, tahminmacvip14 , tahminmacvip15;
    /**
     * "evet" or "hayir": whether a coupon's rows may be filled. The value is decided only while
     * the matching comboNkontrol is not 1.
     */
    String combo1izin, combo2izin, combo3izin;
    /**
     * These start as "" so the length check in maclaricevir works before any response has arrived.
     */
    String combo1oranstr = "", combo2oranstr = "", combo3oranstr = "";

    /**
     * Strings and button not read or written by the methods below.
     */
    String yedekmac1, yedekmac6, yedekmac11, nealdi, güncel;
    String kullanicimac1, kullanicimac6, kullanicimac11;
    String dbuserid;
    Button kredial;

    /**
     * Kick-off strings from "NewSaat", one per row.
     */
    String saatvip, saatmacvip2, saatmacvip3, saatmacvip4, saatmacvip5, saatmacvip6, saatmacvip7, saatmacvip8, saatmacvip9, saatmacvip10, saatmacvip11, saatmacvip12, saatmacvip13, saatmacvip14 , saatmacvip15;
    String userid;
    /**
     * Match codes from "Kod". They are shown as text and are not parsed.
     */
    String mac1kod, mac6kod, mac11kod, mac2kod, mac3kod, mac4kod, mac5kod, mac7kod, mac8kod, mac9kod, mac10kod, mac12kod, mac13kod, mac14kod , mac15kod;
    /**
     * Per-match odds from "Oran", kept as text exactly as the server sent them.
     */
    String oranvip, oranmacvip2, oranmacvip3, oranmacvip4, oranmacvip5, oranmacvip6, oranmacvip7, oranmacvip8, oranmacvip9, oranmacvip10, oranmacvip11, oranmacvip12, oranmacvip13, oranmacvip14 , oranmacvip15;
    JSONArray mac1yazi;
    /**
     * A value of 1 means the coupon's izin has been decided. The int default 0 makes the first
     * maclaricevir call decide it, and comboNbuton sets it back to 0 so the reload after a
     * purchase decides it again.
     */
    int combo1kontrol, combo2kontrol,combo3kontrol;
    /**
     * Entry counts of each coupon's "data" array. Only counts 1 to 5 fill any rows.
     */
    int combo1uzunluk, combo2uzunluk, combo3uzunluk;
    /**
     * Remaining open count from "kalanAcilisHakki", mirrored to AnaEkran.acilishakki.
     */
    int acilishakki;

    private ProgressDialog progress, Yukleprogres;
    ArrayList<String> yenicek1;
    RequestQueue yenique1;
    /**
     * The Firebase user and database handles are taken when the fragment object is constructed,
     * before any view exists.
     */
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Shows the credit balance; bound to R.id.kredimiz in onCreateView.
     */
    TextView guncelkredi;
    /**
     * Balance parsed from "kalanKredi" or copied from AnaEkran.kredi.
     */
    int kredi, kullanıcıBakiyesi2 = 0;
    /**
     * A single space marks a row with no match. Vipevtcek resets every teams field to " " before
     * parsing, and maclaricevir hides any row whose teams field still equals " ".
     */
    String oynayanlarvip = " ",
            oynayanlarmacvip2 = " ", Tahmin2 = " ", Prediction2 = " ",
            oynayanlarmacvip3 = " ", Tahmin3 = " ", Prediction3 = " ", oynayanlarmacvip4 = " ", Tahmin4 = " ", Prediction4 = " "
            , oynayanlarmacvip5 = " ", Tahmin5 = " ", Prediction5 = " ", oynayanlarmacvip6 = " ", Tahmin6 = " ", Prediction6 = " ",
            oynayanlarmacvip7 = " ", Tahmin7 = " ", Prediction7 = " ", oynayanlarmacvip8 = " ", Tahmin8 = " "
            , Prediction8 = " ", oynayanlarmacvip9 = " ", Tahmin9 = " ", Prediction9 = " ", oynayanlarmacvip10 = " ", Tahmin10 = " ", Prediction10 = " ",
            oynayanlarmacvip11 = " ", Tahmin11 = " ", Prediction11 = " ", oynayanlarmacvip12 = " ", Tahmin12 = " "
            , Prediction12 = " ", oynayanlarmacvip13 = " ", Tahmin13 = " ", Prediction13 = " ", oynayanlarmacvip14 = " ", Tahmin14 = " ", Prediction14 = " ",
            oynayanlarmacvip15 = " ", Tahmin15 = " ", Prediction15 = " ";

    /**
     * Turkish and English predictions for row 1. Unlike the numbered ones, they have no initial
     * value.
     */
    String Tahmin, Prediction;

    Double combo1oranval;
    Double combo2oranval;
    Double combo3oranval;

    TextView scrollingText;

    /**
     * Asks the credit endpoint to open the coupon named by talepcombo for userid. On "success" it
     * stores the new balance, both locally and in AnaEkran, and reloads the timeline so the coupon
     * shows its matches. Otherwise it shows the not-enough-credit toast. Callers must set
     * talepcombo, and reset the coupon's kontrol field, before calling.
     */
    private void Putcombo() {
        // The four-argument show makes an indeterminate dialog that the back key cannot cancel.
        // Each listener below dismisses it.
        Yukleprogres = ProgressDialog.show(getActivity(), "",
                getResources().getString(R.string.yukleniyor), true);

        // The request is a form POST. Volley delivers both listeners on the main thread, so they
        // can touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, UrlConnection.CREDITS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The raw body is logged before parsing, so a malformed reply can still be
                        // seen in logcat.
                        Log.i("log", response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            // Only the exact string "success" in "hata" counts as a purchase. Any
                            // other value, including an error text, leads to the toast.
                            donermesaj = jsonObject.getString("hata");

                            if (donermesaj.equals("success")) {
                                // Both counts arrive as JSON strings and are parsed as ints, so
                                // "kalanKredi": "40" gives kredi = 40.
                                kredi = Integer.parseInt(jsonObject.getString("kalanKredi"));
                                acilishakki = Integer.parseInt(jsonObject.getString("kalanAcilisHakki"));

                                // Writing back to the AnaEkran statics keeps the balance that
                                // yenile reads, and that other screens may read, equal to the one
                                // just received.
                                AnaEkran.kredi = kredi;
                                AnaEkran.acilishakki = acilishakki;

                                // The shown balance changes right away, before the timeline reload
                                // returns.
                                guncelkredi.setText(String.valueOf(kredi));

                                // comboNbuton reset the coupon's kontrol to 0, so the maclaricevir
                                // call at the end of this reload decides izin again. If the server
                                // now reports "Açık", the coupon opens.
                                Vipevtcek();

                            } else {
                                // The application context from FacebookSdk lets the toast appear
                                // even if the fragment has meanwhile been detached from its
                                // activity.
                                Toast.makeText(FacebookSdk.getApplicationContext(),
                                        getResources().getString(R.string.errenoughtcredit), Toast.LENGTH_SHORT).show();
                            }

                            // The dialog is closed after either branch, once the status has been
                            // handled.
                            Yukleprogres.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismissing first means a network failure never leaves the blocking
                        // dialog on screen.
                        Yukleprogres.dismiss();

                        // Volley leaves networkResponse null when no reply arrived, as on a
                        // timeout or with no connection. The body is looked at only when the
                        // server did answer.
                        NetworkResponse response = error.networkResponse;
                        if (response != null && response.data != null) {
                            // The body is decoded with the platform default charset. The parsed
                            // object is not kept, so a non-JSON body only prints a stack trace.
                            String res = new String(response.data);
                            try {
                                new JSONObject(res);
                            } catch (JSONException e2) {
                                // response body is not a JSON object
                                e2.printStackTrace();
                            }
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are added to the request.
                Map<String, String> headers = new HashMap<>();
                return headers;
            }


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The endpoint receives the user id and the coupon number. The displayed price is
                // not sent.
                Map<String, String> params = new HashMap<>();
                params.put("id", userid);
                params.put("tip", talepcombo);

                return params;
            }
        };

        // Volley's DefaultRetryPolicy with these arguments allows one retry and adds timeout ×
        // multiplier before it, so the first try waits 10 s and the retry 20 s.
        int socketTimeout = 10000;// 10 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        stringRequest.setRetryPolicy(policy);
        // The request goes to the shared queue held by AppController rather than a queue owned by
        // this fragment.
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Tapping coupon 1 sets tip "1" and clears combo1kontrol so the reload after the purchase
     * re-evaluates combo1izin.
     */
    private void combo1buton(){
        talepcombo = "1";
        combo1kontrol=0;
        Putcombo();
    }
    /**
     * Same as combo1buton for coupon 2, with tip "2".
     */
    private void combo2buton(){
        talepcombo = "2";
        combo2kontrol=0;
        Putcombo();
    }
    /**
     * Same as combo1buton for coupon 3, with tip "3".
     */
    private void combo3buton(){
        talepcombo = "3";
        combo3kontrol=0;
        Putcombo();
    }

    /**
     * Used when AnaEkran.vipsayfakontrolcusu is not 1. A background thread calls yenile on the UI
     * thread every 3 seconds for as long as that static flag stays 0.
     */
    private void kredikontrol() {

        Thread t = new Thread() {
            @Override
            public void run() {

                // The flag is read from another class, so this loop ends only when AnaEkran
                // changes it or the fragment loses its activity.
                while (AnaEkran.vipsayfakontrolcusu == 0) {

                    Activity activity = getActivity();
                    // After the fragment is detached, getActivity returns null and the thread ends
                    // instead of posting to a missing activity.
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        public void run() {

                            // Each pass starts a new yenile thread. Once yuklemeBekleniyor has
                            // turned false, those threads end at their first loop check without
                            // sending anything.
                            yenile();

                        }
                    });

                    try {
                        // Three seconds between passes. An interrupt only prints its trace, and
                        // the loop continues.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        t.start();
    }

    /**
     * Two-letter language code of the default locale, such as "tr" or "en", set in onCreateView
     * before any load starts.
     */
    String langs;
    /**
     * Renders the parsed timeline into the fifteen rows and three coupon containers; Vipevtcek
     * calls it after each successful parse. A row is hidden when its teams field is " ", filled
     * and shown when its coupon's izin is "evet", and otherwise left as it was. Each coupon
     * container is then hidden, shown open, or shown locked with its price, and the coupon's total
     * odds text is shortened.
     */
    private void maclaricevir() {

        // Only "tr" selects the Turkish texts. Every other language, such as "en" or "de", gets
        // the Prediction fields.
        if (langs.equals("tr")) {
            tahminvip = Tahmin;
            tahminmacvip2 = Tahmin2;
            tahminmacvip3 = Tahmin3;
            tahminmacvip4 = Tahmin4;
            tahminmacvip5 = Tahmin5;
            tahminmacvip6 = Tahmin6;
            tahminmacvip7 = Tahmin7;
            tahminmacvip8 = Tahmin8;
            tahminmacvip9 = Tahmin9;
            tahminmacvip10 = Tahmin10;
            tahminmacvip11 = Tahmin11;
            tahminmacvip12= Tahmin12;
            tahminmacvip13= Tahmin13;
            tahminmacvip14= Tahmin14;
            tahminmacvip15= Tahmin15;

        } else {
            // For a non-Turkish locale, row 1 shows the "Prediction" value. Rows that received no
            // entry keep their previous prediction, but those rows are hidden anyway.
            tahminvip = Prediction;
            tahminmacvip2 = Prediction2;
            tahminmacvip3 = Prediction3;
            tahminmacvip4 = Prediction4;

            tahminmacvip5 = Prediction5;
            tahminmacvip6 = Prediction6;
            tahminmacvip7 = Prediction7;
            tahminmacvip8 = Prediction8;
            tahminmacvip9 = Prediction9;
            tahminmacvip10 = Prediction10;
            tahminmacvip11 = Prediction11;
            tahminmacvip12= Prediction12;
            tahminmacvip13= Prediction13;
            tahminmacvip14= Prediction14;
            tahminmacvip15= Prediction15;

        }

        // izin is decided once and then kept while kontrol is 1. For example, the first load sees
        // "Kilitli" and gives izin "hayir" with kontrol 1. A later reload that reports "Açık"
        // leaves izin "hayir" until comboNbuton resets kontrol to 0 and Putcombo reloads the
        // timeline.
        if(combo1durum.equals("Açık") && combo1kontrol!=1){
            combo1izin = "evet";

            combo1kontrol = 1;
        }else if(combo1kontrol!=1){
            combo1izin = "hayir";
            combo1kontrol = 1;
        }

        // The " " check comes first, so an empty row is hidden whatever izin says. A row with data
        // but izin "hayir" is neither filled nor hidden here.
        if(oynayanlarvip.equals(" ")){
            mac1text.setVisibility(View.GONE);
            mac1oran.setVisibility(View.GONE);
            mac1saat.setVisibility(View.GONE);
            mac1tahmin.setVisibility(View.GONE);
            mac1kodtext.setVisibility(View.GONE);
            mac1ev.setVisibility(View.GONE);
            mac1dep.setVisibility(View.GONE);
            mac1.setVisibility(View.GONE);
        }else if(combo1izin.equals("evet")){
            // Row 1 takes the first entry of combo1's data array.
            mac1text.setText(oynayanlarvip);
            mac1saat.setText(saatvip);
            mac1tahmin.setText(tahminvip);
            mac1kodtext.setText(mac1kod);
            // oranvip is already a String; String.valueOf passes it through unchanged.
            mac1oran.setText(String.valueOf(oranvip));
            // Picasso loads the icons asynchronously, so the images can appear after the text.
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon).into(mac1ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon).into(mac1dep);
            mac1ev.setVisibility(View.VISIBLE);
            mac1dep.setVisibility(View.VISIBLE);
            mac1text.setVisibility(View.VISIBLE);
            mac1oran.setVisibility(View.VISIBLE);
            mac1saat.setVisibility(View.VISIBLE);
            mac1tahmin.setVisibility(View.VISIBLE);
            mac1kodtext.setVisibility(View.VISIBLE);
            mac1.setVisibility(View.VISIBLE);
        }

        // Row 2 follows the same hide-or-fill rule with the second combo1 entry. It has data only
        // when combo1 had at least two entries.
        if(oynayanlarmacvip2.equals(" ")){
            mac2text.setVisibility(View.GONE);
            mac2oran.setVisibility(View.GONE);
            mac2saat.setVisibility(View.GONE);
            mac2tahmin.setVisibility(View.GONE);
            mac2kodtext.setVisibility(View.GONE);
            mac2ev.setVisibility(View.GONE);
            mac2dep.setVisibility(View.GONE);
            mac2.setVisibility(View.GONE);
        }else if(combo1izin.equals("evet")){
            mac2text.setText(oynayanlarmacvip2);
            mac2saat.setText(saatmacvip2);
            mac2tahmin.setText(tahminmacvip2);
            mac2kodtext.setText(mac2kod);
            mac2oran.setText(String.valueOf(oranmacvip2));
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon2).into(mac2ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon2).into(mac2dep);
            mac2ev.setVisibility(View.VISIBLE);
            mac2dep.setVisibility(View.VISIBLE);
            mac2text.setVisibility(View.VISIBLE);
            mac2oran.setVisibility(View.VISIBLE);
            mac2saat.setVisibility(View.VISIBLE);
            mac2tahmin.setVisibility(View.VISIBLE);
            mac2kodtext.setVisibility(View.VISIBLE);
            mac2.setVisibility(View.VISIBLE);
        }

        // Row 3 uses the third combo1 entry and is filled only when that coupon had three or more
        // entries.
        if(oynayanlarmacvip3.equals(" ")){
            mac3text.setVisibility(View.GONE);
            mac3oran.setVisibility(View.GONE);
            mac3saat.setVisibility(View.GONE);
            mac3tahmin.setVisibility(View.GONE);
            mac3kodtext.setVisibility(View.GONE);
            mac3ev.setVisibility(View.GONE);
            mac3dep.setVisibility(View.GONE);
            mac3.setVisibility(View.GONE);
        }else if(combo1izin.equals("evet")){
            mac3text.setText(oynayanlarmacvip3);
            mac3saat.setText(saatmacvip3);
            mac3tahmin.setText(tahminmacvip3);
            mac3kodtext.setText(mac3kod);
            mac3oran.setText(String.valueOf(oranmacvip3));
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon3).into(mac3ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon3).into(mac3dep);
            mac3ev.setVisibility(View.VISIBLE);
            mac3dep.setVisibility(View.VISIBLE);
            mac3text.setVisibility(View.VISIBLE);
            mac3oran.setVisibility(View.VISIBLE);
            mac3saat.setVisibility(View.VISIBLE);
            mac3tahmin.setVisibility(View.VISIBLE);
            mac3kodtext.setVisibility(View.VISIBLE);
            mac3.setVisibility(View.VISIBLE);
        }

        // Row 4 uses the fourth combo1 entry, present only when combo1 had four or five entries.
        if(oynayanlarmacvip4.equals(" ")){
            mac4text.setVisibility(View.GONE);
            mac4oran.setVisibility(View.GONE);
            mac4saat.setVisibility(View.GONE);
            mac4tahmin.setVisibility(View.GONE);
            mac4kodtext.setVisibility(View.GONE);
            mac4ev.setVisibility(View.GONE);
            mac4dep.setVisibility(View.GONE);
            mac4.setVisibility(View.GONE);
        }else if(combo1izin.equals("evet")){
            mac4text.setText(oynayanlarmacvip4);
            mac4saat.setText(saatmacvip4);
            mac4tahmin.setText(tahminmacvip4);
            mac4kodtext.setText(mac4kod);
            mac4oran.setText(String.valueOf(oranmacvip4));
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon4).into(mac4ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon4).into(mac4dep);
            mac4ev.setVisibility(View.VISIBLE);
            mac4dep.setVisibility(View.VISIBLE);
            mac4text.setVisibility(View.VISIBLE);
            mac4oran.setVisibility(View.VISIBLE);
            mac4saat.setVisibility(View.VISIBLE);
            mac4tahmin.setVisibility(View.VISIBLE);
            mac4kodtext.setVisibility(View.VISIBLE);
            mac4.setVisibility(View.VISIBLE);
        }

        // Row 5 uses the fifth combo1 entry, present only when combo1 had exactly five entries.
        if(oynayanlarmacvip5.equals(" ")){
            mac5text.setVisibility(View.GONE);
            mac5oran.setVisibility(View.GONE);
            mac5saat.setVisibility(View.GONE);
            mac5tahmin.setVisibility(View.GONE);
            mac5kodtext.setVisibility(View.GONE);
            mac5ev.setVisibility(View.GONE);
            mac5dep.setVisibility(View.GONE);
            mac5.setVisibility(View.GONE);
        }else if(combo1izin.equals("evet")){
            mac5text.setText(oynayanlarmacvip5);
            mac5saat.setText(saatmacvip5);
            mac5tahmin.setText(tahminmacvip5);
            mac5kodtext.setText(mac5kod);
            mac5oran.setText(String.valueOf(oranmacvip5));
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon5).into(mac5ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon5).into(mac5dep);
            mac5ev.setVisibility(View.VISIBLE);
            mac5dep.setVisibility(View.VISIBLE);
            mac5text.setVisibility(View.VISIBLE);
            mac5oran.setVisibility(View.VISIBLE);
            mac5saat.setVisibility(View.VISIBLE);
            mac5tahmin.setVisibility(View.VISIBLE);
            mac5kodtext.setVisibility(View.VISIBLE);
            mac5.setVisibility(View.VISIBLE);
        }

        // The order of the checks matters. "Kupon Yok" hides the coupon even if izin is "evet".
        // izin "evet" shows it open and disabled so taps do not spend credits again. "Kilitli"
        // shows the lock and price, hides rows 1 to 5 and enables taps. Any other state leaves the
        // container unchanged.
        if(combo1durum.equals("Kupon Yok")){
            combo1.setVisibility(View.GONE);
        }else if(combo1izin.equals("evet")){
            combo1.setVisibility(View.VISIBLE);
            combo1kilit.setVisibility(View.GONE);
            combo1.setEnabled(false);
        }else if(combo1durum.equals("Kilitli")){
            // The price comes from the local field combo1kredi, 10, not from the server response.
            combo1kreditext.setText(String.valueOf(combo1kredi));
            combo1.setVisibility(View.VISIBLE);
            combo1kilit.setVisibility(View.VISIBLE);
            mac1.setVisibility(View.GONE);
            mac2.setVisibility(View.GONE);
            mac3.setVisibility(View.GONE);
            mac4.setVisibility(View.GONE);
            mac5.setVisibility(View.GONE);
            combo1.setEnabled(true);
        }

        // The odds string is cut to its first four characters, so "2.3456" becomes "2.34" and
        // "12.75" becomes "12.7", while "1.5" (three characters) stays as it is.
        if(combo1oranstr.length()>3) {
            combo1oran.setText(combo1oranstr.substring(0, 4));
        }else{
            combo1oran.setText(combo1oranstr);
        }

        // 2nci segment

        if(combo2durum.equals("Açık") && combo2kontrol!=1){
            // Coupon 2 repeats the izin rule with its own status and kontrol. Its rows 6 to 10
            // depend only on combo2izin.
            combo2izin = "evet";
            combo2kontrol = 1;
        }else if(combo2kontrol!=1){
            combo2izin = "hayir";
            combo2kontrol = 1;
        }

        // Row 6 holds combo2's first entry. Here the odds text is set after the icons, which has
        // no effect on the result.
        if(oynayanlarmacvip6.equals(" ")){
            mac6text.setVisibility(View.GONE);
            mac6oran.setVisibility(View.GONE);
            mac6saat.setVisibility(View.GONE);
            mac6tahmin.setVisibility(View.GONE);
            mac6kodtext.setVisibility(View.GONE);
            mac6ev.setVisibility(View.GONE);
            mac6dep.setVisibility(View.GONE);
            mac6.setVisibility(View.GONE);
        }else if(combo2izin.equals("evet")){
            mac6text.setText(oynayanlarmacvip6);
            mac6saat.setText(saatmacvip6);
            mac6tahmin.setText(tahminmacvip6);
            mac6kodtext.setText(mac6kod);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon6).into(mac6ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon6).into(mac6dep);
            mac6ev.setVisibility(View.VISIBLE);
            mac6dep.setVisibility(View.VISIBLE);
            mac6oran.setText(String.valueOf(oranmacvip6));
            mac6text.setVisibility(View.VISIBLE);
            mac6oran.setVisibility(View.VISIBLE);
            mac6saat.setVisibility(View.VISIBLE);
            mac6tahmin.setVisibility(View.VISIBLE);
            mac6kodtext.setVisibility(View.VISIBLE);
            mac6.setVisibility(View.VISIBLE);
        }

        // Row 7 holds combo2's second entry and follows the same rule.
        if(oynayanlarmacvip7.equals(" ")){
            mac7text.setVisibility(View.GONE);
            mac7oran.setVisibility(View.GONE);
            mac7saat.setVisibility(View.GONE);
            mac7tahmin.setVisibility(View.GONE);
            mac7kodtext.setVisibility(View.GONE);
            mac7ev.setVisibility(View.GONE);
            mac7dep.setVisibility(View.GONE);
            mac7.setVisibility(View.GONE);
        }else if(combo2izin.equals("evet")){
            mac7text.setText(oynayanlarmacvip7);
            mac7saat.setText(saatmacvip7);
            mac7tahmin.setText(tahminmacvip7);
            mac7kodtext.setText(mac7kod);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon7).into(mac7ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon7).into(mac7dep);
            mac7ev.setVisibility(View.VISIBLE);
            mac7dep.setVisibility(View.VISIBLE);
            mac7oran.setText(String.valueOf(oranmacvip7));
            mac7text.setVisibility(View.VISIBLE);
            mac7oran.setVisibility(View.VISIBLE);
            mac7saat.setVisibility(View.VISIBLE);
            mac7tahmin.setVisibility(View.VISIBLE);
            mac7kodtext.setVisibility(View.VISIBLE);
            mac7.setVisibility(View.VISIBLE);
        }

        // Row 8 holds combo2's third entry.
        if(oynayanlarmacvip8.equals(" ")){
            mac8text.setVisibility(View.GONE);
            mac8oran.setVisibility(View.GONE);
            mac8saat.setVisibility(View.GONE);
            mac8tahmin.setVisibility(View.GONE);
            mac8kodtext.setVisibility(View.GONE);
            mac8ev.setVisibility(View.GONE);
            mac8dep.setVisibility(View.GONE);
            mac8.setVisibility(View.GONE);
        }else if(combo2izin.equals("evet")){
            mac8text.setText(oynayanlarmacvip8);
            mac8saat.setText(saatmacvip8);
            mac8tahmin.setText(tahminmacvip8);
            mac8kodtext.setText(mac8kod);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon8).into(mac8ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon8).into(mac8dep);
            mac8ev.setVisibility(View.VISIBLE);
            mac8dep.setVisibility(View.VISIBLE);
            mac8oran.setText(String.valueOf(oranmacvip8));
            mac8text.setVisibility(View.VISIBLE);
            mac8oran.setVisibility(View.VISIBLE);
            mac8saat.setVisibility(View.VISIBLE);
            mac8tahmin.setVisibility(View.VISIBLE);
            mac8kodtext.setVisibility(View.VISIBLE);
            mac8.setVisibility(View.VISIBLE);
        }

        // Row 9 holds combo2's fourth entry.
        if(oynayanlarmacvip9.equals(" ")){
            mac9text.setVisibility(View.GONE);
            mac9oran.setVisibility(View.GONE);
            mac9saat.setVisibility(View.GONE);
            mac9tahmin.setVisibility(View.GONE);
            mac9kodtext.setVisibility(View.GONE);
            mac9ev.setVisibility(View.GONE);
            mac9dep.setVisibility(View.GONE);
            mac9.setVisibility(View.GONE);
        }else if(combo2izin.equals("evet")){
            mac9text.setText(oynayanlarmacvip9);
            mac9saat.setText(saatmacvip9);
            mac9tahmin.setText(tahminmacvip9);
            mac9kodtext.setText(mac9kod);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon9).into(mac9ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon9).into(mac9dep);
            mac9ev.setVisibility(View.VISIBLE);
            mac9dep.setVisibility(View.VISIBLE);
            mac9oran.setText(String.valueOf(oranmacvip9));
            mac9text.setVisibility(View.VISIBLE);
            mac9oran.setVisibility(View.VISIBLE);
            mac9saat.setVisibility(View.VISIBLE);
            mac9tahmin.setVisibility(View.VISIBLE);
            mac9kodtext.setVisibility(View.VISIBLE);
            mac9.setVisibility(View.VISIBLE);
        }

        // Row 10 holds combo2's fifth entry and has data only when combo2 had exactly five
        // entries.
        if(oynayanlarmacvip10.equals(" ")){
            mac10text.setVisibility(View.GONE);
            mac10oran.setVisibility(View.GONE);
            mac10saat.setVisibility(View.GONE);
            mac10tahmin.setVisibility(View.GONE);
            mac10kodtext.setVisibility(View.GONE);
            mac10ev.setVisibility(View.GONE);
            mac10dep.setVisibility(View.GONE);
            mac10.setVisibility(View.GONE);
        }else if(combo2izin.equals("evet")){
            mac10text.setText(oynayanlarmacvip10);
            mac10saat.setText(saatmacvip10);
            mac10tahmin.setText(tahminmacvip10);
            mac10kodtext.setText(mac10kod);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon10).into(mac10ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon10).into(mac10dep);
            mac10ev.setVisibility(View.VISIBLE);
            mac10dep.setVisibility(View.VISIBLE);
            mac10oran.setText(String.valueOf(oranmacvip10));
            mac10text.setVisibility(View.VISIBLE);
            mac10oran.setVisibility(View.VISIBLE);
            mac10saat.setVisibility(View.VISIBLE);
            mac10tahmin.setVisibility(View.VISIBLE);
            mac10kodtext.setVisibility(View.VISIBLE);
            mac10.setVisibility(View.VISIBLE);
        }

        // Coupon 2 container, checked in the same order as coupon 1. When it is locked, rows 6 to
        // 10 are hidden and the price 20 from combo2kredi is shown.
        if(combo2durum.equals("Kupon Yok")){
            combo2.setVisibility(View.GONE);
        }else if(combo2izin.equals("evet")){
            combo2.setVisibility(View.VISIBLE);
            combo2kilit.setVisibility(View.GONE);
            combo2.setEnabled(false);
        }else if(combo2durum.equals("Kilitli")){
            combo2kreditext.setText(String.valueOf(combo2kredi));
            combo2.setVisibility(View.VISIBLE);
            combo2kilit.setVisibility(View.VISIBLE);
            mac6.setVisibility(View.GONE);
            mac7.setVisibility(View.GONE);
            mac8.setVisibility(View.GONE);
            mac9.setVisibility(View.GONE);
            mac10.setVisibility(View.GONE);
            combo2.setEnabled(true);
        }

        // The same four-character cut as coupon 1, for example "1.85" stays "1.85" and "10.25"
        // becomes "10.2".
        if(combo2oranstr.length()>3) {
            combo2oran.setText(combo2oranstr.substring(0, 4));
        }else{
            combo2oran.setText(combo2oranstr);
        }

        // 3üncü segment
        if(combo3durum.equals("Açık") && combo3kontrol!=1){
            // Coupon 3 repeats the izin rule with combo3durum and combo3kontrol, which control
            // rows 11 to 15.
            combo3izin = "evet";
            combo3kontrol = 1;
        }else if(combo3kontrol!=1){
            combo3izin = "hayir";
            combo3kontrol = 1;
        }

        // Row 11 holds combo3's first entry under the same hide-or-fill rule.
        if(oynayanlarmacvip11.equals(" ")){
            mac11text.setVisibility(View.GONE);
            mac11oran.setVisibility(View.GONE);
            mac11saat.setVisibility(View.GONE);
            mac11tahmin.setVisibility(View.GONE);
            mac11kodtext.setVisibility(View.GONE);
            mac11ev.setVisibility(View.GONE);
            mac11dep.setVisibility(View.GONE);
            mac11.setVisibility(View.GONE);
        }else if(combo3izin.equals("evet")){
            mac11text.setText(oynayanlarmacvip11);
            mac11saat.setText(saatmacvip11);
            mac11tahmin.setText(tahminmacvip11);
            mac11kodtext.setText(mac11kod);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon11).into(mac11ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon11).into(mac11dep);
            mac11ev.setVisibility(View.VISIBLE);
            mac11dep.setVisibility(View.VISIBLE);
            mac11oran.setText(String.valueOf(oranmacvip11));
            mac11text.setVisibility(View.VISIBLE);
            mac11oran.setVisibility(View.VISIBLE);
            mac11saat.setVisibility(View.VISIBLE);
            mac11tahmin.setVisibility(View.VISIBLE);
            mac11kodtext.setVisibility(View.VISIBLE);
            mac11.setVisibility(View.VISIBLE);
        }

        // Row 12 holds combo3's second entry.
        if(oynayanlarmacvip12.equals(" ")){
            mac12text.setVisibility(View.GONE);
            mac12oran.setVisibility(View.GONE);
            mac12saat.setVisibility(View.GONE);
            mac12tahmin.setVisibility(View.GONE);
            mac12kodtext.setVisibility(View.GONE);
            mac12ev.setVisibility(View.GONE);
            mac12dep.setVisibility(View.GONE);
            mac12.setVisibility(View.GONE);
        }else if(combo3izin.equals("evet")){
            mac12text.setText(oynayanlarmacvip12);
            mac12saat.setText(saatmacvip12);
            mac12tahmin.setText(tahminmacvip12);
            mac12kodtext.setText(mac12kod);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon12).into(mac12ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon12).into(mac12dep);
            mac12ev.setVisibility(View.VISIBLE);
            mac12dep.setVisibility(View.VISIBLE);
            mac12oran.setText(String.valueOf(oranmacvip12));
            mac12text.setVisibility(View.VISIBLE);
            mac12oran.setVisibility(View.VISIBLE);
            mac12saat.setVisibility(View.VISIBLE);
            mac12tahmin.setVisibility(View.VISIBLE);
            mac12kodtext.setVisibility(View.VISIBLE);
            mac12.setVisibility(View.VISIBLE);
        }

        // Row 13 holds combo3's third entry.
        if(oynayanlarmacvip13.equals(" ")){
            mac13text.setVisibility(View.GONE);
            mac13oran.setVisibility(View.GONE);
            mac13saat.setVisibility(View.GONE);
            mac13tahmin.setVisibility(View.GONE);
            mac13kodtext.setVisibility(View.GONE);
            mac13ev.setVisibility(View.GONE);
            mac13dep.setVisibility(View.GONE);
            mac13.setVisibility(View.GONE);
        }else if(combo3izin.equals("evet")){
            mac13text.setText(oynayanlarmacvip13);
            mac13saat.setText(saatmacvip13);
            mac13tahmin.setText(tahminmacvip13);
            mac13kodtext.setText(mac13kod);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon13).into(mac13ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon13).into(mac13dep);
            mac13ev.setVisibility(View.VISIBLE);
            mac13dep.setVisibility(View.VISIBLE);
            mac13oran.setText(String.valueOf(oranmacvip13));
            mac13text.setVisibility(View.VISIBLE);
            mac13oran.setVisibility(View.VISIBLE);
            mac13saat.setVisibility(View.VISIBLE);
            mac13tahmin.setVisibility(View.VISIBLE);
            mac13kodtext.setVisibility(View.VISIBLE);
            mac13.setVisibility(View.VISIBLE);
        }

        // Row 14 holds combo3's fourth entry.
        if(oynayanlarmacvip14.equals(" ")){
            mac14text.setVisibility(View.GONE);
            mac14oran.setVisibility(View.GONE);
            mac14saat.setVisibility(View.GONE);
            mac14tahmin.setVisibility(View.GONE);
            mac14kodtext.setVisibility(View.GONE);
            mac14ev.setVisibility(View.GONE);
            mac14dep.setVisibility(View.GONE);
            mac14.setVisibility(View.GONE);
        }else if(combo3izin.equals("evet")){
            mac14text.setText(oynayanlarmacvip14);
            mac14saat.setText(saatmacvip14);
            mac14tahmin.setText(tahminmacvip14);
            mac14kodtext.setText(mac14kod);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon14).into(mac14ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon14).into(mac14dep);
            mac14ev.setVisibility(View.VISIBLE);
            mac14dep.setVisibility(View.VISIBLE);
            mac14oran.setText(String.valueOf(oranmacvip14));
            mac14text.setVisibility(View.VISIBLE);
            mac14oran.setVisibility(View.VISIBLE);
            mac14saat.setVisibility(View.VISIBLE);
            mac14tahmin.setVisibility(View.VISIBLE);
            mac14kodtext.setVisibility(View.VISIBLE);
            mac14.setVisibility(View.VISIBLE);
        }

        // Row 15 holds combo3's fifth entry and has data only when combo3 had exactly five
        // entries.
        if(oynayanlarmacvip15.equals(" ")){
            mac15text.setVisibility(View.GONE);
            mac15oran.setVisibility(View.GONE);
            mac15saat.setVisibility(View.GONE);
            mac15tahmin.setVisibility(View.GONE);
            mac15kodtext.setVisibility(View.GONE);
            mac15ev.setVisibility(View.GONE);
            mac15dep.setVisibility(View.GONE);
            mac15.setVisibility(View.GONE);
        }else if(combo3izin.equals("evet")){
            mac15text.setText(oynayanlarmacvip15);
            mac15saat.setText(saatmacvip15);
            mac15tahmin.setText(tahminmacvip15);
            mac15kodtext.setText(mac15kod);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Evicon15).into(mac15ev);
            Picasso.with(FacebookSdk.getApplicationContext()).load(Depicon15).into(mac15dep);
            mac15ev.setVisibility(View.VISIBLE);
            mac15dep.setVisibility(View.VISIBLE);
            mac15oran.setText(String.valueOf(oranmacvip15));
            mac15text.setVisibility(View.VISIBLE);
            mac15oran.setVisibility(View.VISIBLE);
            mac15saat.setVisibility(View.VISIBLE);
            mac15tahmin.setVisibility(View.VISIBLE);
            mac15kodtext.setVisibility(View.VISIBLE);
            mac15.setVisibility(View.VISIBLE);
        }

        // Coupon 3 container, checked in the same order as the other two. When it is locked, rows
        // 11 to 15 are hidden and the price 30 from combo3kredi is shown.
        if(combo3durum.equals("Kupon Yok")){
            combo3.setVisibility(View.GONE);
        }else if(combo3izin.equals("evet")){
            combo3.setVisibility(View.VISIBLE);
            combo3kilit.setVisibility(View.GONE);
            combo3.setEnabled(false);
        }else if(combo3durum.equals("Kilitli")){
            combo3kreditext.setText(String.valueOf(combo3kredi));
            combo3.setVisibility(View.VISIBLE);
            combo3kilit.setVisibility(View.VISIBLE);
            mac11.setVisibility(View.GONE);
            mac12.setVisibility(View.GONE);
            mac13.setVisibility(View.GONE);
            mac14.setVisibility(View.GONE);
            mac15.setVisibility(View.GONE);
            combo3.setEnabled(true);
        }

        // Four-character cut of coupon 3's total odds.
        if(combo3oranstr.length()>3) {
            combo3oran.setText(combo3oranstr.substring(0, 4));
        }else{
            combo3oran.setText(combo3oranstr);
        }

    }

    /**
     * Prices shown on locked coupons. They are only displayed and are not part of the Putcombo
     * request.
     */
    int combo1kredi = 10;
    int combo2kredi = 20;
    int combo3kredi = 30;
    /**
     * Polls until the timeline has loaded once. Every 6 seconds the thread either finishes the
     * load, copying the AnaEkran balance into the view and closing the dialog, or sends another
     * Vipevtcek request. The caller must have shown Yukleprogres first, because the finishing path
     * dismisses it.
     */
    private void yenile() {

        Thread t = new Thread() {
            @Override
            public void run() {

                // The flag is an ordinary field shared by every yenile thread and by Vipevtcek's
                // failure path. Clearing it ends all of them at their next check.
                while (yuklemeBekleniyor) {

                    // If the fragment is detached between passes, the thread ends here.
                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        public void run() {

                            // Trace: at t=0 yuklendimi is "hayir", so a request goes out. If it
                            // succeeds at t=2 s, the pass at t=6 s finds "evet" and finishes. If
                            // no reply has come by t=6 s, a second request is sent.
                            if(yuklendimi.equals("evet")){
                                // The balance shown here comes from AnaEkran's statics, not from
                                // the timeline response, which carries no credit fields.
                                kredi = AnaEkran.kredi;
                                acilishakki = AnaEkran.acilishakki;

                                guncelkredi.setText(String.valueOf(kredi));

                                // Set before dismissing, so the loop check that follows the sleep
                                // ends the thread.
                                yuklemeBekleniyor = false;

                                Yukleprogres.dismiss();
                            }else{
                                Vipevtcek();
                            }


                        }
                    });

                    try {
                        // Six seconds between passes. An interrupt only prints its trace, and
                        // polling continues.
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        t.start();
    }

    /**
     * Set to "evet" after a successful parse and render. Nothing shown here sets it back to
     * "hayir", so later yenile threads finish right away.
     */
    String yuklendimi = "hayir";
    /**
     * True until a load finishes or a parse fails.
     */
    boolean yuklemeBekleniyor = true;


    /**
     * Fetches all three coupons for userid and copies each open coupon's entries into the row
     * fields. A coupon that is not "Açık", or that has 0 or more than 5 entries, fills no rows.
     * After parsing it calls maclaricevir and marks the load done for yenile. It is called from
     * yenile's polling and after each successful Putcombo.
     */
    public void Vipevtcek() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                UrlConnection.TIMELINE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.i("log", response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            // Expected shape: {"data": {"combo1": {...}, "combo2": {...},
                            // "combo3": {...}}}, each coupon holding "mesaj", "oran" and a "data"
                            // array. A missing key throws JSONException, which ends up in the
                            // catch below.
                            JSONObject data = jsonObject.getJSONObject("data");

                            JSONObject combo1data = data.getJSONObject("combo1");
                            JSONObject combo2data = data.getJSONObject("combo2");
                            JSONObject combo3data = data.getJSONObject("combo3");

                            // The coupon states decide both which branch below fills rows and how
                            // maclaricevir draws each coupon.
                            combo1durum = combo1data.getString("mesaj");
                            combo2durum = combo2data.getString("mesaj");
                            combo3durum = combo3data.getString("mesaj");

                            // Total odds are kept as text, and maclaricevir only shortens them for
                            // display.
                            combo1oranstr = combo1data.getString("oran");
                            combo2oranstr = combo2data.getString("oran");
                            combo3oranstr = combo3data.getString("oran");


                            // The array lengths choose the branch below. For example, a length of
                            // 3 fills rows 1 to 3 for combo1.
                            JSONArray combo1_array = combo1data.getJSONArray("data");
                            combo1uzunluk = combo1_array.length();
                            JSONArray combo2_array = combo2data.getJSONArray("data");
                            combo2uzunluk = combo2_array.length();
                            JSONArray combo3_array = combo3data.getJSONArray("data");
                            combo3uzunluk = combo3_array.length();

                            // A combo may now hold fewer matches than at the last load.
                            oynayanlarvip = oynayanlarmacvip2 = oynayanlarmacvip3 = oynayanlarmacvip4 = oynayanlarmacvip5 =
                                    oynayanlarmacvip6 = oynayanlarmacvip7 = oynayanlarmacvip8 = oynayanlarmacvip9 = oynayanlarmacvip10 =
                                    oynayanlarmacvip11 = oynayanlarmacvip12 = oynayanlarmacvip13 = oynayanlarmacvip14 = oynayanlarmacvip15 = " ";

                            // Only states equal to "Açık" with 1 to 5 entries fill anything. For
                            // example, a "Kilitli" coupon with 4 entries, or an open one with 6,
                            // leaves its rows at " " so maclaricevir hides them. Entry i of the
                            // array always goes to row i of the coupon.
                            if (combo1durum.equals("Açık") && combo1uzunluk == 1) {

                                // Each entry must have "Oynayanlar", "NewSaat", "Tahmin",
                                // "Prediction", "Kod", "Evicon", "Depicon" and "Oran". Both
                                // language texts are stored so maclaricevir can choose one.
                                JSONObject obj = combo1_array.getJSONObject(0);

                                oynayanlarvip = obj.getString("Oynayanlar");
                                saatvip = obj.getString("NewSaat");
                                Tahmin = obj.getString("Tahmin");
                                Prediction = obj.getString("Prediction");
                                mac1kod = obj.getString("Kod");
                                Evicon = obj.getString("Evicon");
                                Depicon = obj.getString("Depicon");
                                oranvip = obj.getString("Oran");

                            } else if (combo1durum.equals("Açık") && combo1uzunluk == 2) {

                                // Two entries fill rows 1 and 2. Rows 3 to 5 keep the " " from the
                                // reset above.
                                JSONObject obj = combo1_array.getJSONObject(0);
                                JSONObject obj2 = combo1_array.getJSONObject(1);

                                oynayanlarvip = obj.getString("Oynayanlar");
                                saatvip = obj.getString("NewSaat");
                                Tahmin = obj.getString("Tahmin");
                                Prediction = obj.getString("Prediction");
                                mac1kod = obj.getString("Kod");
                                Evicon = obj.getString("Evicon");
                                Depicon = obj.getString("Depicon");
                                oranvip = obj.getString("Oran");

                                oynayanlarmacvip2 = obj2.getString("Oynayanlar");
                                saatmacvip2 = obj2.getString("NewSaat");
                                Tahmin2 = obj2.getString("Tahmin");
                                Prediction2 = obj2.getString("Prediction");
                                mac2kod = obj2.getString("Kod");
                                Evicon2 = obj2.getString("Evicon");
                                Depicon2 = obj2.getString("Depicon");
                                oranmacvip2 = obj2.getString("Oran");


                            } else if (combo1durum.equals("Açık") && combo1uzunluk == 3) {

                                // Three entries fill rows 1 to 3.
                                JSONObject obj = combo1_array.getJSONObject(0);
                                JSONObject obj2 = combo1_array.getJSONObject(1);
                                JSONObject obj3 = combo1_array.getJSONObject(2);

                                oynayanlarvip = obj.getString("Oynayanlar");
                                saatvip = obj.getString("NewSaat");
                                Tahmin = obj.getString("Tahmin");
                                Prediction = obj.getString("Prediction");
                                mac1kod = obj.getString("Kod");
                                Evicon = obj.getString("Evicon");
                                Depicon = obj.getString("Depicon");
                                oranvip = obj.getString("Oran");

                                oynayanlarmacvip2 = obj2.getString("Oynayanlar");
                                saatmacvip2 = obj2.getString("NewSaat");
                                Tahmin2 = obj2.getString("Tahmin");
                                Prediction2 = obj2.getString("Prediction");
                                mac2kod = obj2.getString("Kod");
                                Evicon2 = obj2.getString("Evicon");
                                Depicon2 = obj2.getString("Depicon");
                                oranmacvip2 = obj2.getString("Oran");

                                oynayanlarmacvip3 = obj3.getString("Oynayanlar");
                                saatmacvip3 = obj3.getString("NewSaat");
                                Tahmin3 = obj3.getString("Tahmin");
                                Prediction3 = obj3.getString("Prediction");
                                mac3kod = obj3.getString("Kod");
                                Evicon3 = obj3.getString("Evicon");
                                Depicon3 = obj3.getString("Depicon");
                                oranmacvip3 = obj3.getString("Oran");


                            }else if (combo1durum.equals("Açık") && combo1uzunluk == 4) {

                                // Four entries fill rows 1 to 4.
                                JSONObject obj = combo1_array.getJSONObject(0);
                                JSONObject obj2 = combo1_array.getJSONObject(1);
                                JSONObject obj3 = combo1_array.getJSONObject(2);
                                JSONObject obj4 = combo1_array.getJSONObject(3);

                                oynayanlarvip = obj.getString("Oynayanlar");
                                saatvip = obj.getString("NewSaat");
                                Tahmin = obj.getString("Tahmin");
                                Prediction = obj.getString("Prediction");
                                mac1kod = obj.getString("Kod");
                                Evicon = obj.getString("Evicon");
                                Depicon = obj.getString("Depicon");
                                oranvip = obj.getString("Oran");

                                oynayanlarmacvip2 = obj2.getString("Oynayanlar");
                                saatmacvip2 = obj2.getString("NewSaat");
                                Tahmin2 = obj2.getString("Tahmin");
                                Prediction2 = obj2.getString("Prediction");
                                mac2kod = obj2.getString("Kod");
                                Evicon2 = obj2.getString("Evicon");
                                Depicon2 = obj2.getString("Depicon");
                                oranmacvip2 = obj2.getString("Oran");

                                oynayanlarmacvip3 = obj3.getString("Oynayanlar");
                                saatmacvip3 = obj3.getString("NewSaat");
                                Tahmin3 = obj3.getString("Tahmin");
                                Prediction3 = obj3.getString("Prediction");
                                mac3kod = obj3.getString("Kod");
                                Evicon3 = obj3.getString("Evicon");
                                Depicon3 = obj3.getString("Depicon");
                                oranmacvip3 = obj3.getString("Oran");

                                oynayanlarmacvip4 = obj4.getString("Oynayanlar");
                                saatmacvip4 = obj4.getString("NewSaat");
                                Tahmin4 = obj4.getString("Tahmin");
                                Prediction4 = obj4.getString("Prediction");
                                mac4kod = obj4.getString("Kod");
                                Evicon4 = obj4.getString("Evicon");
                                Depicon4 = obj4.getString("Depicon");
                                oranmacvip4 = obj4.getString("Oran");

                            }else if (combo1durum.equals("Açık") && combo1uzunluk == 5) {

                                // Five entries, the most handled, fill rows 1 to 5.
                                JSONObject obj = combo1_array.getJSONObject(0);
                                JSONObject obj2 = combo1_array.getJSONObject(1);
                                JSONObject obj3 = combo1_array.getJSONObject(2);
                                JSONObject obj4 = combo1_array.getJSONObject(3);
                                JSONObject obj5 = combo1_array.getJSONObject(4);

                                oynayanlarvip = obj.getString("Oynayanlar");
                                saatvip = obj.getString("NewSaat");
                                Tahmin = obj.getString("Tahmin");
                                Prediction = obj.getString("Prediction");
                                mac1kod = obj.getString("Kod");
                                Evicon = obj.getString("Evicon");
                                Depicon = obj.getString("Depicon");
                                oranvip = obj.getString("Oran");

                                oynayanlarmacvip2 = obj2.getString("Oynayanlar");
                                saatmacvip2 = obj2.getString("NewSaat");
                                Tahmin2 = obj2.getString("Tahmin");
                                Prediction2 = obj2.getString("Prediction");
                                mac2kod = obj2.getString("Kod");
                                Evicon2 = obj2.getString("Evicon");
                                Depicon2 = obj2.getString("Depicon");
                                oranmacvip2 = obj2.getString("Oran");

                                oynayanlarmacvip3 = obj3.getString("Oynayanlar");
                                saatmacvip3 = obj3.getString("NewSaat");
                                Tahmin3 = obj3.getString("Tahmin");
                                Prediction3 = obj3.getString("Prediction");
                                mac3kod = obj3.getString("Kod");
                                Evicon3 = obj3.getString("Evicon");
                                Depicon3 = obj3.getString("Depicon");
                                oranmacvip3 = obj3.getString("Oran");

                                oynayanlarmacvip4 = obj4.getString("Oynayanlar");
                                saatmacvip4 = obj4.getString("NewSaat");
                                Tahmin4 = obj4.getString("Tahmin");
                                Prediction4 = obj4.getString("Prediction");
                                mac4kod = obj4.getString("Kod");
                                Evicon4 = obj4.getString("Evicon");
                                Depicon4 = obj4.getString("Depicon");
                                oranmacvip4 = obj4.getString("Oran");

                                oynayanlarmacvip5 = obj5.getString("Oynayanlar");
                                saatmacvip5 = obj5.getString("NewSaat");
                                Tahmin5 = obj5.getString("Tahmin");
                                Prediction5 = obj5.getString("Prediction");
                                mac5kod = obj5.getString("Kod");
                                Evicon5 = obj5.getString("Evicon");
                                Depicon5 = obj5.getString("Depicon");
                                oranmacvip5 = obj5.getString("Oran");

                            }


                            // 2nci segment

                            if (combo2durum.equals("Açık") && combo2uzunluk == 1) {

                                // For coupon 2, entry 0 maps to row 6, so entry i goes to row 6 +
                                // i, with the same 1-to-5 limit.
                                JSONObject obj = combo2_array.getJSONObject(0);

                                oynayanlarmacvip6 = obj.getString("Oynayanlar");
                                saatmacvip6 = obj.getString("NewSaat");
                                Tahmin6 = obj.getString("Tahmin");
                                Prediction6 = obj.getString("Prediction");
                                mac6kod = obj.getString("Kod");
                                Evicon6 = obj.getString("Evicon");
                                Depicon6 = obj.getString("Depicon");
                                oranmacvip6 = obj.getString("Oran");

                            } else if (combo2durum.equals("Açık") && combo2uzunluk == 2) {

                                // Two entries fill rows 6 and 7.
                                JSONObject obj = combo2_array.getJSONObject(0);
                                JSONObject obj2 = combo2_array.getJSONObject(1);

                                oynayanlarmacvip6 = obj.getString("Oynayanlar");
                                saatmacvip6 = obj.getString("NewSaat");
                                Tahmin6 = obj.getString("Tahmin");
                                Prediction6 = obj.getString("Prediction");
                                mac6kod = obj.getString("Kod");
                                Evicon6 = obj.getString("Evicon");
                                Depicon6 = obj.getString("Depicon");
                                oranmacvip6 = obj.getString("Oran");

                                oynayanlarmacvip7 = obj2.getString("Oynayanlar");
                                saatmacvip7 = obj2.getString("NewSaat");
                                Tahmin7 = obj2.getString("Tahmin");
                                Prediction7 = obj2.getString("Prediction");
                                mac7kod = obj2.getString("Kod");
                                Evicon7 = obj2.getString("Evicon");
                                Depicon7 = obj2.getString("Depicon");
                                oranmacvip7 = obj2.getString("Oran");


                            } else if (combo2durum.equals("Açık") && combo2uzunluk == 3) {

                                // Three entries fill rows 6 to 8.
                                JSONObject obj = combo2_array.getJSONObject(0);
                                JSONObject obj2 = combo2_array.getJSONObject(1);
                                JSONObject obj3 = combo2_array.getJSONObject(2);

                                oynayanlarmacvip6 = obj.getString("Oynayanlar");
                                saatmacvip6 = obj.getString("NewSaat");
                                Tahmin6 = obj.getString("Tahmin");
                                Prediction6 = obj.getString("Prediction");
                                mac6kod = obj.getString("Kod");
                                Evicon6 = obj.getString("Evicon");
                                Depicon6 = obj.getString("Depicon");
                                oranmacvip6 = obj.getString("Oran");

                                oynayanlarmacvip7 = obj2.getString("Oynayanlar");
                                saatmacvip7= obj2.getString("NewSaat");
                                Tahmin7 = obj2.getString("Tahmin");
                                Prediction7 = obj2.getString("Prediction");
                                mac7kod = obj2.getString("Kod");
                                Evicon7 = obj2.getString("Evicon");
                                Depicon7 = obj2.getString("Depicon");
                                oranmacvip7 = obj2.getString("Oran");

                                oynayanlarmacvip8 = obj3.getString("Oynayanlar");
                                saatmacvip8 = obj3.getString("NewSaat");
                                Tahmin8 = obj3.getString("Tahmin");
                                Prediction8 = obj3.getString("Prediction");
                                mac8kod = obj3.getString("Kod");
                                Evicon8 = obj3.getString("Evicon");
                                Depicon8 = obj3.getString("Depicon");
                                oranmacvip8 = obj3.getString("Oran");


                            }else if (combo2durum.equals("Açık") && combo2uzunluk == 4) {

                                // Four entries fill rows 6 to 9.
                                JSONObject obj = combo2_array.getJSONObject(0);
                                JSONObject obj2 = combo2_array.getJSONObject(1);
                                JSONObject obj3 = combo2_array.getJSONObject(2);
                                JSONObject obj4 = combo2_array.getJSONObject(3);

                                oynayanlarmacvip6 = obj.getString("Oynayanlar");
                                saatmacvip6 = obj.getString("NewSaat");
                                Tahmin6 = obj.getString("Tahmin");
                                Prediction6 = obj.getString("Prediction");
                                mac6kod = obj.getString("Kod");
                                Evicon6 = obj.getString("Evicon");
                                Depicon6 = obj.getString("Depicon");
                                oranmacvip6 = obj.getString("Oran");

                                oynayanlarmacvip7 = obj2.getString("Oynayanlar");
                                saatmacvip7= obj2.getString("NewSaat");
                                Tahmin7 = obj2.getString("Tahmin");
                                Prediction7 = obj2.getString("Prediction");
                                mac7kod = obj2.getString("Kod");
                                Evicon7 = obj2.getString("Evicon");
                                Depicon7 = obj2.getString("Depicon");
                                oranmacvip7 = obj2.getString("Oran");

                                oynayanlarmacvip8 = obj3.getString("Oynayanlar");
                                saatmacvip8 = obj3.getString("NewSaat");
                                Tahmin8 = obj3.getString("Tahmin");
                                Prediction8 = obj3.getString("Prediction");
                                mac8kod = obj3.getString("Kod");
                                Evicon8 = obj3.getString("Evicon");
                                Depicon8 = obj3.getString("Depicon");
                                oranmacvip8 = obj3.getString("Oran");

                                oynayanlarmacvip9 = obj4.getString("Oynayanlar");
                                saatmacvip9= obj4.getString("NewSaat");
                                Tahmin9 = obj4.getString("Tahmin");
                                Prediction9 = obj4.getString("Prediction");
                                mac9kod = obj4.getString("Kod");
                                Evicon9 = obj4.getString("Evicon");
                                Depicon9 = obj4.getString("Depicon");
                                oranmacvip9 = obj4.getString("Oran");

                            }else if (combo2durum.equals("Açık") && combo2uzunluk == 5) {

                                // Five entries fill rows 6 to 10.
                                JSONObject obj = combo2_array.getJSONObject(0);
                                JSONObject obj2 = combo2_array.getJSONObject(1);
                                JSONObject obj3 = combo2_array.getJSONObject(2);
                                JSONObject obj4 = combo2_array.getJSONObject(3);
                                JSONObject obj5 = combo2_array.getJSONObject(4);

                                oynayanlarmacvip6 = obj.getString("Oynayanlar");
                                saatmacvip6 = obj.getString("NewSaat");
                                Tahmin6 = obj.getString("Tahmin");
                                Prediction6 = obj.getString("Prediction");
                                mac6kod = obj.getString("Kod");
                                Evicon6 = obj.getString("Evicon");
                                Depicon6 = obj.getString("Depicon");
                                oranmacvip6 = obj.getString("Oran");

                                oynayanlarmacvip7 = obj2.getString("Oynayanlar");
                                saatmacvip7= obj2.getString("NewSaat");
                                Tahmin7 = obj2.getString("Tahmin");
                                Prediction7 = obj2.getString("Prediction");
                                mac7kod = obj2.getString("Kod");
                                Evicon7 = obj2.getString("Evicon");
                                Depicon7 = obj2.getString("Depicon");
                                oranmacvip7 = obj2.getString("Oran");

                                oynayanlarmacvip8 = obj3.getString("Oynayanlar");
                                saatmacvip8 = obj3.getString("NewSaat");
                                Tahmin8 = obj3.getString("Tahmin");
                                Prediction8 = obj3.getString("Prediction");
                                mac8kod = obj3.getString("Kod");
                                Evicon8 = obj3.getString("Evicon");
                                Depicon8 = obj3.getString("Depicon");
                                oranmacvip8 = obj3.getString("Oran");

                                oynayanlarmacvip9 = obj4.getString("Oynayanlar");
                                saatmacvip9= obj4.getString("NewSaat");
                                Tahmin9 = obj4.getString("Tahmin");
                                Prediction9 = obj4.getString("Prediction");
                                mac9kod = obj4.getString("Kod");
                                Evicon9 = obj4.getString("Evicon");
                                Depicon9 = obj4.getString("Depicon");
                                oranmacvip9 = obj4.getString("Oran");

                                oynayanlarmacvip10 = obj5.getString("Oynayanlar");
                                saatmacvip10= obj5.getString("NewSaat");
                                Tahmin10 = obj5.getString("Tahmin");
                                Prediction10 = obj5.getString("Prediction");
                                mac10kod = obj5.getString("Kod");
                                Evicon10 = obj5.getString("Evicon");
                                Depicon10 = obj5.getString("Depicon");
                                oranmacvip10 = obj5.getString("Oran");

                            }

                            // 3üncü segment

                            if (combo3durum.equals("Açık") && combo3uzunluk == 1) {

                                // For coupon 3, entry 0 maps to row 11, so entry i goes to row 11
                                // + i.
                                JSONObject obj = combo3_array.getJSONObject(0);

                                oynayanlarmacvip11 = obj.getString("Oynayanlar");
                                saatmacvip11 = obj.getString("NewSaat");
                                Tahmin11 = obj.getString("Tahmin");
                                Prediction11 = obj.getString("Prediction");
                                mac11kod = obj.getString("Kod");
                                Evicon11 = obj.getString("Evicon");
                                Depicon11 = obj.getString("Depicon");
                                oranmacvip11 = obj.getString("Oran");

                            } else if (combo3durum.equals("Açık") && combo3uzunluk == 2) {

                                // Two entries fill rows 11 and 12.
                                JSONObject obj = combo3_array.getJSONObject(0);
                                JSONObject obj2 = combo3_array.getJSONObject(1);

                                oynayanlarmacvip11 = obj.getString("Oynayanlar");
                                saatmacvip11 = obj.getString("NewSaat");
                                Tahmin11 = obj.getString("Tahmin");
                                Prediction11 = obj.getString("Prediction");
                                mac11kod = obj.getString("Kod");
                                Evicon11 = obj.getString("Evicon");
                                Depicon11 = obj.getString("Depicon");
                                oranmacvip11 = obj.getString("Oran");

                                oynayanlarmacvip12 = obj2.getString("Oynayanlar");
                                saatmacvip12 = obj2.getString("NewSaat");
                                Tahmin12 = obj2.getString("Tahmin");
                                Prediction12 = obj2.getString("Prediction");
                                mac12kod = obj2.getString("Kod");
                                Evicon12 = obj2.getString("Evicon");
                                Depicon12 = obj2.getString("Depicon");
                                oranmacvip12 = obj2.getString("Oran");


                            } else if (combo3durum.equals("Açık") && combo3uzunluk == 3) {

                                // Three entries fill rows 11 to 13.
                                JSONObject obj = combo3_array.getJSONObject(0);
                                JSONObject obj2 = combo3_array.getJSONObject(1);
                                JSONObject obj3 = combo3_array.getJSONObject(2);

                                oynayanlarmacvip11 = obj.getString("Oynayanlar");
                                saatmacvip11 = obj.getString("NewSaat");
                                Tahmin11 = obj.getString("Tahmin");
                                Prediction11 = obj.getString("Prediction");
                                mac11kod = obj.getString("Kod");
                                Evicon11 = obj.getString("Evicon");
                                Depicon11 = obj.getString("Depicon");
                                oranmacvip11 = obj.getString("Oran");

                                oynayanlarmacvip12 = obj2.getString("Oynayanlar");
                                saatmacvip12 = obj2.getString("NewSaat");
                                Tahmin12 = obj2.getString("Tahmin");
                                Prediction12 = obj2.getString("Prediction");
                                mac12kod = obj2.getString("Kod");
                                Evicon12 = obj2.getString("Evicon");
                                Depicon12 = obj2.getString("Depicon");
                                oranmacvip12 = obj2.getString("Oran");

                                oynayanlarmacvip13 = obj3.getString("Oynayanlar");
                                saatmacvip13 = obj3.getString("NewSaat");
                                Tahmin13 = obj3.getString("Tahmin");
                                Prediction13 = obj3.getString("Prediction");
                                mac13kod = obj3.getString("Kod");
                                Evicon13 = obj3.getString("Evicon");
                                Depicon13 = obj3.getString("Depicon");
                                oranmacvip13 = obj3.getString("Oran");


                            }else if (combo3durum.equals("Açık") && combo3uzunluk == 4) {

                                // Four entries fill rows 11 to 14.
                                JSONObject obj = combo3_array.getJSONObject(0);
                                JSONObject obj2 = combo3_array.getJSONObject(1);
                                JSONObject obj3 = combo3_array.getJSONObject(2);
                                JSONObject obj4 = combo3_array.getJSONObject(3);

                                oynayanlarmacvip11 = obj.getString("Oynayanlar");
                                saatmacvip11 = obj.getString("NewSaat");
                                Tahmin11 = obj.getString("Tahmin");
                                Prediction11 = obj.getString("Prediction");
                                mac11kod = obj.getString("Kod");
                                Evicon11 = obj.getString("Evicon");
                                Depicon11 = obj.getString("Depicon");
                                oranmacvip11 = obj.getString("Oran");

                                oynayanlarmacvip12 = obj2.getString("Oynayanlar");
                                saatmacvip12 = obj2.getString("NewSaat");
                                Tahmin12 = obj2.getString("Tahmin");
                                Prediction12 = obj2.getString("Prediction");
                                mac12kod = obj2.getString("Kod");
                                Evicon12 = obj2.getString("Evicon");
                                Depicon12 = obj2.getString("Depicon");
                                oranmacvip12 = obj2.getString("Oran");

                                oynayanlarmacvip13 = obj3.getString("Oynayanlar");
                                saatmacvip13 = obj3.getString("NewSaat");
                                Tahmin13 = obj3.getString("Tahmin");
                                Prediction13 = obj3.getString("Prediction");
                                mac13kod = obj3.getString("Kod");
                                Evicon13 = obj3.getString("Evicon");
                                Depicon13 = obj3.getString("Depicon");
                                oranmacvip13 = obj3.getString("Oran");

                                oynayanlarmacvip14 = obj4.getString("Oynayanlar");
                                saatmacvip14= obj4.getString("NewSaat");
                                Tahmin14 = obj4.getString("Tahmin");
                                Prediction14 = obj4.getString("Prediction");
                                mac14kod = obj4.getString("Kod");
                                Evicon14 = obj4.getString("Evicon");
                                Depicon14 = obj4.getString("Depicon");
                                oranmacvip14 = obj4.getString("Oran");

                            }else if (combo3durum.equals("Açık") && combo3uzunluk == 5) {

                                // Five entries fill rows 11 to 15.
                                JSONObject obj = combo3_array.getJSONObject(0);
                                JSONObject obj2 = combo3_array.getJSONObject(1);
                                JSONObject obj3 = combo3_array.getJSONObject(2);
                                JSONObject obj4 = combo3_array.getJSONObject(3);
                                JSONObject obj5 = combo3_array.getJSONObject(4);

                                oynayanlarmacvip11 = obj.getString("Oynayanlar");
                                saatmacvip11 = obj.getString("NewSaat");
                                Tahmin11 = obj.getString("Tahmin");
                                Prediction11 = obj.getString("Prediction");
                                mac11kod = obj.getString("Kod");
                                Evicon11 = obj.getString("Evicon");
                                Depicon11 = obj.getString("Depicon");
                                oranmacvip11 = obj.getString("Oran");

                                oynayanlarmacvip12 = obj2.getString("Oynayanlar");
                                saatmacvip12 = obj2.getString("NewSaat");
                                Tahmin12 = obj2.getString("Tahmin");
                                Prediction12 = obj2.getString("Prediction");
                                mac12kod = obj2.getString("Kod");
                                Evicon12 = obj2.getString("Evicon");
                                Depicon12 = obj2.getString("Depicon");
                                oranmacvip12 = obj2.getString("Oran");

                                oynayanlarmacvip13 = obj3.getString("Oynayanlar");
                                saatmacvip13 = obj3.getString("NewSaat");
                                Tahmin13 = obj3.getString("Tahmin");
                                Prediction13 = obj3.getString("Prediction");
                                mac13kod = obj3.getString("Kod");
                                Evicon13 = obj3.getString("Evicon");
                                Depicon13 = obj3.getString("Depicon");
                                oranmacvip13 = obj3.getString("Oran");

                                oynayanlarmacvip14 = obj4.getString("Oynayanlar");
                                saatmacvip14= obj4.getString("NewSaat");
                                Tahmin14 = obj4.getString("Tahmin");
                                Prediction14 = obj4.getString("Prediction");
                                mac14kod = obj4.getString("Kod");
                                Evicon14 = obj4.getString("Evicon");
                                Depicon14 = obj4.getString("Depicon");
                                oranmacvip14 = obj4.getString("Oran");

                                oynayanlarmacvip15 = obj5.getString("Oynayanlar");
                                saatmacvip15= obj5.getString("NewSaat");
                                Tahmin15 = obj5.getString("Tahmin");
                                Prediction15 = obj5.getString("Prediction");
                                mac15kod = obj5.getString("Kod");
                                Evicon15 = obj5.getString("Evicon");
                                Depicon15 = obj5.getString("Depicon");
                                oranmacvip15 = obj5.getString("Oran");

                            }

                            // Rendering runs only after all three coupons have been copied, so
                            // each row's fields are consistent when they are drawn.
                            maclaricevir();

                            // Marks the load as done for yenile, which then copies the balance,
                            // stops polling and closes the dialog on its next pass.
                            yuklendimi = "evet";

                        } catch (JSONException e) {
                            // A parse failure closes the dialog and stops every yenile thread
                            // without rendering, so the screen keeps what it showed before.
                            e.printStackTrace();
                            Yukleprogres.dismiss();
                            yuklemeBekleniyor = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the dialog is closed but yuklemeBekleniyor stays
                        // true, so yenile sends the request again on its next pass.
                        Yukleprogres.dismiss();

                        NetworkResponse response = error.networkResponse;
                        if (response != null && response.data != null) {
                            String res = new String(response.data);
                            try {
                                new JSONObject(res);
                            } catch (JSONException e2) {
                                // response body is not a JSON object
                                e2.printStackTrace();
                            }
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are added to the request.
                Map<String, String> headers = new HashMap<>();

                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The timeline is requested with the user id alone; the server decides each
                // coupon's state.
                params.put("id", userid);

                return params;
            }
        };

        // Same retry settings as Putcombo: one retry, with the wait growing from 10 s to 20 s.
        int socketTimeout = 10000;// 10 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Binds every view, reads the language and user id, starts the load that fits the static
     * AnaEkran.vipsayfakontrolcusu, and wires the three coupon taps. Without a user id, nothing is
     * loaded and the layout's own visibility stays.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The view is inflated without attaching it to the container; the fragment framework
        // attaches it.
        View rootView = inflater.inflate(R.layout.fragment_blank_fragment22, container, false);

        // guncelkredi must be bound before any load, because yenile and Putcombo write to it.
        guncelkredi = rootView.findViewById(R.id.kredimiz);

        // Coupon containers, odds texts, price texts and lock overlays, one set per coupon.
        combo1 = rootView.findViewById(R.id.combo1);
        combo2 = rootView.findViewById(R.id.combo2);
        combo3 = rootView.findViewById(R.id.combo3);

        combo1oran = rootView.findViewById(R.id.combo1oran);
        combo2oran = rootView.findViewById(R.id.combo2oran);
        combo3oran = rootView.findViewById(R.id.combo3oran);
        combo1kreditext = rootView.findViewById(R.id.combo1kreditext);
        combo2kreditext = rootView.findViewById(R.id.combo2kreditext);
        combo3kreditext = rootView.findViewById(R.id.combo3kreditext);
        combo1kilit = rootView.findViewById(R.id.combo1kilit);
        combo2kilit = rootView.findViewById(R.id.combo2kilit);
        combo3kilit = rootView.findViewById(R.id.combo3kilit);

        // Row containers 1 to 15, hidden or shown as a unit by maclaricevir.
        mac1 = rootView.findViewById(R.id.mac1);
        mac2 = rootView.findViewById(R.id.mac2);
        mac3 = rootView.findViewById(R.id.mac3);
        mac4 = rootView.findViewById(R.id.mac4);
        mac5 = rootView.findViewById(R.id.mac5);
        mac6 = rootView.findViewById(R.id.mac6);
        mac7 = rootView.findViewById(R.id.mac7);
        mac8 = rootView.findViewById(R.id.mac8);
        mac9 = rootView.findViewById(R.id.mac9);
        mac10 = rootView.findViewById(R.id.mac10);
        mac11 = rootView.findViewById(R.id.mac11);
        mac12 = rootView.findViewById(R.id.mac12);
        mac13 = rootView.findViewById(R.id.mac13);
        mac14 = rootView.findViewById(R.id.mac14);
        mac15 = rootView.findViewById(R.id.mac15);

        // Teams, odds, time, prediction and code views for each row follow, fifteen of each.
        mac1text = rootView.findViewById(R.id.mac1text);
        mac2text = rootView.findViewById(R.id.mac2text);
        mac3text = rootView.findViewById(R.id.mac3text);
        mac4text = rootView.findViewById(R.id.mac4text);
        mac5text = rootView.findViewById(R.id.mac5text);
        mac6text = rootView.findViewById(R.id.mac6text);
        mac7text = rootView.findViewById(R.id.mac7text);
        mac8text = rootView.findViewById(R.id.mac8text);
        mac9text = rootView.findViewById(R.id.mac9text);
        mac10text = rootView.findViewById(R.id.mac10text);
        mac11text = rootView.findViewById(R.id.mac11text);
        mac12text = rootView.findViewById(R.id.mac12text);
        mac13text = rootView.findViewById(R.id.mac13text);
        mac14text = rootView.findViewById(R.id.mac14text);
        mac15text = rootView.findViewById(R.id.mac15text);

        mac1oran = rootView.findViewById(R.id.mac1oran);
        mac2oran = rootView.findViewById(R.id.mac2oran);
        mac3oran = rootView.findViewById(R.id.mac3oran);
        mac4oran = rootView.findViewById(R.id.mac4oran);
        mac5oran = rootView.findViewById(R.id.mac5oran);
        mac6oran = rootView.findViewById(R.id.mac6oran);
        mac7oran = rootView.findViewById(R.id.mac7oran);
        mac8oran = rootView.findViewById(R.id.mac8oran);
        mac9oran = rootView.findViewById(R.id.mac9oran);
        mac10oran = rootView.findViewById(R.id.mac10oran);
        mac11oran = rootView.findViewById(R.id.mac11oran);
        mac12oran = rootView.findViewById(R.id.mac12oran);
        mac13oran = rootView.findViewById(R.id.mac13oran);
        mac14oran = rootView.findViewById(R.id.mac14oran);
        mac15oran = rootView.findViewById(R.id.mac15oran);

        mac1saat = rootView.findViewById(R.id.mac1saat);
        mac2saat = rootView.findViewById(R.id.mac2saat);
        mac3saat = rootView.findViewById(R.id.mac3saat);
        mac4saat = rootView.findViewById(R.id.mac4saat);
        mac5saat = rootView.findViewById(R.id.mac5saat);
        mac6saat = rootView.findViewById(R.id.mac6saat);
        mac7saat = rootView.findViewById(R.id.mac7saat);
        mac8saat = rootView.findViewById(R.id.mac8saat);
        mac9saat = rootView.findViewById(R.id.mac9saat);
        mac10saat = rootView.findViewById(R.id.mac10saat);
        mac11saat = rootView.findViewById(R.id.mac11saat);
        mac12saat = rootView.findViewById(R.id.mac12saat);
        mac13saat = rootView.findViewById(R.id.mac13saat);
        mac14saat = rootView.findViewById(R.id.mac14saat);
        mac15saat = rootView.findViewById(R.id.mac15saat);

        mac1tahmin = rootView.findViewById(R.id.mac1tahmin);
        mac2tahmin = rootView.findViewById(R.id.mac2tahmin);
        mac3tahmin = rootView.findViewById(R.id.mac3tahmin);
        mac4tahmin = rootView.findViewById(R.id.mac4tahmin);
        mac5tahmin = rootView.findViewById(R.id.mac5tahmin);
        mac6tahmin = rootView.findViewById(R.id.mac6tahmin);
        mac7tahmin = rootView.findViewById(R.id.mac7tahmin);
        mac8tahmin = rootView.findViewById(R.id.mac8tahmin);
        mac9tahmin = rootView.findViewById(R.id.mac9tahmin);
        mac10tahmin = rootView.findViewById(R.id.mac10tahmin);
        mac11tahmin = rootView.findViewById(R.id.mac11tahmin);
        mac12tahmin = rootView.findViewById(R.id.mac12tahmin);
        mac13tahmin = rootView.findViewById(R.id.mac13tahmin);
        mac14tahmin = rootView.findViewById(R.id.mac14tahmin);
        mac15tahmin = rootView.findViewById(R.id.mac15tahmin);

        // The code views use the R.id.macNkod ids.
        mac1kodtext = rootView.findViewById(R.id.mac1kod);
        mac2kodtext = rootView.findViewById(R.id.mac2kod);
        mac3kodtext = rootView.findViewById(R.id.mac3kod);
        mac4kodtext = rootView.findViewById(R.id.mac4kod);
        mac5kodtext = rootView.findViewById(R.id.mac5kod);
        mac6kodtext = rootView.findViewById(R.id.mac6kod);
        mac7kodtext = rootView.findViewById(R.id.mac7kod);
        mac8kodtext = rootView.findViewById(R.id.mac8kod);
        mac9kodtext = rootView.findViewById(R.id.mac9kod);
        mac10kodtext = rootView.findViewById(R.id.mac10kod);
        mac11kodtext = rootView.findViewById(R.id.mac11kod);
        mac12kodtext = rootView.findViewById(R.id.mac12kod);
        mac13kodtext = rootView.findViewById(R.id.mac13kod);
        mac14kodtext = rootView.findViewById(R.id.mac14kod);
        mac15kodtext = rootView.findViewById(R.id.mac15kod);


        // Team icon views, which Picasso fills in maclaricevir.
        mac1ev = rootView.findViewById(R.id.mac1ev);
        mac2ev = rootView.findViewById(R.id.mac2ev);
        mac3ev = rootView.findViewById(R.id.mac3ev);
        mac4ev = rootView.findViewById(R.id.mac4ev);
        mac5ev = rootView.findViewById(R.id.mac5ev);
        mac6ev = rootView.findViewById(R.id.mac6ev);
        mac7ev = rootView.findViewById(R.id.mac7ev);
        mac8ev = rootView.findViewById(R.id.mac8ev);
        mac9ev = rootView.findViewById(R.id.mac9ev);
        mac10ev = rootView.findViewById(R.id.mac10ev);
        mac11ev = rootView.findViewById(R.id.mac11ev);
        mac12ev = rootView.findViewById(R.id.mac12ev);
        mac13ev = rootView.findViewById(R.id.mac13ev);
        mac14ev = rootView.findViewById(R.id.mac14ev);
        mac15ev = rootView.findViewById(R.id.mac15ev);

        mac1dep = rootView.findViewById(R.id.mac1dep);
        mac2dep = rootView.findViewById(R.id.mac2dep);
        mac3dep = rootView.findViewById(R.id.mac3dep);
        mac4dep = rootView.findViewById(R.id.mac4dep);
        mac5dep = rootView.findViewById(R.id.mac5dep);
        mac6dep = rootView.findViewById(R.id.mac6dep);
        mac7dep = rootView.findViewById(R.id.mac7dep);
        mac8dep = rootView.findViewById(R.id.mac8dep);
        mac9dep = rootView.findViewById(R.id.mac9dep);
        mac10dep = rootView.findViewById(R.id.mac10dep);
        mac11dep = rootView.findViewById(R.id.mac11dep);
        mac12dep = rootView.findViewById(R.id.mac12dep);
        mac13dep = rootView.findViewById(R.id.mac13dep);
        mac14dep = rootView.findViewById(R.id.mac14dep);
        mac15dep = rootView.findViewById(R.id.mac15dep);


        // Read before any load starts, because maclaricevir reads langs on every render.
        langs = Locale.getDefault().getLanguage();

        // The user id comes from a static field in AnaEkran and is sent as "id" by both requests.
        userid = AnaEkran.useridko;

        // When the flag is 1, yenile polls directly. Otherwise kredikontrol keeps calling yenile
        // every 3 seconds while the flag is 0.
        if (AnaEkran.vipsayfakontrolcusu == 1 && userid != null) {

            // The dialog is created before polling starts, because yenile and Vipevtcek's failure
            // path dismiss it.
            Yukleprogres = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.yukleniyor), true);

            yenile();

        }else if(userid != null) {

            // Same blocking dialog before kredikontrol starts, since the yenile calls it makes
            // close it in the end.
            Yukleprogres = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.yukleniyor), true);

            kredikontrol();

        }

        // A container disabled by maclaricevir ignores taps, so only a locked coupon reaches
        // combo1buton.
        combo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                combo1buton();
            }
        });
        // Coupon 2 tap; it runs only while combo2 is enabled.
        combo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                combo2buton();
            }
        });
        // Coupon 3 tap; it runs only while combo3 is enabled.
        combo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                combo3buton();
            }
        });

        // The loads run on in the background after the view is returned, and they fill the view
        // once their responses arrive.
        return rootView;
    }

}
