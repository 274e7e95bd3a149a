/*
 * Tests the docs content provider on the test application. They check that start-up loads the
 * bundled docs into the topNav, pages and search tables, and loads them again only when
 * preferences record a different version. They also check that each DocsContract URI answers with
 * the expected rows and MIME types, that search matches keywords only, and that an unknown URI or
 * an unsupported write throws.
 */
package com.selravan.ngdocs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.selravan.ngdocs.app.NGDApplication;
import com.selravan.ngdocs.provider.DocsContract;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * The bundled docs reach the provider at start, once per docs version, and each DocsContract URI
 * answers.
 */
public class DocsProviderTest extends AppTest {
    /**
     * Robolectric has already run this application's onCreate, so the docs are loaded before any
     * test method starts.
     */
    private final NGDApplication app = (NGDApplication) RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /**
     * Joins each row's columns with bars; for example, id, name, pagePath and pageOrder become
     * "tutorial|Tutorial|tutorial/index|0". The cursor is closed afterwards.
     */
    private static List<String> rows(Cursor cursor) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = cursor) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder(c.getString(0));
                for (int i = 1; i < c.getColumnCount(); i++) {
                    row.append('|').append(c.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    private List<String> pageIds(Uri uri) {
        return rows(resolver.query(uri, new String[] {"id"}, null, null, null));
    }

    /**
     * Sorts in place and returns the same list, so results can be compared without relying on
     * their order.
     */
    private static List<String> sorted(List<String> list) {
        java.util.Collections.sort(list);
        return list;
    }

    @Test
    public void startLoadsTheBundledDocsOncePerVersion() {
        assertEquals("1.3.0", app.getCurrentlyLoadedVersion());
        assertEquals(Arrays.asList("tutorial|Tutorial|tutorial/index|0",
                        "guide|Developer Guide|guide/index|1", "api|API Reference|api/index|2"),
                rows(query("SELECT id, name, pagePath, pageOrder FROM topNav ORDER BY _id")));
        List<String> pages = rows(query(
                "SELECT id, title, section, type, viewSource FROM pages ORDER BY _id"));
        // Eight pages are bundled, and the fourth by _id is guide/scope, whose viewSource is its
        // partial among the assets.
        assertEquals(8, pages.size());
        assertEquals("guide/scope|Scopes|guide|guide|file:///android_asset/angular-1.3.0/docs/"
                + "partials/guide/scope.html", pages.get(3));
        // The one page without keywords gets no search row.
        assertEquals(7, rows(query("SELECT pageId FROM search")).size());
        assertEquals(Arrays.asList("guide/scope|scope watch digest model"),
                rows(query("SELECT pageId, created_at FROM search WHERE pageId = ?",
                        "guide/scope")));

        // The same version is not loaded again, so a removed page stays removed ...
        resolver.delete(DocsContract.Pages.CONTENT_URI, "id = ?", new String[] {"api/http"});
        // Running onCreate again with the same recorded version leaves the deleted page gone, 7 of
        // 8, which shows nothing was reloaded.
        app.onCreate();
        assertEquals(7, pageIds(DocsContract.Pages.CONTENT_URI).size());

        // ... until another version was recorded as loaded.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_currently_loaded_version_key), "1.2.0")
                .apply();
        // With a different version recorded, start-up loads everything again, and the deleted page
        // returns.
        app.onCreate();
        assertEquals(8, pageIds(DocsContract.Pages.CONTENT_URI).size());
        // The reload replaces the search rows instead of adding to them.
        assertEquals(7, rows(query("SELECT pageId FROM search")).size());
        // After the reload, the bundled version is recorded again.
        assertEquals("1.3.0", app.getCurrentlyLoadedVersion());
    }

    @Test
    public void pagesAnswerByIdAndBySection() {
        assertEquals(Arrays.asList("api/http"),
                pageIds(DocsContract.Pages.buildPagesIdUri("api/http")));
        // A section's pages come back as api/index, api/http, api/ngClick, which is not id order.
        assertEquals(Arrays.asList("api/index", "api/http", "api/ngClick"),
                pageIds(DocsContract.Sections.buildPagesDirUri("api")));
        // An unknown section gives an empty result, not an error.
        assertEquals(Arrays.asList(), pageIds(DocsContract.Sections.buildPagesDirUri("none")));
        // The last argument is the sort order: by name gives alphabetical order, while null gives
        // Tutorial, Developer Guide, API Reference.
        assertEquals(Arrays.asList("API Reference", "Developer Guide", "Tutorial"),
                rows(resolver.query(DocsContract.TopNav.CONTENT_URI, new String[] {"name"},
                        null, null, "name")));
        assertEquals(Arrays.asList("Tutorial", "Developer Guide", "API Reference"),
                rows(resolver.query(DocsContract.TopNav.CONTENT_URI, new String[] {"name"},
                        null, null, null)));
        assertEquals(Arrays.asList("guide/index"),
                rows(resolver.query(DocsContract.TopNav.buildNavIdUri("guide"),
                        new String[] {"pagePath"}, null, null, null)));
        // A single page's URI has the item MIME type, and a section's pages URI has the directory
        // type.
        assertEquals(DocsContract.Pages.CONTENT_ITEM_TYPE,
                resolver.getType(DocsContract.Pages.buildPagesIdUri("api/http")));
        assertEquals(DocsContract.Pages.CONTENT_TYPE,
                resolver.getType(DocsContract.Sections.buildPagesDirUri("api")));
    }

    @Test
    public void searchMatchesKeywordsOnly() {
        // Sorted, because only the set of matches is being asserted.
        assertEquals(Arrays.asList("api/ngClick", "guide/compiler"),
                sorted(pageIds(DocsContract.Search.buildSearchUri("directive"))));
        // The porter stemmer finds "directive" for "directives".
        assertEquals(2, pageIds(DocsContract.Search.buildSearchUri("directives")).size());
        // Page ids are not keywords.
        assertEquals(Arrays.asList(), pageIds(DocsContract.Search.buildSearchUri("ngClick")));
    }

    @Test
    public void unknownUrisAndUnsupportedChangesAreRefused() {
        Uri unknown = DocsContract.BASE_CONTENT_URI.buildUpon().appendPath("books").build();
        assertThrows(UnsupportedOperationException.class,
                () -> resolver.query(unknown, null, null, null, null));
        assertThrows(UnsupportedOperationException.class,
                () -> resolver.insert(DocsContract.Pages.buildPagesIdUri("x"),
                        new ContentValues()));
        assertThrows(UnsupportedOperationException.class,
                () -> resolver.delete(DocsContract.Analytics.CONTENT_URI, null, null));
    }
}
