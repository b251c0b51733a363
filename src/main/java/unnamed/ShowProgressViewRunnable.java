/*
 * Posted to the UI thread when cloning starts, to make the cell's progress view visible.
 */
package unnamed;

import android.view.View;

class ShowProgressViewRunnable implements Runnable {
  final CloneProgressListener owner;

  ShowProgressViewRunnable(CloneProgressListener cloneProgressListener) {
    owner = cloneProgressListener;
  }

  @Override
  public void run() {
    owner.processView.setVisibility(View.VISIBLE);
  }
}
