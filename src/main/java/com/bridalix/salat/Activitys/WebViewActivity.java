package com.bridalix.salat.Activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridalix.salat.BaseActionBarActivity;
import com.bridalix.salat.R;

/**
 * Shows the web page of the "URL" extra, titled with the "TITLE" extra.
 */
public class WebViewActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        super.onCreate(savedInstanceState);

        setActionBarTitle(getIntent().getStringExtra("TITLE"));
        setLeftImageButton(R.drawable.back);

        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void clickLeftButton(View v) {
        finish();
    }

    @Override
    public void clickRightButton(View v) {
    }
}
