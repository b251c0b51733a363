/*
 * Reorders a list of status-bar notifications so that those with no title move to the end. It
 * reads each notification's extras Bundle by reflection, and both title lookups use that same
 * field. When the notification's extras are null, they are replaced in place with an empty Bundle.
 * Reflection failures count as an empty title, so such notifications also move to the end.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotificationSorter {

    private static final String tag = NotificationSorter.class.getSimpleName();

    // Moves notifications without a title to the end of the list
    public static void resortNotificationList(ArrayList notificationList) {
        // Every element must be a StatusBarNotification, or the cast below throws.
        Iterator iterator = notificationList.iterator();

        List<StatusBarNotification> emptyList = new ArrayList<StatusBarNotification>();

        while (iterator.hasNext()) {
            StatusBarNotification sbn = (StatusBarNotification)iterator.next();
            if (isEmptyNotification(sbn.getNotification())) {
                // Removal through the iterator avoids a concurrent modification error while the
                // list is being walked.
                iterator.remove();
                emptyList.add(sbn);
            }
        }

        if (emptyList.size() > 0) {
            // Untitled items are appended in their original order, so the partition is stable. For
            // example, [A, b, C, d] with b and d untitled becomes [A, C, b, d].
            notificationList.addAll(emptyList);
        }
    }


    private static boolean isEmptyNotification(Notification notification) {

        CharSequence titleText = getTitleFromExtras(notification);
        CharSequence extrasTitleText = getExtrasTitle(notification);

        // The notification counts as titled if either lookup yields a non-empty title. A null
        // result and an empty string both count as empty.
        if (TextUtils.isEmpty(titleText) && TextUtils.isEmpty(extrasTitleText)) {
            return true;
        }

        return false;
    }

    private static CharSequence getTitleFromExtras(Notification notification) {
        try {
            Class notificationClass = Notification.class;
            Field fExtras = notificationClass.getDeclaredField("extras");

            Class extrasClass = Bundle.class;
            boolean fExtrasType = extrasClass.isAssignableFrom(fExtras.getType());

            // If the extras field is not a Bundle, null is returned, which isEmptyNotification
            // treats as no title.
            if (!fExtrasType) {
                return null;
            }

            fExtras.setAccessible(true);

            Bundle extras = (Bundle)fExtras.get(notification);

            if (extras == null) {
                // This writes a fresh Bundle into the notification itself, so the lookup changes
                // the object it inspects.
                extras = new Bundle();
                fExtras.set(notification, extras);
            }

            return extras.getCharSequence(Notification.EXTRA_TITLE);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // This is reached only when the field cannot be found or accessed, and the empty string
        // marks the notification as untitled.
        return "";
    }

    private static CharSequence getExtrasTitle(Notification notification) {
        try {
            Class notificationClass = Notification.class;
            Field fExtras = notificationClass.getDeclaredField("extras");


            Class extrasClass = Bundle.class;
            boolean fExtrasType = extrasClass.isAssignableFrom(fExtras.getType());

            if (!fExtrasType) {
                return null;
            }

            fExtras.setAccessible(true);

            Bundle extras = (Bundle)fExtras.get(notification);

            if (extras == null) {
                extras = new Bundle();
                fExtras.set(notification, extras);
            }

            // Uses the literal title key rather than the constant; otherwise this follows the same
            // steps as getTitleFromExtras.
            return extras.getCharSequence("android.title");

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return "";
    }

}
