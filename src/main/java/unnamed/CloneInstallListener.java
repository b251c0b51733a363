/*
 * Install listener that ignores start and progress. When an install fails, it asks the owner's
 * cloner to try notifying a launch for that package.
 */
package unnamed;

class CloneInstallListener extends BaseInstallListener {
  final CloneGridPage owner;

  CloneInstallListener(CloneGridPage cloneGridPage) {
    owner = cloneGridPage;
  }

  @Override
  public void onStarted(String pkg) {
    //NOOP onStarted
  }

  @Override
  public void onProgress(String pkg, int progress) {
    //NOOP onProgress
  }

  @Override
  public void onFinished(String packageName, boolean success) {
    if (!success) {
      owner.cloner.tryNotifyLaunch(packageName);
    }
  }
}
