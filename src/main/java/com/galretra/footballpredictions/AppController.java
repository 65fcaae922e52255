/*
 * Holds app-wide setup that runs before any screen. onCreate stores the static instance, starts
 * the Facebook SDK and, on Android 8.0 and later, registers the notification channel "M_CH_ID".
 * Screens post Volley requests through getInstance().addToRequestQueue. One queue is made on the
 * first request and reused afterwards.
 */
package com.galretra.footballpredictions;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;

/**
 * The application: one Volley queue for the screens' requests, the notification channel that
 * MyFirebaseMessagingService posts to, and the Facebook SDK that BlankFragment takes its context from.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Notification channels exist only from API 26. Older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("M_CH_ID", getString(R.string.bildirimler), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.createNotificationChannel(channel);
        }
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // The queue is built lazily from the application context, so it does not hold any
        // activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
