/*
 * Shows a job status page in a WebView. onCreate reads the "weburl" extra, sets the toolbar title,
 * and loads that URL with JavaScript enabled and zoom controls displayed, while the back image
 * finishes the activity.
 */
package com.ixlevia.orientageapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class JStatusDetailsActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView title;
    String titlevalues, weburl;
    ImageView back;
    ProgressDialog mProgress;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jstatus_details);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // The action bar's own title is blanked so that only the custom toolbartitle TextView
        // shows a title.
        getSupportActionBar().setTitle("");
        title = findViewById(R.id.toolbartitle);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        weburl = intent.getStringExtra("weburl");
        title.setText("Job Status");
        WebView myWebView = findViewById(R.id.webView);
        // Installing a WebChromeClient lets the page use browser features such as JavaScript
        // dialogs; the progress callback itself does nothing.
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }
        });
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        myWebView.loadUrl(weburl);
    }

    /**
     * Only delegates to the superclass.
     */
    public void onDestroy() {
        super.onDestroy();
    }
}
