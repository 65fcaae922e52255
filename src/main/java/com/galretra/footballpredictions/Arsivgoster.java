/*
 * Shows the prediction archive behind a navigation drawer. onCreate builds the list and drawer,
 * then sends two Volley GET requests for the same archive file. parseJSON turns its "arsivcek"
 * array into arsivlist rows and attaches an ArsivAdapter. Sonuclar reads its "sonuclar" array and
 * counts the total, won and lost numbers up from zero on three text views. Responses arrive on the
 * main thread in either order, and each request touches only its own views. Drawer items open the
 * VIP purchase flow, the main screen or the store page, with gitter as a one-shot flag between
 * onNavigationItemSelected and openVipPurchase.
 */
package com.galretra.footballpredictions;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Arsivgoster extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    private DrawerLayout drawermyarsiv;
    String oyvergit = "https://play.google.com/store/apps/details?id=com.galretra.footballpredictions";
    ArrayList<String> yaziBasliklari;
    RequestQueue queue;
    TextView toplamsay;
    TextView kaybedenlersay;
    TextView kazananlarsay;

    String kullanicibakiye;
    TextView kreditext;
    ImageView poto,potovip;
    int kazananbiz=100;
    int kaybedenbiz,toplambiz=100;
    int  kaybedendata,kazanandata,toplamdata;

    int gitter;
    /**
     * Read when the activity object is built, so it holds the sign-in state at creation; a sign-in
     * made later is not seen by this instance.
     */
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

    private RecyclerView mRecyclerView;
    private ArsivAdapter mArsivAdapter;
    private ArrayList<arsivlist> mArsivList;
    private RequestQueue mRequestQueue;
    private RecyclerView.LayoutManager mLayoutManager;

    FirebaseDatabase database=FirebaseDatabase.getInstance();
    DatabaseReference myRef=database.getReference();



    String url = "https://tahminall.com/arsivmaclar.json";

    /**
     * Acts only when gitter is 1 and resets it to 0 before starting, so each drawer tap opens at
     * most one screen; a signed-in user goes to buyal, anyone else to Login.
     */
    private void openVipPurchase(){

        if(gitter==1 && user != null){
            gitter=0;
            Intent al = new Intent(getApplicationContext(), buyal.class);
            startActivity(al);
        }

        else if (gitter==1){
            gitter=0;
            Intent al = new Intent(getApplicationContext(), Login.class);
            startActivity(al);
        }

    }



    /**
     * Fills mArsivList from the "arsivcek" array of the archive file. mArsivList and
     * mRequestQueue must exist before this runs.
     */
    private void parseJSON() {
        // Each response appends to mArsivList without clearing it, so a second call would list the
        // archive twice.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try{
                            // If "arsivcek" is missing the outer catch fires and no adapter is
                            // set, leaving the list empty.
                            JSONArray jsonArray = response.getJSONArray("arsivcek");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject arsicek = jsonArray.getJSONObject(i);

                                // An entry that lacks a key is skipped; the others are listed.
                                try {
                                    String mactakim = arsicek.getString("takimlar");
                                    String macsaat = arsicek.getString("zamane");
                                    String pred = arsicek.getString("tahminen");
                                    String predtr = arsicek.getString("tahmintr");
                                    String sonuc = arsicek.getString("sonuc");


                                    mArsivList.add(new arsivlist(  mactakim, macsaat,  pred , predtr ,sonuc));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                            // The adapter is built only after the loop, so the RecyclerView has no
                            // adapter until the response arrives; rows appear in file order.
                            mArsivAdapter = new ArsivAdapter(Arsivgoster.this, mArsivList);
                            mRecyclerView.setAdapter(mArsivAdapter);



                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();

            }

        });
        // Volley runs the request asynchronously, so parseJSON returns at once, before any row
        // exists.
        mRequestQueue.add(request);

    }


    public void Sonuclar() {

        // Sonuclar builds its own queue rather than using mRequestQueue; both requests fetch the
        // same url.
        queue = Volley.newRequestQueue(this);

        // Starts empty on each call and gets one "toplam" string per element.
        yaziBasliklari = new ArrayList<>();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            JSONArray jsonArray = response.getJSONArray("sonuclar");

                            // Each element starts its own three animators on the same three views,
                            // so with more than one element the counters overlap on those views.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject arsicek = jsonArray.getJSONObject(i);

                                // The counts arrive as strings; a non-numeric value makes
                                // Integer.parseInt throw NumberFormatException, which the
                                // JSONException catch below does not cover.
                                String toplam = arsicek.getString("toplam");
                                String kazanan = arsicek.getString("kazanan");
                                String kaybeden = arsicek.getString("kaybeden");

                                yaziBasliklari.add(toplam);

                                toplamdata = Integer.parseInt(toplam);
                                kazanandata = Integer.parseInt(kazanan);
                                // The lost count goes into kaybedenbiz, which animator3 counts up
                                // to.
                                kaybedenbiz = Integer.parseInt(kaybeden);

                                ValueAnimator animator = new ValueAnimator();
                                // Integer start and end values make the animator use the evaluator
                                // below, and the listener writes each step into toplamsay, so the
                                // number counts up over 2000 ms.
                                animator.setObjectValues(0, toplamdata);
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        toplamsay.setText(String.valueOf(animation.getAnimatedValue()));
                                    }
                                });

                                animator.setEvaluator(new TypeEvaluator<Integer>() {
                                    @Override
                                    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                                        // Linear interpolation rounded to a whole number: for an
                                        // end of 40, fraction 0.5 gives 20 and fraction 0.37 gives
                                        // round(14.8) = 15.
                                        return Math.round(startValue + (endValue - startValue) * fraction);
                                    }
                                });

                                animator.setDuration(2000);
                                animator.start();


                                // Same counter as above, for the won count on kazananlarsay.
                                ValueAnimator animator2 = new ValueAnimator();
                                animator2.setObjectValues(0, kazanandata);
                                animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        kazananlarsay.setText(String.valueOf(animation.getAnimatedValue()));
                                    }
                                });
                                animator2.setEvaluator(new TypeEvaluator<Integer>() {
                                    @Override
                                    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                                        return Math.round(startValue + (endValue - startValue) * fraction);
                                    }
                                });

                                animator2.setDuration(2000);
                                animator2.start();

                                // Same counter again, for the lost count on kaybedenlersay.
                                ValueAnimator animator3 = new ValueAnimator();
                                animator3.setObjectValues(0, kaybedenbiz);
                                animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        kaybedenlersay.setText(String.valueOf(animation.getAnimatedValue()));
                                    }
                                });

                                animator3.setEvaluator(new TypeEvaluator<Integer>() {
                                    @Override
                                    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                                        return Math.round(startValue + (endValue - startValue) * fraction);
                                    }
                                });

                                animator3.setDuration(2000);
                                animator3.start();



                            }

                        } catch (JSONException e) {

                            e.printStackTrace();

                        }


                    }

                }, new Response.ErrorListener() {
            // Failures are ignored, so the three counters keep the text the layout gave them.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queue.add(request);
    }



    @Override
    public void onBackPressed() {

        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // shut.
        if(drawermyarsiv.isDrawerOpen(GravityCompat.START)){

            drawermyarsiv.closeDrawer(GravityCompat.START);
        }
        else{
            super.onBackPressed();

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arsiv_goster);

        mRecyclerView = findViewById(R.id.recycler_view);
        // A fixed size lets RecyclerView skip measuring itself again when its items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must exist before parseJSON runs, because its response appends to this list.
        mArsivList = new ArrayList<>();

        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        drawermyarsiv =   findViewById(R.id.drawer_yenigecmis);
        NavigationView navargecmis =  findViewById(R.id.nav_view);
        navargecmis.setNavigationItemSelectedListener(this);

        // The toggle draws the toolbar's drawer icon, and syncState matches that icon to the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawermyarsiv, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawermyarsiv.addDrawerListener(toggle);
        toggle.syncState();


        // Marks the second menu item as checked; setCheckedItem for gecmis runs only on a fresh
        // start with no saved state.
        navargecmis.getMenu().getItem(1).setChecked(true);

        if (savedInstanceState==null){

            navargecmis.setCheckedItem(R.id.gecmis);

        }



        // The credit balance is copied from AnaEkran's static kredi once here, so later changes to
        // it are not shown until the activity is created again.
        kullanicibakiye = String.valueOf(AnaEkran.kredi);



        View navigationheader = navargecmis.getHeaderView(0);
        kreditext =  navigationheader.findViewById(R.id.krediyan3);


        // These three views must be found before Sonuclar, because its animators write to them.
        toplamsay = findViewById(R.id.topmamaclar);
        kaybedenlersay = findViewById(R.id.kaybedebmaclarxs);
        kazananlarsay = findViewById(R.id.kazananmaclar);


        kreditext.setText(kullanicibakiye);


        // The queue is created before parseJSON, which adds its request to it.
        mRequestQueue = Volley.newRequestQueue(this);
        parseJSON();

        Sonuclar();


    }

    @Override
    public boolean onNavigationItemSelected( MenuItem item) {

        // Items without a case only close the drawer; returning true marks the tapped item as
        // selected.
        switch (item.getItemId()){
            case R.id.buyvips:
                // gitter is set just before openVipPurchase, which checks it and clears it.
                gitter=1;
                openVipPurchase();

                break;
            case R.id.maclar:
                startActivity(new Intent(getApplicationContext(),AnaEkran.class));

                break;
            case R.id.oyla:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(oyvergit)));
                break;

        }
        drawermyarsiv.closeDrawer(GravityCompat.START);
        return true;
    }
}
