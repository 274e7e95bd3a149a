package com.selravan.ngdocs.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selravan.ngdocs.R;
import com.selravan.ngdocs.io.WebLruCacheManager;
import com.selravan.ngdocs.util.LogUtils;

/**
 * Shows one docs page from the bundled assets, read through WebLruCacheManager. The page is
 * placed at its id under the docs folder, so its relative links resolve to other page ids; a link
 * to a doc page goes to the callbacks instead of loading here.
 */
@SuppressLint("SetJavaScriptEnabled")
public class NGDDetailWebView extends WebView {
	private static final String logTag = LogUtils.makeLogTag("NGDDetailWebView");
	private static final String ASSET_URL = "file:///android_asset/";

	/**
	 * What the web view reports to its host.
	 */
	public interface Callbacks {
		/** The page has finished loading. */
		void onPageReady(NGDDetailWebView webView);

		/** A link to the doc page with this id, hash included, was followed. */
		void onDocLink(String pageId);
	}

	/** The docs folder's URL; a URL under it names a page id. */
	private final String docsUrl;
	private Callbacks callbacks;
	private String hash;

	public NGDDetailWebView(Context context) {
		super(context);
		docsUrl = ASSET_URL + "angular-" + context.getString(R.string.ngdocs_default_version)
			+ "/docs/";
		// the hash is reached by script once the page is loaded
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(callbacks == null || !url.startsWith(docsUrl)) {
					return false;
				}
				callbacks.onDocLink(url.substring(docsUrl.length()));
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if(!TextUtils.isEmpty(hash)) {
					view.loadUrl("javascript:location.hash='" + hash + "';");
				}
				if(callbacks != null) {
					callbacks.onPageReady(NGDDetailWebView.this);
				}
			}
		});
	}

	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	/**
	 * The anchor to go to once the page has loaded.
	 */
	public void setHash(String hash) {
		this.hash = hash;
	}

	/**
	 * Loads the page file at contentPath (an asset URL) as the page pagePath.
	 */
	public void setContentPath(String contentPath, String pagePath) {
		LogUtils.LOGD(logTag, "loading " + contentPath + " as " + pagePath);
		final String html = WebLruCacheManager.getInstance()
			.get(contentPath.substring(ASSET_URL.length()));
		loadDataWithBaseURL(docsUrl + pagePath, html, "text/html", "UTF-8", null);
	}
}
