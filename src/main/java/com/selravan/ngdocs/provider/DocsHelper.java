package com.selravan.ngdocs.provider;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.selravan.ngdocs.R;
import com.selravan.ngdocs.config.NgDocPage;
import com.selravan.ngdocs.config.NgDocTopNavItem;
import com.selravan.ngdocs.config.NgDocsConfigData;
import com.selravan.ngdocs.util.LogUtils;
import com.selravan.ngdocs.util.ResourceHelper;
import com.selravan.ngdocs.util.StopWatch;

import java.util.ArrayList;

// Loads the bundled docs config data into the content provider
public class DocsHelper {

    private static String TAG = LogUtils.makeLogTag("DocsHelper");

    /**
     * Call from application/activity with a valid context.
     * Clears and repopulates the page, topnav and search tables; only pages with keywords get
     * search rows.
     * @param context A valid application context from which assets can be pulled
     * @return false when the provider refused the batch, so the docs are not fully loaded
     */
    public static boolean initProvider(Context context) {
        // With ngdocs_default_version "1.3.0" this gives "angular-1.3.0/", so the asset folder
        // must follow that name.
        String appPath = "angular-" + context.getString(R.string.ngdocs_default_version) + "/";
        StopWatch s = StopWatch.startEvent(TAG, "DocsHelper");
        // parse ngdocs json data
        String txt = ResourceHelper.parseAsset(context, appPath + "docs/js/ngdocs-data.json");
        // The JSON must contain both tops and pages arrays, or the loops below throw.
        NgDocsConfigData cData = new Gson().fromJson(txt, NgDocsConfigData.class);
        String baseUrl = "file:///android_asset/" + appPath + "docs/";
        s.checkPoint("gson config");

        // applyBatch runs operations in list order, so these deletes clear the tables before the
        // inserts below.
        ArrayList<ContentProviderOperation> batch = Lists.newArrayList();
        // reset to pull in updated data
        batch.add(ContentProviderOperation.newDelete(DocsContract.Pages.CONTENT_URI).build());
        batch.add(ContentProviderOperation.newDelete(DocsContract.TopNav.CONTENT_URI).build());
        batch.add(ContentProviderOperation.newDelete(DocsContract.Search.CONTENT_URI).build());
        // Counts up from 0 in JSON order and becomes each nav item's pageOrder.
        int ct = 0;
        for (NgDocTopNavItem o : cData.tops) {
            batch.add(ContentProviderOperation
                            .newInsert(DocsContract.TopNav.CONTENT_URI)
                            .withValue("id", o.id)
                            .withValue("pagePath", o.path)
                            .withValue("name", o.name)
                            .withValue("pageOrder", ct++)
                            .build()
            );
        }
        s.checkPoint("top nav ops");
        for (NgDocPage o : cData.pages) {
            if (!TextUtils.isEmpty(o.src)) {
                // Relative source paths become full asset URLs, e.g. "x.html" becomes the base URL
                // plus "x.html"; empty ones stay as they are.
                o.src = baseUrl + o.src;
            }
            batch.add(ContentProviderOperation
                            .newInsert(DocsContract.Pages.CONTENT_URI)
                            .withValue("id", o.id)
                            .withValue("title", o.name)
                            .withValue("pagePath", o.path)
                            .withValue("type", o.type)
                            .withValue("viewSource", o.src)
                            .withValue("section", o.area)
                            .build()
            );
            // Only pages with keywords get a search row, and the keywords are stored in its
            // created_at column.
            if (!TextUtils.isEmpty(o.keywords)) {
                ContentProviderOperation.Builder op = ContentProviderOperation.newInsert(DocsContract.Search.CONTENT_URI);
                op.withValue("pageId", o.id)
                        .withValue("created_at", o.keywords);
                batch.add(op.build());
            }
        }
        s.checkPoint("nav ops");
        try {
            // One call applies the whole batch; a failure is printed and reported to the caller.
            context.getContentResolver().applyBatch(DocsContract.CONTENT_AUTHORITY, batch);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
        s.checkPoint("content provider loaded");

        s.finishLine("docData finished");
        return true;
    }
}
