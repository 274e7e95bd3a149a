/*
 * Drives NGDocsNavActivity with search intents. search hands a launched activity an ACTION_SEARCH
 * intent carrying the query, then waits until the list pane is a SearchFragment with rows ready.
 * Each test then checks the listed page titles, the page a tap opens and the analytics rows the
 * search logged. searchRows keeps only rows starting with "Search|", so other hits do not change
 * the expected lists.
 */
package com.selravan.ngdocs;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.widget.CursorAdapter;

import com.selravan.ngdocs.app.SearchFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import unnamed.NGDocsNavActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A search lists the pages whose keywords match and opens the one chosen.
 */
public class SearchTest extends AppTest {
    private static NGDocsNavActivity search(ActivityController<NGDocsNavActivity> launcher,
                                            String query) {
        launcher.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        NGDocsNavActivity activity = launcher.get();
        // All three checks are needed so callers never read rows before the fragment has a view
        // and its adapter holds a cursor.
        idleUntil(() -> listPane(activity) instanceof SearchFragment
                && listPane(activity).getView() != null
                && ((CursorAdapter) listPane(activity).getListAdapter()).getCursor() != null);
        return activity;
    }

    @Test
    public void searchListsMatchesAndOpensTheOneTapped() {
        NGDocsNavActivity activity = search(launch(), "template");
        java.util.List<String> rows = listRows(activity);
        // Rows are sorted before comparing so the assertion does not depend on the cursor's order;
        // the tap below finds its row with indexOf for the same reason.
        assertEquals(Arrays.asList("HTML Compiler", "Step 1: A First Page"),
                rows.stream().sorted().collect(java.util.stream.Collectors.toList()));

        tapRow(listPane(activity).getListView(), rows.indexOf("HTML Compiler"));
        waitForPage(activity, "guide/compiler");
        assertEquals("HTML Compiler", activity.getTitle().toString());

        activity.onBackPressed();
        // Waiting for two rows shows the results are listed again after going back; the next
        // assertion then requires exactly one logged search.
        idleUntil(() -> listPane(activity) instanceof SearchFragment
                && listRows(activity).size() == 2);
        assertEquals(Arrays.asList("Search|query|template"), searchRows());
    }

    @Test
    public void aWordThatNoPageHoldsListsNothing() {
        NGDocsNavActivity activity = search(launch(), "zebra");
        assertTrue(listRows(activity).isEmpty());
        // With no matches, the loaded page still ends with /docs/tutorial/index, so an empty
        // result opens no page.
        assertTrue(loaded(activity).baseUrl.endsWith("/docs/tutorial/index"));
        assertEquals(Collections.singletonList("Search|query|zebra"), searchRows());
    }

    private static java.util.List<String> searchRows() {
        java.util.List<String> rows = analyticsRows();
        rows.removeIf(row -> !row.startsWith("Search|"));
        return rows;
    }
}
