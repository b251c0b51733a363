/*
 * Posted to the UI thread to push one progress value into the cell's progress view.
 */
package unnamed;

class SetProgressRunnable implements Runnable {
  final CloneProgressListener owner;
  final int progress;

  SetProgressRunnable(CloneProgressListener cloneProgressListener, int progress) {
    owner = cloneProgressListener;
    this.progress = progress;
  }

  @Override
  public void run() {
    owner.processView.setProcess(progress);
  }
}
