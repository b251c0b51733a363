/*
 * Collects the packages a memory scan marks for selection and turns the scan result into the
 * activity's process count, releasable memory and usage percentages. onFoundJunk adds every
 * package whose bundle has "ui_select" set to true, unless a clean has just happened. onFinished
 * then stores the count and the cache size and updates the result. If a clean has just happened,
 * it zeroes the result. Otherwise, when a toast window exists, it also records the clear time and
 * computes the memory figures.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan2;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearUtils;
import com.qihoo.cleandroid.sdk.utils.SharedPrefUtils;
import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

public class ScanCallback2 implements ICallbackScan2 {

	final ClearShortCutActivity activity;
	private long junkBytes;
	private long cacheBytes;
	
	public ScanCallback2(ClearShortCutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onProgressUpdate(int percent, int appNum) {

	}

	@Override
	public void onFoundJunk(long size, long pkgCacheSize, AppPackageInfo pkgInfo) {
		// Each report overwrites these fields, so only the last package's sizes remain when the
		// scan finishes.
		junkBytes = size;
		cacheBytes = pkgCacheSize;

		boolean bChecked = false;
		// A package without a bundle counts as not selected.
		if (pkgInfo.bundle != null) {
			bChecked = pkgInfo.bundle.getBoolean("ui_select");
		}

		if (!ClearShortCutActivity.isJustCleaned(ClearShortCutActivity.getAppContext(activity))) {
			if (bChecked == true) {
				ClearShortCutActivity.getSelectedPackages(activity).add(pkgInfo.packageName);
			}
		}
	}

	@Override
	public void onFinished(int floatMem) {

		ClearShortCutActivity.setProcessCount(activity, ClearShortCutActivity.getSelectedPackages(activity).size());

		ClearShortCutActivity.setReleasableMemory(activity,this.cacheBytes);


		// After a recent clean, releasable memory is set to 0 and the process count takes whatever
		// that setter returns, so the result shows nothing left to free.
		if (ClearShortCutActivity.isJustCleaned(ClearShortCutActivity.getAppContext(activity))) {
			ClearShortCutActivity.setProcessCount(activity,ClearShortCutActivity.setReleasableMemory(activity,0L));
			ClearShortCutActivity.updateResult(activity);
		}else if (ClearShortCutActivity.getToastWindow(activity) != null) {
			// The time of this shortcut clear is stored under "last_shortcut_clear_time".
			SharedPrefUtils.setLong(ClearShortCutActivity.getAppContext(activity), "last_shortcut_clear_time", System.currentTimeMillis());
			ClearShortCutActivity.setMemoryCleaned(activity,ClearShortCutActivity.getMemoryUsed(activity) + ClearShortCutActivity.getReleasableMemory(activity));

			int percent = 0;
			percent = Math.round(((ClearShortCutActivity.getMemoryTotal(activity) - ClearShortCutActivity.getMemoryUsed(activity)) * 100f) / ClearShortCutActivity.getMemoryTotal(activity));

			ClearShortCutActivity.updateResult(activity);

			long total = ProcessClearUtils.getMemoryTotalSize();
			long avail = ProcessClearUtils.getMemoryFreeSize();

			// Guards the divisions. For example, total 4000, available 1000 and releasable 500
			// give a free percent of 25 and a used percent of (4000-1000-500)*100/4000 = 62.5,
			// truncated to 62.
			if (total > 0) {
				ClearShortCutActivity.setFreePercent(activity,(int) (avail * 100.f / total));
				ClearShortCutActivity.setUsedPercent(activity,(int) ((total - avail - ClearShortCutActivity.getReleasableMemory(activity)) * 100.f / total));
			}
		}
	}
}
