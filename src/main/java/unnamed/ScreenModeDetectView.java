/*
 * View that adds a ScreenModeLayoutListener to itself at construction, so each layout change of
 * the view reaches that listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

class ScreenModeDetectView extends View {

    public ScreenModeDetectView(Context context) {
        super(context);
        registerLayoutListener();
    }

    private void registerLayoutListener() {
        addOnLayoutChangeListener(new ScreenModeLayoutListener(this));
    }
}
