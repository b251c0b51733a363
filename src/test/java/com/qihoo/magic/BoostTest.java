package com.qihoo.magic;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralerio.droidplugin.CoreService;
import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearHelper;
import com.qihoo.cleandroid.sdk.processclear.CleanDialogActivity;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearActivity;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearFinishActivity;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearWhitelistActivity;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;
import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.PluginContract;

import static com.qihoo.magic.CoreProcessJob.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Boost in the main UI process: the clean dialog, the boost list, the whitelist and the clear
 * shortcut, on three running apps of which WhatsApp is in the whitelist the app seeds at start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.class)
public class BoostTest {
    final Application app = RuntimeEnvironment.getApplication();

    private MainActivity main() {
        RunningApps.run("com.example.notes", 30000, "com.example.game", 50000, "com.whatsapp", 70000);
        // The plugin manager lives in :CoreService, which this process can't bind to here.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, CoreService.class));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String freed(long kb) {
        return RuntimeEnvironment.getApplication().getString(R.string.hf, FormatUtils.formatTrashSize(kb * 1024));
    }

    private static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits as on a device, where the screen is drawn: view animations and drawables run as they draw. */
    private static void waitDrawn(Activity activity, BooleanSupplier condition) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> {
            // The frame's time, as ViewRootImpl sets it before it draws.
            Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
            if (attachInfo != null) {
                ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
                decor.draw(canvas);
            }
            return condition.getAsBoolean();
        });
    }

    /** A shown row (IconRowView) of a clean-screen list: its title, or the control at its right. */
    private static View rowPart(ListView list, int position, int part) {
        ShadowLooper.idleMainLooper();
        ViewGroup row = (ViewGroup) ((ViewGroup) list.getChildAt(position)).getChildAt(0);
        return part == 1 ? ((ViewGroup) row.getChildAt(1)).getChildAt(0) : row.getChildAt(part);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) rowPart(list, i, 1)).getText().toString());
        }
        return titles;
    }

    private String finishDesc(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return text(Robolectric.buildActivity(ProcessClearFinishActivity.class, intent).setup().get(), R.id.hd);
    }

    @Test
    public void cleanButtonClearsTheAppsOutsideTheWhitelistAndShowsTheFreedSize() {
        MainActivity main = main();
        main.findViewById(R.id.f3).performClick();
        Intent clean = shadowOf(main).getNextStartedActivity();
        CleanDialogActivity dialog = Robolectric.buildActivity(CleanDialogActivity.class, clean).setup().get();
        waitFor(dialog::isFinishing);
        assertEquals(Arrays.asList("com.example.notes", "com.example.game"), RunningApps.KILLED);
        assertEquals(freed(80000), finishDesc(dialog));

        // Nothing left to clear: the plain text.
        dialog = Robolectric.buildActivity(CleanDialogActivity.class, clean).setup().get();
        waitFor(dialog::isFinishing);
        assertEquals(app.getString(R.string.hg), finishDesc(dialog));
    }

    @Test
    public void boostListShowsSizesDetailAndClearsTheSelection() {
        main();
        ProcessClearActivity boost = Robolectric.buildActivity(ProcessClearActivity.class).setup().get();
        ListView list = boost.findViewById(R.id.ev);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("notes", "game"), titles(list));
        View top = boost.findViewById(R.id.hh);
        String[] total = FormatUtils.getFormatSizeSource(80000L * 1024);
        assertEquals(total[0] + total[1], text(top, R.id.in) + text(top, R.id.ip));
        assertEquals(app.getString(R.string.h7, FormatUtils.formatTrashSize(80000L * 1024)), text(boost, R.id.hl));

        list.getChildAt(1).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ho)
                .contains(FormatUtils.formatTrashSize(50000L * 1024)));

        rowPart(list, 0, 2).performClick();
        rowPart(list, 1, 2).performClick();
        boost.findViewById(R.id.hl).performClick();
        assertEquals(app.getString(R.string.h9), ShadowToast.getTextOfLatestToast());

        rowPart(list, 1, 2).performClick();
        assertEquals(app.getString(R.string.h7, FormatUtils.formatTrashSize(50000L * 1024)), text(boost, R.id.hl));
        boost.findViewById(R.id.hl).performClick();
        waitDrawn(boost, boost::isFinishing);
        assertEquals(Arrays.asList("com.example.game"), RunningApps.KILLED);
        assertEquals(freed(50000), finishDesc(boost));
    }

    @Test
    public void whitelistFromTheDrawerListsEntriesAndClonesAndChangesTheNextScan() {
        MainActivity main = main();
        ContentValues clone = new ContentValues();
        clone.put(PluginContract.COLUMN_PKGNAME, "com.example.game");
        clone.put(PluginContract.COLUMN_MUTIPLE_NAME, "game 1");
        clone.put(PluginContract.GROUPID, 1);
        clone.put(PluginContract.COLUMN_CLEAN_FLAG, 1);
        app.getContentResolver().insert(PluginContract.CONTENT_URI, clone);
        main.findViewById(R.id.j4).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ProcessClearWhitelistActivity whitelist = Robolectric.buildActivity(ProcessClearWhitelistActivity.class, intent).setup().get();
        ListView list = whitelist.findViewById(R.id.ht);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("whatsapp", "game 1"), titles(list));

        whitelist.findViewById(R.id.hv).performClick();
        assertEquals(Arrays.asList("game", "notes"), titles(list));
        rowPart(list, 1, 2).performClick();
        whitelist.findViewById(R.id.hv).performClick();
        rowPart(list, titles(list).indexOf("whatsapp"), 2).performClick();
        waitDrawn(whitelist, () -> !titles(list).contains("whatsapp"));
        assertEquals(Arrays.asList("game 1", "notes"), titles(list));

        ProcessClearHelper scan = new ProcessClearHelper(app);
        scan.scan();
        waitFor(scan::isScanFinished);
        List<String> found = new ArrayList<>();
        for (AppPackageInfo info : scan.getScanResultList()) {
            found.add(info.packageName);
        }
        assertEquals(Arrays.asList("com.example.game", "com.whatsapp"), found);

        whitelist.finish();
        assertTrue(shadowOf(whitelist).getResultIntent().getBooleanExtra("isWhitelistChanged", false));
    }

    @Test
    public void clearShortcutFromTheDrawerScansShowsTheSizeClearsAndThenOnlyToasts() {
        MainActivity main = main();
        main.findViewById(R.id.j3).performClick();
        Intent shortcut = null;
        int installs = 0;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(broadcast.getAction())) {
                shortcut = broadcast.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                installs++;
            }
        }
        assertEquals(1, installs);
        assertEquals(ClearShortCutActivity.class.getName(), shortcut.getComponent().getClassName());
        // Frames come as the clock moves: the spinner turns until the cleared apps' icons are drawn.
        ShadowChoreographer.setPaused(true);
        ClearShortCutActivity clear = Robolectric.buildActivity(ClearShortCutActivity.class, shortcut).setup().get();
        waitDrawn(clear, () -> clear.findViewById(R.id.result_size) != null);
        assertEquals(freed(80000), text(clear, R.id.result_size));
        waitFor(clear::isFinishing);
        assertEquals(Arrays.asList("com.example.notes", "com.example.game"), RunningApps.KILLED);

        RunningApps.run("com.example.notes", 30000);
        ClearShortCutActivity again = Robolectric.buildActivity(ClearShortCutActivity.class, shortcut).setup().get();
        waitDrawn(again, again::isFinishing);
        assertEquals(app.getString(R.string.jq), ShadowToast.getTextOfLatestToast());
        assertTrue(RunningApps.KILLED.isEmpty());
    }
}
