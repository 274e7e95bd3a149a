/*
 * Shows one documentation page in a web view borrowed from the hosting activity. The page id from
 * the arguments is split into a path and an optional hash. A loader looks up the page row by path.
 * It then gives the row's content path to the web view and posts a DetailPageEvent with the title
 * and sections on the bus. tryBack sends back presses to the web view's own history first.
 */
package com.selravan.ngdocs.app;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selravan.ngdocs.R;
import com.selravan.ngdocs.io.BusProvider;
import com.selravan.ngdocs.io.DetailPageEvent;
import com.selravan.ngdocs.provider.DocsContract;
import com.selravan.ngdocs.ui.AdvancedBack;
import com.selravan.ngdocs.util.DocsPathHelper;
import com.selravan.ngdocs.util.LogUtils;
import com.selravan.ngdocs.util.StopWatch;

import unnamed.DetailWebViewCallbacks;
import unnamed.NGDocsNavActivity;
import unnamed.PagesQuery;

public class DocsDetailViewFragment extends Fragment
	implements LoaderManager.LoaderCallbacks<Cursor>, AdvancedBack {
	private static String logTag = LogUtils.makeLogTag("DocsDetailViewFragment");
	/**
	 * Starts timing when the fragment object is built. onCreate marks a checkpoint and
	 * onCreateView ends the timing.
	 */
	private StopWatch stopWatch = StopWatch.startEvent(logTag, "init");
	private NGDDetailWebView webView;
	private LinearLayout container;
	private String pagePath;
	private String hash;
	/**
	 * Set by onLoadFinished and kept in the fragment. A later onCreateView, such as when the view
	 * is rebuilt from the back stack, can then pass it to the web view straight away.
	 */
	private String contentPath;

	public static DocsDetailViewFragment newInstance(String pagePath) {
		DocsDetailViewFragment f = new DocsDetailViewFragment();

		Bundle args = new Bundle();
		args.putString("page_id", pagePath);

		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reads the key that newInstance writes, so create this fragment only through newInstance.
		final String idPath = getArguments().getString("page_id");
		hash = DocsPathHelper.getHashFromPath(idPath);
		pagePath = DocsPathHelper.removeHashFromPath(idPath);

		stopWatch.checkPoint("onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater
			.inflate(R.layout.fragment_docs_detail_view, container, false);
		this.container = (LinearLayout) root.findViewById(R.id.docs_detail_view_frag_container);

		if(getActivity() instanceof NGDocsNavActivity) {
			webView = ((NGDocsNavActivity) getActivity()).getNextWebView();
		}

		webView.setCallbacks(new DetailWebViewCallbacks(this));
		webView.setVisibility(View.GONE);

		LogUtils.LOGD(logTag, "is this running on every back?? why???");

		// Before the first load contentPath is null, so this step is skipped and onLoadFinished
		// sets the path later.
		if(!TextUtils.isEmpty(contentPath)) {
			webView.setContentPath(contentPath, pagePath);
		}
		if(!TextUtils.isEmpty(hash)) {
			webView.setHash(hash);
		}
		root.addView(webView);

		stopWatch.finishLine("onCreateView");
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
		return new CursorLoader(
			getActivity(),
			DocsContract.Pages.buildPagesIdUri(pagePath),
			PagesQuery.PROJECTION,
			null,
			null,
			null
		);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> objectLoader, Cursor cursor) {
		LogUtils.LOGD(logTag, "in onLoadFinished");

		// A load can finish after the fragment is detached, and the result is then dropped.
		if(!isAdded()) {
			return;
		}

		// Columns are read by position, so PagesQuery.PROJECTION must keep the title at 1, content
		// path at 2, section at 3 and book section at 4. An empty cursor changes nothing and posts
		// no event.
		if(cursor.moveToFirst()) {
			contentPath = cursor.getString(2);
			String title = cursor.getString(1);
			String section = cursor.getString(3);
			String bookSection = cursor.getString(4);

			if(webView != null) {
				webView.setContentPath(contentPath, pagePath);
			}

			final DetailPageEvent dpe = new DetailPageEvent(pagePath, contentPath, title, section, bookSection);
			BusProvider.getInstance().post(dpe);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> objectLoader) { }

	public String getCurrentPageId() {
		return pagePath;
	}

	public boolean tryBack() {
		LogUtils.LOGD(logTag, "trying back");
		// Returns true when the web view used up the back press, so the caller stops there. False
		// lets the caller go on.
		if(webView != null && webView.canGoBack()) {
			LogUtils.LOGD(logTag, "webView backed");
			webView.goBack();
			return true;
		}
		return false;
	}
}
