/*
 * Shows up to ten free match predictions from a remote JSON feed, two announcement images, and two
 * buttons that lead to login or paid screens. onCreateView binds the views and reads the device
 * language. It then starts a background loop that posts Musabakaevt1 to the UI thread every six
 * seconds until the tenth match field is filled, and opens a billing connection to check
 * subscriptions. Musabakaevt1 parses the feed into the per-match string fields and hands off to
 * cevirici, which shows or hides each card. The static Utils.BUY_VIP flag is shared with the rest
 * of the app: the billing check sets it, and onResume and the VIP button read it.
 */
package com.galretra.footballpredictions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the PurchasesUpdatedListener given to the BillingClient builder. That callback is
 * empty, so subscription state comes only from the query in abonelikKontrol.
 */
public class BlankFragment extends Fragment implements View.OnClickListener, PurchasesUpdatedListener {

    private InterstitialAd interstitialAd;

    /**
     * Read once when the fragment object is built, so both buttons route by the sign-in state at
     * that moment. A sign-in that finishes later is not seen by this instance.
     */
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myRef = database.getReference();
    private AdRequest adRequest;

    int counter1 = 0;
    int countermac2beles = 0;
    int countermac3beles = 0;
    int countermac4beles = 0;
    int countermac5beles = 0;
    int countermac6beles = 0;
    int countermac7beles = 0;
    int countermac8beles = 0;
    int countermac9beles = 0;
    int countermac10beles = 0;
    int countermac11beles = 0;
    int countermac12beles = 0;
    int countermac13beles = 0;
    int countermac14beles = 0;
    int countermac15beles = 0;

    /**
     * Each group of fields below holds one column per match card: players, time, prediction and
     * odds. Musabakaevt1 fills them and cevirici renders them. They stay null until the first
     * response that contains the matching array entry.
     */
    String oynayanlar;
    String oynayanlarmac2beles;
    String oynayanlarmac3beles;
    String oynayanlarmac4beles;
    String oynayanlarmac5beles;
    String oynayanlarmac6beles;
    String oynayanlarmac7beles;
    String oynayanlarmac8beles;
    String oynayanlarmac9beles;
    /**
     * oynayanlarmac10beles also works as the completion flag: the polling loop in updates runs
     * while it is null, and cevirici is called only once it is set.
     */
    String oynayanlarmac10beles;
    String oynayanlarmac11beles;
    String oynayanlarmac12beles;
    String oynayanlarmac13beles;
    String oynayanlarmac14beles;
    String oynayanlarmac15beles;

    String saat;
    String saatmac2beles;
    String saatmac3beles;
    String saatmac4beles;
    String saatmac5beles;
    String saatmac6beles;
    String saatmac7beles;
    String saatmac8beles;
    String saatmac9beles;
    String saatmac10beles;
    String saatmac11beles;
    String saatmac12beles;
    String saatmac13beles;
    String saatmac14beles;
    String saatmac15beles;

    /**
     * Filled from the Tahmin2 key when the device language is tr, and from Tahmin otherwise; the
     * same rule holds for every tahmin field.
     */
    String tahmin;
    String tahminmac2beles;
    String tahminmac3beles;
    String tahminmac4beles;
    String tahminmac5beles;
    String tahminmac6beles;
    String tahminmac7beles;
    String tahminmac8beles;
    String tahminmac9beles;
    String tahminmac10beles;
    String tahminmac11beles;
    String tahminmac12beles;
    String tahminmac13beles;
    String tahminmac14beles;
    String tahminmac15beles;

    String oran;
    String oranmac2beles;
    String oranmac3beles;
    String oranmac4beles;
    String oranmac5beles;
    String oranmac6beles;
    String oranmac7beles;
    String oranmac8beles;
    String oranmac9beles;
    String oranmac10beles;
    String oranmac11beles;
    String oranmac12beles;
    String oranmac13beles;
    String oranmac14beles;
    String oranmac15beles;

    /**
     * Two-letter language code of the default locale, taken once in onCreateView. Only the value
     * "tr" changes behaviour, by selecting the Tahmin2 key.
     */
    String langs;
    /**
     * Feed address. The response must be an object with arrays Musabaka1 through Musabaka15 and
     * duyurugorsel, or the parse stops with a JSONException.
     */
    String belesjson = "https://feed.example/ucretsiz.json";
    /**
     * Created on the first Musabakaevt1 call and reused by later polls, so polling does not build
     * a new queue on every pass.
     */
    RequestQueue musabakaque1;
    /**
     * Rebuilt on every request and given one placeholder entry per array element parsed. For
     * example, a feed with one object in each of the ten match arrays and one image object yields
     * eleven entries.
     */
    ArrayList<String> musabakacek1;

