/*
 * Runnable that records one UserInfoBean by calling a.a with false as the third argument. When
 * upload is set, it also passes a new UserInfoUploadTask for the same manager to w.a().a, if w.a()
 * returns an instance. A null bean skips the record step but still allows the upload. Any
 * Throwable is caught, so run never throws.
 */
package unnamed;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

public final class UserInfoRecordTask implements Runnable {

    /**
     * 是否上传记录
     */
    private boolean upload;

    /**
     * 用户信息
     */
    private UserInfoBean userInfo;

    /**
     * 用户信息管理类
     */
    private com.tencent.bugly.crashreport.biz.a userInfoManager;

    public UserInfoRecordTask(
            com.tencent.bugly.crashreport.biz.a manager,
            UserInfoBean userInfoBean,
            boolean flag) {

        userInfoManager = manager;
        userInfo = userInfoBean;
        upload = flag;
    }

    @Override
    public final void run() {
        try {
            if (userInfo != null) {
                UserInfoBean userInfoBean;
                userInfoBean = userInfo;
                if (userInfoBean != null) {
                    com.tencent.bugly.crashreport.common.info.a commonInfoManager;
                    // Before recording, field j of the bean is overwritten with e() from the
                    // common info instance whenever b() returns one; otherwise j keeps the value
                    // it already had.
                    commonInfoManager = com.tencent.bugly.crashreport.common.info.a.b();
                    if (commonInfoManager != null) {
                        userInfoBean.j = commonInfoManager.e();
                    }
                }
                
                com.tencent.bugly.proguard.x.c("[UserInfo] Record user info.");
                com.tencent.bugly.crashreport.biz.a.a(this.userInfoManager, userInfo, false);
            }

            if (upload) {
                com.tencent.bugly.crashreport.biz.a manager = this.userInfoManager;
                com.tencent.bugly.proguard.w mgr = com.tencent.bugly.proguard.w.a();
                if (mgr != null) {
                    mgr.a(new UserInfoUploadTask(manager));
                }
                return;
            }
        } catch (Throwable throwable) {
            // x.a decides whether the throwable counts as handled; the stack trace is printed only
            // when it returns false.
            if (!com.tencent.bugly.proguard.x.a(throwable)) {
                throwable.printStackTrace();
                return;
            }
        }
    }
}
