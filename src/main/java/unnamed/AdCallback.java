/*
 * Callbacks through which AdManager reports the progress of one ad request at one position.
 */
package unnamed;

import android.view.View;

public interface AdCallback {
    void beforeShow();

    void noValidUnits();

    void onShowAd(View view);

    void onHideAd();
}
