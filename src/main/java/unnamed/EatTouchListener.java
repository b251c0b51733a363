/*
 * Touch listener that returns true for every event, so it consumes all touches on the view it is
 * attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class EatTouchListener implements View.OnTouchListener {
    final CustomWallpaperFragment fragment;

    EatTouchListener(CustomWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
