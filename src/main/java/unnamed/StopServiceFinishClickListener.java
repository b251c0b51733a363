/*
 * Click handler that closes UpdateScreen. It first turns promotion off in UpdatePrefs when the
 * no-remind box is shown and checked. It then stops UpdateScreenHiddenService and finishes the
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;
import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;

public class StopServiceFinishClickListener implements View.OnClickListener {

    final UpdateScreen screen;

    public StopServiceFinishClickListener(final UpdateScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // isShown is true only when the box and all its ancestors are visible, so the checked
        // state of a hidden box is ignored.
        if (UpdateScreen.getNoRemindBox(this.screen).isShown() && UpdateScreen.getNoRemindBox(this.screen).isChecked()) {
            UpdatePrefs.setPromote(false);
        }
        Intent intent = new Intent(this.screen, UpdateScreenHiddenService.class);
        this.screen.stopService(intent);
        this.screen.finish();
    }
}
