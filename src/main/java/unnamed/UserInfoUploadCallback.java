/*
 * Callback whose a(boolean) acts only on true: it logs, stamps every bean in the list with one
 * shared upload time in field f, and passes each bean to a.a with true as the third argument. On
 * false nothing changes. The list must be non-null and hold only UserInfoBean.
 */
package unnamed;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

import java.util.Iterator;
import java.util.List;

public final class UserInfoUploadCallback implements com.tencent.bugly.proguard.t {

	/**
	 * 用户信息管理类对象
	 */
	private com.tencent.bugly.crashreport.biz.a userInfoManager;

	/**
	 * 用户信息列表
	 */
	private List userInfos;
	
    public UserInfoUploadCallback(com.tencent.bugly.crashreport.biz.a manager, List list) {
		userInfoManager = manager;
		userInfos = list;
	}

	@Override
	public final void a(boolean arg) {
		if (arg) {
			com.tencent.bugly.proguard.x.c("[UserInfo] Successfully uploaded user info.");

			long uploadAt = System.currentTimeMillis();
			Iterator iterator = userInfos.iterator();
			while (iterator.hasNext()) {
				UserInfoBean userInfoBean = (UserInfoBean) iterator.next();
				userInfoBean.f = uploadAt;
				com.tencent.bugly.crashreport.biz.a.a(userInfoManager, userInfoBean, true);
			}
		}
	}
}
