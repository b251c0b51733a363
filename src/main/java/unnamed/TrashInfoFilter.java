/*
 * Classifies a flat list of trash items, largely APK entries keyed by package and version, and
 * returns them sorted and grouped. Items already at clearType 2 or with dataType 2 or 6 go
 * straight to the results. The rest pass through duplicate, older-version and expiry marking
 * before they are merged back, sorted by size, grouped by package and given their selection
 * through TrashClearUtils. The returned list is the results field itself and keeps its items
 * between calls on the same instance.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 垃圾清理过滤重复项
 */
public class TrashInfoFilter {

	private static final String TAG = TrashInfoFilter.class.getSimpleName();
	private final ArrayList results;
	/**
	 * pending is scratch space: it holds undecided items during filter and is the output buffer of
	 * groupByPackage, and it is empty whenever filter returns.
	 */
	private final ArrayList pending;
	private final Comparator sizeComparator;

	public TrashInfoFilter() {
		this.results = new ArrayList();
		this.pending = new ArrayList();
		this.sizeComparator = new SizeComparator(this);
	}

	public ArrayList filter(List trashList) {
		for (TrashInfo childTrashInfo : (List<TrashInfo>) trashList) {
			if (childTrashInfo.clearType == 2
					|| 2 == childTrashInfo.dataType
					|| 6 == childTrashInfo.dataType) {
				this.results.add(childTrashInfo);
			} else {
				// Items with dataType 3 or 4 get clearType 2 but still go through marking, where
				// markDuplicates may still relabel them.
				if ((childTrashInfo.dataType == 4)
						|| (childTrashInfo.dataType == 3)) {
					childTrashInfo.clearType = 2;
				}
				this.pending.add(childTrashInfo);
			}
		}

		// The order matters: markDuplicates relabels later same-version copies as dataType 1, and
		// markOlderVersions relabels lower versions as dataType 3 unless they are dataType 4. An
		// item relabelled by either pass is no longer dataType 5 or 7, so markExpiredFiles skips
		// it.
		markDuplicates(this.pending);
		markOlderVersions(this.pending);
		markExpiredFiles(this.pending);
		
		this.results.addAll(this.pending);
		this.pending.clear();

		sortAndDedupe();

		for (TrashInfo localTrashInfo : (ArrayList<TrashInfo>) this.results) {
			TrashClearUtils.setTrashInfoSelected(localTrashInfo);
		}

		return this.results;
	}

	private void markExpiredFiles(List trashList) {
		int size = trashList.size();
		if (size == 0) {
			return;
		}

		for (int i = 0; i < size; i++) {
			TrashInfo ti = (TrashInfo) trashList.get(i);
			// Types 5 and 7 become dataType 8 when their file exists and was changed within a day;
			// otherwise, including an empty path, they only get clearType 2.
			if ((ti.dataType == 5)
					|| (ti.dataType == 7)) {

				if (!TextUtils.isEmpty(ti.path)
						&& isRecentlyModified(ti.path)) {
					ti.dataType = 8;
				} else {
					ti.clearType = 2;
				}

			}
		}
	}
	
	// 文件存在且修改时间在一天以内
	private boolean isRecentlyModified(String path) {
		File f = new File(path);
		if (!f.exists()) {
			return false;
		}

		long time = f.lastModified();
		long currentTime = System.currentTimeMillis();

		// The window is 86,400,000 ms, which fits in an int, and abs also accepts timestamps up to
		// a day in the future.
		if (Math.abs(currentTime - time) <= 1 * 24 * 3600 * 1000) {
			return true;
		}

		return false;
	}

	private void sortAndDedupe() {
		try {
			// A comparator exception is swallowed, and grouping still runs on the list as it
			// stands.
			Collections.sort(this.results, this.sizeComparator);
		} catch (Exception localException) {
		}

		groupByPackage();
	}

	private void groupByPackage() {
		int size = this.results.size();
		if (size == 0) {
			return;
		}

		this.pending.clear();

		// Each item is inserted right after the last placed item of its package, so a package's
		// items become contiguous at the position of its largest member. Example: A1 of size 9, B1
		// of size 7 and A2 of size 5 give A1, A2, B1. Items with an empty package never match and
		// keep their size order.
		for (int i = 0; i < size; i++) {
			TrashInfo ti = (TrashInfo) this.results.get(i);

			// Loop backward
			boolean inserted = false;
			for (int j = this.pending.size() - 1; j >= 0; --j) {
				TrashInfo localTrashInfo2 = (TrashInfo) this.pending
						.get(j);
				if (isSamePackage(ti, localTrashInfo2)) {
					this.pending.add(j + 1, ti);
					inserted = true;
					break;
				}
			}

			if (!inserted) {
				this.pending.add(ti);
			}
		}

		this.results.clear();
		this.results.addAll(this.pending);
		this.pending.clear();
	}

