package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.qihoo.magic.CoreProcessReceiver;

/**
 * Tracks the phone's call state, so the lock screen is not put over a ringing or running call.
 */
public class CallStateListener extends PhoneStateListener {
    final CoreProcessReceiver receiver;
    private volatile int callState = TelephonyManager.CALL_STATE_IDLE;

    public CallStateListener(CoreProcessReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        callState = state;
    }

    public boolean isCallIdle() {
        return callState == TelephonyManager.CALL_STATE_IDLE;
    }
}
