/*
 * Serializes report records as JSON and appends them through ReportRecordStore under a key for
 * each domain, with # as the separator. recordStatus stores {"id":id,"s":s}. recordStructList
 * stores an id plus an r array of rid/t/v items built from ParamValue entries.
 */
package unnamed;

import android.util.Base64;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import blocksdk.ParamValue;

public class ReportJsonBuilder
{
	private static final String TAG = ReportJsonBuilder.class.getSimpleName();
	
	public static boolean recordStatus(String domain, int id, int s)
	{
		String value = buildStatusJson(id, s);
		return ReportRecordStore.appendStatus(domain, value, "#");
	}
	
	/**
	 * id：标识，s：状态
	 * @param id
	 * @param s
	 * @return
	 */
	private static String buildStatusJson(int id, int s)
	{
		// On a JSON error the empty string is returned; ReportRecordStore then refuses to store it
		// and reports false.
		String value = "";
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("s", s);
			value = json.toString();
		} catch (Exception e) {
		}
		return value;
	}
	
	public static boolean recordStruct(String domain, String value)
	{
		return ReportRecordStore.appendStruct(domain, value, "#");
	}
	
	public static boolean recordStructList(String domain, int app_id, List<ParamValue> par)
	{
		String value = buildStructJson(app_id, par);
		return recordStruct(domain, value);
	}
	
	public static String buildStructJson(int app_id, List<ParamValue> par)
	{
		JSONObject json = new JSONObject();
		String value = "";
		try {
			json.put("id", app_id);
			JSONArray list = new JSONArray();
			for (ParamValue p : par) {
				JSONObject item = new JSONObject();
				item.put("rid", p.rid);
				item.put("t", p.type);
				item.put("v", buildValueString(app_id, p));
				list.put(item);
			}
			json.put("r", list);
			value = json.toString();
		} catch (Exception e) {
		}
		return value;
	}
	
	private static String buildValueString(int app_id, ParamValue p)
	{
		String value = "";
		// Type codes 1, 4, 2 and 3 map to int, long, float and Base64 string values.
		// Base64.DEFAULT wraps lines and ends with a newline, and any other code yields an empty
		// v.
		if (p.type == 1) {
			value = String.valueOf(p.intValue);
		} else if (p.type == 4) {
			value = String.valueOf(p.longValue);
		} else if (p.type == 2) {
			value = String.valueOf(p.floatValue);
		} else if (p.type == 3) {
			value = Base64.encodeToString(p.stringValue.getBytes(), Base64.DEFAULT);
		}
		return value;
	}
}
