/*
 * Adapts the clear-progress callback by passing onStart, onProgressUpdate and onFinish, with their
 * arguments unchanged, to the object returned by BaseClearHelper.l for the helper given at
 * construction.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.BaseClearHelper;
import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * 真实清理进度更新回调
 */

public class ClearProgressCallback implements IClear.ICallbackClear {

	final BaseClearHelper helper;
	
	public ClearProgressCallback(BaseClearHelper baseClearHelper) {
		this.helper = baseClearHelper;
	}

	@Override
	public void onStart() {
		BaseClearHelper.l(helper).onStart();
	}

	@Override
	public void onProgressUpdate(int finished, int total, TrashInfo delItem) {
		BaseClearHelper.l(helper).onProgressUpdate(finished, total, delItem);
	}

	@Override
	public void onFinish(boolean canceled) {
		BaseClearHelper.l(helper).onFinish(canceled);

	}
}
