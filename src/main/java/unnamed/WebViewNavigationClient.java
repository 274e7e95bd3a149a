package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.app.WebViewActivity;
import com.selravan.ngdocs.util.LogUtils;

/**
 * Keeps every link inside WebViewActivity's view and tracks each new URL.
 */
public class WebViewNavigationClient extends WebViewClient {
    private final WebViewActivity activity;

    public WebViewNavigationClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.LOGD(WebViewActivity.getLogTag(), "link: " + url);
        // Once the activity is destroyed its view is gone, and the link is dropped.
        final WebView webView = activity.getWebView();
        if (webView != null) {
            webView.loadUrl(url);
            AggregateTracker.getInstance().trackUrl(url);
        }
        return true;
    }
}
