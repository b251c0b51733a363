/*
 * Runs when the phone button's left ripple finishes. Unless the host is already finishing, it
 * opens the dialer in a new task and logs locker_page_click_phone, then finishes the host even if
 * the launch failed.
 */
package unnamed;

import android.content.Intent;

class PhoneRippleListener implements LeftRippleCallback {
    final LockerFragment host;

    PhoneRippleListener(LockerFragment locker) {
        host = locker;
    }

    @Override
    public void onRippleOver() {
        if (!host.getActivity().isFinishing()) {
            try {
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                host.startActivity(intent);
                AnalyticsEvents.logEventReport("locker_page_click_phone");
            } catch (Exception e) {
                e.printStackTrace();
            }
            host.getActivity().finish();
        }
    }
}
