package unnamed;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dralerio.droidplugin.PluginApplication;
import com.qihoo.magic.FeedbackActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * App actions shared by several screens: feedback, the Facebook page, the device-admin state,
 * and reading the packaged config lists.
 */
public class AppStateUtils {
    private static final String TAG = "AppStateUtils";
    private static final String FACEBOOK_PAGE_URL = "https://www.facebook.com/YOUR_FACEBOOK_PAGE_ID";

    /** Opens the feedback form. */
    public static void gotoFeedback(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The rating dialog's "send feedback" answer: the feedback form. */
    public static void sendFeedBack(Context context) {
        gotoFeedback(context);
    }

    /** Opens the app's Facebook page in whatever handles the link. */
    public static void gotoFacebook(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_URL));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.w(TAG, "no app for " + FACEBOOK_PAGE_URL, e);
        }
    }

    /**
     * Screen on, seen in the plugin manager service process: the clones' own screen-on receivers
     * live in the plugin manager, so the broadcast is handed to them there.
     */
    public static void sendFakeActivityBroadcast(Context context) {
        Intent intent = new Intent(Intent.ACTION_SCREEN_ON);
        PluginConstants.pluginManager().broadcastIntent(-1, intent, null, null, null, -1);
    }

    /** Whether one of this app's device administrators is active. */
    public static boolean isDefenseActived() {
        Context context = PluginApplication.getAppContext();
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        List<ComponentName> admins = dpm != null ? dpm.getActiveAdmins() : null;
        if (admins != null) {
            for (ComponentName admin : admins) {
                if (context.getPackageName().equals(admin.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The package of a package-added broadcast (data package:NAME). */
    public static String getPkgFromInstallBroadcast(Intent intent) {
        Uri data = intent.getData();
        return data != null ? data.getSchemeSpecificPart() : null;
    }

    /**
     * One entry a line; blank lines and lines starting with '#' are skipped. The reader is
     * closed.
     */
    public static List<String> parseConfigFile(Reader reader) throws IOException {
        List<String> list = new ArrayList<>();
        BufferedReader in = new BufferedReader(reader);
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (!TextUtils.isEmpty(line) && !line.startsWith("#")) {
                    list.add(line);
                }
            }
        } finally {
            IoUtils.closeQuietly(in);
        }
        return list;
    }
}
