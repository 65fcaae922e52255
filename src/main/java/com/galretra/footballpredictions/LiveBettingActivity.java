/*
 * Sells three live-prediction subscriptions through the Play Billing client. onCreate shows a
 * loading dialog and connects. It then queries the prices of all three SKUs into their rows, and
 * the connect callbacks dismiss the dialog. Tapping a row records the SKU in PRODUCT_ID and
 * launches the purchase flow, connecting first if needed. The store reports back through
 * onPurchasesUpdated, which acts only on purchases of PRODUCT_ID. A purchased one must pass
 * verifyValidSignature; it is then acknowledged if needed, sets Utils.BUY_VIP, opens the market
 * screen and closes this one.
 */
package com.galretra.footballpredictions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.galretra.footballpredictions.purchase.Security;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Sells the live prediction subscriptions that BlankFragment checks for, the way buyal sells
 * credits. A purchase whose signature verifies sets Utils.BUY_VIP and opens
 * LiveBettingMarketActivity.
 */
public class LiveBettingActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    private final List<String> allSubs = Arrays.asList("live_prediction_weekly", "live_prediction_monthly", "live_prediction_3_month");
    /**
     * Set by billingAssign before each flow. onPurchasesUpdated ignores purchases that do not list
     * this SKU. It is null until a row is tapped.
     */
    public String PRODUCT_ID;
    private BillingClient billingClient;
    private ProgressDialog progress;
    TextView haftalikfiyat, aylikfiyat, ucaylikfiyat;
    LinearLayout haftaliklay, ayliklay, ucayliklay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_betting);

        haftaliklay = findViewById(R.id.haftaliklay);
        ayliklay = findViewById(R.id.ayliklay);
        ucayliklay = findViewById(R.id.ucayliklay);
        haftalikfiyat = findViewById(R.id.haftalikfiyat);
        aylikfiyat = findViewById(R.id.aylikfiyat);
        ucaylikfiyat = findViewById(R.id.ucaylikfiyat);

        // The library's builder requires enablePendingPurchases before build. The listener routes
        // every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        progress = ProgressDialog.show(this, "", getResources().getString(R.string.yukleniyor), true);
        setPrice();

        haftaliklay.setOnClickListener(v -> billingAssign(allSubs.get(0)));
        ayliklay.setOnClickListener(v -> billingAssign(allSubs.get(1)));
        ucayliklay.setOnClickListener(v -> billingAssign(allSubs.get(2)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /** Runs onReady once the store is connected, else shows why it isn't. */
    private void connect(Runnable onReady) {
        // Both setup outcomes dismiss the loading dialog. Dismissing an already dismissed dialog
        // does nothing, so later connects from billingAssign are harmless. On a non-OK setup,
        // onReady never runs and the store's debug message is shown instead.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    onReady.run();
                } else {
                    Toast.makeText(getApplicationContext(), billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                }
                progress.dismiss();
            }

            @Override
            public void onBillingServiceDisconnected() {
                progress.dismiss();
            }
        });
    }

    // load the subscription prices from Google Play
    public void setPrice() {
        // Runs only after a good connection. A failed query or a null list leaves every price view
        // with its layout text.
        connect(() -> billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().setSkusList(allSubs).setType(BillingClient.SkuType.SUBS).build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        TextView[] fiyatlar = {haftalikfiyat, aylikfiyat, ucaylikfiyat};
                        runOnUiThread(() -> {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                // Maps each returned SKU to its row by position.
                                // "live_prediction_3_month" gives 2, so its price goes to
                                // ucaylikfiyat. SKUs not in allSubs give -1 and are skipped.
                                int i = allSubs.indexOf(skuDetails.getSku());
                                if (i >= 0) {
                                    fiyatlar[i].setText(skuDetails.getPrice());
                                }
                            }
                        });
                    }
                }));
    }

    /**
     * The parameter shadows the field. The field is assigned first so that the result callback can
     * match the purchase.
     */
    public void billingAssign(final String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
        if (billingClient.isReady()) {
            initiatePurchase(PRODUCT_ID);
        } else {
            // A client that is not ready is replaced by a new one with the same listener. The
            // purchase starts only once that client's setup reports OK.
            billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
            connect(() -> initiatePurchase(PRODUCT_ID));
        }
    }

    private void initiatePurchase(final String PRODUCT_ID) {
        // The billing flow needs a SkuDetails object, so the single SKU is queried again. The
        // first element returned is used.
        billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(PRODUCT_ID)).setType(BillingClient.SkuType.SUBS).build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Toast.makeText(getApplicationContext(), billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    } else if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(LiveBettingActivity.this, flowParams);
                    } else {
                        Toast.makeText(getApplicationContext(), PRODUCT_ID + " " + getResources().getString(R.string.not_found), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Checks the signature against the license key in the string resources. A key that Security
     * cannot read throws IOException, which is treated as a failed check.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(getResources().getString(R.string.purchase_license_key), signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only an OK result with a list reaches the loop. A user cancel and every other code show
        // a toast and change nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Skips purchases of other SKUs. For example, an owned weekly subscription is
                // ignored when the monthly row was tapped.
                if (!purchase.getSkus().contains(PRODUCT_ID)) {
                    continue;
                }
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // A failed check shows a toast and returns, so no purchase in this batch after
                    // it is handled.
                    if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_invalid), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The store refunds purchases that are not acknowledged within three days. The
                    // acknowledgement's result is not inspected.
                    if (!purchase.isAcknowledged()) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), billingResult1 -> { });
                    }
                    // The static flag is set before the market screen opens. finish removes this
                    // screen from the back stack.
                    Utils.BUY_VIP = true;
                    startActivity(new Intent(getApplicationContext(), LiveBettingMarketActivity.class));
                    finish();
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_is_pending), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_canceled), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
