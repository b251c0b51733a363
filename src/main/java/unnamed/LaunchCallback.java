/*
 * Install listener whose only action is to call tryNotifyLaunch on the clone plugin when an
 * install finishes unsuccessfully; start and progress events are ignored.
 */
package unnamed;

class LaunchCallback extends BaseInstallListener {
    final ClonePlugin owner;

    LaunchCallback(ClonePlugin clonePlugin) {
        super();
        owner = clonePlugin;
    }

    @Override
    public void onStarted(String pkgName) {
    }

    @Override
    public void onProgress(String pkgName, int process) {
    }

    @Override
    public void onFinished(String pkgName, boolean sucess) {
        if (!sucess) {
            owner.tryNotifyLaunch(pkgName);
        }

    }

}
