package com.selravan.ngdocs.app;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.io.BusProvider;
import com.selravan.ngdocs.io.DetailIdEvent;
import com.selravan.ngdocs.provider.DocsContract;

import unnamed.SectionListAdapter;
import unnamed.SectionsQuery;

/**
 * Lists the pages whose keywords match a search query. Tapping one posts a DetailIdEvent for it.
 */
public class SearchFragment extends ListFragment
	implements LoaderManager.LoaderCallbacks<Cursor> {
	private String query;
	private SectionListAdapter adapter;

	public static SearchFragment newInstance(String query) {
		SearchFragment f = new SearchFragment();

		Bundle args = new Bundle();
		args.putString("query", query);

		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new SectionListAdapter(this, getActivity());
		setListAdapter(adapter);

		query = getArguments().getString("query");
		// "Search" is the one custom category InternalAnalyticsTracker stores.
		AggregateTracker.getInstance().trackCustomEvent("Search", "query", query);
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
			DocsContract.Search.buildSearchUri(query),
			SectionsQuery.PROJECTION,
			null,
			null,
			null
		);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> objectLoader, Cursor cursor) {
		if(isAdded()) {
			adapter.swapCursor(cursor);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> objectLoader) {
		adapter.swapCursor(null);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Cursor c = (Cursor) getListAdapter().getItem(position);
		BusProvider.getInstance().post(new DetailIdEvent(c.getString(1)));
	}
}
