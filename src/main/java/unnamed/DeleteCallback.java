/*
 * Receives the end of a plugin removal and posts a DeleteFinishRunnable with the success flag to
 * the activity's UI thread. Start and progress events are ignored.
 */
package unnamed;

class DeleteCallback extends BaseInstallListener {
  final DeleteClickListener deleteListener;

  DeleteCallback(DeleteClickListener deleteClickListener) {
    deleteListener = deleteClickListener;
  }

  public void onFinished(String pkg, boolean success) {
    deleteListener.touchListener.activity.runOnUiThread(new DeleteFinishRunnable(this, success));
  }

  public void onProgress(String pkg, int progress) {
  }

  public void onStarted(String pkg) {
  }
}
