/*
 * Receives items from a trash scan and files each into a category chosen by its type: 322 and 324
 * through accessors a and b, any other through a(helper, type). It keeps per-category and overall
 * size totals and reports them through the helper's mScanCallback. Every event runs under mLockObj
 * and is dropped once the scan is cancelled; onStart resets the overall totals and onFinished
 * calls TrashClearSDKHelper.c.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.TrashClearSDKHelper;
import com.qihoo.cleandroid.sdk.i.trashclear.ICallbackTrashScan;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * 精简扫描回调
 */
public class TrashScanCallback implements ICallbackTrashScan {

	final TrashClearSDKHelper helper;
	long selectedSize;
	long totalSize;

	public TrashScanCallback(TrashClearSDKHelper trashClearSDKHelper) {
		this.helper = trashClearSDKHelper;
		selectedSize = 0;
		totalSize = 0;
	}

	public void onStart() {
		selectedSize = 0;
		totalSize = 0;
	}

	public void onProgress(int progress, int max, String currentPackage) {
		synchronized (helper.mLockObj) {
			if (helper.isScanCancelled()) {
				return;
			}

			if (helper.mScanCallback != null) {
				helper.mScanCallback.onProgressUpdate(progress, max);
			}
		}
	}

	public void onFoundItem(TrashInfo trash) {
		synchronized (helper.mLockObj) {
			if (helper.isScanCancelled()) {
				return;
			}

			if (trash == null) {
				return;
			}

			TrashCategory category = null;
			if (322 == trash.type) {
				category = TrashClearSDKHelper.a(helper);
				
			} else if (324 == trash.type) {
				category = TrashClearSDKHelper.b(helper);
				
			} else {
				category = TrashClearSDKHelper.a(helper, trash.type);
			}
			
			// The item joins its category even if it is filtered out below, so a category list can
			// hold items that no size counts.
			if (category != null) {
				category.trashInfoList.add(trash);
			}

			boolean filtered = false;
			switch (trash.type) {
			case 34:
			case 35: {
				// Types 34 and 35 carrying an "overlapPath" are kept out of every total and
				// report.
				if (trash.bundle.getString("overlapPath") != null) {
					filtered = true;
				}
				break;
			}
			}

			if (!filtered && category != null) {
				// Example: a selected 100-byte item adds 100 to the category's and the overall
				// selected and total sizes, while an unselected one adds only to the two totals;
				// both reports then follow, category first.
				if (trash.isSelected) {
					category.selectedSize += trash.size;
					selectedSize += trash.size;
				}

				category.size += trash.size;
				totalSize += trash.size;

				if (helper.mScanCallback != null) {
					helper.mScanCallback.onFoundJunk(category.type,
							category.size, category.selectedSize, trash);
					helper.mScanCallback.onFoundJunk(totalSize,
							selectedSize, trash);
				}
			}
		}
	}

	public void onFinished(int resultCode) {
		synchronized (helper.mLockObj) {
			if (helper.isScanCancelled()) {
				return;
			}

			TrashClearSDKHelper.c(helper);
		}
	}
}
