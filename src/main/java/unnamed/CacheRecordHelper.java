/*
 * Records, in a line-based file on external storage, each qualifying sub-item's path mapped to its
 * "src" value for a trash category. saveOverlapRecords walks each item's "subList" bundle entries
 * and keeps those with dataType 2 and no "mergedAliasBigFileFolder". When isExpanded is true it
 * first reloads the existing records so entries build up; otherwise it starts from an empty map.
 * getCacheDirectory resolves or creates the folder, and loadOverlapRecords and writeOverlapRecords
 * convert between the map and "path|src" lines through FileLineUtils.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CacheRecordHelper {

	private static final String TAG = CacheRecordHelper.class.getSimpleName();

	CacheRecordHelper() {
	}

	public static void saveOverlapRecords(TrashCategory category, boolean isExpanded) {
		System.currentTimeMillis();

		if (category.trashInfoList == null || category.trashInfoList.size() == 0) {
			return;
		}
		
		// A null or empty directory, from unmounted storage, a failed mkdirs or a swallowed
		// exception, ends the call without writing anything.
		String cacheDir = getCacheDirectory();
		if (TextUtils.isEmpty(cacheDir)) {
			return;
		}
		
		String filePath = cacheDir + File.separator + "o_c_v_c";
		HashMap cacheHashMap;
		
		// Loading first means the put-if-absent check below keeps earlier src values for paths
		// already on file.
		if (isExpanded) {
			cacheHashMap = loadOverlapRecords(filePath);
		} else {
			cacheHashMap = new HashMap();
		}
		
		ArrayList<TrashInfo> trashList = category.trashInfoList;
		if (trashList == null || trashList.size() == 0) {
			return;
		}
		
		for (TrashInfo childTrashInfo : trashList) {
			ArrayList<TrashInfo> subList = childTrashInfo.bundle.getParcelableArrayList("subList");
			if (subList != null && subList.size() > 0) {
				
				for (int subIndex = 0; subIndex < subList.size(); subIndex++) {
					TrashInfo subTi = (TrashInfo) subList.get(subIndex);
					
					// Only the first src seen for a path is kept, and a missing src is stored as
					// an empty string.
					if (2 == subTi.dataType
							&& TextUtils.isEmpty(subTi.bundle.getString("mergedAliasBigFileFolder"))
							&& (String) cacheHashMap.get(subTi.path) == null) {
						String src = subTi.bundle.getString("src");
						if (src == null) {
							src = "";
						}
						cacheHashMap.put(subTi.path, src);
					}
				}
			}
		}
		
		// When nothing qualified the write is skipped, so an existing file is left as it was.
		if (!cacheHashMap.isEmpty()) {
			writeOverlapRecords(cacheHashMap, filePath);
		}
	}

	private static HashMap loadOverlapRecords(String path) {
		HashMap overlapRecords = new HashMap();
		List<String> lines = FileLineUtils.readLines(path);
		
		if (lines != null && lines.size() != 0) {
			for (String line : lines) {
				String[] result = line.split("\\|");
				// "a|" splits into just ["a"], because trailing empties are dropped, so entries
				// saved with an empty src are skipped on reload; lines with two or more '|' are
				// skipped too.
				if (result.length == 2
						&& !TextUtils.isEmpty(result[0])
						&& !TextUtils.isEmpty(result[1])) {
					overlapRecords.put(result[0], result[1]);
				}
			}
		}
		
		return overlapRecords;
	}

	private static void writeOverlapRecords(HashMap overlapRecords, String path) {
		List<String> recordList = new ArrayList<String>();
		for (Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>) overlapRecords.entrySet())) {
			recordList.add((String) entry.getKey() + "|" + (String) entry.getValue());
		}
		
		if(recordList.size() > 0) {
			FileLineUtils.writeLines(path, recordList);
		}
	}

	private static String getCacheDirectory() {
		String str = null;
		
		try {
			// Only the "mounted" state is accepted; any exception while probing storage leaves the
			// result null.
			if (Environment.getExternalStorageState().equals("mounted")) {
				File sdCardDir = Environment.getExternalStorageDirectory();
				File cacheDir = new File(sdCardDir.getPath() + "/360/cleandroid/data");
				
				if (!(cacheDir.exists())) {
					if (cacheDir.mkdirs()) {
						str = cacheDir.getAbsolutePath();
					}	
				} else {
					str = cacheDir.getAbsolutePath();
				}
			}
			
		} catch (Exception localException) {
		}
		
		return str;
	}
}
