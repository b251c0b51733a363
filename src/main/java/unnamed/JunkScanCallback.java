/*
 * Process-scan callback that feeds each found package into the helper's scan reporting under type
 * 31. When the scan finishes, it converts the results with tranToTrashList and reports the end of
 * that task.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.BaseClearHelper;
import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan2;

import java.util.List;

public class JunkScanCallback implements ICallbackScan2 {

	final BaseClearHelper helper;
	
	public JunkScanCallback(BaseClearHelper baseClearHelper) {
		this.helper = baseClearHelper;
	}

	@Override
	public void onStart() {
		BaseClearHelper.a(helper, 0L);
		BaseClearHelper.b(helper, 0L);
	}

	@Override
	public void onProgressUpdate(int current, int max) {

	}

	@Override
	public void onFoundJunk(long size, long selectedSize, AppPackageInfo junk) {
		BaseClearHelper.a(helper, selectedSize);
		BaseClearHelper.b(helper, selectedSize);

		// Each item is reported twice: first under type 31 with selectedSize for both sizes and no
		// item, then as running sums d+e and f+g with no item.
		BaseClearHelper.c(helper).onFoundJunk(31,
				selectedSize, selectedSize, null);

		BaseClearHelper.c(helper).onFoundJunk(BaseClearHelper.d(helper) + BaseClearHelper.e(helper),
				BaseClearHelper.f(helper) + BaseClearHelper.g(helper), null);
	}

	@Override
	public void onFinished(int resultCode) {
		// The list from h(helper).tranToTrashList() is handed to a(helper, list, false) before the
		// type-31 end is reported with size and selectedSize read from i(helper).
		BaseClearHelper.a(helper, true);

		List ptis = BaseClearHelper.h(helper).tranToTrashList();
		BaseClearHelper.a(helper, ptis, false);

		BaseClearHelper.c(helper).onSingleTaskEnd(31,
				BaseClearHelper.i(helper).size, BaseClearHelper.i(helper).selectedSize);

		BaseClearHelper.j(helper);
	}

}
