/*
 * Shows the bundled info.html asset in a WebView, under an action bar with an up arrow; pressing
 * up closes the screen.
 */
package com.obbetix.kegel;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the introduction page from assets/info.html.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.info_activity);
        ((WebView) findViewById(R.id.infoWebView)).loadUrl("file:///android_asset/info.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item, home or not, is reported as handled, so none reaches the default menu
        // handling.
        return true;
    }
}
