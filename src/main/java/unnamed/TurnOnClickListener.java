/*
 * Turn-on choice in the dialog: it logs locker_page_turn_on and only dismisses the dialog. The
 * locker state and the host activity are left unchanged.
 */
package unnamed;

import android.view.View;

class TurnOnClickListener implements View.OnClickListener {
    final LockerFragment host;

    final AppDetailDialog dialog;

    TurnOnClickListener(LockerFragment locker, AppDetailDialog appDetailDialog) {
        host = locker;
        dialog = appDetailDialog;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.logEventReport("locker_page_turn_on");
        dialog.dismiss();
    }
}
