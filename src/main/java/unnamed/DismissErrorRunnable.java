/*
 * Closes the delete task's confirm dialog, shows the toast for string d4 and takes the fragment
 * out of edit mode.
 */
package unnamed;

import android.view.View;

import info.cloneapp.mochat.in.goast.R;

class DismissErrorRunnable implements Runnable {
    final DeleteSelectedTask owner;

    DismissErrorRunnable(DeleteSelectedTask callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.fragment.confirmDialog.setVisibility(View.GONE);
        int i = R.string.d4;
        DisplayUtils.showToast(owner.fragment.activity, i, 0);
        owner.fragment.exitEditMode();
    }
}
