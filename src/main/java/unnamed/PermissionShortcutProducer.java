/*
 * Base for producers that can send the user to a ROM settings screen, with the screen's intent
 * supplied by each subclass. On a manual add it may show a ConfirmCheckDialog offering to open
 * that screen. In every case it then creates the shortcut through BaseShortcutProducer.add.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import info.cloneapp.mochat.in.goast.R;

import java.util.List;

abstract class PermissionShortcutProducer extends BaseShortcutProducer {

    private static final String logTag = PermissionShortcutProducer.class.getSimpleName();

    abstract protected Intent createPermissionIntent();

    PermissionShortcutProducer(Context context) {
        super(context);
    }

    /**
     * True only if at least one activity resolves the intent; a null intent or a lookup error
     * gives false.
     */
    private boolean canResolve(@Nullable Intent intent) {
        boolean result = false;
        if (intent != null) {
            try {
                List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(
                        intent, 0);
                if (list != null && list.size() > 0) {
                    return true;
                }
            } catch (Throwable e) {
                // Ignore
            }
        }
        return result;
    }

    @Override
    public boolean jumpPermissionSettingUI(Context context) {
        // Starts the subclass intent from the given context; any throwable, such as an
        // unresolvable activity, makes this return false.
        boolean success = true;
        Intent intent = createPermissionIntent();
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            success = false;
            if (DebugConfig.DEBUG_LOG) {
                Log.w(logTag, "jump authority failed", e);
            }
        }
        return success;
    }

    @Override
    public int checkPermission() {
        // Unknown because nothing here checks whether the permission was granted.
        return ShortcutProducer.PERMISSION_UNKNOW;
    }

    @Override
    public void add(@NonNull PackageInfo pkg, int scenario, int userId) {
        if (scenario == ShortcutProducer.SCENARIO_USER_MANUALLY) {
            SharedPreferences prefs = PrefsHelper2.getDefaultSharedPreferences();
            boolean shouldConfirm = prefs.getBoolean("shortcut_permission_dialog_enabled", true);
            // The dialog needs the preference on, an Activity context and a resolvable settings
            // intent; if any condition fails, it is skipped silently.
            if (shouldConfirm && context instanceof Activity && canResolve(createPermissionIntent())) {
                ConfirmCheckDialog dialog = new ConfirmCheckDialog(context, R.string.fl, R.string.fo, R.string.d9, R.string.bs, R.string.e7);
                dialog.setOnConfirmListener(new PermissionDialogConfirmListener(this, dialog));
                dialog.show();
                EventReporter.reportActivateShortcutEntryDialogShown();
            }
        }
        // Runs whether or not the dialog is shown, and dialogs do not block, so the shortcut is
        // added before the user answers.
        super.add(pkg, scenario, userId);
    }

}
