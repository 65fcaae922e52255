/*
 * Checks AnaEkran, the launcher. With a signed-in user it loads the balance into static fields and
 * the drawer header and shows the VIP fragment in the pager; signed out, its VIP page, drawer
 * items and VIP buttons start Login. Each check of a started screen goes through nextStarted,
 * which also takes that start off the queue, so the next check sees only later starts.
 */
package com.galretra.footballpredictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The launcher, the VIP entry buttons of the free tab and the login page. */
public class MainScreenTest extends AppTest {

    private static Fragment page(AnaEkran screen, int position) {
        ViewPager pager = screen.findViewById(R.id.container);
        // instantiateItem gives the fragment the adapter supplies for that position, so the test
        // sees which fragment class the sign-in state chose.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void signedInLoadsTheBalanceAndTheVipPage() throws Exception {
        String id = signedInUser(25, 3);
        AnaEkran screen = Robolectric.buildActivity(AnaEkran.class).setup().get();
        // The test waits for vipsayfakontrolcusu to turn 1 before it reads the other static
        // fields.
        waitFor(() -> AnaEkran.vipsayfakontrolcusu == 1);

        assertEquals(id, AnaEkran.useridko);
        assertEquals(25, AnaEkran.kredi);
        assertEquals(3, AnaEkran.acilishakki);
        // oncekihaci is expected to hold the nealdi value that signedInUser posted along with the
        // credit.
        assertEquals("GPA.test", AnaEkran.oncekihaci);
        NavigationView nav = screen.findViewById(R.id.nav_view);
        assertEquals("25", ((TextView) nav.getHeaderView(0).findViewById(R.id.krediyan3)).getText().toString());
        assertTrue(page(screen, 0) instanceof BlankFragment);
        assertTrue(page(screen, 1) instanceof BlankFragment22);
    }

    @Test
    public void signedOutTheVipPageOpensLogin() throws Exception {
        AnaEkran screen = Robolectric.buildActivity(AnaEkran.class).setup().get();
        assertTrue(page(screen, 1) instanceof logatlat);
        // Drains any start made during setup, so the assertion below sees only the start caused by
        // moving to the VIP page.
        nextStarted();

        ((ViewPager) screen.findViewById(R.id.container)).setCurrentItem(1);
        // Runs the main looper so the page change takes effect before the check.
        idle(20);
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void drawerOpensTheArchiveAndSendsSignedOutBuyersToLogin() {
        AnaEkran screen = Robolectric.buildActivity(AnaEkran.class).setup().get();
        NavigationView nav = screen.findViewById(R.id.nav_view);

        screen.onNavigationItemSelected(nav.getMenu().findItem(R.id.gecmis));
        assertEquals(Arsivgoster.class.getName(), nextStarted().getComponent().getClassName());
        screen.onNavigationItemSelected(nav.getMenu().findItem(R.id.buyvips));
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedOutVipButtonsOpenLogin() {
        AnaEkran screen = Robolectric.buildActivity(AnaEkran.class).setup().get();

        screen.findViewById(R.id.vipYeni).performClick();
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.kredialbeles).performClick();
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInVipButtonOpensSalesOrLivePredictions() throws Exception {
        signedInUser(0, 0);
        ActivityController<AnaEkran> controller = Robolectric.buildActivity(AnaEkran.class).setup();
        AnaEkran screen = controller.get();
        View vipYeni = screen.findViewById(R.id.vipYeni);
        TextView vipYeniText = screen.findViewById(R.id.vipYeniText);

        assertEquals(screen.getString(R.string.live_prediction_buy), vipYeniText.getText().toString());
        vipYeni.performClick();
        assertEquals(LiveBettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.kredialbeles).performClick();
        // With BUY_VIP false, the kredialbeles button starts AnaEkran itself.
        assertEquals(AnaEkran.class.getName(), nextStarted().getComponent().getClassName());

        Utils.BUY_VIP = true;
        // Pausing and resuming makes the screen read BUY_VIP again, so both the label and the
        // button's target switch to the buying state.
        controller.pause().resume();
        assertEquals(screen.getString(R.string.show_prediction_buy), vipYeniText.getText().toString());
        vipYeni.performClick();
        assertEquals(LiveBettingMarketActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
