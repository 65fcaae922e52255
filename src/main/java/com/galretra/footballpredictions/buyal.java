/*
 * Lets the signed-in user buy one of four in-app packages through the Play Billing library and
 * records the new balance on a server. onCreate connects the billing client in setPrice, which
 * fills the four price labels. Tapping a package calls billingAssign, which queries that product
 * and launches the billing flow. Play reports the outcome to onPurchasesUpdated, which checks the
 * signature and order id, maps the product to satinaldi, and through kontrolbaken and poh raises
 * the local balance and posts it with Putbuy before acknowledging and consuming the purchase.
 * PRODUCT_ID, haci, satinaldi and the balance fields are state shared by these callbacks in that
 * order.
 */
package com.galretra.footballpredictions;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galretra.footballpredictions.purchase.Security;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own purchase listener and drawer-menu listener, so billing results and menu taps
 * both arrive on this activity.
 */
public class buyal extends AppCompatActivity implements PurchasesUpdatedListener, NavigationView.OnNavigationItemSelectedListener{
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    TextView kreditext;
    int kredi;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myRef = database.getReference();
    /**
     * nealdi carries the order id that Putbuy sends, oncekihaci holds the previous order id that
     * poh compares against, and donermesaj holds the server's status string.
     */
    String nealdi, dbuserid, buguntarih,kullanicimac6,kullanicimac11,kullanicimac1,donermesaj,userid;
    Intent intent;
    /**
     * yedekbakiye and yedelacilishakki keep the values from just before poh raises them, so
     * Netyokbuy can put them back if the post fails.
     */
    int kullanicibakiye, acilishakki,oncekikontrol,satinaldi,yedekbakiye,yedelacilishakki;
    String oyvergit = "https://play.google.com/store/apps/details?id=com.galretra.footballpredictions";
    private ProgressDialog progress, netprogress;
    private DrawerLayout drawer_buy;
    private FirebaseAuth mAuth;
    String oncekihaci = "pc";
    boolean netvarmi = false;

    /**
     * Set by billingAssign before the billing flow starts; onPurchasesUpdated only handles
     * purchases whose product list contains this id, and its switch maps it to satinaldi.
     */
    public String PRODUCT_ID;
    TextView otuzkredifiyat;
    TextView seksenkredifiyat;
    TextView yuzellikredifiyat;
    TextView sinirsizfiyatas;

    ImageView poto, potovip;
    ConstraintLayout otuzkredilay,seksenkredilay,yuzellikredilay,sinirsizlay;

    private BillingClient billingClient;
    /**
     * The order of these ids matters: index 0 to 3 is bound to the four layouts in onCreate and to
     * the four price labels in setPrice.
     */
    private final List<String> allSubs = new ArrayList(Arrays.asList("otuzkredi", "seksenkredi", "yuzellikredi", "sinirsiz"));

