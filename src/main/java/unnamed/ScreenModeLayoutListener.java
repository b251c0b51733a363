/*
 * On every layout change of the watched view, reads the position of the owner view on screen and
 * broadcasts the screen mode locally: FULL_SCREEN when its top is at y 0, NORMAL otherwise.
 */
package unnamed;

import android.view.View;

class ScreenModeLayoutListener implements View.OnLayoutChangeListener {
    final ScreenModeDetectView owner;

    ScreenModeLayoutListener(ScreenModeDetectView owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // getLocationOnScreen fills index 0 with x and index 1 with y.
        int[] location = new int[2];
        owner.getLocationOnScreen(location);
        // Only y decides the mode; for example y = 48 gives the ordinal of NORMAL and y = 0 gives
        // the ordinal of FULL_SCREEN.
        int y = location[1];
        (new BroadcastSender())
                .action("BC_ACTION_SCREEN_MODE_CHANGED")
                .putExtra("BC_EXTRA_KEY_SCREEN_MODE",
                        y == 0 ? ScreenMode.FULL_SCREEN.ordinal() : ScreenMode.NORMAL.ordinal())
                .sendLocal(owner.getContext());
    }
}
