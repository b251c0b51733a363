/*
 * Background job that fills the fragment's wallpapers list from the wallpaper folder while holding
 * the list's lock. It adds two blank entries, then one WallPaperInfo per .bak file, recording each
 * path in pathMap. It then posts ShowWallpapersRunnable to the UI thread unless the activity is
 * gone or finishing. It only appends, so the caller clears the list first.
 */
package unnamed;

import com.qihoo360.wallpaper.utils.WallPaperInfo;

import java.io.File;

class LoadWallpapersTask implements Runnable {
    final CustomWallpaperFragment fragment;

    LoadWallpapersTask(CustomWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        synchronized (fragment.wallpapers) {
            File[] files;
            String path = WallpaperFileManager.BASE_LOCK_SCREEN_PATH + WallpaperFileManager.WALLPAPER_PATH;
            File file = new File(path);
            // listFiles returns null for a missing or unreadable folder; the list then holds only
            // the two blank entries.
            files = file.listFiles();

            // two empty entries lead the list before the saved wallpapers
            WallPaperInfo customWallpaper = new WallPaperInfo();
            fragment.wallpapers.add(customWallpaper);
            customWallpaper = new WallPaperInfo();
            fragment.wallpapers.add(customWallpaper);

            if (files != null && files.length > 0) {
                // Walks the listing from its end; listFiles promises no order, so the grid shows
                // the filesystem's order reversed.
                for (int i = files.length - 1; i >= 0; --i) {
                    File child = files[i];
                    String name = child.getName();
                    if (child.isFile() && name.endsWith(".bak")) {
                        WallPaperInfo wallPaperInfo = new WallPaperInfo();
                        wallPaperInfo.path = child.getPath();
                        wallPaperInfo.url = child.getPath();
                        wallPaperInfo.thumbUrl = child.getPath();
                        // The id is the text before the first dot, parsed as a long. For example,
                        // 123.bak gives "123", 007.bak gives "7", and abc.bak fails to parse and
                        // gets "-1".
                        String[] chunks = name.split("\\.");
                        if (chunks != null && chunks.length > 0) {
                            try {
                                wallPaperInfo.id = String.valueOf(Long.valueOf(chunks[0]));
                            } catch (Exception e) {
                                wallPaperInfo.id = "-1";
                            }
                        }
                        fragment.pathMap.put(child.getPath(), child.getPath());
                        fragment.wallpapers.add(wallPaperInfo);
                    }
                }
            }

            if (fragment.activity == null || fragment.activity.isFinishing()) {
                return;
            }

            fragment.activity.runOnUiThread(new ShowWallpapersRunnable(this));
        }
    }
}
