package com.qihoo.magic;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dralerio.droidplugin.CoreService;
import com.qihoo.magic.activity.SpecialThanksActivity;
import com.qihoo.magic.favor.FavorableCommentActivity;
import com.qihoo360.mobilesafe.ui.common.layout.CommonListRowSwitcher;
import com.qihoo360.mobilesafe.update.UpdateScreen;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.FavorUtils;
import unnamed.PrefsHelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side screens in the main UI process, each opened where MainActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void mainUiProcess() {
        // The plugin manager lives in :CoreService, which this JVM (the main UI process) can't reach.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, CoreService.class));
    }

    /** MainActivity, then the view (a drawer row or a button) that opens a screen: the screen's intent. */
    static Intent openFromMain(int viewId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(viewId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void settingsStoreEachSwitchAndShowItAgain() {
        SetActivity set = open(SetActivity.class, openFromMain(R.id.f0));
        assertTrue(((TextView) set.findViewById(R.id.fi).findViewById(R.id.ib)).getText()
                .toString().endsWith("v2.1.3.1166"));
        set.findViewById(R.id.fe).performClick();
        set.findViewById(R.id.fh).performClick();
        set.findViewById(R.id.ff).performClick();
        assertTrue(PrefsHelper2.getSharedPreferences(null).getBoolean("devie_fake_set", false));
        assertTrue(PrefsHelper2.getSharedPreferences(null).getBoolean("keep_activity_set", false));
        assertFalse(PrefsHelper2.getSharedPreferences(null).getBoolean("keep_sleep_set", true));

        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertTrue(((CommonListRowSwitcher) again.findViewById(R.id.fe)).isChecked());
        assertTrue(((CommonListRowSwitcher) again.findViewById(R.id.fh)).isChecked());
        assertFalse(((CommonListRowSwitcher) again.findViewById(R.id.ff)).isChecked());

        again.findViewById(R.id.fd).performClick();
        Intent update = shadowOf(again).getNextStartedActivity();
        assertEquals(UpdateScreen.class.getName(), update.getComponent().getClassName());
        assertEquals(1, update.getIntExtra("update_notify_type", 0));
    }

    @Test
    public void languageIsStoredBroadcastAndMainComesBackUnderIt() {
        LanguageActivity language = open(LanguageActivity.class, openFromMain(R.id.j9));
        ((RadioButton) language.findViewById(R.id.ds)).setChecked(true);
        language.findViewById(R.id.dh).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("XiBanYaYu", PrefsHelper2.getSharedPreferences("lan_kind").getString("lan_kind", null));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "lan_changed_action".equals(i.getAction())));
        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("from", 0));
        MainActivity main = open(MainActivity.class, next);
        assertEquals("es", main.getResources().getConfiguration().locale.getLanguage());
        assertTrue(language.isFinishing());
    }

    @Test
    public void aboutShowsVersionPagesAndThanksWithRetryWhenOffline() {
        AboutActivity about = open(AboutActivity.class, openFromMain(R.id.ja));
        assertTrue(((TextView) about.findViewById(R.id.co)).getText().toString().endsWith("V2.1.3"));
        about.findViewById(R.id.cp).performClick();
        assertEquals("http://www.appvendor.example/privacy-policy.html",
                shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.cq).performClick();
        assertEquals("http://www.appvendor.example/terms-of-service.html",
                shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.cr).performClick();
        Intent thanks = shadowOf(about).getNextStartedActivity();

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SpecialThanksActivity page = open(SpecialThanksActivity.class, thanks);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fy).getVisibility());
        assertNull(shadowOf(page.webView).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        page.findViewById(R.id.fz).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.fy).getVisibility());
        assertEquals("https://pages.example/fe/app/special_thanks.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void shareListsTheTargetsAndSendsTextAndImageToTheChosenOne() {
        for (String pkg : new String[] {"com.example.chat", "com.example.mail"}) {
            ComponentName target = new ComponentName(pkg, pkg + ".Send");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            try {
                filter.addDataType("image/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new AssertionError(e);
            }
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
        }
        ShareActivity share = open(ShareActivity.class, openFromMain(R.id.j6));
        ListView list = share.findViewById(R.id.fk);
        int mail = -1;
        int chat = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String pkg = ((ShareActivity.ShareTarget) list.getAdapter().getItem(i)).packageName;
            mail = pkg.equals("com.example.mail") ? i : mail;
            chat = pkg.equals("com.example.chat") ? i : chat;
        }
        assertTrue(chat >= 0);
        list.performItemClick(null, mail, mail);

        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Send"), sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(share.getString(R.string.g0), sent.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(image.getPath()).length() > 0);
        assertTrue(share.isFinishing());
    }

    /** The rating prompt: the first start only stamps the day; a day later it shows, once. */
    static Dialog ratePromptOnMain() {
        PrefsHelper2.getSharedPreferences(null).edit()
                .putLong(FavorUtils.GUIDE_SHOW, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateYesOpensTheMarketAndIsNotAskedAgain() {
        AlertDialog prompt = (AlertDialog) ratePromptOnMain();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        FavorableCommentActivity rate = open(FavorableCommentActivity.class,
                shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView ok = rate.findViewById(R.id.g);
        assertEquals(rate.getString(R.string.ea), ((TextView) rate.findViewById(R.id.f)).getText().toString());
        assertEquals(rate.getString(R.string.gx), ok.getText().toString());
        int[] okInWindow = new int[2];
        int[] contentInWindow = new int[2];
        ok.getLocationInWindow(okInWindow);
        View content = rate.findViewById(android.R.id.content);
        content.getLocationInWindow(contentInWindow);
        assertTrue(okInWindow[0] + ok.getWidth() <= contentInWindow[0] + content.getWidth());
        rate.findViewById(R.id.db).performClick();

        Intent market = shadowOf(rate).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertEquals(3, PrefsHelper2.getSharedPreferences(null).getInt("favor_state", 0));
        assertTrue(rate.isFinishing());
        assertFalse(FavorUtils.needShowGuide());
    }

    @Test
    public void rateNotReallyLeadsToFeedback() {
        AlertDialog prompt = (AlertDialog) ratePromptOnMain();
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
