/*
 * Producer that replaces launcher shortcuts with an in-app list entry. A non-automatic add either
 * shows a ConfirmDialog whose listener later calls enableEntry, or calls enableEntry at once when
 * the dialog preference is off or the context is not an Activity. enableEntry turns the component
 * on and sets the flag in the plugins provider, and exists reads that flag back. The name and
 * userId arguments are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import info.cloneapp.mochat.in.goast.R;

/**
 * Instead of launcher shortcuts, it enables ShortcutListActivity and sets the package's
 * private_shortcut column. remove clears the column again.
 */
class EntryDialogShortcutProducer implements ShortcutProducer {

    private static final String logTag = EntryDialogShortcutProducer.class.getSimpleName();

    /**
     * Passed to the confirm listeners through this, and used for dialogs, the content resolver and
     * the package manager.
     */
    protected Context context;

    EntryDialogShortcutProducer(Context context) {
        this.context = context;
    }

    @Override
    public int checkPermission() {
        // There is no ROM permission step, so this always returns PERMISSION_ACCESS and
        // jumpPermissionSettingUI opens nothing.
        return ShortcutProducer.PERMISSION_ACCESS;
    }

    @Override
    public boolean jumpPermissionSettingUI(Context context) {
        return true;
    }

    @Override
    public void add(@NonNull PackageInfo pkg, int scenario, int userId) {
        // Automatic adds do nothing at all; the entry only appears after a manual or update-driven
        // add.
        if (scenario != ShortcutProducer.SCENARIO_AUTO) {
            SharedPreferences prefs = PrefsHelper2.getDefaultSharedPreferences();
            // Defaults to true, so the dialog shows until a confirm stores false; a non-Activity
            // context skips it because a dialog needs an Activity window.
            boolean shouldConfirm = prefs.getBoolean("shortcut_entry_dialog_enabled", true);
            if (shouldConfirm && context instanceof Activity) {
                ConfirmDialog dialog = new ConfirmDialog(context, R.string.fk, 0, R.string.bt, R.string.bs);
                dialog.setOnConfirmListener(new AddShortcutConfirmListener(this, pkg, scenario));
                dialog.show();
                // Reported when the dialog is shown; the confirm listener reports the confirmation
                // separately.
                EventReporter.reportActivateShortcutEntryDialogShown();
            } else {
                enableEntry(pkg, scenario);
            }
        }
    }

    @Override
    public void add(@NonNull PackageInfo pkg, String name, int scenario,
                    int userId) {
        // Same flow as the unnamed add, but with AddShortcutByNameConfirmListener; the name is not
        // forwarded.
        if (scenario != ShortcutProducer.SCENARIO_AUTO) {
            SharedPreferences prefs = PrefsHelper2.getDefaultSharedPreferences();
            boolean shouldConfirm = prefs.getBoolean("shortcut_entry_dialog_enabled", true);
            if (shouldConfirm && context instanceof Activity) {
                ConfirmDialog dialog = new ConfirmDialog(context, R.string.fk, 0, R.string.bt, R.string.bs);
                dialog.setOnConfirmListener(new AddShortcutByNameConfirmListener(this, pkg, scenario));
                dialog.show();
                EventReporter.reportActivateShortcutEntryDialogShown();
            } else {
                enableEntry(pkg, scenario);
            }
        }
    }

    @Override
    public void remove(@NonNull PackageInfo pkg, String name, int userId) {
        // Only clears the flag; ShortcutListActivity stays enabled.
        updatePrivateShortcut(pkg.packageName, false);
    }

    @Override
    public boolean exists(@NonNull String info) {
        // Reads private_shortcut from the first row matching the package; the boolean is stored as
        // an integer, with 1 meaning set.
        String[] projection = new String[]{"private_shortcut"};
        String selection = String.format("%s=?", "package_name");
        String[] selectionArgs = new String[]{info};

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(PluginContract.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return 1 == cursor.getInt(0);
            }
        } catch (Exception e) {
            // Query errors count as not existing, and the cursor is closed in every case.
            if (DebugConfig.DEBUG_LOG) {
                Log.e(logTag, "query plugins table failed", e);
            }
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        return false;
    }

    /**
     * Writes the flag on every row whose package_name matches; with no matching row, nothing
     * changes.
     */
    private void updatePrivateShortcut(String packageName, boolean isActivited) {
        String pkgName = "package_name";
        String[] selectionArgs = new String[]{packageName};
        String selection = String.format("%s=?", pkgName);
        ContentValues values = new ContentValues();
        values.put("private_shortcut", isActivited);
        context.getContentResolver().update(PluginContract.CONTENT_URI, values, selection, selectionArgs);
    }

    /**
     * Package-private so the confirm listeners can call it. It enables the component first, then
     * sets the flag, then shows the toast unless this is an update.
     */
    void enableEntry(@NonNull PackageInfo info, int scenario) {
        setEntryEnabled(true);
        updatePrivateShortcut(info.packageName, true);
        if (scenario != ShortcutProducer.SCENARIO_UPDATE) {
            Toast.makeText(context, R.string.c0, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * DONT_KILL_APP keeps this process running while the component state changes; failures are
     * only logged when debug logging is on.
     */
    private void setEntryEnabled(boolean enabled) {
        try {
            ComponentName cn = new ComponentName(context.getPackageName(), ShortcutListActivity.class.getName());
            context.getPackageManager().setComponentEnabledSetting(cn,
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            if (DebugConfig.DEBUG_LOG) {
                Log.i(logTag, "activiate shortcut entry activity failed", e);
            }
        }
    }

}
