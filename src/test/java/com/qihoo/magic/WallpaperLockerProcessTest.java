package com.qihoo.magic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.qihoo.magic.notification.LockContainerActivity;
import com.qihoo360.wallpaper.activity.CropImageActivity;
import com.qihoo360.wallpaper.activity.WallPaperActivity;
import com.qihoo360.wallpaper.activity.WallPaperSetActivity;
import com.qihoo360.wallpaper.ui.viewpaper.ViewPagerWithTitleStrip;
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
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import server.WallpaperServer;
import unnamed.CustomWallpaperFragment;
import unnamed.SharedPrefHelper;
import unnamed.WallpaperFileManager;

import static com.qihoo.magic.CoreProcessJob.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

    /** An SD card, with no wallpaper folder left from an earlier test (the folder's path is fixed per JVM). */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File[] files = new File(WallpaperFileManager.BASE_LOCK_SCREEN_PATH + WallpaperFileManager.WALLPAPER_PATH).listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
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

    /** The picker's "mine" tab, once it lists the saved wallpapers after the album and default cells. */
    private static GridView openMine(WallPaperActivity picker, int saved) {
        ((ViewPagerWithTitleStrip) picker.findViewById(R.id.g2)).setCurrentItem(1, false);
        GridView grid = picker.findViewById(R.id.k2);
        waitFor(() -> grid.getAdapter().getCount() == 2 + saved);
        return grid;
    }

    /** The grid's cell of the wallpaper saved in the file, bound as the grid binds it. */
    private static View cell(GridView grid, File file) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (file.getPath().equals(((WallPaperInfo) grid.getAdapter().getItem(i)).path)) {
                return grid.getAdapter().getView(i, null, grid);
            }
        }
        throw new AssertionError("not listed: " + file);
    }

    /** A wallpaper saved earlier: a JPEG named as the picker names its files. */
    private static File saved(String name) throws Exception {
        return jpeg(new File(WallpaperFileManager.BASE_LOCK_SCREEN_PATH + WallpaperFileManager.WALLPAPER_PATH + name + ".bak"));
    }

    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(WallpaperServer.WIDTH, WallpaperServer.HEIGHT, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The mine tab's album cell, the gallery's answer (a photo), then the crop screen's button; the
     * crop's result goes back to the picker. Returns the crop screen's intent.
     */
    private static Intent cropPhoto(WallPaperActivity picker, int button) throws Exception {
        File photo = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"));
        GridView grid = openMine(picker, 0);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.nr).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropper.findViewById(button).performClick();
        assertTrue(cropper.isFinishing());
        shadowOf(picker).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return crop;
    }

    private static void setCurrent(File file) {
        SharedPrefHelper.setString(RuntimeEnvironment.getApplication(), "key_custom_wallpaper", file.getPath());
        SharedPrefHelper.setString(RuntimeEnvironment.getApplication(), "key_custom_wallpaper_url", file.getPath());
    }

    /** The locker that the picker starts after a wallpaper is set, and the wallpaper it shows. */
    private static ImageView lockerWallpaper() {
        Intent locker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockContainerActivity.class.getName(), locker.getComponent().getClassName());
        return Robolectric.buildActivity(LockContainerActivity.class, locker).setup().get().findViewById(R.id.ef);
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
        ImageView wallpaper = lockerWallpaper();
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

    @Test
    public void mineListsSavedWithThumbnailsEditDeletesCurrentAndBackLeavesEditMode() throws Exception {
        File current = saved("1000");
        File other = saved("2000");
        setCurrent(current);
        WallPaperActivity picker = openPicker();
        GridView grid = openMine(picker, 2);
        ImageView thumb = cell(grid, other).findViewById(R.id.nt);
        waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable);

        picker.findViewById(R.id.k3).performClick();
        assertEquals(3, grid.getAdapter().getCount());
        cell(grid, current).findViewById(R.id.nr).performClick();
        picker.findViewById(R.id.jz).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.k4).getVisibility());
        picker.findViewById(R.id.k5).performClick();
        // The delete takes the entry off the grid's list on a thread of its own; the main looper
        // (layout) stays still until it has, as the list's notice comes after on the UI thread.
        long end = System.currentTimeMillis() + 10000;
        while (grid.getAdapter().getCount() != 2) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        waitFor(() -> picker.findViewById(R.id.k3).isShown());
        assertFalse(current.exists());
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(other.exists());
        assertNull(SharedPrefHelper.getString(picker, "key_custom_wallpaper", null));
        assertNull(SharedPrefHelper.getString(picker, "key_custom_wallpaper_url", null));

        picker.findViewById(R.id.k3).performClick();
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.k3).getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aClosedPickerLeavesNoCloseReceiverRegistered() {
        Robolectric.buildActivity(WallPaperActivity.class).setup().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(WallPaperActivity.CLOSESELF)));
    }

    @Test
    public void albumImageIsCroppedSavedAndSet() throws Exception {
        WallPaperActivity picker = openPicker();
        Intent crop = cropPhoto(picker, R.id.crop_confirm);

        File cropped = new File(SharedPrefHelper.getString(picker, "key_custom_wallpaper", null));
        assertEquals(crop.getStringExtra("path"), cropped.getPath());
        assertTrue(cropped.length() > 0);
        assertTrue(picker.isFinishing());
        Bitmap shown = ((BitmapDrawable) lockerWallpaper().getDrawable()).getBitmap();
        assertEquals(BitmapFactory.decodeFile(cropped.getPath()).getWidth(), shown.getWidth());
    }

    @Test
    public void albumCropCancelledSetsNothing() throws Exception {
        WallPaperActivity picker = openPicker();
        cropPhoto(picker, R.id.crop_cancel);
        assertNull(SharedPrefHelper.getString(picker, "key_custom_wallpaper", null));
        assertNull(SharedPrefHelper.getString(picker, CustomWallpaperFragment.KEY_CUSTOM_WALLPAPER_PATH, null));
        assertFalse(picker.isFinishing());
    }

    @Test
    public void savedWallpaperIsSetFromItsFile() throws Exception {
        File wallpaper = saved("1000");
        WallPaperActivity picker = openPicker();
        cell(openMine(picker, 1), wallpaper).findViewById(R.id.nr).performClick();
        Intent preview = shadowOf(picker).getNextStartedActivity();
        WallPaperSetActivity set = Robolectric.buildActivity(WallPaperSetActivity.class, preview).setup().get();
        ImageView image = set.findViewById(R.id.g4);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        set.findViewById(R.id.g7).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(wallpaper.getPath(), SharedPrefHelper.getString(set, "key_custom_wallpaper", null));
        assertTrue(picker.isFinishing());
        assertEquals(WallpaperServer.WIDTH, lockerWallpaper().getDrawable().getIntrinsicWidth());
    }

    @Test
    public void resetToDefaultClearsTheCustomWallpaper() throws Exception {
        setCurrent(saved("1000"));
        WallPaperActivity picker = openPicker();
        GridView grid = openMine(picker, 1);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.nr).performClick();
        Intent preview = shadowOf(picker).getNextStartedActivity();
        WallPaperSetActivity set = Robolectric.buildActivity(WallPaperSetActivity.class, preview).setup().get();
        set.findViewById(R.id.g7).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(SharedPrefHelper.getString(set, "key_custom_wallpaper", null));
        assertNull(SharedPrefHelper.getString(set, "key_custom_wallpaper_url", null));
        assertTrue(picker.isFinishing());
        assertEquals(R.drawable.locker_wallpaper, shadowOf(lockerWallpaper().getDrawable()).getCreatedFromResId());
    }
}
