/*
 * Callback that receives the view whose checked state changed, along with its new value.
 */
package unnamed;

import android.view.View;

public interface OnCheckChangedListener {
    void onCheckChanged(View view, boolean checked);
}
