/*
 * Plain mutable holder that groups an intent, extras, activity info, binder, pid and uid.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;

class ActivityLaunchData {
    public ActivityInfo activityInfo;
    public IBinder binder;
    public Bundle extras;
    public Intent intent;
    public int pid;
    public int uid;

}
