/*
 * Plain holder for an intent sender's uid, intent, token and flags, set in the constructor and
 * left mutable.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;

class IntentSenderInfo {
    int uid;
    Intent intent;
    IBinder token;
    int flags;

    IntentSenderInfo(int uid, Intent intent, IBinder token,
            int flags) {
        this.uid = uid;
        this.intent = intent;
        this.token = token;
        this.flags = flags;
    }
}
