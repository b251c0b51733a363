package com.qihoo.magic;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dralerio.droidplugin.CoreService;
import com.qihoo360.mobilesafe.update.UpdateScreen;
import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;

import info.cloneapp.mochat.in.goast.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import server.UpdateFeedbackServer;
import unnamed.UpdatePrefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback and update against the local stand-in of their servers (stubs/server), to which the run's
 * settings take the app's requests: http.proxyHost/http.proxyPort (feedback) and update.server (the
 * update engine's replacement).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateFeedbackTest {
    static final String NEWER = "international-mochatalways-2.2.0.1200";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    final Application app = RuntimeEnvironment.getApplication();
    final Map<String, ServiceController<?>> services = new HashMap<>();
    File versionFile;
    File feedbackDir;
    byte[] apk = "a newer build of the app".getBytes();
    UpdateFeedbackServer server;

    @Before
    public void startServer() throws Exception {
        versionFile = tmp.newFile("version.properties");
        feedbackDir = tmp.newFolder("feedback");
        File apkFile = tmp.newFile("mochat-2.2.0.apk");
        Files.write(apkFile.toPath(), apk);
        version(NEWER);
        server = new UpdateFeedbackServer(versionFile, feedbackDir);
        int port = server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("update.server", "http://127.0.0.1:" + port);
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, CoreService.class));
        // A fresh main UI process: no update checker or update screen service of an earlier one.
        Field checker = UpdateScreen.class.getDeclaredField("sChecker");
        checker.setAccessible(true);
        checker.set(null, null);
        UpdateScreenHiddenService.bRunning = false;
    }

    @After
    public void stopServer() {
        services.values().forEach(ServiceController::destroy);
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("update.server");
    }

    void version(String name) throws IOException {
        try (FileWriter out = new FileWriter(versionFile)) {
            out.write("package=info.cloneapp.mochat.in.goast\nversion=" + name + "\ndesc=Faster clones\napk="
                    + new File(versionFile.getParentFile(), "mochat-2.2.0.apk").getPath().replace("\\", "/") + "\n");
        }
    }

    /** The system's part: creates each service that the app starts and hands it the start intents. */
    boolean runServices() {
        Intent start;
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            Intent intent = start;
            ServiceController<?> service = services.computeIfAbsent(intent.getComponent().getClassName(), name -> {
                try {
                    return Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            });
            service.withIntent(intent).startCommand(0, 1);
        }
        return true;
    }

    void waitFor(java.util.function.BooleanSupplier condition) {
        CoreProcessJob.waitFor(() -> runServices() && condition.getAsBoolean());
    }

    FeedbackActivity feedbackForm(String contact, String content) {
        FeedbackActivity form = SideScreensTest.open(FeedbackActivity.class, SideScreensTest.openFromMain(R.id.j_));
        ((Spinner) form.findViewById(R.id.dd)).setSelection(2);
        ((EditText) form.findViewById(R.id.de)).setText(contact);
        ((EditText) form.findViewById(R.id.dc)).setText(content);
        form.findViewById(R.id.df).performClick();
        return form;
    }

    @Test
    public void feedbackIsSentToTheServerWhichKeepsIt() throws Exception {
        FeedbackActivity form = feedbackForm("me@example.com", "The second WhatsApp doesn't start");
        File kept = new File(feedbackDir, "feedback-1.txt");
        waitFor(() -> form.getString(R.string.feedback_sent).equals(ShadowToast.getTextOfLatestToast()));

        Properties post = new Properties();
        try (FileInputStream in = new FileInputStream(kept)) {
            post.load(in);
        }
        assertEquals(form.getResources().getStringArray(R.array.a)[2], post.getProperty("type"));
        assertEquals("me@example.com", post.getProperty("contact"));
        assertEquals("The second WhatsApp doesn't start", post.getProperty("content"));
        assertEquals("", ((EditText) form.findViewById(R.id.dc)).getText().toString());
    }

    @Test
    public void emptyFeedbackIsRefusedAndAServerErrorShowsItsMessage() {
        FeedbackActivity empty = feedbackForm("", "");
        assertEquals(empty.getString(R.string.cu), ShadowToast.getTextOfLatestToast());

        assertTrue(feedbackDir.delete());
        FeedbackActivity form = feedbackForm("", "Please add a dark theme");
        waitFor(() -> form.getString(R.string.feedback_refused, 500).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Please add a dark theme", ((EditText) form.findViewById(R.id.dc)).getText().toString());
    }

    @Test
    public void aNewerVersionFoundAfterTheStartShowsTheUpdateHint() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.f2).getVisibility());
        waitFor(() -> MainActivity.getStartupDialog(main) == null);
        // The silent check starts 2 s after the start dialog closes, then after 60 to 89 s.
        ShadowLooper.idleMainLooper(92, TimeUnit.SECONDS);
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "ACTION_SILENCE_UPDATE_ON_FILE_DOWNLOADED".equals(i.getAction())));
        assertEquals(NEWER, UpdatePrefs.getUpdateVersion());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.f2).getVisibility());
    }

    UpdateScreen updateScreenFromSettings() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.fd).performClick();
        return SideScreensTest.open(UpdateScreen.class, shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void updateScreenOffersTheDownloadWhichLandsInTheUpdateFolder() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        UpdateScreen screen = updateScreenFromSettings();
        TextView primary = screen.findViewById(R.id.update_primary);
        waitFor(() -> primary.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.gd, NEWER), ((TextView) screen.findViewById(R.id.update_title)).getText().toString());
        assertEquals(screen.getString(R.string.update_download), primary.getText().toString());

        primary.performClick();
        waitFor(() -> screen.getString(R.string.update_install).equals(primary.getText().toString()));
        File downloaded = new File(app.getExternalFilesDir("update"), "mochat-2.2.0.apk");
        assertEquals(downloaded.getPath(), UpdatePrefs.getUpdateSourcePath());
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void theSameVersionOnTheServerIsNoUpdate() throws Exception {
        version("international-mochatalways-2.1.3.1166");
        UpdateScreen screen = updateScreenFromSettings();
        TextView message = screen.findViewById(R.id.update_message);
        waitFor(() -> screen.getString(R.string.update_latest).equals(message.getText().toString()));
        assertFalse(screen.findViewById(R.id.update_primary).getVisibility() == View.VISIBLE);
    }
}
