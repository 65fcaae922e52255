package com.galretra.footballpredictions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class guncelle extends AppCompatActivity {
    String guncelleadres = "https://play.google.com/store/apps/details?id=com.galretra.footballpredictions";
    Button tiklagit;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pisa);

        WebView webViewobamb10 = (WebView) findViewById(R.id.reklamsabeles1);
        // Clear the Cache exists for the web-view
        webViewobamb10.clearCache(true);

        WebSettings webSettingsra10 = webViewobamb10.getSettings();
        // Enable Javascript
        webSettingsra10.setJavaScriptEnabled(true);
        // Enable DOM storage
        webSettingsra10.setDomStorageEnabled(true);
        webViewobamb10.loadUrl("http://api.example/sad.html");
        webViewobamb10.setWebViewClient(new WebViewClient());

        WebView webViewobamb11 = (WebView) findViewById(R.id.reklamsabeles2);
        // Clear the Cache exists for the web-view
        webViewobamb11.clearCache(true);

        WebSettings webSettingsra11 = webViewobamb11.getSettings();
        // Enable Javascript
        webSettingsra11.setJavaScriptEnabled(true);
        // Enable DOM storage
        webSettingsra11.setDomStorageEnabled(true);
        webViewobamb11.loadUrl("http://api.example/sad2.html");
        webViewobamb11.setWebViewClient(new WebViewClient());



        tiklagit = (Button) findViewById(R.id.tiklagit);

        tiklagit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent oyver = new Intent("android.intent.action.VIEW", Uri.parse(guncelleadres));
                startActivity(oyver);
            }
        });
    }



}
