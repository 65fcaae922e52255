/*
 * Checks the VIP page of AnaEkran for a signed-in user: locked combos with their cost and odds,
 * opening one with kredi and acilishakki, refusing when kredi is too low, and ending without
 * crashes or repeated requests when the page is left while it loads or gets a timeline it can't
 * read. vipPage signs up a user with the given balance and waits until the first combo's cost
 * shows. The last test replaces the usual server with one that gives every path the same JSON.
 */
package com.galretra.footballpredictions;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.sun.net.httpserver.HttpsServer;

import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The VIP combos of a signed-in user. */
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

        // Opening combo1 costs its shown 10: kredi goes from 25 to 15 and acilishakki from 3 to 2,
        // as asserted below.
        screen.findViewById(R.id.combo1).performClick();
        TextView first = screen.findViewById(R.id.mac1text);
        // Waits for the first match text before checking the balance and the other rows.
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

        // 5 is below combo1's cost of 10, so the tap must end in the errenoughtcredit toast, with
        // the combo still locked.
        screen.findViewById(R.id.combo1).performClick();
        String tooFew = screen.getString(R.string.errenoughtcredit);
        waitFor(() -> tooFew.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.combo1kilit).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mac1).getVisibility());
        assertEquals(5, AnaEkran.kredi);
    }

    @Test
    public void leavingTheVipPageWhileItLoadsCrashesNothing() throws Exception {
        // Exceptions from threads with no handler of their own are collected here rather than
        // ending the run, so a background crash after destroy fails the assertion; finally puts
        // the previous handler back.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            signedInUser(25, 3);
            ActivityController<AnaEkran> screen = Robolectric.buildActivity(AnaEkran.class).setup();
            // Half a second lets the VIP page start loading before the activity is torn down.
            idle(500);
            screen.pause().stop().destroy();
            // 7 s gives the screens' polling threads time to run after destroy.
            letRun(7000);
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void aTimelineThatCannotBeReadClosesTheLoaderAndStopsAsking() throws Exception {
        stopServer();
        AtomicInteger timelines = new AtomicInteger();
        // Every path, the timeline's included, gets this balance JSON, so the timeline reply can't
        // be read as a timeline.
        HttpsServer server = answeringAll("{\"hata\":\"success\",\"kredi\":\"25\",\"acilishakki\":\"3\",\"nealdi\":\" \"}", timelines);
        try {
            // Only signs in; there is no registration call, since this server gives every request
            // the same reply anyway.
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret");
            Robolectric.buildActivity(AnaEkran.class).setup();
            // Done once the timeline has been asked for at least once and no shown dialog is still
            // showing, meaning the loader was closed.
            waitFor(() -> timelines.get() > 0 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            int asked = timelines.get();

            letRun(7000);
            // Another 7 s with no new timeline request shows that the screen stopped asking.
            assertEquals(asked, timelines.get());
        } finally {
            server.stop(0);
        }
    }

    /** An HTTPS server in the stand-in's place that gives every request one answer and counts the timeline's. */
    private static HttpsServer answeringAll(String answer, AtomicInteger timelines) throws Exception {
        HttpsServer server = StandInServer.listen(Paths.get(System.getProperty("standin.data")));
        server.createContext("/", exchange -> {
            // Only paths ending in /timeline are counted, but every path still gets the same
            // answer.
            if (exchange.getRequestURI().getPath().endsWith("/timeline")) timelines.incrementAndGet();
            byte[] body = answer.getBytes(UTF_8);
            // The content length is the byte count of the UTF-8 body, not the length of the
            // string.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
