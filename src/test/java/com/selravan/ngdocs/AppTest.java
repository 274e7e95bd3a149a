/*
 * Base for the app's Robolectric tests. start builds activities and keeps their controllers, and
 * the other helpers read the launcher's sliding pane, its list rows and what its web view was
 * given. Because loaders and tasks answer from other threads, they wait by idling the main looper
 * until a condition holds. drainTasks and analyticsRows wait for the tracking tasks, and
 * recordTracking listens in on those tasks. After each test, stopApp destroys what was started,
 * drains the tasks and clears the two singletons so that the next test gets fresh ones.
 */
package com.selravan.ngdocs;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;
import com.selravan.ngdocs.app.DocsDetailViewFragment;
import com.selravan.ngdocs.app.DocsSlidingPaneFragment;
import com.selravan.ngdocs.app.NGDDetailWebView;
import com.selravan.ngdocs.io.WebLruCacheManager;
import com.selravan.ngdocs.provider.DocsDatabase;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.NGDocsNavActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its manifest and reads what its screens show. Each test gets a new app;
 * the app's singletons, which keep their first context, are cleared after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every controller this test started, so stopApp can take each one down afterwards.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so callers get an activity
        // that is already showing.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The launcher, once its first page is loaded. */
    protected ActivityController<NGDocsNavActivity> launch() {
        ActivityController<NGDocsNavActivity> controller = start(NGDocsNavActivity.class, null);
        // waitForPage also needs list rows, so this returns only once both the first page and its
        // section list are in.
        waitForPage(controller.get(), "tutorial/index");
        return controller;
    }

    /** Runs the main looper until the condition holds; loaders and tasks answer on threads. */
    protected static void idleUntil(BooleanSupplier condition) {
        // The condition is checked before each idle, and the test fails after ten seconds rather
        // than hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                // The pause gives background threads time to post their results before the looper
                // runs them.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the tracking tasks queued so far have run. */
    protected static void drainTasks() {
        // A runnable on AsyncTask's serial executor runs only after everything queued there before
        // it, so its countdown shows that earlier tasks on that executor have finished; the
        // tracking tasks must use that executor for this wait to cover them.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        try {
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static Cursor query(String sql, String... args) {
        // Reads through a new database helper on the test application rather than through the
        // content provider.
        return new DocsDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery(sql, args);
    }

    /** The rows of the analytics table, each as "category|event|message". */
    protected static List<String> analyticsRows() {
        // Drains first, so rows still being written by queued tracking tasks are included.
        drainTasks();
        List<String> rows = new ArrayList<>();
        // Ordering by _id gives the rows in insertion order, and try-with-resources closes the
        // cursor.
        try (Cursor c = query("SELECT category, event, message FROM analytics ORDER BY _id")) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2));
            }
        }
        return rows;
    }

    /**
     * A tracker added to the app's aggregate that records each call it gets, marking those made
     * on the main thread.
     */
    protected static List<String> recordTracking() {
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        // The proxy goes into the current aggregate's tracker list, so it sees calls only until
        // stopApp clears that singleton.
        AggregateTracker.getInstance().getTrackers().add((Tracker) java.lang.reflect.Proxy
                .newProxyInstance(Tracker.class.getClassLoader(), new Class<?>[] {Tracker.class},
                        (proxy, method, args) -> {
                            // Object methods such as equals, hashCode and toString are answered by
                            // the calls list, so the proxy behaves sensibly inside the tracker
                            // collection.
                            if (method.getDeclaringClass() == Object.class) {
                                return method.invoke(calls, args);
                            }
                            // A call becomes its name and bracketed arguments; for example,
                            // trackInteger with Pages, count and 8 is recorded as
                            // "trackInteger[Pages, count, 8]".
                            String call = method.getName() + java.util.Arrays.toString(args);
                            calls.add(Looper.getMainLooper().isCurrentThread()
                                    ? "on the main thread: " + call : call);
                            return null;
                        }));
        return calls;
    }

    protected static Fragment paneChild(NGDocsNavActivity activity, int containerId) {
        DocsSlidingPaneFragment pane = (DocsSlidingPaneFragment) activity
                .getSupportFragmentManager().findFragmentById(R.id.container);
        // Null while the pane has not yet added a fragment to that container.
        return pane.getChildFragmentManager().findFragmentById(containerId);
    }

    protected static DocsDetailViewFragment detail(NGDocsNavActivity activity) {
        return (DocsDetailViewFragment) paneChild(activity,
                R.id.docs_sliding_frag_pane_detail_view_container);
    }

    protected static ListFragment listPane(NGDocsNavActivity activity) {
        return (ListFragment) paneChild(activity,
                R.id.docs_sliding_frag_pane_section_list_container);
    }

    protected static NGDDetailWebView webView(NGDocsNavActivity activity) {
        // Takes the web view to be the first child of the detail fragment's root view.
        return (NGDDetailWebView) ((android.view.ViewGroup) detail(activity).getView())
                .getChildAt(0);
    }

    /** What the detail pane's web view was last given, or null. */
    protected static ShadowWebView.LoadDataWithBaseURL loaded(NGDocsNavActivity activity) {
        DocsDetailViewFragment detail = detail(activity);
        // Null until the detail fragment exists and has a view, so idleUntil can poll this while
        // the pane is still being built.
        return detail == null || detail.getView() == null ? null
                : shadowOf(webView(activity)).getLastLoadDataWithBaseURL();
    }

    protected static void waitForPage(NGDocsNavActivity activity, String pageId) {
        // A page counts as shown once the web view's base URL ends in /docs/ and its id (for
        // tutorial/index, ".../docs/tutorial/index") and the list pane has at least one row.
        idleUntil(() -> loaded(activity) != null
                && loaded(activity).baseUrl.endsWith("/docs/" + pageId)
                && listRows(activity).size() > 0);
    }

    /** The titles that the list pane (section list or search results) shows. */
    protected static List<String> listRows(NGDocsNavActivity activity) {
        List<String> rows = new ArrayList<>();
        ListFragment list = listPane(activity);
        if (list != null && list.getView() != null) {
            ListView view = list.getListView();
            for (int i = 0; i < view.getCount(); i++) {
                // Each row view comes from the adapter rather than from the screen, so rows off
                // screen are counted too; each row view must be a TextView.
                rows.add(((TextView) view.getAdapter().getView(i, null, view)).getText()
                        .toString());
            }
        }
        return rows;
    }

    /** Tells the web view its page has finished loading, as the web engine would. */
    protected static void finishLoading(NGDDetailWebView web) {
        // Reports the base URL of the last loadDataWithBaseURL as the finished page.
        shadowOf(web).getWebViewClient()
                .onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
    }

    protected static void tapRow(ListView list, int position) {
        // performItemClick fires the list's item listener, and idling the looper then runs
        // whatever that listener posted.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopApp() throws ReflectiveOperationException {
        for (ActivityController<?> controller : started) {
            // Activities that a test has already destroyed are skipped; the others go through
            // pause, stop and destroy.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Tasks queued during teardown run before the singletons are cleared, so they do not reach
        // the next test's instances.
        drainTasks();
        // Each class must have a static field named instance; nulling it keeps the next test from
        // reusing an object that holds this test's context.
        for (Class<?> type : new Class<?>[] {AggregateTracker.class, WebLruCacheManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
