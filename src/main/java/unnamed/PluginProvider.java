package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * The clones' own records: the plugins table of PluginDbHelper, at PluginContract.CONTENT_URI.
 */
public class PluginProvider extends ContentProvider {
    private static final PluginUriMatcher MATCHER = new PluginUriMatcher(PluginUriMatcher.NO_MATCH);
    private static final PluginProjectionMap PROJECTION = new PluginProjectionMap();
    private PluginDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new PluginDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        check(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(PluginContract.NAME);
        builder.setProjectionMap(PROJECTION);
        Cursor cursor = builder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        check(uri);
        long id = dbHelper.getWritableDatabase().insert(PluginContract.NAME, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        check(uri);
        int count = dbHelper.getWritableDatabase().update(PluginContract.NAME, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        check(uri);
        int count = dbHelper.getWritableDatabase().delete(PluginContract.NAME, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static void check(Uri uri) {
        if (MATCHER.match(uri) != 0) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }
}
