package com.selravan.ngdocs.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selravan.ngdocs.R;
import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.io.WebLruCacheManager;
import com.selravan.ngdocs.provider.DocsDatabase;
import com.selravan.ngdocs.provider.DocsHelper;
import com.selravan.ngdocs.util.LogUtils;

/**
 * Sets up the trackers and the page cache, then loads the bundled docs into the content provider
 * once per docs version (and again after a database upgrade has emptied the tables).
 */
public class NGDApplication extends Application {
	private static final String logTag = LogUtils.makeLogTag("NGDApplication");

	@Override
	public void onCreate() {
		super.onCreate();
		AggregateTracker.init(this);
		WebLruCacheManager.init(this);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final String version = getString(R.string.ngdocs_default_version);
		final String dbVersionKey = getString(R.string.pref_db_version_key);
		if(!version.equals(getCurrentlyLoadedVersion())
			|| prefs.getInt(dbVersionKey, 0) != DocsDatabase.DATABASE_VERSION) {
			LogUtils.LOGD(logTag, "loading docs " + version);
			if(DocsHelper.initProvider(this)) {
				prefs.edit()
					.putString(getString(R.string.pref_currently_loaded_version_key), version)
					.putInt(dbVersionKey, DocsDatabase.DATABASE_VERSION)
					.apply();
			}
		}
	}

	/**
	 * The docs version recorded as loaded, or null before the first load.
	 */
	public String getCurrentlyLoadedVersion() {
		return PreferenceManager.getDefaultSharedPreferences(this)
			.getString(getString(R.string.pref_currently_loaded_version_key), null);
	}
}
