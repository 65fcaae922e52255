/*
 * Fetches the live feed once, on create, through the shared Volley queue. Each object in the
 * "canli" array becomes an arsivlist row, and the ArsivAdapter is attached only after the whole
 * array is parsed. A JSON error partway through logs and leaves no adapter, so the list stays
 * empty. A network error is only logged as well.
 */
package com.galretra.footballpredictions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live predictions for subscribers, from the "canli" array of canli.json, in the archive's
 * rows.
 */
public class LiveBettingMarketActivity extends AppCompatActivity {

    String url = "https://feed.example/canli.json";
    private RecyclerView mRecyclerView;
    private ArrayList<arsivlist> mArsivList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_betting_market);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                JSONArray jsonArray = response.getJSONArray("canli");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject canli = jsonArray.getJSONObject(i);
                    // Arguments follow arsivlist's constructor order: teams, time, two prediction
                    // texts, then result. A missing key throws JSONException and ends the parse.
                    mArsivList.add(new arsivlist(canli.getString("takimlar"), canli.getString("zamane"),
                            canli.getString("tahminen"), canli.getString("tahmintr"), canli.getString("sonuc")));
                }
                // Set once, after the loop, so the adapter sees the complete list.
                mRecyclerView.setAdapter(new ArsivAdapter(LiveBettingMarketActivity.this, mArsivList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> error.printStackTrace());
        AppController.getInstance().addToRequestQueue(request);
    }
}
