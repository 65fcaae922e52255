/*
 * Signs in by email and password with Firebase Auth. login returns early when either field is
 * empty. Otherwise it shows a progress dialog until the task completes, then opens AnaEkran and
 * finishes, or shows the failure's message. The second button opens Register.
 */
package com.galretra.footballpredictions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Email and password sign-in through Firebase Auth; success opens AnaEkran, a failure shows its
 * message. New users go on to Register.
 */
public class Login extends AppCompatActivity {

    private FirebaseAuth mAuth;
    EditText loginMail, loginPass;
    Button loginButton, kayitgit;
    ProgressDialog giris;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mAuth = FirebaseAuth.getInstance();
        loginMail = findViewById(R.id.loginmail);
        loginPass = findViewById(R.id.loginpass);
        loginButton = findViewById(R.id.loginButton);
        kayitgit = findViewById(R.id.kayitgit);

        loginButton.setOnClickListener(v -> login());
        kayitgit.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), Register.class)));
    }

    public void login() {
        String mail = loginMail.getText().toString();
        String pass = loginPass.getText().toString();
        // Either field empty means nothing happens: no dialog, no request, no message.
        if (TextUtils.isEmpty(mail) || TextUtils.isEmpty(pass)) {
            return;
        }

        giris = ProgressDialog.show(this, "", getString(R.string.yukleniyor), true);
        mAuth.signInWithEmailAndPassword(mail, pass).addOnCompleteListener(this, task -> {
            // Dismissed before the branch, so the dialog closes on success and on failure alike.
            giris.dismiss();
            if (task.isSuccessful()) {
                startActivity(new Intent(getApplicationContext(), AnaEkran.class));
                // Finishing removes Login from the back stack, so Back on the main screen does not
                // return here.
                finish();
            } else {
                Toast.makeText(Login.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
