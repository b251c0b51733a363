package com.qihoo.magic;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.dralerio.droidplugin.CoreService;
import com.qihoo.magic.activity.AddGuideActivityV2;
import com.qihoo.magic.splash.AppEnterActivity;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppLaunchState;
import unnamed.PrefsHelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start in the main UI process: guide or splash, the add guide, the main screen, the language. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void firstRunShowsGuideThenInstalledCandidatesThenMain() {
        install("com.whatsapp", "WhatsApp");
        install("com.instagram.android", "Instagram");
        install("com.example.notes", "Notes");
        AppEnterActivity enter = Robolectric.buildActivity(AppEnterActivity.class).setup().get();
        ViewPager pager = enter.findViewById(R.id.g0);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        enter.findViewById(R.id.lm).performClick();
        assertFalse(PrefsHelper2.getDefaultSharedPreferences().getString("show_guide_version", "").isEmpty());

        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(AddGuideActivityV2.class.getName(), next.getComponent().getClassName());
        AddGuideActivityV2 guide = Robolectric.buildActivity(AddGuideActivityV2.class, next).setup().get();
        GridView grid = guide.findViewById(R.id.cy);
        assertEquals(2, grid.getAdapter().getCount());
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.cz).performClick();

        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("first", false));
        assertTrue(main.getBooleanExtra("fromguide", false));
        ArrayList<PackageInfo> chosen = main.getParcelableArrayListExtra("packageInfos");
        assertEquals(2, chosen.size());
    }

    @Test
    public void firstRunWithNoCandidateOpensMainWithoutPackages() {
        PrefsHelper2.getDefaultSharedPreferences().edit().putString("show_guide_version", "1").commit();
        AddGuideActivityV2 guide = Robolectric.buildActivity(AddGuideActivityV2.class).setup().get();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("fromguide", false));
        assertNull(main.getParcelableArrayListExtra("packageInfos"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunShowsSplashThenMainWithGridAndDrawer() {
        PrefsHelper2.getDefaultSharedPreferences().edit().putString("show_guide_version", "1").commit();
        AppLaunchState.coldLaunch = true;
        AppEnterActivity enter = Robolectric.buildActivity(AppEnterActivity.class).setup().get();
        assertNull(shadowOf(enter).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The plugin manager lives in :CoreService, which this JVM (the main UI process) can't reach.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), CoreService.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(0, ((GridView) main.findViewById(R.id.f6)).getAdapter().getCount());
        assertNotNull(main.findViewById(R.id.fb));
        assertTrue(main.findViewById(R.id.j3).isClickable());
    }

    /** DockerApplication with a stored language: the preference is written before its onCreate runs. */
    public static class SpanishApp extends DockerApplication {
        @Override
        public void onCreate() {
            PrefsHelper2.getSharedPreferences("lan_kind").edit().putString("lan_kind", "XiBanYaYu").commit();
            super.onCreate();
        }
    }

    @Test
    @Config(application = SpanishApp.class)
    public void storedLanguageIsAppliedAtStart() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("es", app.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void autoLanguageFollowsTheSystem() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Locale.getDefault().getLanguage(), app.getResources().getConfiguration().locale.getLanguage());
    }
}
