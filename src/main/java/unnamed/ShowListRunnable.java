/*
 * Runnable posted by showList that ends loading: it hides the subtitle when there are no header
 * rows or showEmpty is set, hides the progress view, refreshes the adapter and shows the list.
 */
package unnamed;

import android.view.View;

class ShowListRunnable implements Runnable {
    final AppSelectFragment owner;

    ShowListRunnable(AppSelectFragment appSelectFragment) {
        super();
        owner = appSelectFragment;
    }

    public void run() {
        try {
            // Does nothing once the fragment has no context or is detached, and any exception is
            // printed and swallowed.
            if ((owner.getContext() != null) && !owner.isDetached()) {
                if (owner.headerCount == 0) {
                    owner.subtitleView.setVisibility(View.GONE);
                } else if (owner.showEmpty) {
                    owner.subtitleView.setVisibility(View.GONE);
                }
                if (owner.progressContainer != null) {
                    owner.progressContainer.setVisibility(View.GONE);
                }
                owner.adapter.notifyDataSetChanged();
                owner.listView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
