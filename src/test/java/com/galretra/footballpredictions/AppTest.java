package com.galretra.footballpredictions;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Runs each test against a fresh server stand-in, signed out. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(Paths.get(System.getProperty("standin.data")));
        server.start();
        FirebaseAuth.getInstance().signOut();
        Utils.BUY_VIP = false;
        // Robolectric quits the last test's background loopers, Picasso's dispatcher among them.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Restarts the stand-in on a copy of stubs/data and gives the copy's folder, whose files a test may change. */
    Path dataCopy() throws Exception {
        Path from = Paths.get(System.getProperty("standin.data"));
        Path copy = temp.getRoot().toPath().resolve("data");
        Files.copy(from.resolveSibling("standin.jks"), copy.resolveSibling("standin.jks"));
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, copy.resolve(from.relativize(file).toString()));
            }
        }
        stopServer();
        server = new StandInServer(copy);
        server.start();
        return copy;
    }

    /** Lets the main looper, Volley and the screens' threads run until done holds, for up to 15 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    /** Lets the app run for that long in real time, for the screens' threads that sleep between polls. */
    static void letRun(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(20);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The next activity that the app started, from any of its contexts. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signs up a new account that the service knows, with that balance, as the app would. */
    static String signedInUser(int kredi, int acilishakki) throws IOException {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret");
        String id = FirebaseAuth.getInstance().getCurrentUser().getUid();
        post(UrlConnection.BASE_URL, "id=" + id);
        post(UrlConnection.ADDCREDIT, "id=" + id + "&kredi=" + kredi + "&acilishakki=" + acilishakki + "&nealdi=GPA.test");
        return id;
    }

    static String post(String url, String form) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), UTF_8);
    }
}
