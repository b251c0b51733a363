/*
 * Implements the expand callback for a TrashClearSDKHelper2. reSpitData delegates to its static
 * method a. refreshData passes each of the fourteen values returned by the accessors b through o
 * to TrashClearUtils.refresh.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.TrashClearSDKHelper.ExpandCallback;
import com.qihoo.cleandroid.sdk.TrashClearSDKHelper2;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;

/**
 * 垃圾清理刷新数据回调
 */
public class ExpandRefreshCallback implements
		ExpandCallback {

	final TrashClearSDKHelper2 helper;
	
	public ExpandRefreshCallback(TrashClearSDKHelper2 trashClearSDKHelper2) {
		this.helper = trashClearSDKHelper2;
	}

	@Override
	public void reSpitData() {
		TrashClearSDKHelper2.a(helper);
	}

	@Override
	public void refreshData() {
		// The refreshes run one after another on the caller's thread, so an exception from one
		// skips every refresh after it.
		TrashClearUtils.refresh(TrashClearSDKHelper2.b(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.c(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.d(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.e(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.f(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.g(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.h(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.i(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.j(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.k(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.l(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.m(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.n(helper));
		TrashClearUtils.refresh(TrashClearSDKHelper2.o(helper));
	}
}
