package com.qihoo.magic;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralerio.droidplugin.CoreService;
import com.qihoo.magic.floatwin.service.FloatService;
import com.qihoo360.mobilesafe.ui.common.layout.CommonListRowSwitcher;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.BroadcastSender;
import unnamed.CloneAppPanel;
import unnamed.FloatIconView;
import unnamed.FloatWinSettings;
import unnamed.ScreenMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating window in the main UI process: the switch, the icon, the start, full screen. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** The system's part of a bind: it creates FloatService and hands its binder to whoever binds it. */
    static void floatServiceBindable() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FloatService.class).setAction(FloatService.ACTION_BIND_FROM_FLOAT_WIN);
        FloatService service = Robolectric.buildService(FloatService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatService.class), service.onBind(bind));
    }

    static View window(Class<?> type) {
        WindowManager wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        ShadowLooper.idleMainLooper();
        for (View view : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            if (type.isInstance(view) && view.getContext() == RuntimeEnvironment.getApplication()) {
                return view;
            }
        }
        return null;
    }

    static FloatIconView icon() {
        WindowManager wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        ShadowLooper.idleMainLooper();
        List<View> views = ((ShadowWindowManagerImpl) shadowOf(wm)).getViews();
        for (View view : views) {
            // Statics outlive a test's app here (the local broadcast manager, the screen-mode
            // manager); icons of an earlier test's app don't count.
            if (view instanceof FloatIconView && view.getContext() == RuntimeEnvironment.getApplication()) {
                return (FloatIconView) view;
            }
        }
        return null;
    }

    /**
     * What the screen-mode detector window reports on a device: full screen when its top reaches
     * the screen's top (no status bar), normal under a status bar. Robolectric has no status bar,
     * so the detector always finds full screen here; the test reports the front app's mode.
     */
    static void screenMode(ScreenMode mode) {
        new BroadcastSender().action("BC_ACTION_SCREEN_MODE_CHANGED")
                .putExtra("BC_EXTRA_KEY_SCREEN_MODE", mode.getCode()).sendLocal(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
    }

    /** SetActivity's switch turns the float window on; a tap on the icon opens the page. */
    static View openPage() {
        FloatWinSettings.setFloatWinEnabled(false);
        floatServiceBindable();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        screenMode(ScreenMode.NORMAL);
        set.findViewById(R.id.fg).performClick();
        return pageFromIcon();
    }

    static View pageFromIcon() {
        tap(icon());
        return window(CloneAppPanel.class);
    }

    static void tap(View view) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        touch(view, MotionEvent.ACTION_DOWN, 300, 300);
        touch(view, MotionEvent.ACTION_UP, 300, 300);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void floatSwitchShowsTheIconWhichDocksAndFadesAndGoesWhenOff() {
        FloatWinSettings.setFloatWinEnabled(false);
        floatServiceBindable();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        screenMode(ScreenMode.NORMAL);
        CommonListRowSwitcher floatSwitch = set.findViewById(R.id.fg);
        assertEquals(View.VISIBLE, floatSwitch.getVisibility());
        assertNull(icon());

        floatSwitch.performClick();
        FloatIconView icon = icon();
        assertNotNull(icon);
        assertTrue(FloatWinSettings.isFloatWinEnabled(app));

        int width = app.getResources().getDisplayMetrics().widthPixels;
        touch(icon, MotionEvent.ACTION_DOWN, width - 10, 300);
        touch(icon, MotionEvent.ACTION_MOVE, 60, 300);
        touch(icon, MotionEvent.ACTION_UP, 60, 300);
        // Dropped on the left half: docked to the left edge (x counts from the right).
        assertEquals(width - icon.getWidthOnSide(), icon.getmParams().x);
        ImageView logo = icon.findViewById(R.id.jk);
        assertEquals(255, logo.getDrawable().getAlpha());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(127, logo.getDrawable().getAlpha());

        screenMode(ScreenMode.FULL_SCREEN);
        assertNull(icon());
        screenMode(ScreenMode.NORMAL);
        assertNotNull(icon());

        floatSwitch.performClick();
        assertNull(icon());
        assertFalse(FloatWinSettings.isFloatWinEnabled(app));
    }

    /** The app started with the float window stored on; the system creates FloatService when bound. */
    public static class StoredOnApp extends DockerApplication {
        @Override
        public void onCreate() {
            FloatWinSettings.setFloatWinEnabled(true);
            floatServiceBindable();
            super.onCreate();
        }
    }

    /** The same with the float window stored off. */
    public static class StoredOffApp extends DockerApplication {
        @Override
        public void onCreate() {
            FloatWinSettings.setFloatWinEnabled(false);
            floatServiceBindable();
            super.onCreate();
        }
    }

    @Test
    @Config(application = StoredOnApp.class)
    public void startWithTheFloatWindowStoredOnShowsTheIcon() {
        screenMode(ScreenMode.NORMAL);
        assertNotNull(icon());
    }

    @Test
    @Config(application = StoredOffApp.class)
    public void startWithTheFloatWindowStoredOffShowsNoIcon() {
        screenMode(ScreenMode.NORMAL);
        assertNull(icon());
    }

    @Test
    @Config(shadows = RunningApps.class)
    public void rocketOnThePageRunsAndShowsWhatMemoryOptimizerMeasuredFreed() {
        // This app's own processes, which MemoryOptimizer measures; nothing of them is freed here.
        RunningApps.run("com.example.notes", 30000);
        // The plugin manager that clears the clones lives in :CoreService, out of reach here.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, CoreService.class));
        View page = openPage();
        assertNull(icon());
        TextView status = page.findViewById(R.id.gz);
        List<String> shown = new ArrayList<>();
        status.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        page.findViewById(R.id.gy).performClick();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Rising: MemoryOptimizer measured this app's processes before and after; no 10 MB freed.
        assertEquals(app.getString(R.string.bc), shown.get(0));
        assertEquals(app.getString(R.string.b6), shown.get(shown.size() - 1));
    }
}
