/*
 * Robolectric tests of sign-up and sign-in, run against the test server that AppTest starts signed
 * out. Each test fills the email and password fields, clicks the screen's button and lets the
 * loopers run. It then checks the next started Intent, the latest toast, dialog state and the
 * FirebaseAuth user. The sign-up test follows the whole chain from Register through
 * yenikullaniciolustur to AnaEkran. It also asks the service whether the new id now exists.
 */
package com.galretra.footballpredictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up and sign-in. */
public class AccountTest extends AppTest {

    /**
     * Idles the main looper for 20 ms and then sleeps 20 ms. Callbacks must settle within that
     * time for the assertions that follow.
     */
    private static void submit(Activity screen, int mail, int pass, String email, String password, int button)
            throws InterruptedException {
        ((EditText) screen.findViewById(mail)).setText(email);
        ((EditText) screen.findViewById(pass)).setText(password);
        screen.findViewById(button).performClick();
        idle(20);
    }

    private static void signUp(String email, String password) throws InterruptedException {
        Register screen = Robolectric.buildActivity(Register.class).setup().get();
        submit(screen, R.id.regmail, R.id.regpass, email, password, R.id.registerButton);
    }

    @Test
    public void signUpRegistersTheNewUserAndOpensTheMainScreen() throws Exception {
        signUp("new@example.com", "secret");
        // nextStarted takes the Intent off the recorded queue, so each call returns the next one,
        // or null.
        Intent next = nextStarted();
        assertEquals(yenikullaniciolustur.class.getName(), next.getComponent().getClassName());

        // yenikullaniciolustur posts on Volley's threads. waitFor therefore polls until its reply
        // has started AnaEkran.
        Robolectric.buildActivity(yenikullaniciolustur.class, next).setup();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = nextStarted()) != null);
        assertEquals(AnaEkran.class.getName(), opened[0].getComponent().getClassName());
        String id = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // A freshly registered id must come back with a balance of "0".
        assertTrue(post(UrlConnection.USERURL, "id=" + id).contains("\"kredi\":\"0\""));
    }

    @Test
    public void signUpWithEmptyFieldsSendsNothing() throws Exception {
        signUp("", "");
        assertNull(nextStarted());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Expects that no progress dialog is left showing once both fields are empty.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signUpWithATakenEmailShowsWhy() throws Exception {
        // Creating the account first makes the second sign-up fail with Firebase's address-in-use
        // message.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("taken@example.com", "secret");
        signUp("taken@example.com", "other1");
        assertNull(nextStarted());
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInOpensTheMainScreenAndAWrongPasswordShowsWhy() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("fan@example.com", "secret");
        // Creating an account signs it in, so it is signed out here and Login starts from the
        // signed-out state.
        FirebaseAuth.getInstance().signOut();
        Login screen = Robolectric.buildActivity(Login.class).setup().get();

        submit(screen, R.id.loginmail, R.id.loginpass, "fan@example.com", "wrong", R.id.loginButton);
        assertEquals("The password is invalid.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // A failed attempt leaves Login open for another try. The successful attempt below
        // finishes it.
        assertFalse(screen.isFinishing());

        submit(screen, R.id.loginmail, R.id.loginpass, "fan@example.com", "secret", R.id.loginButton);
        assertEquals(AnaEkran.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginLeadsToSignUp() {
        Login screen = Robolectric.buildActivity(Login.class).setup().get();
        screen.findViewById(R.id.kayitgit).performClick();
        assertEquals(Register.class.getName(), nextStarted().getComponent().getClassName());
    }
}
