package unnamed;

/**
 * An install observer that ignores every step; subclasses override the steps they need.
 */
public class BaseInstallListener extends IInstallObserver.Stub {
    @Override
    public void onStarted(String pkg) {
    }

    @Override
    public void onProgress(String pkg, int progress) {
    }

    @Override
    public void onFinished(String pkg, boolean success) {
    }
}
