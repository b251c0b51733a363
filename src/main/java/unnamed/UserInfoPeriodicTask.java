/*
 * Runnable that first hands a new UserInfoUploadTask for its manager to w.a().a, skipping this
 * when w.a() returns null. It then passes a fresh copy of itself, with the same manager and
 * interval, to w.a().a together with that interval, so each run sets up the next.
 */
package unnamed;

public final class UserInfoPeriodicTask implements Runnable {

    /**
     * 用户信息管理类
     */
    private com.tencent.bugly.crashreport.biz.a userInfoManager;

    /**
     * 任务执行间隔
     */
    private long interval;

    public UserInfoPeriodicTask(com.tencent.bugly.crashreport.biz.a manager, long interval) {
        this.interval = 21600000L;
        this.userInfoManager = manager;
        this.interval = interval;
    }

    @Override
    public final void run() {
        com.tencent.bugly.crashreport.biz.a userInfoManager = this.userInfoManager;
        com.tencent.bugly.proguard.w mgr = com.tencent.bugly.proguard.w.a(); 
        if (mgr != null) {
            mgr.a(new UserInfoUploadTask(userInfoManager));
        }

        long interval = this.interval;
        com.tencent.bugly.proguard.w.a().a(new UserInfoPeriodicTask(userInfoManager, interval), interval);
    }
}
