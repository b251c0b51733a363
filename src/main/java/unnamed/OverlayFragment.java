/*
 * Base for full-screen overlay pages that swap themselves into the activity content view and
 * expose back-press handling and an animation trigger to the host.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public abstract class OverlayFragment extends Fragment {
    public void show(FragmentManager fragmentManager, String str) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Removes whatever fragment currently sits in android.R.id.content and adds this one there
        // under tag str, all in one transaction.
        Fragment findFragmentById = fragmentManager.findFragmentById(android.R.id.content);
        if (findFragmentById != null) {
            beginTransaction.remove(findFragmentById);
        }
        beginTransaction.add(android.R.id.content, this, str);
        // commitAllowingStateLoss lets the swap go through even after the activity state is saved,
        // at the cost of the change possibly not being restored with that state.
        beginTransaction.commitAllowingStateLoss();
    }
    public void onShow() {
    }
    public void onHide() {
    }
    public abstract boolean onBackPressed();
    public abstract void startAnim();
}
