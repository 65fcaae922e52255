package com.galretra.footballpredictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The free predictions tab (job 2). */
public class FreePredictionsTest extends AppTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static AnaEkran loaded() throws InterruptedException {
        AnaEkran screen = Robolectric.buildActivity(AnaEkran.class).setup().get();
        TextView last = screen.findViewById(R.id.mac10belestext);
        waitFor(() -> last.getText().length() > 0);
        return screen;
    }

    @Test
    public void showsTheMatchesHidesBlankOnesAndLoadsTheAnnouncements() throws Exception {
        AnaEkran screen = loaded();

        assertEquals("Northbridge - Eastvale", text(screen, R.id.mac1belestext));
        assertEquals("20:45", text(screen, R.id.mac1belessaat));
        assertEquals("Home win", text(screen, R.id.mac1belestahmin));
        assertEquals("1.85", text(screen, R.id.mac1belesoran));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mac3beles).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mac4beles).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mac7beles).getVisibility());

        ImageView duyuru1 = screen.findViewById(R.id.duyuru1);
        ImageView duyuru2 = screen.findViewById(R.id.duyuru2);
        waitFor(() -> duyuru1.getDrawable() != null && duyuru2.getDrawable() != null);
        assertNotNull(duyuru2.getDrawable());
    }

    @Test
    public void turkishLocaleShowsTheTurkishPrediction() throws Exception {
        Locale.setDefault(new Locale("tr", "TR"));
        AnaEkran screen = loaded();

        assertEquals("Ev sahibi kazanır", text(screen, R.id.mac1belestahmin));
    }
}
