package com.qihoo.magic;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.qihoo.magic.notification.LockContainerActivity;
import com.qihoo360.wallpaper.activity.WallPaperActivity;
import com.qihoo360.wallpaper.activity.WallPaperSetActivity;
import com.qihoo360.wallpaper.utils.WallPaperInfo;

import info.cloneapp.mochat.in.goast.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;

import server.WallpaperServer;
import unnamed.SharedPrefHelper;
import unnamed.WallpaperFileManager;

import static com.qihoo.magic.CoreProcessJob.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallpaper picker, opened from the locker's wallpaper button (:locker). The run's hosts file
 * (pom) sends the hosts the code names to 127.0.0.15, where the local WallpaperServer listens.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperLockerProcessTest {
    private static final InetSocketAddress SERVER = new InetSocketAddress("127.0.0.15", 80);
    private final WallpaperServer server = new WallpaperServer(108, 30);
    private boolean serving;

    @After
    public void stopServer() {
        if (serving) {
            server.stop();
        }
    }

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private void startServer() throws Exception {
        server.start(SERVER);
        serving = true;
    }

    /** The locker, its wallpaper button, then the picker that it starts. */
    private static WallPaperActivity openPicker() {
        LockContainerActivity locker = Robolectric.buildActivity(LockContainerActivity.class).setup().get();
        locker.findViewById(R.id.eh).performClick();
        Intent intent = shadowOf(locker).getNextStartedActivity();
        assertEquals(WallPaperActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WallPaperActivity.class, intent).setup().get();
    }

    /** The grid's position of its first wallpaper (after the header's cells), once it lists some. */
    private static int firstWallpaper(GridView grid) {
        ListAdapter adapter = grid.getAdapter();
        waitFor(() -> adapter.getCount() > 0 && adapter.getItem(adapter.getCount() - 1) != null);
        int position = 0;
        while (adapter.getItem(position) == null) {
            position++;
        }
        return position;
    }

    @Test
    public void recommendListsThumbnailsThenSaveAndSetShowOnLocker() throws Exception {
        startServer();
        WallPaperActivity picker = openPicker();
        GridView grid = picker.findViewById(R.id.k9);
        int first = firstWallpaper(grid);
        assertEquals(first + 24, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(first + 3, null, grid);
        ImageView thumb = cell.findViewById(R.id.nt);
        waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable);

        cell.findViewById(R.id.nr).performClick();
        Intent preview = shadowOf(picker).getNextStartedActivity();
        WallPaperSetActivity set = Robolectric.buildActivity(WallPaperSetActivity.class, preview).setup().get();
        ImageView image = set.findViewById(R.id.g4);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(WallpaperServer.WIDTH, image.getDrawable().getIntrinsicWidth());

        set.findViewById(R.id.g6).performClick();
        WallPaperInfo info = preview.getParcelableExtra("flag_wallpaper_info");
        File saved = new File(WallpaperFileManager.getImageLocalFilePathWithMd5(info.url) + ".bak");
        waitFor(saved::exists);
        set.findViewById(R.id.g7).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(saved.getPath(), SharedPrefHelper.getString(set, "key_custom_wallpaper", null));
        assertTrue(set.isFinishing());
        assertTrue(picker.isFinishing());
        Intent locker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LockContainerActivity shown = Robolectric.buildActivity(LockContainerActivity.class, locker).setup().get();
        ImageView wallpaper = shown.findViewById(R.id.ef);
        assertEquals(WallpaperServer.WIDTH, wallpaper.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void recommendShowsRetryWhileServerIsDownAndListsAfterRetry() throws Exception {
        WallPaperActivity picker = openPicker();
        View retry = picker.findViewById(R.id.k_);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        startServer();
        retry.performClick();
        GridView grid = picker.findViewById(R.id.k9);
        assertEquals(firstWallpaper(grid) + 24, grid.getAdapter().getCount());
        assertEquals(View.GONE, retry.getVisibility());
    }
}
