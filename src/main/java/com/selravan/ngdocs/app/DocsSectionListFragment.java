/*
 * Lists the pages of the section a page id belongs to and reports taps as DetailIdEvents on the
 * bus. onCreate works out the section and its content URI from the id and records the visit. A
 * loader then queries that URI and feeds the cursor to the adapter.
 */
package com.selravan.ngdocs.app;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.io.BusProvider;
import com.selravan.ngdocs.io.DetailIdEvent;
import com.selravan.ngdocs.provider.DocsContract;
import com.selravan.ngdocs.util.DocsPathHelper;
import com.selravan.ngdocs.util.LogUtils;

import unnamed.SectionListAdapter;
import unnamed.SectionsQuery;

public class DocsSectionListFragment extends ListFragment
	implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * The id this list was built for. DocsSlidingPaneFragment compares it with a new id to decide
	 * whether to keep this list.
	 */
	private String pageId;
	private Uri sectionUri;
	private SectionListAdapter adapter;
	private String logTag = LogUtils.makeLogTag("DocsSectionListFragment");

	public static DocsSectionListFragment newInstance(String pageId) {
		DocsSectionListFragment f = new DocsSectionListFragment();

		Bundle args = new Bundle();
		args.putString("page_id", pageId);

		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new SectionListAdapter(this, getActivity());
		setListAdapter(adapter);

		pageId = getArguments().getString("page_id");
		String section = DocsPathHelper.getSectionFromId(pageId);
		sectionUri = DocsContract.Sections.buildPagesDirUri(section);

		LogUtils.LOGD(logTag, sectionUri.toString());
		// Recorded as the URL pane-nav/ followed by the section. getInstance returns null before
		// AggregateTracker.init, so init must already have run.
		AggregateTracker.getInstance().trackUrl("pane-nav/" + section);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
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
			sectionUri,
			SectionsQuery.PROJECTION,
			null,
			null,
			null
		);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> objectLoader, Cursor cursor) {
		// A cursor that arrives after the fragment is detached is not put into the adapter.
		if(isAdded()) {
			adapter.swapCursor(cursor);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> objectLoader) {
		// Drops the adapter's hold on the old cursor, which the loader is about to close.
		adapter.swapCursor(null);
	}

	private int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
		return (int)((displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT) * dp);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The item is cast to Cursor, and column 1 of that row is read as the page id, so
		// SectionsQuery.PROJECTION must keep the id there.
		Cursor c = (Cursor) getListAdapter().getItem(position);
		String id2change = c.getString(1);
		LogUtils.LOGD(logTag, "section page id: " + id2change);

		final DetailIdEvent dide = new DetailIdEvent(id2change);
		// Posting on the bus lets whichever subscriber is registered switch the views, such as
		// DocsSlidingPaneFragment while it is started.
		BusProvider.getInstance().post(dide);
	}

	public String getCurrentPageId() {
		return pageId;
	}
}
