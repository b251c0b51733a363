package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearActivity;

/**
 * The app detail dialog's settings row: opens the system details page of the app and closes the
 * dialog.
 */
public class AppDetailClickListener implements View.OnClickListener {
    final ProcessClearActivity activity;
    final AppPackageInfo app;
    final AppDetailDialog dialog;

    public AppDetailClickListener(ProcessClearActivity activity, AppPackageInfo app, AppDetailDialog dialog) {
        this.activity = activity;
        this.app = app;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", app.packageName, null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.e(ProcessClearActivity.TAG, "app details", e);
        }
    }
}
