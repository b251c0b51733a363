/*
 * Runs the second and third stages of the host's ad loading on the main looper. Message 2 requests
 * placements 13 and 14 and posts message 3 after 4000 ms; message 3 then requests placements 1 and
 * 2 through requestAdByAdmob.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DelayedAdHandler extends Handler {
    final LockerFragment host;

    DelayedAdHandler(LockerFragment locker, Looper looper) {
        super(looper);
        host = locker;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Other codes are ignored. onShowAd removes messages 2 and 3 once an ad shows, which ends
        // the chain.
        if (message.what == 2) {
            AdManager.getInstance(this.host.getActivity()).requestAd(13, this.host);
            AdManager.getInstance(this.host.getActivity()).requestAd(14, this.host);
            host.adHandler.sendEmptyMessageDelayed(3, 4000L);
        } else if (message.what == 3) {
            AdManager.getInstance(this.host.getActivity()).requestAdByAdmob(1, this.host);
            AdManager.getInstance(this.host.getActivity()).requestAdByAdmob(2, this.host);
        }
    }
}
