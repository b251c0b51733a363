/*
 * Forwards clear progress to the helper's mClearCallback and calls TrashClearSDKHelper.d when
 * clearing finishes. Both steps first check isClearCancelled under mLockObj and do nothing once
 * clearing is cancelled.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.TrashClearSDKHelper;
import com.qihoo.cleandroid.sdk.i.trashclear.ICallbackTrashClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * 真实清理进度更新回调
 */
public class TrashClearCallback implements ICallbackTrashClear {

	final TrashClearSDKHelper helper;

	public TrashClearCallback(TrashClearSDKHelper trashClearSDKHelper) {
		this.helper = trashClearSDKHelper;
	}

	public void onStart() {
	}

	public void onProgress(int finished, int total, TrashInfo removedTrash) {
		synchronized (helper.mLockObj) {
			if (helper.isClearCancelled()) {
				return;
			}
		}

		// The progress callback runs outside the lock, so a cancel that arrives just after the
		// check can still be followed by one more update.
		if (helper.mClearCallback != null) {
			helper.mClearCallback.onProgressUpdate(finished, total,
					removedTrash);
		}
	}

	public void onFinished(int resultCode) {
		synchronized (helper.mLockObj) {
			if (helper.isClearCancelled()) {
				return;
			}

			TrashClearSDKHelper.d(helper);
		}
	}

}
