package com.selravan.ngdocs.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.util.LogUtils;

import unnamed.WebViewNavigationClient;

/**
 * Shows one URL from the intent in a WebView built in code; the title extra is optional.
 */
public class WebViewActivity extends ActionBarActivity {
    public static final String URL_EXTRA =
            "com.selravan.ngdocs.URL_EXTRA";
    public static final String URL_TITLE =
            "com.selravan.ngdocs.URL_TITLE";
    private static final String TAG = LogUtils.makeLogTag("WebViewActivity");
    public static String getLogTag() { return TAG; }
    private String url;
    /** true while the web view is alive */
    private boolean webViewReady;
    private WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra(URL_EXTRA);
        String pageTitle = getIntent().getStringExtra(URL_TITLE);

        // Destroys any earlier view before a new one replaces it.
        if(null != webView) {
            webView.destroy();
        }
        webView = new WebView(this);
        // Enabling JavaScript is why the SetJavaScriptEnabled lint warning is suppressed above.
        webView.getSettings().setJavaScriptEnabled(true); // required for docs site
        setContentView(webView);   // display the web view
        webViewReady = true;

        webView.setWebViewClient(new WebViewNavigationClient(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty or missing title keeps the default action bar title.
        if (!TextUtils.isEmpty(pageTitle)) {
            getSupportActionBar().setTitle(pageTitle);
        }

        // Track url load events so we can see basic log of user's navigation trail
        LogUtils.LOGD(TAG, url);
        // A null or empty URL loads nothing and leaves the view blank; only the error is tracked.
        if(!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            AggregateTracker.getInstance().trackUrl(url);
        } else {
            // Track a missing url as an error
            AggregateTracker.getInstance()
                    .trackError("Empty/Null url: " + url, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if(null != webView) {
            // Destroyed before super.onDestroy and nulled so it is never destroyed twice.
            webView.destroy();
            webView = null;
        }
        webViewReady = false;
        super.onDestroy();
    }

    // Returns the web view only while it has not been destroyed
    public WebView getWebView() {
        // Returns null once the activity is destroyed; callers must check.
        return webViewReady ? webView : null;
    }

}
