/*
 * Static helpers for the selection state of trash items. syncSelection clears every item's
 * selection unless all are already selected or keepSelection is set. saveCategorySelection stores
 * in shared preferences the packages of unselected app-cache sub-items. isAllSelectable reports
 * whether selection is unrestricted.
 */
package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.qihoo.cleandroid.sdk.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClearSelectionHelper {

	private static final String TAG = ClearSelectionHelper.class.getSimpleName();
	public static boolean keepSelection;

	ClearSelectionHelper() {
	}

	/**
	 * trashList must not be null; an empty list returns at once.
	 */
	public static void syncSelection(ArrayList<TrashInfo> trashList, Context mContext) {
		if (trashList.size() == 0) {
			return;
		}
		
		boolean isAllSelected = true;
		for (TrashInfo ti : trashList) {
			if (!ti.isSelected) {
				isAllSelected = false;
				break;
			}
		}
		
		// Example: with three items, one of them unselected, and keepSelection false, all three
		// end up unselected; if all three were selected they stay so.
		if (!keepSelection && !isAllSelected) {
			Iterator iterator = trashList.iterator();
			while (iterator.hasNext()) {
				TrashInfo trashInfo = (TrashInfo) iterator.next();
				trashInfo.isSelected = false;
			}
		}
	}

	private static void saveAppCacheSelection(List subList, Context context) {
		if (subList.size() == 0) {
			return;
		}
		
		// Builds a '|'-separated list, for instance "a|b" for two unselected items; when every
		// item is selected an empty string is stored, replacing the earlier value.
		StringBuffer localStringBuilder = new StringBuffer();
		for (TrashInfo localTrashInfo : (List<TrashInfo>) subList) {
			if (!localTrashInfo.isSelected) {
				if (localStringBuilder.length() == 0) {
					localStringBuilder.append(localTrashInfo.packageName);
					
				} else {
					localStringBuilder.append("|");
					localStringBuilder.append(localTrashInfo.packageName);
				}	
			}
		}
		
		SharedPrefUtils.setString(context, "clear_appcache_select", localStringBuilder.toString());
	}

	public static void saveCategorySelection(TrashCategory trashcategory,
			Context context) {
		
		if (trashcategory == null
				|| trashcategory.trashInfoList == null
				|| trashcategory.trashInfoList.size() == 0) {
			return;
		}
		
		// Only the first item is checked, and for type 322 its "subList" must be present because
		// size() is called on it directly.
		TrashInfo trashinfo = (TrashInfo) trashcategory.trashInfoList.get(0);
		if (trashinfo.type == 322) {
			
			List subTrashInfoList = trashinfo.bundle.getParcelableArrayList("subList");
			if (subTrashInfoList.size() != 0) {
				saveAppCacheSelection(subTrashInfoList, context);
			}
		}
	}

	/**
	 * 是否全部可选择
	 */
	public static boolean isAllSelectable(Context context, ArrayList<TrashInfo> trashList) {
		// True for a null or empty list or when the context has system permission; otherwise true
		// only if every item is already selected.
		if (trashList == null
				|| trashList.size() == 0
				|| ClearSDKUtils.hasSystemPermission(context)) {
			return true;
		}
		
		for (TrashInfo localTrashInfo : trashList) {
			if (!localTrashInfo.isSelected) {
				return false;
			}
		}
		
		return true;
	}
}
