/*
 * Keeps one registry per process of running activities, keyed by each activity's internal window
 * token, which is read by reflection from android.app.Activity. registerActivity adds activities
 * and unregisterActivity drops them; getActivity, finishActivity and finishAllActivities look them
 * up. To finish an activity, the code first asks the system activity manager, reached by
 * reflection, to finish the token with the activity's pending result. It falls back to
 * Activity.finish when that call fails or returns false. Every map access holds the map's own
 * lock, while finishing runs outside it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ActivityTokenUtils {
    private static final String TAG = ActivityTokenUtils.class.getSimpleName();

    private static final Map<IBinder, ActivityRecord2> sRecords = new HashMap<>();

    public static void onStartActivity(Activity callingActivity, ActivityInfo info, ActivityInfo proxyInfo, Intent intent) {
    }

    @Nullable
    public static IBinder getActivityToken(@NonNull Activity activity) {
        IBinder mToken = null;
        try {
            Class clazz = activity.getClass();
            // Walks up from the runtime class because subclasses don't declare mToken; if no
            // ancestor is named android.app.Activity the loop ends and null is returned.
            while (clazz != null) {
                if (clazz.getName().equalsIgnoreCase("android.app.Activity")) {
                    Field mTokenField = clazz.getDeclaredField("mToken");
                    // Remembers the field's prior accessibility so it can be restored after the
                    // read.
                    boolean isAccessible = mTokenField.isAccessible();
                    if (!isAccessible) {
                        mTokenField.setAccessible(true);
                    }
                    mToken = (IBinder) mTokenField.get(activity);
                    if (!isAccessible) {
                        mTokenField.setAccessible(false);
                    }
                    break;
                }
                clazz = clazz.getSuperclass();
            }
        } catch (IllegalAccessException | IllegalArgumentException | NoSuchFieldException | NullPointerException e) {
            // Reflection failures are printed and yield a null token rather than propagating.
            e.printStackTrace();
        }
        return mToken;
    }


    public static void registerActivity(Activity activity, ActivityInfo info, ActivityInfo proxyInfo) {
        synchronized (sRecords) {
            IBinder token = getActivityToken(activity);
            // Without a token the activity can't be keyed, so it is logged and not registered.
            if (token != null) {
                ActivityRecord2 record = new ActivityRecord2(activity, info, proxyInfo);
                sRecords.put(token, record);
            } else {
                Logger.e(TAG, "Activity Token is null!!!!");
            }
        }
    }

    @Nullable
    public static Activity getActivity(@NonNull IBinder token) {
        synchronized (sRecords) {
            ActivityRecord2 record = sRecords.get(token);
            Activity activity = null;
            if (record != null) {
                activity = record.getActivity();
            }
            return activity;
        }
    }

    public static void unregisterActivity(Activity activity) {
        synchronized (sRecords) {
            // An unreadable token leaves the map unchanged.
            IBinder token = getActivityToken(activity);
            if (token != null) {
                sRecords.remove(token);
            }
        }
    }

    public static int finishActivity(@NonNull IBinder token) {
        // Returns 1 when the token is registered and a finish was requested, 0 otherwise; the
        // record stays in the map until unregisterActivity removes it.
        int result = 0;
        ActivityRecord2 record;
        // Only the lookup holds the lock; the finish request runs after it is released.
        synchronized (sRecords) {
            record = sRecords.get(token);
        }
        if (record != null) {
            Activity activity = record.activity;
            boolean isFinish = finishActivityByService(activity);
            if (!isFinish) {
                activity.finish();
            }
            result = 1;
        }
        return result;
    }

    public static void finishAllActivities() {
        Collection<ActivityRecord2> records;
        synchronized (sRecords) {
            // Copies the records so the lock is released before finishing, and later changes to
            // the map don't disturb this loop.
            records = new ArrayList<>(sRecords.values());
        }
        if (records.size() > 0) {
            for (ActivityRecord2 record : records) {
                Activity activity = record.activity;
                boolean isFinish = finishActivityByService(activity);
                if (!isFinish) {
                    activity.finish();
                }
            }
        }
    }

    private static Object sActivityManager;

    private static boolean finishActivityByService(Activity activity) {
        try {
            // The activity manager is fetched on first use and reused by later calls.
            if (sActivityManager == null) {
                sActivityManager = ActivityManagerNativeHelper.getDefaultManager();
            }
            // Reads the token plus the result code and data the activity has set, so the system
            // finish call carries the same result.
            Object mTokenObj = IntentFieldAccessor.readField(activity, "mToken");
            Object mResultCodeObj = IntentFieldAccessor.readField(activity, "mResultCode");
            Object mResultDataObj = IntentFieldAccessor.readField(activity, "mResultData");
            // From Lollipop on, the remote method takes a fourth boolean argument, passed here as
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return (boolean) ReflectUtils2.invokeMethod(sActivityManager, "finishActivity", new Class[]{IBinder.class, int.class, Intent.class, boolean.class}, new Object[]{mTokenObj, mResultCodeObj, mResultDataObj, false});
            } else {
                return (boolean) ReflectUtils2.invokeMethod(sActivityManager, "finishActivity", new Class[]{IBinder.class, int.class, Intent.class}, new Object[]{mTokenObj, mResultCodeObj, mResultDataObj});
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Any failure ends here with false, including a null reply that can't be unboxed to
        // boolean, so callers fall back to Activity.finish.
        return false;
    }
}
