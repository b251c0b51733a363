package unnamed;

import info.cloneapp.mochat.in.goast.R;

/**
 * The status-bar icon of a clone's notifications. The system UI draws a notification's icon from
 * the posting package's resources, and a clone posts as the host, so every plugin package gets
 * the host's own notification icon.
 */
public class NotifyBarResolver {

    public static int getNotifyBarLayout(String pkg) {
        return R.drawable.notification_default;
    }
}
