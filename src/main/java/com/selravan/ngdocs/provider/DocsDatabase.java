/*
 * Opens the ngdocs.db SQLite file and defines its schema of four tables: pages and topNav keyed by
 * a unique text id, an analytics log with no uniqueness rule, and an FTS3 search table. Any
 * upgrade discards all data by dropping and recreating every table, and deleteDatabase removes the
 * whole file by the same name.
 */
package com.selravan.ngdocs.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selravan.ngdocs.util.LogUtils;

/**
 * Get an SQLite database.
 */
public class DocsDatabase extends SQLiteOpenHelper {
    private static final String TAG = LogUtils.makeLogTag("DocsDatabase");
    private final Context context;
    // Bump this every time an schema change has been made
    public static final int DATABASE_VERSION = 128;

    public DocsDatabase(Context ctx) {
        // The file name must stay identical to the one in deleteDatabase; the version triggers
        // onCreate on a fresh file and onUpgrade when the stored version is lower.
        super(ctx, "ngdocs.db", null, DATABASE_VERSION);
        context = ctx;
    }

    /**
     * Creates the underlying database tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // ON CONFLICT REPLACE makes re-inserting an existing id delete the old row and insert the
        // new one, which gets a fresh _id, instead of failing.
        db.execSQL("CREATE TABLE pages ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "pagePath TEXT NOT NULL,"
                + "section TEXT NOT NULL,"
                + "type TEXT NOT NULL,"
                + "viewSource TEXT,"

                // constraints
                + "UNIQUE (id"
                + ") ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE topNav ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id TEXT NOT NULL,"
                + "name TEXT NOT NULL,"
                + "pagePath TEXT NOT NULL,"
                + "pageOrder INTEGER NOT NULL,"

                // constraints
                + "UNIQUE (id"
                + ") ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE analytics ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "created_at INTEGER NOT NULL,"
                + "category TEXT NOT NULL,"
                + "event TEXT NOT NULL,"
                + "message TEXT"
                + ")");
        // Porter tokenizing stems words, so a match on "running" also finds "run"; the created_at
        // column receives the page keywords inserted by DocsHelper.
        db.execSQL("CREATE VIRTUAL TABLE search USING fts3("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "created_at TEXT NOT NULL,"
                + "pageId TEXT NOT NULL REFERENCES "
                + "pages(id),"

                // constraints
                + "UNIQUE (pageId"
                + ") ON CONFLICT REPLACE,"
                + "tokenize=porter)");
    }

    /**
     * Drops and recreates all tables when upgrading
     */
    @Override
    public void onUpgrade(
            SQLiteDatabase db,
            int oldVersion,
            int newVersion) {
        LogUtils.LOGD(TAG, "onUpgrade() from " + oldVersion + " to " + newVersion);

        LogUtils.LOGW(TAG, "Destroying old data during upgrade");
        // Every table is dropped before onCreate runs, because its CREATE statements would fail on
        // tables that still exist; analytics rows are lost as well.
        db.execSQL("DROP TABLE IF EXISTS pages");
        db.execSQL("DROP TABLE IF EXISTS topNav");
        db.execSQL("DROP TABLE IF EXISTS analytics");
        db.execSQL("DROP TABLE IF EXISTS search");

        // Create tables again
        onCreate(db);
    }

    /**
     * Deletes the database to reset the db contents
     */
    public static void deleteDatabase(Context context) {
        context.deleteDatabase("ngdocs.db");
    }
}
