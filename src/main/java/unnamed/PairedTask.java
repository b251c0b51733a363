/*
 * Launching token and intent recorded per target component, popped when that target is added.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;

class PairedTask {
    IBinder token;
    Intent intent;

    public PairedTask(IBinder token, Intent intent) {
        this.token = token;
        this.intent = intent;
    }
}
