/*
 * Result link queued for a target component: the caller token and an int, held until an activity
 * of that component is added.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

class PendingBinding {
    int pid;
    IBinder token;
    ComponentName component;

    PendingBinding(IBinder token, ComponentName component, int pid) {
        this.token = token;
        this.component = component;
        this.pid = pid;
    }
}
