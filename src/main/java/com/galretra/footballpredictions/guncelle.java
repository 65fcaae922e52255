/*
 * Update screen: shows two web pages with JavaScript and DOM storage enabled, plus a button that
 * opens the app's store listing.
 */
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

        WebView webView1 = findViewById(R.id.reklamsabeles1);
        // Clear the Cache exists for the web-view
        webView1.clearCache(true);

        WebSettings webSettings1 = webView1.getSettings();
        // Enable Javascript
        webSettings1.setJavaScriptEnabled(true);
        // Enable DOM storage
        webSettings1.setDomStorageEnabled(true);
        webView1.loadUrl("http://api.example/sad.html");
        // With a plain WebViewClient set, links clicked in the page load inside this view instead
        // of being handed to a browser app.
        webView1.setWebViewClient(new WebViewClient());

        WebView webView2 = findViewById(R.id.reklamsabeles2);
        // Clear the Cache exists for the web-view
        webView2.clearCache(true);

        WebSettings webSettings2 = webView2.getSettings();
        // Enable Javascript
        webSettings2.setJavaScriptEnabled(true);
        // Enable DOM storage
        webSettings2.setDomStorageEnabled(true);
        webView2.loadUrl("http://api.example/sad2.html");
        webView2.setWebViewClient(new WebViewClient());



        tiklagit = findViewById(R.id.tiklagit);

        tiklagit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // ACTION_VIEW lets whichever installed app handles the store link open it.
                Intent oyver = new Intent(Intent.ACTION_VIEW, Uri.parse(guncelleadres));
                startActivity(oyver);
            }
        });
    }



}
