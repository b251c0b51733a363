/*
 * Orders TrashInfo objects by size, largest first; equal sizes compare as 0, so the stable
 * Collections.sort keeps their input order.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.Comparator;

/**
 * 按大小从大到小排序的比较器
 */
class SizeComparator implements Comparator {
	final TrashInfoFilter filter;
	
	SizeComparator(TrashInfoFilter trashInfoFilter) {
		this.filter = trashInfoFilter;
	}

	@Override
	public int compare(Object a, Object b) {
		return compareSize((TrashInfo) a, (TrashInfo) b);
	}

	public int compareSize(TrashInfo a, TrashInfo b) {
		// Comparing with > and < rather than subtracting avoids overflow on long sizes.
		if (a.size > b.size)
			return -1;

		if (a.size < b.size) {
			return 1;
		}

		return 0;
	}
}
