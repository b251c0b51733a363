/*
 * Relays scan events for a BaseClearHelper to the object returned by BaseClearHelper.c. It also
 * updates the helper through its static accessors, so the per-item sums it reports are built from
 * values it has just set.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.BaseClearHelper;
import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

public class ClearScanCallback implements IClear.ICallbackScan {

	final BaseClearHelper helper;
	
	public ClearScanCallback(BaseClearHelper baseClearHelper) {
		this.helper = baseClearHelper;
	}

	@Override
	public void onStart() {
		// c and d are called with 0 at scan start; the three-argument onFoundJunk below calls them
		// again with each reported size.
		BaseClearHelper.c(helper, 0L);
		BaseClearHelper.d(helper, 0L);
	}

	@Override
	public void onProgressUpdate(int current, int max) {
		BaseClearHelper.c(helper).onProgressUpdate(current, max);
	}

	@Override
	public void onFoundJunk(int type, long size, long selectedSize,
			TrashInfo junk) {
		BaseClearHelper.c(helper).onFoundJunk(type, size, selectedSize, junk);
	}

	@Override
	public void onSingleTaskEnd(int type, long size, long selectedSize) {
		BaseClearHelper.c(helper).onSingleTaskEnd(type, size, selectedSize);
	}

	@Override
	public void onFoundJunk(long size, long selectedSize, TrashInfo junk) {
		BaseClearHelper.c(helper, size);
		BaseClearHelper.d(helper, selectedSize);

		// The reported sums, d+e and f+g, are read back from the helper after the two updates
		// above, so they reflect this item.
		BaseClearHelper.c(helper).onFoundJunk(
				BaseClearHelper.d(helper) + BaseClearHelper.e(helper),
				BaseClearHelper.f(helper) + BaseClearHelper.g(helper),
				junk);
	}

	@Override
	public void onAllTaskEnd(boolean hasJunk) {
		// When all tasks end, b is given true and then j is called; hasJunk itself is not
		// consulted.
		BaseClearHelper.b(helper, true);
		BaseClearHelper.j(helper);

		if (BaseClearHelper.k(helper)) {
		}
	}

}
