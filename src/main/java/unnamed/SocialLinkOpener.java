package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Sharing the app (the share screen) and the settings screen's link list.
 */
public class SocialLinkOpener {
    private static final String SHARE_TYPE = "image/*";

    /** The activities that take a shared image. */
    public static List<ResolveInfo> queryShareTargets(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(SHARE_TYPE);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /** Sends the text and the image to target, an intent naming the chosen activity. */
    public static void share(Context context, String text, Uri image, Intent target) {
        target.setAction(Intent.ACTION_SEND);
        target.setType(SHARE_TYPE);
        target.putExtra(Intent.EXTRA_TEXT, text);
        target.putExtra(Intent.EXTRA_STREAM, image);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(target);
        } catch (Exception e) {
            Logger.w("SocialLinkOpener", "share to " + target.getComponent(), e);
        }
    }

    public static LinkDialog createLinkDialog(Activity activity) {
        return new LinkDialog(activity);
    }
}
