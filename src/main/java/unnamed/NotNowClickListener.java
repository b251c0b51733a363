/*
 * Not-now choice in the turn-on dialog: it logs locker_page_turn_notnow, sets the locker state in
 * NLService to false, dismisses the dialog and finishes the host activity.
 */
package unnamed;

import android.view.View;

import com.qihoo.magic.notification.NLService;

class NotNowClickListener implements View.OnClickListener {
    final LockerFragment host;

    final AppDetailDialog dialog;

    NotNowClickListener(LockerFragment locker, AppDetailDialog appDetailDialog) {
        host = locker;
        dialog = appDetailDialog;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.logEventReport("locker_page_turn_notnow");
        NLService.setLockerState(false);
        dialog.dismiss();
        host.getActivity().finish();
    }
}