    /**
     * Placeholder strings appended to musabakacek1 while parsing; none of them is written into
     * this class's views.
     */
    public static String takimstmac1 = "<o>Oynayanlar 1</o>";
    public static String takimstmac2 = " ";
    public static String takimstmac3 = " ";
    public static String takimstmac4 = " ";
    public static String takimstmac5 = " ";
    public static String takimstmac6 = " ";
    public static String takimstmac7 = " ";
    public static String takimstmac8 = " ";
    public static String takimstmac9 = " ";
    public static String takimstmac10 = " ";
    public static String takimstmac11 = " ";
    public static String takimstmac12 = " ";
    public static String takimstmac13 = " ";
    public static String takimstmac14 = " ";
    public static String takimstmac15 = " ";
    public static String gorseller = " ";

    RelativeLayout kredialbelesbut;
    private RelativeLayout vipYeni;
    private TextView vipYeniText;

    /**
     * Card containers, each with four text views: players, odds, time and prediction. onCreateView
     * binds indices 1 to 10, which are the ones cevirici updates.
     */
    ConstraintLayout mac1beles,mac2beles,mac3beles,mac4beles,mac5beles,mac6beles,mac7beles,mac8beles,mac9beles,mac10beles;
    TextView mac1belestext,mac2belestext,mac3belestext,mac4belestext,mac5belestext,mac6belestext,mac7belestext,mac8belestext,mac9belestext,mac10belestext,mac11belestext,mac12belestext,mac13belestext,mac14belestext,mac15belestext;
    TextView mac1belesoran,mac2belesoran,mac3belesoran,mac4belesoran,mac5belesoran,mac6belesoran,mac7belesoran,mac8belesoran,mac9belesoran,mac10belesoran,mac11belesoran,mac12belesoran,mac13belesoran,mac14belesoran,mac15belesoran;
    TextView mac1belessaat,mac2belessaat,mac3belessaat,mac4belessaat,mac5belessaat,mac6belessaat,mac7belessaat,mac8belessaat,mac9belessaat,mac10belessaat,mac11belessaat,mac12belessaat,mac13belessaat,mac14belessaat,mac15belessaat;
    TextView mac1belestahmin,mac2belestahmin,mac3belestahmin,mac4belestahmin,mac5belestahmin,mac6belestahmin,mac7belestahmin,mac8belestahmin,mac9belestahmin,mac10belestahmin,mac11belestahmin,mac12belestahmin,mac13belestahmin,mac14belestahmin,mac15belestahmin;
    ImageView duyuru1 ,duyuru2;
    WebView reklamsabeles1goruntule;
    WebView reklamsa2belesgoruntule;
    /**
     * A single space marks "no image": Musabakaevt1 loads into duyuru1 or duyuru2 only when the
     * URL differs from " ".
     */
    String duyuru1img = " ";
    String duyuru2img = " ";

    /**
     * Non-null only while a connection is open. Every exit path in abonelikKontrol and
     * onDestroyView ends the connection and sets it back to null, so the null checks keep
     * endConnection from running twice.
     */
    private BillingClient billingClient;

