/*
 * Rebuilds stored report records from the map returned by BlockConfig.getBlockConfig. Keys
 * starting with key_count_record_, key_status_record_ or key_struct_record_ hold "#"-separated
 * JSON objects, and the text after the prefix becomes each record's name. loadRecords routes each
 * key to the matching add method, which parses the pieces and merges them into the Records lists.
 * Malformed pieces are skipped one by one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import blocksdk.ParamValue;

public class RecordParser {
    private static final String TAG = RecordParser.class.getSimpleName();

    /**
     * Returns null for empty input or when splitting leaves nothing, as with "#" alone. Otherwise
     * it returns the list of pieces that parsed, which may be empty.
     */
    private static ArrayList<CountRecord> parseCountRecords(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            return null;
        }
        String[] split = str2.split("#");
        if (split == null || split.length == 0) {
            return null;
        }
        ArrayList<CountRecord> arrayList = new ArrayList();
        for (String str3 : split) {
            CountRecord parseCountItem = parseCountItem(str3, str);
            if (parseCountItem != null) {
                arrayList.add(parseCountItem);
            }
        }
        return arrayList;
    }

    /**
     * Requires an integer "id"; "c" defaults to 1 when absent. Any parse error yields null, so the
     * piece is dropped.
     */
    private static CountRecord parseCountItem(String str, String str2) {
        CountRecord countRecord = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                CountRecord countRecord2 = new CountRecord();
                countRecord2.name = str2;
                countRecord2.id = jSONObject.getInt("id");
                countRecord2.count = jSONObject.optInt("c", 1);
                countRecord = countRecord2;
            } catch (Exception e) {
            }
        }
        return countRecord;
    }

    private static ArrayList<StatusItem> parseStatusRecords(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            return null;
        }
        String[] split = str2.split("#");
        if (split == null || split.length == 0) {
            return null;
        }
        ArrayList<StatusItem> arrayList = new ArrayList();
        for (String str3 : split) {
            StatusItem parseStatusItem = parseStatusItem(str3, str);
            if (parseStatusItem != null) {
                arrayList.add(parseStatusItem);
            }
        }
        return arrayList;
    }

    /**
     * Both "id" and "s" are required; without either, it returns null.
     */
    private static StatusItem parseStatusItem(String str, String str2) {
        StatusItem statusItem = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                StatusItem statusItem2 = new StatusItem();
                statusItem2.name = str2;
                statusItem2.id = jSONObject.getInt("id");
                statusItem2.status = jSONObject.getInt("s");
                statusItem = statusItem2;
            } catch (Exception e) {
            }
        }
        return statusItem;
    }

    private static ArrayList<StructRecord> parseStructRecords(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            return null;
        }
        String[] split = str2.split("#");
        if (split == null || split.length == 0) {
            return null;
        }
        ArrayList<StructRecord> arrayList = new ArrayList();
        for (String str3 : split) {
            StructRecord parseStructItem = parseStructItem(str3, str);
            if (parseStructItem != null) {
                arrayList.add(parseStructItem);
            }
        }
        return arrayList;
    }

    /**
     * Requires "id" and an array "r" of objects, each with "rid", type "t" and string value "v".
     * Type 1 is parsed as an int, 4 as a long, 2 as a float, and 3 as Base64 text decoded with
     * default flags into a String; other types are skipped. Any error drops the whole record,
     * including entries already parsed.
     */
    private static StructRecord parseStructItem(String str, String str2) {
        StructRecord structRecord = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                StructRecord structRecord2 = new StructRecord();
                structRecord2.name = str2;
                structRecord2.id = jSONObject.getInt("id");
                JSONArray jSONArray = jSONObject.getJSONArray("r");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    int i2 = jSONObject2.getInt("rid");
                    int i3 = jSONObject2.getInt("t");
                    String string = jSONObject2.getString("v");
                    ParamValue paramValue;
                    if (i3 == 1) {
                        paramValue = new ParamValue(i2, Integer.parseInt(string));
                        structRecord2.entries.add(paramValue);
                    } else if (i3 == 4) {
                        paramValue = new ParamValue(i2, Long.parseLong(string));
                        structRecord2.entries.add(paramValue);
                    } else if (i3 == 2) {
                        paramValue = new ParamValue(i2, Float.parseFloat(string));
                        structRecord2.entries.add(paramValue);
                    } else if (i3 == 3) {
                        paramValue = new ParamValue(i2, new String(Base64.decode(string, 0)));
                        structRecord2.entries.add(paramValue);
                    }
                }
                structRecord = structRecord2;
            } catch (Exception e) {
            }
        }
        return structRecord;
    }

    /**
     * Returns null, not an empty Records, when the config map is null or empty. Values go through
     * String.valueOf, so a null value becomes "null", which fails JSON parsing and adds nothing.
     * Keys with other prefixes are ignored.
     */
    public static Records loadRecords(Context context) {
        Records records = new Records();
        Map blockConfig = BlockConfig.getBlockConfig(context);
        if (blockConfig == null || blockConfig.isEmpty()) {
            return null;
        }
        for (Map.Entry entry : (Set<Map.Entry>) blockConfig.entrySet()) {
            String str = (String) entry.getKey();
            String valueOf = String.valueOf(entry.getValue());
            if (!TextUtils.isEmpty(str)) {
                if (str.startsWith("key_count_record_")) {
                    addCountRecords(records, str, valueOf);
                } else if (str.startsWith("key_status_record_")) {
                    addStatusRecords(records, str, valueOf);
                } else if (str.startsWith("key_struct_record_")) {
                    addStructRecords(records, str, valueOf);
                }
            }
        }
        return records;
    }

    /**
     * The substring after the prefix names the records. If the target list is null or empty, the
     * parsed list replaces it; otherwise its items are appended, so several keys of one type merge
     * in map iteration order.
     */
    private static void addStructRecords(Records records, String str, String str2) {
        ArrayList parseStructRecords = parseStructRecords(str.substring("key_struct_record_".length(), str.length()), str2);
        if (parseStructRecords != null && !parseStructRecords.isEmpty()) {
            if (records.structRecords == null || records.structRecords.isEmpty()) {
                records.structRecords = parseStructRecords;
                return;
            }
            Iterator it = parseStructRecords.iterator();
            while (it.hasNext()) {
                records.structRecords.add((StructRecord) it.next());
            }
        }
    }

    /**
     * Follows the same steps as addStructRecords, for status records.
     */
    private static void addStatusRecords(Records records, String str, String str2) {
        ArrayList parseStatusRecords = parseStatusRecords(str.substring("key_status_record_".length(), str.length()), str2);
        if (parseStatusRecords != null && !parseStatusRecords.isEmpty()) {
            if (records.statusRecords == null || records.statusRecords.isEmpty()) {
                records.statusRecords = parseStatusRecords;
                return;
            }
            Iterator it = parseStatusRecords.iterator();
            while (it.hasNext()) {
                records.statusRecords.add((StatusItem) it.next());
            }
        }
    }

    /**
     * Follows the same steps as addStructRecords, for count records.
     */
    private static void addCountRecords(Records records, String str, String str2) {
        ArrayList parseCountRecords = parseCountRecords(str.substring("key_count_record_".length(), str.length()), str2);
        if (parseCountRecords != null && !parseCountRecords.isEmpty()) {
            if (records.countRecords == null || records.countRecords.isEmpty()) {
                records.countRecords = parseCountRecords;
                return;
            }
            Iterator it = parseCountRecords.iterator();
            while (it.hasNext()) {
                records.countRecords.add((CountRecord) it.next());
            }
        }
    }
}
