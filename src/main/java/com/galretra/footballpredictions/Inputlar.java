/*
 * Saves typed match details to Firebase Realtime Database. The match key comes from the "maç"
 * intent extra, and each tap on kaydet writes the seven text fields as strings under that key.
 */
package com.galretra.footballpredictions;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Inputlar extends AppCompatActivity {

    TextView oynayanlar,oran,kredi,tahmineng,tahmintr,güven,saat;

    Button kaydet;
    FirebaseDatabase database;
    DatabaseReference myRef;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputlar);

        // The "maç" extra names the database node that all writes go under; it is read once, so
        // this screen edits one match.
        String hangimaç = getIntent().getStringExtra("maç");

        database = FirebaseDatabase.getInstance();

        myRef = database.getReference();

        oynayanlar = findViewById(R.id.oynayanlar);
        tahmineng = findViewById(R.id.tahmining);
        tahmintr = findViewById(R.id.tahmintr);
        saat = findViewById(R.id.saat);
        oran = findViewById(R.id.oran);
        kredi = findViewById(R.id.kredi);
        güven = findViewById(R.id.güven);

        kaydet = findViewById(R.id.kaydetbuton);






        kaydet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each field is a separate setValue on its own child, so a value already there is
                // overwritten. The text is read at tap time, so an empty field stores an empty
                // string.
                myRef.child(hangimaç).child("Oynayanlar").setValue(oynayanlar.getText().toString());
                myRef.child(hangimaç).child("Kredi").setValue(kredi.getText().toString());
                myRef.child(hangimaç).child("Oran").setValue(oran.getText().toString());
                myRef.child(hangimaç).child("Güven").setValue(güven.getText().toString());
                myRef.child(hangimaç).child("Prediction").setValue(tahmineng.getText().toString());
                myRef.child(hangimaç).child("Tahmin").setValue(tahmintr.getText().toString());
                myRef.child(hangimaç).child("Saat").setValue(saat.getText().toString());

                // The toast appears as soon as the writes are issued; no completion listener is
                // attached, so it shows even if a write later fails.
                Toast.makeText(getApplicationContext(),"Kaydedildi...",Toast.LENGTH_LONG).show();
            }
        });



    }
}
