/*
 * Checks three screens that need no data from the server. Inputlar saves its seven text fields to
 * the Firebase database under the key passed in the "maç" extra, and the messaging service turns a
 * data message into a notification on the M_CH_ID channel that opens AnaEkran. guncelle loads two
 * pages into its web views and sends its button to the store listing.
 */
package com.galretra.footballpredictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The match form, push messages and the update screen. */
public class OtherScreensTest extends AppTest {

    @Test
    public void matchFormWritesItsFieldsUnderTheMatchKey() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Inputlar.class).putExtra("maç", "mac3");
        Inputlar screen = Robolectric.buildActivity(Inputlar.class, intent).setup().get();
        // fields and keys pair up by index: field i gets "value i" and must appear under keys[i],
        // for example R.id.oran gets "value 2", stored as Oran.
        int[] fields = {R.id.oynayanlar, R.id.kredi, R.id.oran, R.id.güven, R.id.tahmining, R.id.tahmintr, R.id.saat};
        String[] keys = {"Oynayanlar", "Kredi", "Oran", "Güven", "Prediction", "Tahmin", "Saat"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText("value " + i);
        }
        screen.findViewById(R.id.kaydetbuton).performClick();

        // The match key comes from the intent's extra, here mac3.
        DatabaseReference match = FirebaseDatabase.getInstance().getReference().child("mac3");
        for (int i = 0; i < keys.length; i++) {
            assertEquals("value " + i, match.child(keys[i]).getValue());
        }
        assertEquals("Kaydedildi...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheMainScreen() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("message", "New VIP combos").build());

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the notification under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("M_CH_ID", notification.getChannelId());
        assertNotNull(notification.getSmallIcon());
        assertEquals("New VIP combos", shadowOf(notification).getContentText());
        // getSavedIntent gives the intent that the PendingIntent wraps, so the tap target can be
        // checked without sending it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AnaEkran.class.getName(), opens.getComponent().getClassName());
        assertNotNull(manager.getNotificationChannel("M_CH_ID"));
    }

    @Test
    public void updateScreenShowsItsPagesAndOpensTheStore() {
        guncelle screen = Robolectric.buildActivity(guncelle.class).setup().get();
        assertEquals("http://api.example/sad.html", shadowOf((WebView) screen.findViewById(R.id.reklamsabeles1)).getLastLoadedUrl());
        assertEquals("http://api.example/sad2.html", shadowOf((WebView) screen.findViewById(R.id.reklamsabeles2)).getLastLoadedUrl());

        screen.findViewById(R.id.tiklagit).performClick();
        // The store link is an ACTION_VIEW intent on the listing URL for this package.
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.galretra.footballpredictions", store.getDataString());
    }
}