	private void markOlderVersions(List trashList) {
		int size = trashList.size();
		if (size == 0) {
			return;
		}

		for (int i = 0; i < size; i++) {
			// Starting j at i and skipping i == j compares every unordered pair exactly once.
			for (int j = i; j < size; j++) {
				if (i == j) {
					continue;
				}

				markOlderVersion((TrashInfo) trashList.get(i),
						(TrashInfo) trashList.get(j));
			}
		}
	}

	private void markDuplicates(List list) {
		int size = list.size();
		if (size == 0) {
			return;
		}

		for (int i = 0; i < size; i++) {
			for (int j = i; j < size; j++) {
				if (i == j) {
					continue;
				}

				// Only the later item of a matching pair is marked, so of n identical entries the
				// first stays as it was and the others become dataType 1 with clearType 2.
				if (isSameVersion((TrashInfo) list.get(i),
						(TrashInfo) list.get(j))) {
					((TrashInfo) list.get(j)).dataType = 1;
					((TrashInfo) list.get(j)).clearType = 2;
				}
			}
		}
	}

	private boolean isSameVersion(TrashInfo a, TrashInfo b) {
		if (TextUtils.isEmpty(a.packageName)
				|| TextUtils.isEmpty(b.packageName)) {
			return false;
		}

		String aVerName = a.bundle.getString("apkVersionName");
		int aVerCode = a.bundle.getInt("apkVersionCode");
		String bVerName = b.bundle.getString("apkVersionName");
		int bVerCode = b.bundle.getInt("apkVersionCode");

		// getInt yields 0 for a missing code, so two items without codes match when their names
		// match; a null name on a never matches.
		if (a.packageName.equals(b.packageName) && aVerCode == bVerCode
				&& aVerName != null && aVerName.equals(bVerName)) {
			return true;
		}

		return false;
	}

	private boolean isSamePackage(TrashInfo a, TrashInfo b) {
		if (TextUtils.isEmpty(a.packageName)
				|| TextUtils.isEmpty(b.packageName)) {
			return false;
		}

		if (a.packageName.equals(b.packageName)) {
			return true;
		}

		return false;
	}

	private boolean markOlderVersion(TrashInfo a, TrashInfo b) {
		if (TextUtils.isEmpty(a.packageName)
				|| TextUtils.isEmpty(b.packageName)) {
			return false;
		}

		if (!(a.packageName.equals(b.packageName))) {
			return false;
		}

		TrashInfo toMark = null;

		String aVerName = a.bundle.getString("apkVersionName");
		int aVerCode = a.bundle.getInt("apkVersionCode");
		String bVerName = b.bundle.getString("apkVersionName");
		int bVerCode = b.bundle.getInt("apkVersionCode");

		// Version codes decide first, and names are compared only when the codes are equal and the
		// names differ. Example: equal codes with names "2.10" and "2.9" compare 10 > 9 in the
		// second part, so the "2.9" item is marked.
		if (aVerCode < bVerCode) {
			toMark = a;
		} else if (aVerCode > bVerCode) {
			toMark = b;
		} else if ((aVerCode == bVerCode) && aVerName != null
				&& bVerName != null && !(aVerName.equals(bVerName))) {
			try {
				String[] aVerNames = aVerName.split("\\.");
				String[] bVerNames = bVerName.split("\\.");

				if (aVerNames != null && bVerNames != null) {
					int length = aVerNames.length;
					if (length > bVerNames.length) {
						length = bVerNames.length;
					}

					// Only the shorter length is compared, so "1.2" against "1.2.1" marks neither.
					// A non-numeric part throws, and since every earlier part was equal, both are
					// left unmarked.
					for (int i = 0; i < length; i++) {
						int aVer = Integer.valueOf(aVerNames[i]).intValue();
						int bVer = Integer.valueOf(bVerNames[i]).intValue();

						if (aVer > bVer) {
							toMark = b;
							break;
						}
						if (aVer < bVer) {
							toMark = a;
							break;
						}
					}
				}

			} catch (Exception localException) {
			}
		}

		// An item already at dataType 4 is never relabelled; any other older item becomes dataType
		// 3 with clearType 2.
		if ((toMark != null)
				&& (toMark.dataType != 4)) {
			toMark.dataType = 3;
			toMark.clearType = 2;
		}

		return false;
	}
}
