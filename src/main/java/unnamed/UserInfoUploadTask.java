/*
 * Runnable that calls a.a with its stored manager; any Throwable is passed to x.a and dropped, so
 * a failure never leaves run.
 */
package unnamed;

public final class UserInfoUploadTask implements Runnable {

    /**
     * 用户信息管理类对象
     */
    private com.tencent.bugly.crashreport.biz.a userInfoManager;

    public UserInfoUploadTask(com.tencent.bugly.crashreport.biz.a manager) {
        userInfoManager = manager;
    }

    @Override
    public final void run() {
        try {
            com.tencent.bugly.crashreport.biz.a.a(userInfoManager);
            return;
        } catch (Throwable throwable) {
            com.tencent.bugly.proguard.x.a(throwable);
        }
    }
}
