/*
 * Creates an email/password account with Firebase Authentication. A tap on the register button
 * shows a progress dialog and calls register. register checks both fields and sends the
 * create-user request. On success it hides the button, shows a layout and opens
 * yenikullaniciolustur. On failure it shows the error in a toast. Every branch of register
 * dismisses kayits, so register must run only after the click handler has created that dialog.
 */
package com.galretra.footballpredictions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Register extends AppCompatActivity {


    private FirebaseAuth mAuth;
    EditText regMail, regPass;
    Button registerButton;
    ImageView loaderegister,imageview2;
    ProgressDialog kayits;
    FirebaseDatabase database=FirebaseDatabase.getInstance();
    DatabaseReference dataref = database.getReference();


    Typeface custom_font;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);


        FacebookSdk.sdkInitialize(getApplicationContext());


        regMail = findViewById(R.id.regmail);
        regPass = findViewById(R.id.regpass);
        registerButton =findViewById(R.id.registerButton);
        mAuth = FirebaseAuth.getInstance();


        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each click and assigned to the shared field that
                // register's branches dismiss.
                kayits = new ProgressDialog(Register.this);
                kayits.setMessage(getString(R.string.yukleniyor));
                kayits.show();



                    register(v);



            }
        });


    }


   /**
    * Both fields are read again when the request is sent, so it uses their text at that moment.
    * The listener is bound to this activity, so it is removed if the activity stops before the
    * task completes.
    */
   public void register(View view) {


        // A request is sent only when both fields are non-empty; otherwise the progress dialog is
        // dismissed.
        if(!TextUtils.isEmpty(regMail.getText().toString())&&!TextUtils.isEmpty(regPass.getText().toString())) {


            mAuth.createUserWithEmailAndPassword(regMail.getText().toString(), regPass.getText().toString()).addOnCompleteListener(Register.this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {

                    if (task.isSuccessful()) {


                        mAuth.getCurrentUser();


                        // Hiding the button leaves no way to start a second request from this
                        // screen after success.
                        registerButton.setVisibility(View.GONE);


                        LinearLayout arkakayit = findViewById(R.id.arkakayitregister);


                        arkakayit.setVisibility(View.VISIBLE);


                        kayits.dismiss();
                        Intent intent = new Intent(getApplicationContext(), yenikullaniciolustur.class);
                        startActivity(intent);





                    } else {
                        kayits.dismiss();



                        // On failure the exception is treated as a FirebaseException. Its message
                        // is shown in a short toast and also printed to standard output.
                        FirebaseException e = (FirebaseException) task.getException();

                        Toast.makeText(Register.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                        System.out.println(e.getMessage());


                    }

                }
            });
        } else {
            kayits.dismiss();
        }
    }
}
