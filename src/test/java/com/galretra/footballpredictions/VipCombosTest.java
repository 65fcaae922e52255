package com.galretra.footballpredictions;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The VIP combos of a signed-in user (job 4). */
public class VipCombosTest extends AppTest {

    /** The VIP page of AnaEkran once the timeline has shown the combos' states. */
    private static AnaEkran vipPage(int kredi, int acilishakki) throws Exception {
        signedInUser(kredi, acilishakki);
        AnaEkran screen = Robolectric.buildActivity(AnaEkran.class).setup().get();
        ((ViewPager) screen.findViewById(R.id.container)).setCurrentItem(1);
        TextView cost = screen.findViewById(R.id.combo1kreditext);
        waitFor(() -> cost.getText().length() > 0);
        return screen;
    }

    @Test
    public void lockedCombosShowTheirCostAndOpeningOneShowsItsMatchesAndTheNewBalance() throws Exception {
        AnaEkran screen = vipPage(25, 3);

        assertEquals("10", text(screen, R.id.combo1kreditext));
        assertEquals("20", text(screen, R.id.combo2kreditext));
        assertEquals("4.73", text(screen, R.id.combo1oran));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.combo1kilit).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mac1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.combo3).getVisibility());

        screen.findViewById(R.id.combo1).performClick();
        TextView first = screen.findViewById(R.id.mac1text);
        waitFor(() -> first.getText().length() > 0);

        assertEquals("15", text(screen, R.id.kredimiz));
        assertEquals(15, AnaEkran.kredi);
        assertEquals(2, AnaEkran.acilishakki);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mac1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mac3).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mac4).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.combo1kilit).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.combo2kilit).getVisibility());
    }

    @Test
    public void tooFewCreditsKeepTheComboLocked() throws Exception {
        AnaEkran screen = vipPage(5, 1);

        screen.findViewById(R.id.combo1).performClick();
        String tooFew = screen.getString(R.string.errenoughtcredit);
        waitFor(() -> tooFew.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.combo1kilit).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mac1).getVisibility());
        assertEquals(5, AnaEkran.kredi);
    }
}