    /**
     * Replaces whatever fragment sits in R.id.container with a fresh BlankFragment and puts the
     * transaction on the back stack, so Back returns to the previous one. The new instance reloads
     * the feed and repeats the billing check from the start.
     */
    @Override
    public void onClick(View v) {
        BlankFragment fragment2 = new BlankFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment2);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Binds every view before updates() starts the polling whose responses write into them.
     * abonelikKontrol runs last; its asynchronous result later writes vipYeniText and
     * Utils.BUY_VIP.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_blank,container,false);
        view.findViewById(R.id.kredialbeles).setOnClickListener(this);
        // The application context from the Facebook SDK is also the context Picasso uses in
        // Musabakaevt1 for the announcement images.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        duyuru1=view.findViewById(R.id.duyuru1);
        duyuru2=view.findViewById(R.id.duyuru2);
        vipYeni=view.findViewById(R.id.vipYeni);
        vipYeniText=view.findViewById(R.id.vipYeniText);
        kredialbelesbut=view.findViewById(R.id.kredialbeles);

        // Cards 1 to 10 are bound here; cevirici switches each of them between GONE and VISIBLE.
        mac1beles=view.findViewById(R.id.mac1beles);
        mac2beles=view.findViewById(R.id.mac2beles);
        mac3beles=view.findViewById(R.id.mac3beles);
        mac4beles=view.findViewById(R.id.mac4beles);
        mac5beles=view.findViewById(R.id.mac5beles);
        mac6beles=view.findViewById(R.id.mac6beles);
        mac7beles=view.findViewById(R.id.mac7beles);
        mac8beles=view.findViewById(R.id.mac8beles);
        mac9beles=view.findViewById(R.id.mac9beles);
        mac10beles=view.findViewById(R.id.mac10beles);

        mac1belestext=view.findViewById(R.id.mac1belestext);
        mac2belestext=view.findViewById(R.id.mac2belestext);
        mac3belestext=view.findViewById(R.id.mac3belestext);
        mac4belestext=view.findViewById(R.id.mac4belestext);
        mac5belestext=view.findViewById(R.id.mac5belestext);
        mac6belestext=view.findViewById(R.id.mac6belestext);
        mac7belestext=view.findViewById(R.id.mac7belestext);
        mac8belestext=view.findViewById(R.id.mac8belestext);
        mac9belestext=view.findViewById(R.id.mac9belestext);
        mac10belestext=view.findViewById(R.id.mac10belestext);


        mac1belesoran=view.findViewById(R.id.mac1belesoran);
        mac2belesoran=view.findViewById(R.id.mac2belesoran);
        mac3belesoran=view.findViewById(R.id.mac3belesoran);
        mac4belesoran=view.findViewById(R.id.mac4belesoran);
        mac5belesoran=view.findViewById(R.id.mac5belesoran);
        mac6belesoran=view.findViewById(R.id.mac6belesoran);
        mac7belesoran=view.findViewById(R.id.mac7belesoran);
        mac8belesoran=view.findViewById(R.id.mac8belesoran);
        mac9belesoran=view.findViewById(R.id.mac9belesoran);
        mac10belesoran=view.findViewById(R.id.mac10belesoran);

        mac1belessaat=view.findViewById(R.id.mac1belessaat);
        mac2belessaat=view.findViewById(R.id.mac2belessaat);
        mac3belessaat=view.findViewById(R.id.mac3belessaat);
        mac4belessaat=view.findViewById(R.id.mac4belessaat);
        mac5belessaat=view.findViewById(R.id.mac5belessaat);
        mac6belessaat=view.findViewById(R.id.mac6belessaat);
        mac7belessaat=view.findViewById(R.id.mac7belessaat);
        mac8belessaat=view.findViewById(R.id.mac8belessaat);
        mac9belessaat=view.findViewById(R.id.mac9belessaat);
        mac10belessaat=view.findViewById(R.id.mac10belessaat);

        mac1belestahmin=view.findViewById(R.id.mac1belestahmin);
        mac2belestahmin=view.findViewById(R.id.mac2belestahmin);
        mac3belestahmin=view.findViewById(R.id.mac3belestahmin);
        mac4belestahmin=view.findViewById(R.id.mac4belestahmin);
        mac5belestahmin=view.findViewById(R.id.mac5belestahmin);
        mac6belestahmin=view.findViewById(R.id.mac6belestahmin);
        mac7belestahmin=view.findViewById(R.id.mac7belestahmin);
        mac8belestahmin=view.findViewById(R.id.mac8belestahmin);
        mac9belestahmin=view.findViewById(R.id.mac9belestahmin);
        mac10belestahmin=view.findViewById(R.id.mac10belestahmin);



        // Captured once per view creation, so a locale change takes effect only when the view is
        // rebuilt.
        langs = Locale.getDefault().getLanguage();

        // Starts the polling thread that loads the feed; it returns at once.
        updates();

        //kredi beles başla
        kredialbelesbut.setOnClickListener(v -> {
            // Signed-in users go to AnaEkran and others to Login, judged by the user snapshot
            // taken when the fragment was constructed.
            if (user != null) {
                startActivity(new Intent(getActivity(), AnaEkran.class));
            } else {
                startActivity(new Intent(getActivity(), Login.class));
            }
        });

        vipYeni.setOnClickListener(v -> {
            // There are three outcomes. With no user the button opens Login. A user without VIP
            // gets LiveBettingActivity, and one with Utils.BUY_VIP true gets
            // LiveBettingMarketActivity. The flag can still be false on an early tap, because the
            // billing query that may set it answers asynchronously after this listener is
            // attached.
            if (user != null) {
                if (!Utils.BUY_VIP)
                    startActivity(new Intent(getActivity(), LiveBettingActivity.class));
                else
                    startActivity(new Intent(getActivity(), LiveBettingMarketActivity.class));
            } else {
                startActivity(new Intent(getActivity(), Login.class));
            }
        });

        // Runs after the listeners are attached. Its answer arrives later and updates the flag and
        // the button label then.
        abonelikKontrol();
        return view;
    }


    /**
     * Opens a billing connection, lists the subscriptions Play returns, acknowledges any purchased
     * one not yet acknowledged, and sets Utils.BUY_VIP when a purchase lists one of the three
     * live_prediction product ids. Every branch closes the connection and nulls billingClient when
     * done, so each call is one-shot. This code only ever sets the flag to true, never back to
     * false.
     */
    private void abonelikKontrol() {
        Log.e("hatab", "abonelikKontrol()");

        billingClient = BillingClient.newBuilder(getActivity())
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // The connection is asynchronous and nothing here waits for it, so onCreateView returns
        // before any of the callbacks below run.
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any setup code other than OK goes to the else branch, which only logs and
                // releases the client; no retry is made.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("hatab", "onBillingSetupFinished()");
                    // Queries subscriptions only, through SkuType.SUBS; one-time in-app products
                    // are not looked at here.
                    billingClient.queryPurchasesAsync(
                            BillingClient.SkuType.SUBS,
                            (billingResult1, list) -> {
                                // A null or empty list is treated like a failed query: it is
                                // logged and the client released, and vipYeniText is not touched
                                // here, since onResume already set it.
                                if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && list != null && !list.isEmpty()) {
                                    for (Purchase purchase : list) {
                                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                            // Only purchased subscriptions not yet acknowledged
                                            // are acknowledged, so reopening the screen does not
                                            // acknowledge the same token again.
                                            if (!purchase.isAcknowledged()) {
                                                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                                        .setPurchaseToken(purchase.getPurchaseToken())
                                                        .build();
                                                // The outcome is only logged. A failed
                                                // acknowledgement does not change Utils.BUY_VIP or
                                                // the button label.
                                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResultt -> {
                                                    int responseCode = billingResultt.getResponseCode();
                                                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                                                        Log.e("hatali", "Product consumed");
                                                    } else {
                                                        Log.e("hatali", "Product not consumed: " + billingResultt.getDebugMessage());
                                                    }
                                                    Log.e("hatali", "code: " + billingResultt.getResponseCode());
                                                });
                                            }
                                        }
                                        // This product loop sits outside the PURCHASED test, so
                                        // the id check runs for every returned purchase. For
                                        // example, a purchase listing live_prediction_monthly sets
                                        // the flag, while one listing only some other id leaves
                                        // the flag as it was.
                                        for (String s : purchase.getProducts()) {
                                            Log.e("hatab", "Satın alınan: " + s);
                                            if (s.equals("live_prediction_weekly") || s.equals("live_prediction_monthly") || s.equals("live_prediction_3_month")) {
                                                Utils.BUY_VIP = true;
                                            }
                                        }
                                    }
                                    // The label is picked after all purchases are scanned, so one
                                    // matching product among several is enough to show the
                                    // owned-state text.
                                    if (Utils.BUY_VIP)
                                        vipYeniText.setText(getResources().getString(R.string.show_prediction_buy));
                                    else
                                        vipYeniText.setText(getResources().getString(R.string.live_prediction_buy));
                                    // Ends the connection right after the scan. From here
                                    // billingClient is null, so onDestroyView skips its own
                                    // endConnection.
                                    if (billingClient != null) {
                                        billingClient.endConnection();
                                        billingClient = null;
                                    }
                                } else {
                                    Log.e("hatab", "Satın alım yok");
                                    if (billingClient != null) {
                                        billingClient.endConnection();
                                        billingClient = null;
                                    }
                                }
                            });
                } else {
                    Log.e("hatab", "Billing setup not finished");
                    if (billingClient != null) {
                        billingClient.endConnection();
                        billingClient = null;
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped service connection is not retried: the client is released and
                // Utils.BUY_VIP keeps whatever value it had.
                Log.e("hatab", "onBillingServiceDisconnected");
                if (billingClient != null) {
                    billingClient.endConnection();
                    billingClient = null;
                }
            }
        });

    }

    /**
     * Renders matches 1 to 10 from the string fields. A player string of exactly one space hides
     * that card and its four text views. Any other value makes them visible and fills in players,
     * time, prediction and odds. Both branches set visibility explicitly, so each call leaves
     * every card in a state that matches the current fields. Musabakaevt1 calls it only after
     * oynayanlarmac10beles is non-null.
     */
    private void cevirici() {

        // Example: if the last Musabaka1 object has Oynayanlar " ", card 1 and its labels go GONE
        // and take no space in the layout. An empty string "" does not match and shows an empty
        // card.
        if (oynayanlar .equals(" ")){
            mac1belestext.setVisibility(View.GONE);
            mac1belesoran.setVisibility(View.GONE);
            mac1belessaat.setVisibility(View.GONE);
            mac1belestahmin.setVisibility(View.GONE);
            mac1beles.setVisibility(View.GONE);


        }else{
            mac1belestext.setVisibility(View.VISIBLE);
            mac1belesoran.setVisibility(View.VISIBLE);
            mac1belessaat.setVisibility(View.VISIBLE);
            mac1belestahmin.setVisibility(View.VISIBLE);
            mac1beles.setVisibility(View.VISIBLE);
            mac1belestext.setText(oynayanlar);
            mac1belessaat.setText(saat);
            mac1belestahmin.setText(tahmin);
            mac1belesoran.setText(oran);
        }

        if (oynayanlarmac2beles .equals(" ")){
            mac2belestext.setVisibility(View.GONE);
            mac2belesoran.setVisibility(View.GONE);
            mac2belessaat.setVisibility(View.GONE);
            mac2belestahmin.setVisibility(View.GONE);
            mac2beles.setVisibility(View.GONE);


        }else{
            mac2belestext.setVisibility(View.VISIBLE);
            mac2belesoran.setVisibility(View.VISIBLE);
            mac2belessaat.setVisibility(View.VISIBLE);
            mac2belestahmin.setVisibility(View.VISIBLE);
            mac2beles.setVisibility(View.VISIBLE);
            mac2belestext.setText(oynayanlarmac2beles);
            mac2belessaat.setText(saatmac2beles);
            mac2belestahmin.setText(tahminmac2beles);
            mac2belesoran.setText(oranmac2beles);
        }
        if (oynayanlarmac3beles .equals(" ")){
            mac3belestext.setVisibility(View.GONE);
            mac3belesoran.setVisibility(View.GONE);
            mac3belessaat.setVisibility(View.GONE);
            mac3belestahmin.setVisibility(View.GONE);
            mac3beles.setVisibility(View.GONE);


        }else{
            mac3belestext.setVisibility(View.VISIBLE);
            mac3belesoran.setVisibility(View.VISIBLE);
            mac3belessaat.setVisibility(View.VISIBLE);
            mac3belestahmin.setVisibility(View.VISIBLE);
            mac3beles.setVisibility(View.VISIBLE);
            mac3belestext.setText(oynayanlarmac3beles);
            mac3belessaat.setText(saatmac3beles);
            mac3belestahmin.setText(tahminmac3beles);
            mac3belesoran.setText(oranmac3beles);
        }

        if (oynayanlarmac4beles .equals(" ")){
            mac4belestext.setVisibility(View.GONE);
            mac4belesoran.setVisibility(View.GONE);
            mac4belessaat.setVisibility(View.GONE);
            mac4belestahmin.setVisibility(View.GONE);
            mac4beles.setVisibility(View.GONE);


        }else{
            mac4belestext.setVisibility(View.VISIBLE);
            mac4belesoran.setVisibility(View.VISIBLE);
            mac4belessaat.setVisibility(View.VISIBLE);
            mac4belestahmin.setVisibility(View.VISIBLE);
            mac4beles.setVisibility(View.VISIBLE);
            mac4belestext.setText(oynayanlarmac4beles);
            mac4belessaat.setText(saatmac4beles);
            mac4belestahmin.setText(tahminmac4beles);
            mac4belesoran.setText(oranmac4beles);
        }
        if (oynayanlarmac5beles .equals(" ")){
            mac5belestext.setVisibility(View.GONE);
            mac5belesoran.setVisibility(View.GONE);
            mac5belessaat.setVisibility(View.GONE);
            mac5belestahmin.setVisibility(View.GONE);
            mac5beles.setVisibility(View.GONE);


        }else{
            mac5belestext.setVisibility(View.VISIBLE);
            mac5belesoran.setVisibility(View.VISIBLE);
            mac5belessaat.setVisibility(View.VISIBLE);
            mac5belestahmin.setVisibility(View.VISIBLE);
            mac5beles.setVisibility(View.VISIBLE);
            mac5belestext.setText(oynayanlarmac5beles);
            mac5belessaat.setText(saatmac5beles);
            mac5belestahmin.setText(tahminmac5beles);
            mac5belesoran.setText(oranmac5beles);
        }

        if (oynayanlarmac6beles .equals(" ")){
            mac6belestext.setVisibility(View.GONE);
            mac6belesoran.setVisibility(View.GONE);
            mac6belessaat.setVisibility(View.GONE);
            mac6belestahmin.setVisibility(View.GONE);
            mac6beles.setVisibility(View.GONE);


        }else{
            mac6belestext.setVisibility(View.VISIBLE);
            mac6belesoran.setVisibility(View.VISIBLE);
            mac6belessaat.setVisibility(View.VISIBLE);
            mac6belestahmin.setVisibility(View.VISIBLE);
            mac6beles.setVisibility(View.VISIBLE);
            mac6belestext.setText(oynayanlarmac6beles);
            mac6belessaat.setText(saatmac6beles);
            mac6belestahmin.setText(tahminmac6beles);
            mac6belesoran.setText(oranmac6beles);
        }

        if (oynayanlarmac7beles .equals(" ")){
            mac7belestext.setVisibility(View.GONE);
            mac7belesoran.setVisibility(View.GONE);
            mac7belessaat.setVisibility(View.GONE);
            mac7belestahmin.setVisibility(View.GONE);
            mac7beles.setVisibility(View.GONE);


        }else{
            mac7belestext.setVisibility(View.VISIBLE);
            mac7belesoran.setVisibility(View.VISIBLE);
            mac7belessaat.setVisibility(View.VISIBLE);
            mac7belestahmin.setVisibility(View.VISIBLE);
            mac7beles.setVisibility(View.VISIBLE);
            mac7belestext.setText(oynayanlarmac7beles);
            mac7belessaat.setText(saatmac7beles);
            mac7belestahmin.setText(tahminmac7beles);
            mac7belesoran.setText(oranmac7beles);
        }
        if (oynayanlarmac8beles .equals(" ")){
            mac8belestext.setVisibility(View.GONE);
            mac8belesoran.setVisibility(View.GONE);
            mac8belessaat.setVisibility(View.GONE);
            mac8belestahmin.setVisibility(View.GONE);
            mac8beles.setVisibility(View.GONE);


        }else{
            mac8belestext.setVisibility(View.VISIBLE);
            mac8belesoran.setVisibility(View.VISIBLE);
            mac8belessaat.setVisibility(View.VISIBLE);
            mac8belestahmin.setVisibility(View.VISIBLE);
            mac8beles.setVisibility(View.VISIBLE);
            mac8belestext.setText(oynayanlarmac8beles);
            mac8belessaat.setText(saatmac8beles);
            mac8belestahmin.setText(tahminmac8beles);
            mac8belesoran.setText(oranmac8beles);
        }
        if (oynayanlarmac9beles .equals(" ")){
            mac9belestext.setVisibility(View.GONE);
            mac9belesoran.setVisibility(View.GONE);
            mac9belessaat.setVisibility(View.GONE);
            mac9belestahmin.setVisibility(View.GONE);
            mac9beles.setVisibility(View.GONE);


        }else{
            mac9belestext.setVisibility(View.VISIBLE);
            mac9belesoran.setVisibility(View.VISIBLE);
            mac9belessaat.setVisibility(View.VISIBLE);
            mac9belestahmin.setVisibility(View.VISIBLE);
            mac9beles.setVisibility(View.VISIBLE);
            mac9belestext.setText(oynayanlarmac9beles);
            mac9belessaat.setText(saatmac9beles);
            mac9belestahmin.setText(tahminmac9beles);
            mac9belesoran.setText(oranmac9beles);
        }
        // Card 10 follows the same rule; it is the last card this method handles.
        if (oynayanlarmac10beles .equals(" ")){
            mac10belestext.setVisibility(View.GONE);
            mac10belesoran.setVisibility(View.GONE);
            mac10belessaat.setVisibility(View.GONE);
            mac10belestahmin.setVisibility(View.GONE);
            mac10beles.setVisibility(View.GONE);


        }else{
            mac10belestext.setVisibility(View.VISIBLE);
            mac10belesoran.setVisibility(View.VISIBLE);
            mac10belessaat.setVisibility(View.VISIBLE);
            mac10belestahmin.setVisibility(View.VISIBLE);
            mac10beles.setVisibility(View.VISIBLE);
            mac10belestext.setText(oynayanlarmac10beles);
            mac10belessaat.setText(saatmac10beles);
            mac10belestahmin.setText(tahminmac10beles);
            mac10belesoran.setText(oranmac10beles);
        }

    }

    /**
     * Polls from a plain background thread. Each pass posts Musabakaevt1 to the main thread, so
     * the request setup and the view work it leads to run there, and then sleeps six seconds. The
     * loop ends once a parsed response sets oynayanlarmac10beles, or when getActivity returns null
     * because the fragment is detached. If the feed's Musabaka10 array stays empty, the field
     * stays null and a request goes out every six seconds while the fragment is attached.
     */
    private void updates() {
        Thread t = new Thread() {
            public void run() {
                // Passes do not wait for the previous request to finish. A response slower than
                // six seconds can overlap the next request, and both write the same fields.
                while (oynayanlarmac10beles == null) {
                    Activity activity = getActivity();
                    // Stops the thread once the fragment has no activity, instead of calling
                    // runOnUiThread on null.
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Musabakaevt1();
                        }
                    });
                    try {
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
     * Sends one GET for the feed. On success it copies the last object of each MusabakaN array (1
     * to 10) into that match's fields and picks the prediction key by language. It also records
     * the two image URLs. Once match 10 has a value, it loads the images and calls cevirici. A
     * JSONException thrown partway through the loops leaves earlier fields updated and later ones
     * unchanged, and cevirici is then not called for that response.
     */
    public void Musabakaevt1(){

        // Uses the current activity as the queue's context; the queue is kept across polls.
        if (musabakaque1 == null) musabakaque1 = Volley.newRequestQueue(getActivity());
        musabakacek1 = new ArrayList<String>();
        final JsonObjectRequest istek = new JsonObjectRequest(Request.Method.GET, belesjson, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // All sixteen arrays are read before any field is assigned, so a missing or
                    // non-array key among them aborts the parse with no field changed.
                    JSONArray Musabaka1 = response.getJSONArray("Musabaka1");
                    JSONArray Musabaka2 = response.getJSONArray("Musabaka2");
                    JSONArray Musabaka3 = response.getJSONArray("Musabaka3");
                    JSONArray Musabaka4 = response.getJSONArray("Musabaka4");
                    JSONArray Musabaka5 = response.getJSONArray("Musabaka5");
                    JSONArray Musabaka6 = response.getJSONArray("Musabaka6");
                    JSONArray Musabaka7 = response.getJSONArray("Musabaka7");
                    JSONArray Musabaka8 = response.getJSONArray("Musabaka8");
                    JSONArray Musabaka9 = response.getJSONArray("Musabaka9");
                    JSONArray Musabaka10 = response.getJSONArray("Musabaka10");
                    // The arrays for matches 11 to 15 are not kept, but these calls still require
                    // the keys to exist as arrays.
                    response.getJSONArray("Musabaka11");
                    response.getJSONArray("Musabaka12");
                    response.getJSONArray("Musabaka13");
                    response.getJSONArray("Musabaka14");
                    response.getJSONArray("Musabaka15");
                    JSONArray Duyurugorsel = response.getJSONArray("duyurugorsel");


                    // Each pass overwrites the same fields, so with several objects only the last
                    // one counts. For example, objects with Oran "1.50" and then "2.10" leave oran
                    // as "2.10". An empty array leaves the fields as they were, which is null on
                    // the first load. getString throws if a key such as NewZaman is missing.
                    for (int i = 0; i < Musabaka1.length(); i++) {
                        JSONObject jsonObject = Musabaka1.getJSONObject(i);

                        oynayanlar = jsonObject.getString("Oynayanlar");
                        saat = jsonObject.getString("NewZaman");
                        oran = jsonObject.getString("Oran");

                        // Devices whose language is Turkish read Tahmin2; every other language
                        // reads Tahmin.
                        if (langs.equals("tr")) {
                            tahmin = jsonObject.getString("Tahmin2");
                        }else {
                            tahmin = jsonObject.getString("Tahmin");
                        }
                        musabakacek1.add(takimstmac1);}

                    for (int i = 0; i < Musabaka2.length(); i++) {
                        JSONObject jsonObject = Musabaka2.getJSONObject(i);

                        oynayanlarmac2beles = jsonObject.getString("Oynayanlar");
                        saatmac2beles = jsonObject.getString("NewZaman");
                        oranmac2beles = jsonObject.getString("Oran");

                        if (langs.equals("tr")) {
                            tahminmac2beles = jsonObject.getString("Tahmin2");
                        }else {
                            tahminmac2beles = jsonObject.getString("Tahmin");
                        }
                        musabakacek1.add(takimstmac2);}
                    for (int i = 0; i < Musabaka3.length(); i++) {
                        JSONObject jsonObject = Musabaka3.getJSONObject(i);

                        oynayanlarmac3beles = jsonObject.getString("Oynayanlar");
                        saatmac3beles = jsonObject.getString("NewZaman");
                        oranmac3beles = jsonObject.getString("Oran");

                        if (langs.equals("tr")) {
                            tahminmac3beles = jsonObject.getString("Tahmin2");
                        }else {
                            tahminmac3beles = jsonObject.getString("Tahmin");
                        }
                        musabakacek1.add(takimstmac3);}

                    for (int i = 0; i < Musabaka4.length(); i++) {
                        JSONObject jsonObject = Musabaka4.getJSONObject(i);
                        oynayanlarmac4beles = jsonObject.getString("Oynayanlar");
                        saatmac4beles = jsonObject.getString("NewZaman");
                        oranmac4beles = jsonObject.getString("Oran");
                        if (langs.equals("tr")) {
                            tahminmac4beles = jsonObject.getString("Tahmin2");
                        }else {
                            tahminmac4beles = jsonObject.getString("Tahmin");
                        }
                        musabakacek1.add(takimstmac4);}

                    for (int i = 0; i < Musabaka5.length(); i++) {
                        JSONObject jsonObject = Musabaka5.getJSONObject(i);
                        oynayanlarmac5beles = jsonObject.getString("Oynayanlar");
                        saatmac5beles = jsonObject.getString("NewZaman");
                        oranmac5beles = jsonObject.getString("Oran");

                        if (langs.equals("tr")) {
                            tahminmac5beles = jsonObject.getString("Tahmin2");
                        }else {
                            tahminmac5beles = jsonObject.getString("Tahmin");
                        }
                        musabakacek1.add(takimstmac5);}

                    for (int i = 0; i < Musabaka6.length(); i++) {
                        JSONObject jsonObject = Musabaka6.getJSONObject(i);
                        oynayanlarmac6beles = jsonObject.getString("Oynayanlar");
                        saatmac6beles = jsonObject.getString("NewZaman");
                        oranmac6beles =jsonObject.getString("Oran");

                        if (langs.equals("tr")) {
                            tahminmac6beles = jsonObject.getString("Tahmin2");
                        }else {
                            tahminmac6beles = jsonObject.getString("Tahmin");
                        }
                        musabakacek1.add(takimstmac6);}

                    for (int i = 0; i < Musabaka7.length(); i++) {
                        JSONObject jsonObject = Musabaka7.getJSONObject(i);
                        oynayanlarmac7beles = jsonObject.getString("Oynayanlar");
                        saatmac7beles = jsonObject.getString("NewZaman");
                        oranmac7beles = jsonObject.getString("Oran");

                        if (langs.equals("tr")) {
                            tahminmac7beles = jsonObject.getString("Tahmin2");

                        }else {
                            tahminmac7beles = jsonObject.getString("Tahmin");
                        }

                        musabakacek1.add(takimstmac7);}

                    for (int i = 0; i < Musabaka8.length(); i++) {
                        JSONObject jsonObject = Musabaka8.getJSONObject(i);
                        oynayanlarmac8beles = jsonObject.getString("Oynayanlar");
                        saatmac8beles = jsonObject.getString("NewZaman");
                        oranmac8beles = jsonObject.getString("Oran");

                        if (langs.equals("tr")) {
                            tahminmac8beles = jsonObject.getString("Tahmin2");
                        }else {
                            tahminmac8beles = jsonObject.getString("Tahmin");
                        }
                        musabakacek1.add(takimstmac8);}

                    for (int i = 0; i < Musabaka9.length(); i++) {
                        JSONObject jsonObject = Musabaka9.getJSONObject(i);
                        oynayanlarmac9beles = jsonObject.getString("Oynayanlar");
                        saatmac9beles = jsonObject.getString("NewZaman");
                        oranmac9beles = jsonObject.getString("Oran");

                        if (langs.equals("tr")) {
                            tahminmac9beles = jsonObject.getString("Tahmin2");
                        }else {
                            tahminmac9beles = jsonObject.getString("Tahmin");
                        }
                        musabakacek1.add(takimstmac9);}

                    // Image URLs also take the last object's values. An empty array keeps the
                    // previous values, which start as " " and then mean no image is loaded.
                    for (int i = 0; i < Duyurugorsel.length(); i++) {
                        JSONObject jsonObject = Duyurugorsel.getJSONObject(i);
                        duyuru1img = jsonObject.getString("duyuru1img");
                        duyuru2img = jsonObject.getString("duyuru2img");
                        musabakacek1.add(gorseller);
                    }


                    // Match 10 is parsed last, after the image URLs. Its Oynayanlar value is what
                    // ends the polling loop in updates.
                    for (int i = 0; i < Musabaka10.length(); i++) {
                        JSONObject jsonObject = Musabaka10.getJSONObject(i);
                        oynayanlarmac10beles = jsonObject.getString("Oynayanlar");
                        saatmac10beles = jsonObject.getString("NewZaman");
                        oranmac10beles = jsonObject.getString("Oran");

                        if (langs.equals("tr")) {
                            tahminmac10beles = jsonObject.getString("Tahmin2");
                        }else {
                            tahminmac10beles = jsonObject.getString("Tahmin");
                        }

                        musabakacek1.add(takimstmac10);}

                    // Becomes true once any response has held at least one Musabaka10 object. A
                    // later response with an empty Musabaka10 therefore still renders, with match
                    // 10's old values.
                    if (oynayanlarmac10beles != null)
                    {
                        if (!duyuru1img.equals(" ")) {
                            // The memory policies skip reading from and writing to Picasso's
                            // memory cache, so a changed image at the same URL is not hidden by a
                            // bitmap already held in memory.
                            Picasso.with(FacebookSdk.getApplicationContext()).load(duyuru1img).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(duyuru1);
                        }
                        if (!duyuru2img.equals(" ")) {
                            Picasso.with(FacebookSdk.getApplicationContext()).load(duyuru2img).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(duyuru2);
                        }

                        // Rendering runs after every field from this response is set, so all cards
                        // reflect the same response.
                        cevirici();

                    }
                }

                catch (JSONException e) {
                    // A malformed feed is only printed. The next poll retries after six seconds as
                    // long as match 10 is still null.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Volley runs the request asynchronously and by default delivers onResponse on the main
        // thread, which is where cevirici and Picasso update the views.
        musabakaque1.add(istek);
    }

    /**
     * Left empty, so updates from purchase flows are not handled here; the flag changes only
     * through abonelikKontrol.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }

    /**
     * Releases a billing connection that is still open, for instance when the view is destroyed
     * before the subscription query has answered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Re-reads Utils.BUY_VIP on every resume, so coming back from another screen refreshes the
     * label. On first display it can run before the asynchronous billing query has finished, and
     * that query's callback then sets the label again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Utils.BUY_VIP)
            vipYeniText.setText(getResources().getString(R.string.show_prediction_buy));
        else
            vipYeniText.setText(getResources().getString(R.string.live_prediction_buy));

    }
}
