/*
 * Builds the general preferences screen from an XML resource, then, once the view exists, fills in
 * the version summaries and attaches click handlers. The installed app's version name comes from
 * the package manager, while the loaded docs version comes from the application object. Each
 * preference is looked up by one of the key constants, so a key absent from the XML is skipped
 * rather than failing.
 */
package com.selravan.ngdocs.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;

import com.selravan.ngdocs.R;
import com.selravan.ngdocs.util.LogUtils;

import unnamed.FeedbackClickListener;
import unnamed.OpenSourceClickListener;
import unnamed.RateAppClickListener;

public class SettingsFragment extends PreferenceFragment {
    private static final String TAG = LogUtils.makeLogTag("SettingsFragment");

    public final static String PREF_KEY_APP_VERSION = "app_version";
    public final static String PREF_KEY_FEEDBACK_FORM = "feedback_form";
    public final static String PREF_KEY_CURRENT_VERSION = "current_version";
    public final static String PREF_KEY_INITIAL_LAUNCH = "initial_launch";
    public final static String PREF_KEY_RATE_APP = "rate_app";
    public final static String PREF_KEY_OPEN_SOURCE = "open_source";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.preference_general);
    }

    /**
     * Runs after onCreate, so the preferences loaded from XML already exist when findPreference is
     * called below.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays empty, giving a blank summary, when the manager is null or the package lookup
        // throws.
        String appVersion = "";
        try {
            PackageManager manager = getActivity().getPackageManager();
            if (null != manager) {
                // Flags of 0 request no extra package data; only versionName is read.
                PackageInfo info = manager.getPackageInfo(
                        getActivity().getPackageName(), 0);
                appVersion = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Logged at debug level only; the screen still opens, with a blank app version.
            LogUtils.LOGD(TAG, e.getMessage());
        }

        final Preference currentVerPref = findPreference(PREF_KEY_CURRENT_VERSION);
        if (currentVerPref != null) {
            // The cast requires the app's Application class to be NGDApplication; any other type
            // throws ClassCastException here.
            NGDApplication app = (NGDApplication) getActivity().getApplication();
            currentVerPref.setSummary(app.getCurrentlyLoadedVersion());
        }

        final Preference appVerPref = findPreference(PREF_KEY_APP_VERSION);
        if (appVerPref != null) {
            appVerPref.setSummary(appVersion);
        }

        final Preference feedbackPref = findPreference(PREF_KEY_FEEDBACK_FORM);
        if (feedbackPref != null) {
            // Listeners get this fragment; the entry keys above must match the keys in
            // preference_general.
            feedbackPref.setOnPreferenceClickListener(new FeedbackClickListener(this));
        }

        final Preference ratePref = findPreference(PREF_KEY_RATE_APP);
        if (ratePref != null) {
            ratePref.setOnPreferenceClickListener(new RateAppClickListener(this));
        }

        final Preference openSourcePref = findPreference(PREF_KEY_OPEN_SOURCE);
        if (openSourcePref != null) {
            openSourcePref.setOnPreferenceClickListener(new OpenSourceClickListener(this));
        }
    }

}
