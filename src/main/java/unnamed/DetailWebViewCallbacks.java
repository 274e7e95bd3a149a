package unnamed;

import android.view.View;

import com.selravan.ngdocs.app.DocsDetailViewFragment;
import com.selravan.ngdocs.app.NGDDetailWebView;
import com.selravan.ngdocs.io.BusProvider;
import com.selravan.ngdocs.io.DetailIdEvent;

/**
 * Shows a detail fragment's web view once its page is ready, and opens linked doc pages.
 */
public class DetailWebViewCallbacks implements NGDDetailWebView.Callbacks {
	private final DocsDetailViewFragment fragment;

	public DetailWebViewCallbacks(DocsDetailViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageReady(NGDDetailWebView webView) {
		// A page that finishes after the fragment has gone stays hidden.
		if(fragment.isAdded()) {
			webView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDocLink(String pageId) {
		BusProvider.getInstance().post(new DetailIdEvent(pageId));
	}
}
