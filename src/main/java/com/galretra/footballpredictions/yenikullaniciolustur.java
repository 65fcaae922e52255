/*
 * Registers a just-created Firebase account with the service, with no layout of its own. onCreate
 * shows a progress dialog and posts the current user's uid to BASE_URL. A "success" status opens
 * AnaEkran and finishes. Any other status or a network error shows the network toast and leaves
 * this screen open.
 */
package com.galretra.footballpredictions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened after a sign-up: registers the new user's id with the service, then opens AnaEkran.
 */
public class yenikullaniciolustur extends AppCompatActivity {

    /**
     * Read when the activity is built, and used by getParams for the uid. A signed-in user must
     * exist before this screen starts.
     */
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    private ProgressDialog progress;
    String donermesaj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress = ProgressDialog.show(this, "", getString(R.string.yukleniyor), true);
        Putusernew();
    }

    private void Putusernew() {
        StringRequest request = new StringRequest(Request.Method.POST, UrlConnection.BASE_URL, response -> {
            // Dismissed before parsing, so any reply closes the dialog.
            progress.dismiss();
            try {
                donermesaj = new JSONObject(response).getString("hata");
                if (donermesaj.equals("success")) {
                    startActivity(new Intent(getApplicationContext(), AnaEkran.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.neterror, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            progress.dismiss();
            Toast.makeText(getApplicationContext(), R.string.neterror, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", user.getUid());
                return params;
            }
        };
        // Same policy as AnaEkran: a 10 s attempt and one 20 s retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        AppController.getInstance().addToRequestQueue(request);
    }
}
