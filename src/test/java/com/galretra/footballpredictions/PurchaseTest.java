/*
 * Tests Security.verifyPurchase with a freshly made RSA key pair, then drives buyal and
 * LiveBettingActivity with no billing service available. Each screen shows a toast saying so at
 * start and again on its buy button. Each rejects a purchase whose signature doesn't verify,
 * without changing kredi or BUY_VIP, starting a screen or finishing. Purchases are handed to the
 * screens by calling onPurchasesUpdated directly with an OK result.
 */
package com.galretra.footballpredictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.galretra.footballpredictions.purchase.Security;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Buying credits, live predictions and the signature check both rest on. */
public class PurchaseTest extends AppTest {

    /**
     * The toast text that both purchase screens are expected to show when billing can't connect.
     */
    private static final String NO_STORE = "Billing service unavailable on device.";
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    /**
     * One purchase of the given product, built from a small JSON body and a fixed Base64 signature
     * string that the screens are expected to reject as invalid.
     */
    private static List<Purchase> unsignedPurchase(String product) throws Exception {
        return Collections.singletonList(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"" + product
                + "\",\"purchaseState\":0,\"purchaseToken\":\"token\"}", "c2lnbmF0dXJl"));
    }

    @Test
    public void signatureVerifiesOnlyUnalteredDataWithTheKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // NO_WRAP keeps line breaks out of the Base64; verifyPurchase decodes with DEFAULT, which
        // accepts either form.
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"orderId\":\"GPA.1\",\"productId\":\"otuzkredi\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes());
        byte[] signed = signer.sign();
        String signature = Base64.encodeToString(signed, Base64.NO_WRAP);
        // Changes the first byte only after the good signature has been encoded, which gives a
        // second signature that differs from it in that byte alone.
        signed[0]++;

        assertTrue(Security.verifyPurchase(key, data, signature));
        // Each false case changes one input: the data (otuz to seksen), the signature bytes, or an
        // empty key, which returns false before any key is parsed.
        assertFalse(Security.verifyPurchase(key, data.replace("otuz", "seksen"), signature));
        assertFalse(Security.verifyPurchase(key, data, Base64.encodeToString(signed, Base64.NO_WRAP)));
        assertFalse(Security.verifyPurchase("", data, signature));
    }

    @Test
    public void creditsWithoutAStoreShowWhyAndRefuseAnUnsignedPurchase() throws Exception {
        signedInUser(25, 3);
        // Sets the static balance directly, so reading 25 afterwards shows that the rejected
        // purchase added nothing.
        AnaEkran.kredi = 25;
        buyal screen = Robolectric.buildActivity(buyal.class).setup().get();
        assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        screen.findViewById(R.id.otuzkredilay).performClick();
        assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());

        screen.PRODUCT_ID = "otuzkredi";
        screen.onPurchasesUpdated(OK, unsignedPurchase("otuzkredi"));
        // buyal's handling gets 500 ms on the main looper before the toast is read, while the live
        // screen's toast below is read at once.
        idle(500);
        assertEquals(screen.getString(R.string.purchase_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(25, AnaEkran.kredi);
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void liveSubscriptionWithoutAStoreShowsWhyAndRefusesAnUnsignedPurchase() throws Exception {
        LiveBettingActivity screen = Robolectric.buildActivity(LiveBettingActivity.class).setup().get();
        assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        screen.findViewById(R.id.ayliklay).performClick();
        assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());

        screen.onPurchasesUpdated(OK, unsignedPurchase("live_prediction_monthly"));
        assertEquals(screen.getString(R.string.purchase_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.BUY_VIP);
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void livePredictionsListTheLiveRows() throws Exception {
        Utils.BUY_VIP = true;
        LiveBettingMarketActivity screen = Robolectric.buildActivity(LiveBettingMarketActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);

        // With BUY_VIP already true, the market screen lists the live rows, and the served data
        // has four.
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
