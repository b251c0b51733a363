/*
 * Runnable that asks the configured root proxy whether root is enabled and, if so, has the shared
 * auth processor open auths as root; otherwise it only logs. Exceptions are logged and swallowed.
 */
package unnamed;

final class RootAuthTask implements Runnable {
    final AuthGuideManager manager;

    RootAuthTask(AuthGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try{

            Logger2.logDebug(AppConfig.TAG, "start to open auth as root");

            if(AppConfig.rootProxy.isCurrentRootEnable()) {
                AuthGuideManager.authProcessor.processAuthAsRoot();
            } else {
                Logger2.logDebug(AppConfig.TAG, "root service is not running");
            }

        }catch (Exception e){
            Logger2.logError(AppConfig.TAG, e.getMessage(), e);
        }
    }
}
