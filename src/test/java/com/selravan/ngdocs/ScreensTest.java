/*
 * Tests the screens outside the launcher. The settings fragment shows the version summaries, and
 * its preferences start their screens. The feedback form stores its fields as Feedback rows in the
 * analytics table. WebViewActivity loads the URL from its intent, keeps every link in its own view
 * and tracks it, and tracks an error when no URL is given.
 */
package com.selravan.ngdocs;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.Spinner;

import com.selravan.ngdocs.app.FeedbackActivity;
import com.selravan.ngdocs.app.SettingsActivity;
import com.selravan.ngdocs.app.SettingsFragment;
import com.selravan.ngdocs.app.WebViewActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen, the feedback form and the web view screen.
 */
public class ScreensTest extends AppTest {
    @Test
    public void settingsShowVersionsAndStartTheirScreens() {
        SettingsActivity activity = start(SettingsActivity.class, null).get();
        // Idling runs whatever start-up posted before the settings fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager()
                .findFragmentById(android.R.id.content);
        assertEquals("1.3.0", settings.findPreference("current_version").getSummary());
        assertEquals("1.0", settings.findPreference("app_version").getSummary());

        ShadowActivity shadow = shadowOf(activity);
        // click calls each preference's listener directly and requires it to return true, meaning
        // the click was handled.
        click(settings.findPreference("feedback_form"));
        assertEquals(FeedbackActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        click(settings.findPreference("rate_app"));
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate app opens a market details URI for the app's package with ACTION_VIEW.
        assertEquals("market://details?id=com.selravan.ngdocs", rate.getDataString());
        click(settings.findPreference("open_source"));
        Intent notices = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("file:///android_asset/open_source.html",
                notices.getStringExtra(WebViewActivity.URL_EXTRA));
        assertEquals("Open source notices", notices.getStringExtra(WebViewActivity.URL_TITLE));

        // The home button finishes the screen.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
        // The only stored row is the link tracked for the settings screen, with an empty message;
        // the preference clicks add none.
        assertEquals(Arrays.asList("link|settings|"), analyticsRows());
    }

    private static void click(Preference preference) {
        assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
    }

    @Test
    public void feedbackGoesOutWithItsFieldsAndCancelSendsNothing() {
        // Spinner position 1 stores the type Suggestion and position 0 stores Bug report, as the
        // expected rows show.
        sendFeedback(1, "The search misses plurals.", "ana@example.org");
        sendFeedback(0, "Back leaves too early.", "ben@example.org");
        FeedbackActivity cancelled = start(FeedbackActivity.class, null).get();
        cancelled.findViewById(R.id.feedback_cancel).performClick();
        assertTrue(cancelled.isFinishing());

        List<String> rows = analyticsRows();
        // Screen link rows are removed so that only the feedback rows are compared; the cancelled
        // form adds none.
        rows.removeIf(row -> row.startsWith("link|"));
        // Each message is the description, a newline, then "from: " and the email.
        assertEquals(Arrays.asList(
                "Feedback|Suggestion|The search misses plurals.\nfrom: ana@example.org",
                "Feedback|Bug report|Back leaves too early.\nfrom: ben@example.org"), rows);
    }

    private void sendFeedback(int type, String description, String email) {
        FeedbackActivity form = start(FeedbackActivity.class, null).get();
        ((Spinner) form.findViewById(R.id.feedback_type)).setSelection(type);
        ((EditText) form.findViewById(R.id.feedback_description)).setText(description);
        ((EditText) form.findViewById(R.id.feedback_email)).setText(email);
        form.findViewById(R.id.feedback_submit).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void webViewScreenLoadsItsUrlAndKeepsLinksInside() {
        // The recorder is added before start, so the trackUrl the screen makes on creation is
        // captured too.
        List<String> calls = recordTracking();
        String notices = "file:///android_asset/open_source.html";
        WebViewActivity activity = start(WebViewActivity.class, new Intent(Intent.ACTION_VIEW)
                .putExtra(WebViewActivity.URL_EXTRA, notices)
                .putExtra(WebViewActivity.URL_TITLE, "Notices")).get();
        assertEquals("Notices", activity.getSupportActionBar().getTitle());
        android.webkit.WebView web = activity.getWebView();
        assertEquals(notices, shadowOf(web).getLastLoadedUrl());

        // Even an outside link returns true, because this screen's client loads every link in its
        // own web view and tracks it.
        assertTrue(shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://example.org/licence"));
        assertEquals("https://example.org/licence", shadowOf(web).getLastLoadedUrl());
        drainTasks();
        // Both entries are plain, so neither trackUrl ran on the main thread.
        assertEquals(Arrays.asList("trackUrl[" + notices + "]",
                "trackUrl[https://example.org/licence]"), calls);
    }

    @Test
    public void webViewScreenWithoutUrlTracksAnError() {
        List<String> calls = recordTracking();
        WebViewActivity activity = start(WebViewActivity.class, null).get();
        // Without a URL nothing is loaded, and the error goes out with its message and false, in
        // the background.
        assertNull(shadowOf(activity.getWebView()).getLastLoadedUrl());
        drainTasks();
        assertEquals(Arrays.asList("trackError[Empty/Null url: null, false]"), calls);
    }
}
