/*
 * Click handler that stops UpdateScreenHiddenService through an explicit Intent and then finishes
 * UpdateScreen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;
import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;

public class FinishActivityClickListener implements View.OnClickListener {

    final UpdateScreen screen;

    public FinishActivityClickListener(final UpdateScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent hiddenService = new Intent(this.screen, UpdateScreenHiddenService.class);
        // The explicit class needs no extras. stopService has no effect when the service is not
        // running.
        this.screen.stopService(hiddenService);
        this.screen.finish();
    }
}
