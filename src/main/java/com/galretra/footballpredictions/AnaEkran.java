/*
 * Runs the app's main screen: a toolbar, a navigation drawer whose header shows the credit
 * balance, and a two-tab pager. When a Firebase user is present as the activity is built, onCreate
 * stores the uid and Getuser posts it to the user endpoint. A "success" reply fills the static
 * balance fields, refreshes the header and raises vipsayfakontrolcusu to 1, which the VIP page
 * polls. Drawer choices open the archive, the credit shop or Login, or an external store page, and
 * then close the drawer.
 */
package com.galretra.footballpredictions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen: the free predictions and the VIP page in tabs, and the navigation drawer. For a
 * signed-in user it loads the balance into the statics that the other screens read.
 */
public class AnaEkran extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static int kredi, acilishakki;
    public static String oncekihaci = " ";
    public static String useridko;
    /** 1 once the user's balance has loaded; BlankFragment22 waits on it. */
    public static int vipsayfakontrolcusu = 0;

    /**
     * Read once when the activity is built. A later sign-in or sign-out on this screen changes
     * neither the VIP tab's choice nor the buyvips target.
     */
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    String oyvergit = "https://play.google.com/store/apps/details?id=com.galretra.footballpredictions";
    private DrawerLayout drawer_ana;
    TextView kreditext;
    String donermesaj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ana_ekran);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer_ana = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer_ana, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_ana.addDrawerListener(toggle);
        toggle.syncState();
        if (savedInstanceState == null) {
            navigationView.setCheckedItem(R.id.maclar);
        }
        // Header view 0 is the drawer header. Its balance text is the one TextView that Getuser
        // updates.
        kreditext = navigationView.getHeaderView(0).findViewById(R.id.krediyan3);
        kreditext.setText(String.valueOf(kredi));

        // Set before the pages are made: BlankFragment22 reads the id when it creates its view.
        if (user != null) {
            useridko = user.getUid();
            // Cleared before the request, so the flag reads 1 only after this launch's reply has
            // filled kredi, acilishakki and oncekihaci.
            vipsayfakontrolcusu = 0;
            Getuser();
        }

        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * POSTs the form field id=useridko and expects JSON with a "hata" status. For example,
     * {"hata":"success","kredi":"5","acilishakki":"2","nealdi":"x"} sets kredi 5, acilishakki 2,
     * the header to "5" and the flag to 1. Any other status leaves every static as it was, and the
     * flag stays 0.
     */
    private void Getuser() {
        StringRequest request = new StringRequest(Request.Method.POST, UrlConnection.USERURL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                donermesaj = jsonObject.getString("hata");
                if (donermesaj.equals("success")) {
                    kredi = Integer.parseInt(jsonObject.getString("kredi"));
                    acilishakki = Integer.parseInt(jsonObject.getString("acilishakki"));
                    oncekihaci = jsonObject.getString("nealdi");
                    kreditext.setText(String.valueOf(kredi));
                    vipsayfakontrolcusu = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Toast.makeText(getApplicationContext(), R.string.neterror, Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", useridko);
                return params;
            }
        };
        // Volley's policy here allows a 10 s first attempt and one retry. With multiplier 1, the
        // retry's timeout grows to 20 s, so about 30 s pass before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Ids not listed, such as the checked maclar item, start nothing but still close the
        // drawer below.
        switch (item.getItemId()) {
            case R.id.gecmis:
                startActivity(new Intent(getApplicationContext(), Arsivgoster.class));
                break;
            case R.id.buyvips:
                // Buying needs an account, so a signed-out user is sent to Login instead of the
                // credit shop.
                startActivity(new Intent(getApplicationContext(), user != null ? buyal.class : Login.class));
                break;
            case R.id.oyla:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(oyvergit)));
                break;
        }
        drawer_ana.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // shut.
        if (drawer_ana.isDrawerOpen(GravityCompat.START)) {
            drawer_ana.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Page 0 holds the free predictions, page 1 the VIP combos for a signed-in user, else logatlat.
     * The one-argument constructor keeps the setUserVisibleHint calls that logatlat relies on.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new BlankFragment();
            }
            // FragmentPagerAdapter keeps each page's fragment once made. The signed-in or
            // signed-out choice is therefore fixed for this adapter's life.
            return user != null ? new BlankFragment22() : new logatlat();
        }

        @Override
        public int getCount() {
            // Always two pages. getPageTitle splits on position 0 the same way getItem does.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.ucretsiz : R.string.vip);
        }
    }
}
