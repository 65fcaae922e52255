/*
 * Checks the free tab of AnaEkran: the matches and announcement images read from
 * feed.example/ucretsiz.json, the prediction text picked by the default locale, and that a missing
 * image or a missing tenth match does no harm. Tests that change the feed first call dataCopy, so
 * they edit a copy and the server is restarted on it.
 */
package com.galretra.footballpredictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The free predictions tab. */
public class FreePredictionsTest extends AppTest {

    /**
     * Holds the default locale at construction, which restoreLocale puts back after each test so a
     * Turkish run doesn't leak into the next.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static AnaEkran loaded() throws InterruptedException {
        AnaEkran screen = Robolectric.buildActivity(AnaEkran.class).setup().get();
        TextView last = screen.findViewById(R.id.mac10belestext);
        // Waits on the tenth match's text, which this helper takes as the sign that the list has
        // been filled.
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
        // The images arrive apart from the texts, so they get a wait of their own.
        waitFor(() -> duyuru1.getDrawable() != null && duyuru2.getDrawable() != null);
        assertNotNull(duyuru2.getDrawable());
    }

    @Test
    public void turkishLocaleShowsTheTurkishPrediction() throws Exception {
        Locale.setDefault(new Locale("tr", "TR"));
        AnaEkran screen = loaded();

        assertEquals("Ev sahibi kazanır", text(screen, R.id.mac1belestahmin));
    }

    @Test
    public void aMissingAnnouncementImageLeavesTheMatchesShown() throws Exception {
        Path feed = dataCopy().resolve("feed.example/ucretsiz.json");
        String json = Files.readString(feed);

        // Blanks one image URL at a time, to a single space, and checks that the other image still
        // loads; both edits start from the original json, so only one URL is blank per run.
        Files.writeString(feed, json.replace("https://feed.example/duyuru2.png", " "));
        ImageView duyuru1 = loaded().findViewById(R.id.duyuru1);
        waitFor(() -> duyuru1.getDrawable() != null);

        Files.writeString(feed, json.replace("https://feed.example/duyuru1.png", " "));
        ImageView duyuru2 = loaded().findViewById(R.id.duyuru2);
        waitFor(() -> duyuru2.getDrawable() != null);
    }

    @Test
    public void waitingForTheTenthMatchKeepsOneRequestQueue() throws Exception {
        Path feed = dataCopy().resolve("feed.example/ucretsiz.json");
        // The regex empties the Musabaka10 array, for example "Musabaka10": [ {...} ] becomes
        // "Musabaka10": [], so the screen never gets a tenth match and keeps waiting for it.
        Files.writeString(feed, Files.readString(feed).replaceFirst("(?s)(\"Musabaka10\": \\[).*?\\]", "$1]"));
        Robolectric.buildActivity(AnaEkran.class).setup();
        letRun(2000);
        // The count after 2 s is the baseline; if each poll made a new Volley request queue, more
        // NetworkDispatcher threads would exist after another 6.5 s.
        long dispatchers = networkDispatchers();

        letRun(6500);
        assertEquals(dispatchers, networkDispatchers());
    }

    private static long networkDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
