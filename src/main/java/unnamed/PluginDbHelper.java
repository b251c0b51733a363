/*
 * Creates and migrates the SQLite database that holds the plugins table. A fresh install gets
 * every column at once from onCreate. Existing installs run, in order, each upgrade step whose
 * target version is above their old version, so any older version reaches the version 5 layout.
 * Each step runs its ALTER statements in one transaction; on failure it rolls them back and only
 * logs, so opening the database still completes.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dralerio.droidplugin.PluginApplication;

public class PluginDbHelper extends SQLiteOpenHelper {
    private static final String TAG = PluginDbHelper.class.getSimpleName();

    /**
     * Integer values written for true and false, since SQLite has no separate boolean storage
     * class.
     */
    public static final int SQLITE_TRUE = 1;
    public static final int SQLITE_FALSE = 0;

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "docker_mochat.db";

    /**
     * Computed when the class is first loaded, so PluginApplication.getAppContext must already
     * return a context at that point.
     */
    public static final String AUTHORITY = PluginApplication.getAppContext().getPackageName() + ".databases";

    public PluginDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column list must stay in step with the upgrade steps. Every column an upgrade adds
        // also appears here with the same type and default, so new and upgraded installs end with
        // the same table.
        String sql = String.format("CREATE TABLE IF NOT EXISTS %s (%s %s, %s %s, %s %s, %s %s, %s %s,%s %s, %s %s,%s %s, %s %s, %s %s)",
                PluginContract.NAME,
                PluginContract.COLUMN_PKGNAME, "TEXT",
                PluginContract.COLUMN_PRIVATE_SHORTCUT, "BOOLEAN",
                PluginContract.COLUMN_MUTIPLE_NAME, "TEXT",
                PluginContract.GROUPID, "INTEGER DEFAULT 0",
                PluginContract.COLUMN_POSITION_INDEX, "INTEGER",
                PluginContract.COLUMN_CLEAN_FLAG, "INTEGER DEFAULT 0",
                PluginContract.COLUMN_USE_FLAG, "INTEGER DEFAULT 1",
                PluginContract.COLUMN_EXT1, "TEXT",
                PluginContract.COLUMN_EXT2, "TEXT",
                PluginContract.COLUMN_EXT3, "TEXT");
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 旧版本号可能来自任意历史版本，这里需要让不同版本升级上来的用户都能到达最终的数据库状态
        if (oldVersion < 3) {
            upgradeToV3(db);
        }
        if (oldVersion < 4) {
            upgradeToV4(db);
        }
        if (oldVersion < 5) {
            upgradeToV5(db);
        }
    }


    private void upgradeToV5(SQLiteDatabase db) {
        if (DebugConfig.DEBUG_LOG) Log.e(TAG, "upgrade3");
        // If the ALTER fails, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back. The exception is swallowed, so onUpgrade carries on.
        db.beginTransaction();
        try {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s %s;", PluginContract.NAME, PluginContract.COLUMN_USE_FLAG, "INTEGER DEFAULT 1"));
            db.setTransactionSuccessful();
        } catch (Exception e){
            if (DebugConfig.DEBUG_LOG) Log.e(TAG, "", e);
        } finally {
            db.endTransaction();
        }
    }

    private void upgradeToV4(SQLiteDatabase db) {
        if (DebugConfig.DEBUG_LOG) Log.e(TAG, "upgrade3");
        db.beginTransaction();
        try {
            // The four columns are added all together or not at all: a failure on any statement
            // rolls back the earlier ones in this transaction.
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s %s;", PluginContract.NAME, PluginContract.COLUMN_CLEAN_FLAG, "INTEGER DEFAULT 0"));
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s %s;", PluginContract.NAME, PluginContract.COLUMN_EXT1, "TEXT"));
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s %s;", PluginContract.NAME, PluginContract.COLUMN_EXT2, "TEXT"));
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s %s;", PluginContract.NAME, PluginContract.COLUMN_EXT3, "TEXT"));
            db.setTransactionSuccessful();
        } catch (Exception e){
            if (DebugConfig.DEBUG_LOG) Log.e(TAG, "", e);
        } finally {
            db.endTransaction();
        }
    }


    private void upgradeToV3(SQLiteDatabase db) {
        if (DebugConfig.DEBUG_LOG) Log.e(TAG, "upgrade3");
        db.beginTransaction();
        try {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s %s;", PluginContract.NAME, PluginContract.COLUMN_MUTIPLE_NAME, "TEXT"));
            // groupid gets 0 for rows that already exist.
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s %s;", PluginContract.NAME, PluginContract.GROUPID, "INTEGER DEFAULT 0"));
            db.setTransactionSuccessful();
        } catch (Exception e){
            if (DebugConfig.DEBUG_LOG) Log.e(TAG, "", e);
        } finally {
            db.endTransaction();
        }
    }
}
