/*
 * Background job that, while holding the wallpapers lock, deletes the file of each selected entry
 * and removes the entry. It walks from the end so that removals do not shift indexes it has yet to
 * visit. A deleted path that matches the current custom wallpaper clears both custom wallpaper
 * preferences. It then posts DismissErrorRunnable to the UI thread, or drops the fragment's
 * activity reference when the activity is gone or finishing.
 */
package unnamed;

import com.qihoo360.wallpaper.utils.WallPaperInfo;

import java.io.File;

class DeleteSelectedTask implements Runnable {
    final CustomWallpaperFragment fragment;

    DeleteSelectedTask(CustomWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        synchronized (fragment.wallpapers) {
            String selectedWallpaper = SharedPrefHelper.getString(fragment.getContext(), "key_custom_wallpaper", null);
            for (int i = fragment.wallpapers.size() - 1; i >= 0; i--) {
                if (((WallPaperInfo) fragment.wallpapers.get(i)).selected) {
                    new File(((WallPaperInfo) fragment.wallpapers.get(i)).path).delete();
                    if (((WallPaperInfo) fragment.wallpapers.get(i)).path.equals(selectedWallpaper)) {
                        SharedPrefHelper.setString(fragment.getContext(), "key_custom_wallpaper", null);
                        SharedPrefHelper.setString(fragment.getContext(), "key_custom_wallpaper_url", null);
                    }
                    fragment.wallpapers.remove(i);
                }
            }
            if (fragment.activity == null || fragment.activity.isFinishing()) {
                fragment.activity = null;
                return;
            }
            fragment.activity.runOnUiThread(new DismissErrorRunnable(this));
        }
    }
}
