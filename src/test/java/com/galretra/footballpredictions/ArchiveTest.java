/*
 * Drives the Arsivgoster screen against the data of the server that AppTest starts before each
 * test. It checks the archive list, the backgrounds of its rows and the summary counters, and
 * which screen the drawer's buy item starts with and without a signed-in user.
 */
package com.galretra.footballpredictions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The archive. */
public class ArchiveTest extends AppTest {

    /**
     * Reads a TextView inside one list row, where AppTest's text reads one inside a whole screen.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRowsMarksResultTenAndCountsUpTheResults() throws Exception {
        Arsivgoster screen = Robolectric.buildActivity(Arsivgoster.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The adapter exists only after the data has loaded, and two laid-out children are needed
        // because row 0 and row 1 are compared below.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
        // The counters reach their final values after the rows appear, so the test waits for this
        // one to read 8 before asserting.
        waitFor(() -> text(screen, R.id.kaybedebmaclarxs).equals("8"));

        assertEquals(7, list.getAdapter().getItemCount());
        View ten = list.getChildAt(0);
        View other = list.getChildAt(1);
        assertEquals("10", text(ten, R.id.naho));
        assertEquals(R.drawable.macbg2, shadowOf(ten.getBackground()).getCreatedFromResId());
        assertEquals("2-1", text(other, R.id.naho));
        assertEquals(R.drawable.macbgtable, shadowOf(other.getBackground()).getCreatedFromResId());
        assertEquals("Home win", text(ten, R.id.text_view_tahmin));

        // The served data makes 37 the sum of the other two counters, 29 + 8.
        assertEquals("37", text(screen, R.id.topmamaclar));
        assertEquals("29", text(screen, R.id.kazananmaclar));
        assertEquals("8", text(screen, R.id.kaybedebmaclarxs));
    }

    @Test
    public void buyItemOpensPurchasesOnlyWhenSignedIn() throws Exception {
        Arsivgoster signedOut = Robolectric.buildActivity(Arsivgoster.class).setup().get();
        NavigationView nav = signedOut.findViewById(R.id.nav_view);
        signedOut.onNavigationItemSelected(nav.getMenu().findItem(R.id.buyvips));
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());

        // AppTest signs out before each test, so the first screen took the signed-out branch;
        // after this sign-up FirebaseAuth has a current user for the screen built next.
        signedInUser(0, 0);
        Arsivgoster signedIn = Robolectric.buildActivity(Arsivgoster.class).setup().get();
        nav = signedIn.findViewById(R.id.nav_view);
        signedIn.onNavigationItemSelected(nav.getMenu().findItem(R.id.buyvips));
        assertEquals(buyal.class.getName(), nextStarted().getComponent().getClassName());
    }
}
