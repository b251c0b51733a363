/*
 * Click handler that starts the download directly when NetworkUtils.getConnectionType returns 1.
 * Any other value calls askForMobileData instead.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class NetworkActionClickListener implements View.OnClickListener {

    final UpdateScreen screen;

    public NetworkActionClickListener(final UpdateScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getConnectionType(this.screen) != 1) {
            UpdateScreen.askForMobileData(this.screen);
        } else {
            UpdateScreen.startDownload(this.screen);
        }
    }
}
