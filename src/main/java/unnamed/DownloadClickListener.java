/*
 * Click handler that passes its UpdateScreen to UpdateScreen.installDownloaded, so the button acts
 * on the downloaded update.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class DownloadClickListener implements View.OnClickListener {

    final UpdateScreen screen;

    public DownloadClickListener(final UpdateScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        UpdateScreen.installDownloaded(this.screen);
    }
}
