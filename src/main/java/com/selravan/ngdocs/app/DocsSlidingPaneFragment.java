/*
 * Hosts a sliding pane with two child containers, a section or search list and a page detail, and
 * switches their fragments when bus events arrive. It listens on the bus only between onStart and
 * onStop. A DetailIdEvent calls changeView, which adds or replaces only the child fragments that
 * differ from the requested page and commits them as one back-stack entry. A SearchQueryEvent puts
 * a SearchFragment in the list container. tryBack goes back through web view history first, then
 * the child back stack.
 */
package com.selravan.ngdocs.app;

import android.app.SearchManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.selravan.ngdocs.R;
import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.io.BusProvider;
import com.selravan.ngdocs.io.DetailIdEvent;
import com.selravan.ngdocs.io.SearchQueryEvent;
import com.selravan.ngdocs.ui.AdvancedBack;
import com.selravan.ngdocs.util.DocsPathHelper;
import com.selravan.ngdocs.util.LogUtils;

import unnamed.PaneSlideListener;

public class DocsSlidingPaneFragment extends Fragment
	implements AdvancedBack {
	private String logTag = LogUtils.makeLogTag("DocsSlidingPaneFragment");
	private ViewGroup rootView;
	private SlidingPaneLayout slidingPane;

	public static DocsSlidingPaneFragment newInstance() {
		return new DocsSlidingPaneFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_docs_sliding_panel, container, false);
		slidingPane = (SlidingPaneLayout) rootView.findViewById(R.id.docs_sliding_pane_layout);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		slidingPane.setPanelSlideListener(new PaneSlideListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();

		// Registering here and unregistering in onStop means the handlers run only while the
		// fragment is started. Events posted while it is stopped are not delivered to it.
		BusProvider.getInstance().register(this);
		LogUtils.LOGD(logTag, "BusProvider.getInstance().register(this)");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();

		BusProvider.getInstance().unregister(this);
		LogUtils.LOGD(logTag, "BusProvider.getInstance().unregister(this)");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Subscribe
	public void onNewDetailId(DetailIdEvent dide) {
		String tag = "ngd_onNewDetailId";
		if(!isAdded()) {
			LogUtils.LOGW(tag, "not added!!!!!");
		}
		LogUtils.LOGD(tag, dide.pageId);
		changeView(dide.pageId);
	}

	@Subscribe
	public void onNewSearchQuery(SearchQueryEvent sqe) {
		String tag = "ngd_onNewSearchQuery";
		if(!isAdded()) {
			LogUtils.LOGW(tag, "not added!!!!!");
		}
		String searchQuery = sqe.query;
		LogUtils.LOGD(tag, searchQuery);

		// This goes on the back stack, so a back press brings back the previous list while the
		// detail container stays as it is.
		getChildFragmentManager()
			.beginTransaction()
			.replace(R.id.docs_sliding_frag_pane_section_list_container,
				SearchFragment.newInstance(searchQuery))
			.addToBackStack(null)
			.commit();
		slidingPane.openPane();

		((SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE))
			.stopSearch();
	}

	public void changeView(String pageId) {
		final FragmentManager fm = getChildFragmentManager();
		final Fragment sectionFrag = fm.findFragmentById(R.id.docs_sliding_frag_pane_section_list_container);
		final DocsDetailViewFragment detailFrag = (DocsDetailViewFragment) fm.findFragmentById(R.id.docs_sliding_frag_pane_detail_view_container);
		// One transaction covers both containers, so a single back press undoes the list change
		// and the detail change together.
		final FragmentTransaction trans = fm.beginTransaction();

		// The list is swapped when the container is empty, when it holds another fragment type
		// such as a SearchFragment, or when DocsPathHelper finds the sections differ. A page in
		// the same section keeps the current list.
		if(sectionFrag == null) {
			LogUtils.LOGD(logTag, "sectionListFragment add: " + pageId);
			trans.add(
				R.id.docs_sliding_frag_pane_section_list_container,
				DocsSectionListFragment.newInstance(pageId)
			);
		} else if(!(sectionFrag instanceof DocsSectionListFragment)) {
			LogUtils.LOGD(logTag, "sectionListFragment replace: " + pageId);
			trans.replace(
				R.id.docs_sliding_frag_pane_section_list_container,
				DocsSectionListFragment.newInstance(pageId)
			);
		} else if(
			!DocsPathHelper.idsSectionsEqual(
				pageId,
				((DocsSectionListFragment) sectionFrag).getCurrentPageId()
			)
			) {
			LogUtils.LOGD(logTag, "sectionListFragment replace: "
				+ ((DocsSectionListFragment) sectionFrag).getCurrentPageId()
				+ "; for: " + pageId
			);
			trans.replace(
				R.id.docs_sliding_frag_pane_section_list_container,
				DocsSectionListFragment.newInstance(pageId)
			);
		} else {
			LogUtils.LOGD(logTag, "sectionListFragment same");
		}

		// The detail is swapped unless DocsPathHelper.idsPathsEqual finds the shown page has the
		// same path, so reopening the current page leaves it in place.
		if(detailFrag == null) {
			LogUtils.LOGD(logTag, "detailViewFragment add: " + pageId);
			trans.add(
				R.id.docs_sliding_frag_pane_detail_view_container,
				DocsDetailViewFragment.newInstance(pageId)
			);
		} else if(!DocsPathHelper.idsPathsEqual(pageId, detailFrag.getCurrentPageId())) {
			LogUtils.LOGD(logTag, "detailViewFragment replace: "
				+ detailFrag.getCurrentPageId()
				+ "; for: " + pageId
			);
			trans.replace(
				R.id.docs_sliding_frag_pane_detail_view_container,
				DocsDetailViewFragment.newInstance(pageId)
			);
		} else {
			LogUtils.LOGD(logTag, "detailViewFragment same");
		}

		// When both fragments stay, nothing is committed or tracked, so a repeated tap adds no
		// back-stack entry and no analytics hit.
		if(!trans.isEmpty()) {
			trans.addToBackStack(null);
			trans.commit();
			AggregateTracker.getInstance().trackUrl(pageId);
			LogUtils.LOGD(logTag, "doing something: " + pageId);
		}

		LogUtils.LOGD(logTag, "" + fm.getBackStackEntryCount());
		// The pane closes in every case, even when no fragment changed.
		slidingPane.closePane();
	}

	public boolean tryBack() {
		final FragmentManager fm = getChildFragmentManager();

		LogUtils.LOGD(logTag, "" + fm.getBackStackEntryCount());
		final DocsDetailViewFragment detailFrag = (DocsDetailViewFragment) fm.findFragmentById(R.id.docs_sliding_frag_pane_detail_view_container);
		if(detailFrag != null) {
			if(detailFrag.tryBack()) {
				LogUtils.LOGD(logTag, "detail web view backed");
				return true;
			} else if(fm.getBackStackEntryCount() > 1) {
				if(fm.popBackStackImmediate()) {
					LogUtils.LOGD(logTag, "frags backed");
					return true;
				}
			}
		}
		// Also returned when there is no detail fragment at all.
		return false;
	}
}
