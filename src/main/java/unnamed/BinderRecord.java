/*
 * Result target: the receiving activity's token and the int kept with it.
 */
package unnamed;

import android.os.IBinder;

class BinderRecord {
    int pid;
    IBinder token;

    BinderRecord(IBinder token, int pid) {
        this.token = token;
        this.pid = pid;
    }
}
