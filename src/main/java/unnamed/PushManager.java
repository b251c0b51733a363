/*
 * Decides whether a push notification or a promotion dialog should be shown, and records when one
 * has been shown. Both checks first let PushConfigManager reload a newer config. A section counts
 * as due while its recorded show time is older than the current config file timestamp. After each
 * record, the section stays hidden until a config with a newer timestamp arrives.
 */
package unnamed;

import android.content.SharedPreferences;

public class PushManager {

    public static final String PUSH_NOTIFY_TIMESTAMP = "push_notify_timestamp";

    public static final String PUSH_PROMOTION_TIMESTAMP = "push_promotion_timestamp";

    public static boolean shouldShowNotify() {

        boolean result = false;

        PushConfigManager configManager = PushConfigManager.getInstance();

        configManager.tryReload();

        PushNotifyConfig config = configManager.getPushNotify();

        // A missing section or a disabled one never shows.
        if (config != null && config.enabled) {
            SharedPreferences sps = PrefsHelper2.getSharedPreferences(null);
            long lastTime = sps.getLong(PUSH_NOTIFY_TIMESTAMP, 0);
            long realTime = PushConfigManager.getConfigFileTimestamp();

            Logger.d("PushManager", "notify " + lastTime + "  real " + realTime);

            // On first run the recorded time is 0, so any config with a positive timestamp is due.
            // Once the record matches the config timestamp, the strict comparison returns false.
            if (lastTime < realTime) {
                result = true;
            }

        }


        return result;
    }


    public static boolean shouldShowPromotion() {

        boolean result = false;

        PushConfigManager configManager = PushConfigManager.getInstance();

        configManager.tryReload();

        PushPromotionConfig config = configManager.getPushPromotion();

        if (config != null && config.enabled) {
            SharedPreferences sps = PrefsHelper2.getSharedPreferences(null);
            long lastTime = sps.getLong(PUSH_PROMOTION_TIMESTAMP, 0);
            long realTime = PushConfigManager.getConfigFileTimestamp();

            Logger.d("PushManager", "promotion " + lastTime + "  real " + realTime);

            if (lastTime < realTime) {
                result = true;
            }

        }


        return result;
    }

    public static void recordPushNotifyTime() {
        PushConfigManager configManager = PushConfigManager.getInstance();

        PushNotifyConfig config = configManager.getPushNotify();

        // Nothing is recorded when the section is missing, so shouldShowNotify keeps reporting
        // false for it rather than marking it shown.
        if (config != null) {
            SharedPreferences.Editor editor = PrefsHelper2.getSharedPreferences(null).edit();

            // The config timestamp is stored rather than the current clock, which ties the record
            // to one config version.
            editor.putLong(PUSH_NOTIFY_TIMESTAMP, PushConfigManager.getConfigFileTimestamp());

            editor.commit();
        }
    }

    public static void recordPushPromotionTime() {
        PushConfigManager configManager = PushConfigManager.getInstance();

        PushPromotionConfig config = configManager.getPushPromotion();

        if (config != null) {
            SharedPreferences.Editor editor = PrefsHelper2.getSharedPreferences(null).edit();

            editor.putLong(PUSH_PROMOTION_TIMESTAMP, PushConfigManager.getConfigFileTimestamp());

            editor.commit();
        }
    }
}
