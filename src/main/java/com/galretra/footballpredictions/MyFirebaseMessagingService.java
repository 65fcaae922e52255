/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived reads the "message" entry of the data payload and passes it to
 * showNotification, which posts it on channel "M_CH_ID" and opens AnaEkran when tapped. Every
 * notification uses id 0, so a new message replaces the one still shown.
 */
package com.galretra.footballpredictions;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void showNotification(String message){
        Intent i = new Intent(this, AnaEkran.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an AnaEkran already in the task and closes the activities
        // above it.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder b = new NotificationCompat.Builder(this, "M_CH_ID");
        b.setSmallIcon(android.R.drawable.ic_dialog_info);
        b.setContentTitle("Info");
        b.setAutoCancel(true);
        b.setContentText(message);
        b.setContentIntent(pi);

        NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        nm.notify(0, b.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Without a "message" key, msg is null and the notification has no body text.
        String msg = message.getData().get("message");
        showNotification(msg);
    }
}
