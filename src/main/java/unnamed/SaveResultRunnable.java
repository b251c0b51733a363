/*
 * UI-thread follow-up to SaveWallpaperTask. Unless the activity is finishing, it dismisses the
 * loading dialog and reports the result. A successful custom save stores the url, id and title as
 * the current custom wallpaper, shows a toast, refreshes the buttons and opens the locker. A
 * successful plain save shows a toast and refreshes the buttons. A failed save of either kind
 * shows only a toast.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo360.wallpaper.activity.WallPaperSetActivity;

import info.cloneapp.mochat.in.goast.R;

class SaveResultRunnable implements Runnable {
    final SaveWallpaperTask task;
    final boolean saved;

    SaveResultRunnable(SaveWallpaperTask task, boolean saved) {
        this.task = task;
        this.saved = saved;
    }

    @Override
    public void run() {
        // Once the activity is finishing, no dialog, preference or toast work is done.
        if (task.activity.isFinishing()) {
            return;
        }
        WallPaperSetActivity.getLoadingDialog(task.activity).dismiss();
        if (task.saveAsCustom) {
            if (saved) {
                SharedPrefHelper.setString(WallPaperSetActivity.getContext(task.activity),
                        "key_custom_wallpaper", task.wallpaperUrl);
                SharedPrefHelper.setString(WallPaperSetActivity.getContext(task.activity),
                        "key_custom_wallpaper_url", task.wallpaperUrl);
                // Appending "" turns the id into the string the preference needs; the url key
                // holds the same value as the wallpaper key.
                SharedPrefHelper.setString(WallPaperSetActivity.getContext(task.activity),
                        "key_custom_wallpaper_id", WallPaperSetActivity.getWallPaperInfo(task.activity).id + "");
                SharedPrefHelper.setString(WallPaperSetActivity.getContext(task.activity),
                        "key_custom_wallpaper_title", task.wallpaperTitle);
                DisplayUtils.showToast(task.activity, R.string.am, Toast.LENGTH_SHORT);
                WallPaperSetActivity.refreshButtonState(task.activity);
                WallPaperSetActivity.finishAndOpenLocker(task.activity);
            } else {
                DisplayUtils.showToast(task.activity, R.string.al, Toast.LENGTH_SHORT);
            }
        } else {
            if (saved) {
                DisplayUtils.showToast(task.activity, R.string.ah, Toast.LENGTH_SHORT);
                WallPaperSetActivity.refreshButtonState(task.activity);
            } else {
                DisplayUtils.showToast(task.activity, R.string.ag, Toast.LENGTH_SHORT);
            }
        }
    }
}
