/*
 * Drives the launcher through AppTest's helpers. It covers the first screen after start, switching
 * sections from the navigation drawer, opening a page from the section list and going back, and
 * following a link in a page to another section at its hash. Each test waits for a page by id
 * before reading the panes, because they fill from loaders on other threads.
 */
package com.selravan.ngdocs;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.selravan.ngdocs.app.DocsSectionListFragment;
import com.selravan.ngdocs.app.NGDDetailWebView;
import com.selravan.ngdocs.app.SettingsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import unnamed.NGDocsNavActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's first page, the top nav drawer, the section list, the page view with its links
 * and hash, and back.
 */
public class LauncherTest extends AppTest {
    /**
     * The web view client handles links under this base inside the app and returns false for
     * outside links.
     */
    private static final String DOCS_URL = "file:///android_asset/angular-1.3.0/docs/";

    @Test
    public void opensOnTheFirstTopNavPageBesideItsSection() {
        NGDocsNavActivity activity = launch().get();

        assertEquals("Tutorial", activity.getTitle().toString());
        assertEquals(Arrays.asList("Tutorial", "Step 1: A First Page"), listRows(activity));
        assertTrue(loaded(activity).data.startsWith("<h1>Tutorial</h1>"));

        ListView drawer = (ListView) activity.findViewById(R.id.navigation_drawer);
        // The drawer lists the three topNav rows; each item is a cursor whose column 1 holds the
        // section name.
        assertEquals(3, drawer.getCount());
        assertEquals("Developer Guide", ((android.database.Cursor) drawer.getItemAtPosition(1))
                .getString(1));

        // The settings item starts SettingsActivity, which is read back from the shadow's queue of
        // started activities.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The page stays hidden until it has loaded.
        NGDDetailWebView web = webView(activity);
        // The web view stays GONE until onPageFinished, which finishLoading stands in for here.
        assertEquals(View.GONE, web.getVisibility());
        finishLoading(web);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void drawerShowsAnotherSectionInBothPanes() {
        NGDocsNavActivity activity = launch().get();
        Fragment firstList = listPane(activity);

        // Drawer row 1 is the Developer Guide, whose first page is guide/index.
        tapRow((ListView) activity.findViewById(R.id.navigation_drawer), 1);
        waitForPage(activity, "guide/index");

        assertEquals("Developer Guide", activity.getTitle().toString());
        assertEquals(Arrays.asList("Developer Guide", "Scopes", "HTML Compiler"),
                listRows(activity));
        // Switching to another section replaces the list fragment with a new one.
        assertNotSame(firstList, listPane(activity));
        assertTrue(loaded(activity).data.contains("<h1>Developer Guide</h1>"));
    }

    @Test
    public void sectionListShowsItsPageAndBackReturns() {
        ActivityController<NGDocsNavActivity> controller = launch();
        NGDocsNavActivity activity = controller.get();
        Fragment list = listPane(activity);

        tapRow(listPane(activity).getListView(), 1);
        waitForPage(activity, "tutorial/step_01");
        // Opening a page of the same section keeps the same list fragment.
        assertSame(list, listPane(activity));
        assertTrue(loaded(activity).data.contains("Step 1: A First Page"));

        // The first back press returns to the previous page without finishing; only back from the
        // first page finishes the activity.
        activity.onBackPressed();
        waitForPage(activity, "tutorial/index");
        assertFalse(activity.isFinishing());

        // Back from the first page leaves.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkInAPageShowsThatPageAtItsHash() {
        NGDocsNavActivity activity = launch().get();
        NGDDetailWebView web = webView(activity);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();

        // An outside link returns false and is left to the web view, while a docs link is handled
        // and opens guide/scope in its own section.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/"));
        assertTrue(client.shouldOverrideUrlLoading(web, DOCS_URL + "guide/scope#watch"));
        waitForPage(activity, "guide/scope");

        assertTrue(listPane(activity) instanceof DocsSectionListFragment);
        assertEquals("Scopes", activity.getTitle().toString());
        NGDDetailWebView shown = webView(activity);
        finishLoading(shown);
        // Once the page has loaded, its hash is applied by loading a javascript URL that sets
        // location.hash, here to watch.
        assertEquals("javascript:location.hash='watch';", shadowOf(shown).getLastLoadedUrl());
    }
}
