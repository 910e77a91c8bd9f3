package com.obratia.app.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.obratia.app.R;

/**
 * Shows the SSO sign-in page given in the "intentURL" extra. When the page redirects to the app's
 * oauth_success link, the link goes back to the login screen, whose onNewIntent reads the user
 * details from its query and logs in.
 */
public class WebActivity extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.web_progress);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openLogin(Uri.parse(url));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        webView.loadUrl(getIntent().getStringExtra("intentURL"));
    }

    /**
     * Hands an oauth_success link to the login screen that opened this one. CLEAR_TOP with SINGLE_TOP
     * delivers it to that screen's onNewIntent, so the SSO code typed there is still present.
     */
    private boolean openLogin(Uri uri) {
        if ("oauth_success".equalsIgnoreCase(uri.getAuthority())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri, this, (Class<?>) getIntent().getSerializableExtra("loginScreen"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
