package unnamed;

import android.widget.Toast;

import com.qihoo.magic.MainActivity;

import info.cloneapp.mochat.in.goast.R;

/**
 * Install observer of the main screen. When a clone's install ends, its loading ring is removed
 * from the grid and the grid is scanned again; a failed install shows a toast.
 */
public class InstallProgressCallback extends BaseInstallListener {
    final MainActivity activity;

    public InstallProgressCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted(String pkg) {
    }

    @Override
    public void onProgress(String pkg, int progress) {
    }

    @Override
    public void onFinished(final String pkg, final boolean success) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.getRunningPackages(activity).remove(pkg);
                if (!success && !activity.isFinishing()) {
                    Toast.makeText(activity, R.string.c2, Toast.LENGTH_LONG).show();
                }
                MainActivity.triggerRefreshAppList(activity);
            }
        });
    }
}
