/*
 * Hosts the settings screen: on creation it enables the action bar Up button and records a
 * "settings" load with the shared tracker, then after creation it fills the content area with a
 * SettingsFragment, and Up simply finishes the activity.
 */
package com.selravan.ngdocs.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.util.LogUtils;

public class SettingsActivity extends AppCompatActivity {
    private static final String TAG = LogUtils.makeLogTag("SettingsActivity");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // track how many times Settings is loaded
        AggregateTracker.getInstance().trackUrl("settings");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Uses replace rather than add, so after a recreation the restored fragment in this
        // container is swapped out instead of a second one being stacked on top.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