    Button trydemobuy;
    LinearLayout satbg;


    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buyal);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        otuzkredilay = findViewById(R.id.otuzkredilay);
        seksenkredilay = findViewById(R.id.seksenkredilay);
        yuzellikredilay = findViewById(R.id.yuzellikredilay);
        sinirsizlay = findViewById(R.id.sinirsizlay);

        otuzkredifiyat=findViewById(R.id.otuzkredifiyat);
        seksenkredifiyat=findViewById(R.id.seksenkredifiyat);
        yuzellikredifiyat=findViewById(R.id.yuzellikredifiyat);
        sinirsizfiyatas=findViewById(R.id.sinirsizfiyat);

        intent = getIntent();
        // Balance, acilishakki and oncekihaci are copied from AnaEkran's static fields; a
        // successful post in Putbuy writes the new values back there.
        kredi = AnaEkran.kredi;
        kullanicibakiye = AnaEkran.kredi;
        acilishakki = AnaEkran.acilishakki;
        oncekihaci = AnaEkran.oncekihaci;

        mAuth = FirebaseAuth.getInstance();
        // Built here but not connected until setPrice calls startConnection; the library requires
        // pending purchases to be enabled before it will build a client.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // Requires a signed-in user; this uid is sent as the id parameter in every Putbuy request.
        userid = mAuth.getCurrentUser().getUid();

        drawer_buy = findViewById(R.id.drawer_buy);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawer_buy,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer_buy.addDrawerListener(toggle);
        toggle.syncState();
        // Marks the second drawer item, and on a fresh start also the buyvips item, as the current
        // screen.
        navigationView.getMenu().getItem(1).setChecked(true);
        if (savedInstanceState == null) {
            navigationView.setCheckedItem(R.id.buyvips);
        }
        final View hView =  navigationView.getHeaderView(0);
        // The balance label lives in the drawer header and is updated only after the server
        // confirms a purchase.
        kreditext = hView.findViewById(R.id.krediyan3);

        // Dismissed by setPrice once billing setup finishes or the service disconnects, and also
        // by Putbuy's error listener.
        progress = ProgressDialog.show(this, "",getResources().getString(R.string.yukleniyor), true);
        setPrice();

        // Each package layout passes its own allSubs entry, so the tapped layout decides which
        // product is bought.
        otuzkredilay.setOnClickListener(v -> {
            billingAssign(allSubs.get(0));
        });

        seksenkredilay.setOnClickListener(v -> {
            billingAssign(allSubs.get(1));
        });

        yuzellikredilay.setOnClickListener(v -> {
            billingAssign(allSubs.get(2));
        });

        sinirsizlay.setOnClickListener(v -> {
            billingAssign(allSubs.get(3));
        });

}

    /**
     * Ends the billing connection and drops the reference so the service binding does not outlive
     * the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.billingClient != null) {
            this.billingClient.endConnection();
            this.billingClient = null;
        }
    }

    /**
     * Items other than the three handled cases start nothing and only close the drawer.
     */
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.maclar:
                Intent i = new Intent(getApplicationContext(), AnaEkran.class);
                startActivity(i);
                break;

            case R.id.gecmis:
                Intent i2 = new Intent(getApplicationContext(), Arsivgoster.class);
                startActivity(i2);
                break;


            case R.id.oyla:
                Intent oyver = new Intent(Intent.ACTION_VIEW, Uri.parse(oyvergit));
                startActivity(oyver);
                break;

        }
        drawer_buy.closeDrawer(GravityCompat.START);
        return true;
    }

    private void Netyokbuy() {
        // restore the balance saved before the purchase

        kullanicibakiye = yedekbakiye;
        acilishakki = yedelacilishakki;
        // Only Putbuy's error listener calls this; the header label and AnaEkran are untouched, so
        // they still show the earlier balance.
        Toast.makeText(this, R.string.neterror, Toast.LENGTH_SHORT).show();
    }


    /**
     * Posts the values poh has already raised together with the order id; the server's reply
     * decides the final balance. A JSON object whose hata equals success carries yeniKredi and
     * yeniAcilisHakki as strings.
     */
    private void Putbuy() {
        StringRequest request = new StringRequest(Request.Method.POST, UrlConnection.ADDCREDIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("log", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A missing key throws JSONException, which is caught below, so a malformed
                    // reply changes nothing on screen.
                    donermesaj = jsonObject.getString("hata");
                    if (donermesaj.equals("success")) {
                        kullanicibakiye = Integer.parseInt(jsonObject.getString("yeniKredi"));
                        acilishakki = Integer.parseInt(jsonObject.getString("yeniAcilisHakki"));
                        AnaEkran.kredi = kullanicibakiye;
                        AnaEkran.acilishakki = acilishakki;
                        // After a recorded purchase the order-id fields are reset to a single
                        // space.
                        haci = " ";
                        nealdi = " ";
                        oncekihaci = " ";

                        kreditext.setText(String.valueOf(kullanicibakiye));

                        // Returns to AnaEkran and finishes this activity, so Back does not lead
                        // here again.
                        Intent intent = new Intent(getApplicationContext(), AnaEkran.class);
                        startActivity(intent);
                        finish();
                    }

                    else {
                        // Any status other than success lands here.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.errenoughtcredit), Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    String result = new String(networkResponse.data);
                    try {
                        new JSONObject(result);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Any network or HTTP error restores the values saved before the increase.
                Netyokbuy();

            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as form fields of the POST body; kredi and acilishakki
                // already include the amounts added in poh.
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", userid);
                params.put("kredi", String.valueOf(kullanicibakiye));
                params.put("acilishakki", String.valueOf(acilishakki));
                params.put("nealdi", nealdi); //değerleri ilet..

                return params;
            }


        };

        int socketTimeout = 10000;//10 seconds
        // One retry with a backoff multiplier of 1: the first attempt waits 10000 ms, the retry
        // 10000 + 10000 × 1 = 20000 ms, so the error listener can fire after about 30 seconds.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
        request.setRetryPolicy(policy);

        // Queued on the app-wide Volley queue from AppController; the response listeners run later
        // on the main thread.
        AppController.getInstance().addToRequestQueue(request);

    }

    /**
     * Looks up one product and launches the purchase screen with the first detail returned; the
     * outcome arrives asynchronously in onPurchasesUpdated, not here.
     */
    private void initiatePurchase(final String PRODUCT_ID){

        List<String> skuList = new ArrayList<>();
        skuList.add(PRODUCT_ID);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // All products are queried as one-time in-app items, which matches their being consumed
        // after purchase.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // An empty list means Play returned no product for this id, so the id
                            // itself is shown in the toast.
                            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(buyal.this, flowParams);
                            } else {
                                Toast.makeText(getApplicationContext(), PRODUCT_ID + " " + getResources().getString(R.string.not_found), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }


    /**
     * Needs haci set beforehand. Its one caller, onPurchasesUpdated, only calls it after haci got
     * an order id starting with GPA., so there poh is what runs.
     */
    private void kontrolbaken(){

        if (haci.contains("GPA"))
        {
            poh();

        } else {
            kullanicibakiye = 0;
            acilishakki = 0;
        }

    }

    /**
     * Order id of the purchase being handled; null until the first purchase arrives.
     */
    String haci;
    /**
     * Raises the local values for the package in satinaldi, unless the order id equals oncekihaci,
     * then posts them. Example: balance 20 and acilishakki 2 with satinaldi 2 post 100 and 10; if
     * the post fails they go back to 20 and 2. A satinaldi of 0, the default, runs no branch.
     */
    private void poh(){



        Log.e("hata","POH: 1");
        // atıyorum eğer aynı sipariş ise atla..

        if (satinaldi == 1 && !haci.equals(oncekihaci)){
            Log.e("hata","POH: 2");
            //offline bakiye kaydir
            yedekbakiye = kullanicibakiye;
            yedelacilishakki = acilishakki;

            kullanicibakiye = kullanicibakiye + 30;
            acilishakki = acilishakki + 3;
            nealdi = haci;
            Putbuy();

        }else if (satinaldi == 2 && !haci.equals(oncekihaci)){
            Log.e("hata","POH: 3");
            //offline bakiye kaydir
            yedekbakiye = kullanicibakiye;
            yedelacilishakki = acilishakki;

            kullanicibakiye = kullanicibakiye + 80;
            acilishakki = acilishakki + 8;
            nealdi = haci;
            Putbuy();

        }else if (satinaldi == 3 && !haci.equals(oncekihaci)){
            Log.e("hata","POH: 4");
            //offline bakiye kaydir
            yedekbakiye = kullanicibakiye;
            yedelacilishakki = acilishakki;

            kullanicibakiye = kullanicibakiye + 150;
            acilishakki = acilishakki + 15;
            nealdi = haci;
            Putbuy();

        }else if (satinaldi == 4 && !haci.equals(oncekihaci)){
            Log.e("hata","POH: 5");
            //offline bakiye kaydir
            yedekbakiye = kullanicibakiye;
            yedelacilishakki = acilishakki;

            // The fourth package replaces the values instead of adding: whatever the earlier
            // balance was, 9999 and 900 are posted.
            kullanicibakiye = 9999;
            acilishakki = 900;
            nealdi = haci;
            Putbuy();

        } else if (haci.equals(oncekihaci)) {

        }
   }


    /**
     * Checks the purchase JSON against its signature with the license key stored as a string
     * resource; an IOException counts as an invalid signature.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(
                    getResources().getString(R.string.purchase_license_key),
                    signedData,
                    signature);
        } catch (IOException e) {
            return false;
        }

    }


    /**
     * If the client is connected the purchase starts at once. Otherwise a new client is built and
     * connected, and the purchase starts only when setup reports OK.
     */
    public void billingAssign(final String PRODUCT_ID){
        if (billingClient.isReady()) {

            this.PRODUCT_ID = PRODUCT_ID;
            initiatePurchase(PRODUCT_ID);

        } else {

            billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        initiatePurchase(PRODUCT_ID);

                        // The product query in initiatePurchase answers asynchronously, so the id
                        // is stored before the billing flow, and thus onPurchasesUpdated, can run.
                        buyal.this.PRODUCT_ID = PRODUCT_ID;

                    } else {

                        Toast.makeText(getApplicationContext(), billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.e("hata", "onBillingServiceDisconnected()()");
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the billing connection on every Back press, even one that only closes the drawer;
        // later taps then take billingAssign's reconnect branch because isReady is false.
        billingClient.endConnection();
        if (this.drawer_buy.isDrawerOpen(GravityCompat.START)) {
            this.drawer_buy.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }


    /**
     * Consuming the purchase lets the same product be bought again; only a successful consume
     * shows a toast.
     */
    ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.item_consumed), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Receives both completed and failed purchase flows; only entries whose products include
     * PRODUCT_ID are handled.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {

                if (purchase.getSkus().contains(PRODUCT_ID) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                    if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                        // Invalid purchase
                        // show error to user
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_invalid), Toast.LENGTH_SHORT).show();
                        // Returning here also skips any later purchases in the same list.
                        return;
                    }

                    // A purchased entry whose order id lacks this prefix is rejected with the same
                    // invalid-purchase toast.
                    if (purchase.getOrderId().startsWith("GPA.")) {

                        haci = purchase.getOrderId();
                        // An id not in the list leaves satinaldi at its previous value.
                        switch (PRODUCT_ID) {
                            case "otuzkredi":
                                satinaldi = 1;
                                break;
                            case "seksenkredi":
                                satinaldi = 2;
                                break;
                            case "yuzellikredi":
                                satinaldi = 3;
                                break;
                            case "sinirsiz":
                                satinaldi = 4;
                                break;
                            default:
                                break;
                        }

                        // The server post starts before acknowledgement, so it does not wait for
                        // Play's acknowledge result.
                        kontrolbaken();

                        // Acknowledge the purchase if it hasn't already been acknowledged.
                        if (!purchase.isAcknowledged()) {
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                            // Consumption is chained inside the acknowledge callback and runs
                            // whatever code that callback returns; a purchase that is already
                            // acknowledged skips both steps.
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> {

                                if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                                    Log.e("hatab", "Purchase Acknowledged");

                                }

                                ConsumeParams consumeParams =
                                        ConsumeParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();

                                billingClient.consumeAsync(consumeParams, consumeListener);
                            });
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_invalid), Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else if (purchase.getSkus().contains(PRODUCT_ID) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    // Tell the user that the purchase is pending.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_is_pending), Toast.LENGTH_SHORT).show();

                } else if (purchase.getSkus().contains(PRODUCT_ID) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_unknown), Toast.LENGTH_SHORT).show();
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            billingClient.queryPurchasesAsync(
                    BillingClient.SkuType.INAPP,
                    (queryResult, purchaseList) -> {

                        Log.e("hatam", "Zaten satın alınmış");

                    });
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_canceled), Toast.LENGTH_SHORT).show();
        } else {
            // Handle any other error codes.
            Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();

        }
    }


    // load the in-app product prices from Google Play
  public void setPrice() {

      // Opens the first billing connection and loads all four prices in one query, matching each
      // detail to its label by product id rather than by list position.
      billingClient.startConnection(new BillingClientStateListener() {
          @Override
          public void onBillingServiceDisconnected() {

              // Dismisses the loading dialog so the screen does not stay blocked when the service
              // drops.
              progress.dismiss();
          }

          @Override
          public void onBillingSetupFinished(BillingResult billingResult) {

              Log.e("hatam", "Sku: 111");
              if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                  Log.e("hatam", "Sku: 222");
                  SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                  params.setSkusList(allSubs).setType(BillingClient.SkuType.INAPP);
                  billingClient.querySkuDetailsAsync(params.build(),
                          (billingResult1, skuDetailsList) -> {
                              Log.e("hatam", "Sku: 333");
                              Log.e("hatam", "list != null: " + (skuDetailsList != null));
                              Log.e("hatam", "billingResult1.getResponseCode(): " + billingResult1.getResponseCode());

                              if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                  Log.e("hatam", "Sku: 444: listSize() -> " + skuDetailsList.size());
                                  try {
                                     // Labels are updated through runOnUiThread because views may
                                     // only be changed on the main thread.
                                     runOnUiThread(() -> {
                                          for (SkuDetails skuDetails : skuDetailsList) {
                                              Log.e("hatam", "Sku: " + skuDetails.getSku());
                                              Log.e("hatam", "Sku price: " + skuDetails.getPrice());
                                              Log.e("hatam", "Sku title: " + skuDetails.getTitle());
                                              Log.e("hatam", "Sku type: " + skuDetails.getType());

                                              if (skuDetails.getSku().equals(allSubs.get(0))) {

                                                  otuzkredifiyat.setText(skuDetails.getPrice());

                                              } else if (skuDetails.getSku().equals(allSubs.get(1))) {

                                                  seksenkredifiyat.setText(skuDetails.getPrice());

                                              }

                                              else if (skuDetails.getSku().equals(allSubs.get(2))) {

                                                  yuzellikredifiyat.setText(skuDetails.getPrice());

                                              }

                                              else if (skuDetails.getSku().equals(allSubs.get(3))) {

                                                  sinirsizfiyatas.setText(skuDetails.getPrice());

                                              }

                                          }

                                      });
                                      // Logged right after the runnable is posted, so the labels
                                      // may not be filled yet.
                                      Log.e("hatam", "Sku: 555");
                                  } catch (Exception exc) {
                                      Log.e("hatam", "exec -> " + exc.getMessage());
                                  } finally {
                                      Log.e("hatam", "Sku: 666");
                                  }
                              }
                          });
              } else {
                  // Handle ServiceTimeout/Error etc
                  Toast.makeText(getApplicationContext(), billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
              }
              // Runs right after the query is started, whatever the setup result, so the dialog
              // closes before the prices arrive.
              progress.dismiss();

          }
      });
  }

}
