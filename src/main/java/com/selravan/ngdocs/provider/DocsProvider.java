package com.selravan.ngdocs.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

/**
 * Serves the DocsContract URIs from DocsDatabase.
 */
public class DocsProvider extends ContentProvider {
    private static final int PAGES = 100;
    private static final int PAGES_ID = 101;
    private static final int SECTION_PAGES = 200;
    private static final int TOP_NAV = 300;
    private static final int TOP_NAV_ID = 301;
    private static final int SEARCH = 400;
    private static final int SEARCH_QUERY = 401;
    private static final int ANALYTICS = 500;

    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        final String authority = DocsContract.CONTENT_AUTHORITY;
        matcher.addURI(authority, "pages", PAGES);
        matcher.addURI(authority, "pages/*", PAGES_ID);
        matcher.addURI(authority, "sections/*/pages", SECTION_PAGES);
        matcher.addURI(authority, "topNav", TOP_NAV);
        matcher.addURI(authority, "topNav/*", TOP_NAV_ID);
        matcher.addURI(authority, "search", SEARCH);
        matcher.addURI(authority, "search/*", SEARCH_QUERY);
        matcher.addURI(authority, "analytics", ANALYTICS);
    }

    private DocsDatabase database;

    @Override
    public boolean onCreate() {
        database = new DocsDatabase(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (match(uri)) {
            case PAGES_ID:
                return DocsContract.Pages.CONTENT_ITEM_TYPE;
            case TOP_NAV:
            case TOP_NAV_ID:
                return DocsContract.TopNav.CONTENT_TYPE;
            case SEARCH:
                return DocsContract.Search.CONTENT_TYPE;
            case ANALYTICS:
                return DocsContract.Analytics.CONTENT_TYPE;
            default:
                return DocsContract.Pages.CONTENT_TYPE;
        }
    }

    /**
     * Pages by id, by section or by keywords (the search table's created_at column), and the top
     * nav items in pageOrder.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String table = "pages";
        String where;
        String arg;
        switch (match(uri)) {
            case PAGES_ID:
                where = "id = ?";
                arg = DocsContract.Pages.getPageId(uri);
                break;
            case SECTION_PAGES:
                where = "section = ?";
                arg = DocsContract.Sections.getSectionName(uri);
                break;
            case SEARCH_QUERY:
                where = "id IN (SELECT pageId FROM search WHERE created_at MATCH ?)";
                arg = DocsContract.Search.getSearchName(uri);
                break;
            case TOP_NAV_ID:
                where = "id = ?";
                arg = uri.getLastPathSegment();
                table = "topNav";
                break;
            case TOP_NAV:
                where = null;
                arg = null;
                table = "topNav";
                sortOrder = sortOrder == null ? "pageOrder" : sortOrder;
                break;
            case PAGES:
                where = null;
                arg = null;
                break;
            default:
                throw new UnsupportedOperationException("Can't query " + uri);
        }
        Cursor cursor = database.getReadableDatabase().query(table, projection,
                DatabaseUtils.concatenateWhere(selection, where),
                arg == null ? selectionArgs
                        : DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {arg}),
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (match(uri)) {
            case PAGES:
            case TOP_NAV:
            case SEARCH:
            case ANALYTICS:
                long id = database.getWritableDatabase()
                        .insertOrThrow(uri.getLastPathSegment(), null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, id);
            default:
                throw new UnsupportedOperationException("Can't insert into " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (match(uri)) {
            case PAGES:
            case TOP_NAV:
            case SEARCH:
                int count = database.getWritableDatabase()
                        .delete(uri.getLastPathSegment(), selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                return count;
            default:
                throw new UnsupportedOperationException("Can't delete from " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Can't update " + uri);
    }

    private static int match(Uri uri) {
        int match = matcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return match;
    }
}
