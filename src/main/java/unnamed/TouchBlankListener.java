/*
 * Callback interface whose single method, onTouchBlank, receives the MotionEvent of a touch.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchBlankListener {
    void onTouchBlank(MotionEvent event);
}
