/*
 * Looks up phone numbers in the spam database file through BlockMainJni, decoding the native reply
 * and caching results per number in static maps. lookupFields and queryPrivateValue normalize the
 * number with PhoneNumberNormalizer and take the file path from SpamDbPath before querying. When a
 * native call throws, LibLoader.init is called with "qcs" and nothing is cached, so the next call
 * for that number tries again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dralerio.droidplugin.PluginApplication;
import com.qihoo360.mobilesafe.jni.main.BlockMainJni;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

public class SpamTelLookup
{
	private static final String TAG = SpamTelLookup.class.getSimpleName();// 日志TAG
	/**
	 * Misses are stored as null values that containsKey still reports, so a number that found
	 * nothing is not queried again. The cache key ignores spamDbPath.
	 */
	private static HashMap<String, SpamTelResult> resultCache = new HashMap<String, SpamTelResult>(); // 查询记录缓存
	private static HashMap<String, Object> objectCache = new HashMap<String, Object>();
	private static HashMap<String, String> textCache = new HashMap<String, String>();// 本地号码查询记录缓存

	/**
	 * 查询指定电话号码的骚扰信息
	 * 
	 * @param telNumberToQuery
	 *            待查询的号码
	 * @return 查询结果
	 */
	public static SpamTelResult queryResult(String spamDbPath, String telNumberToQuery)
	{
		SpamTelResult result = null;
		if (resultCache.containsKey(telNumberToQuery)) {
			result = resultCache.get(telNumberToQuery);
		} else {
			try {
				byte[] data = BlockMainJni.spamLookup(spamDbPath, telNumberToQuery);
				if (data != null) {
					result = new SpamTelResult();
					DataInputStream dis = new DataInputStream(
							new ByteArrayInputStream(data));
					result.number = SpamTelLookup.readString(dis);
					result.type = SpamTelLookup.readString(dis);

					// The reply is read in order: two length-prefixed strings, then three
					// big-endian ints. A short buffer throws EOFException, which the catch handles
					// without caching.
					result.markedTimes = dis.readInt();
					result.security = dis.readInt();
					result.action = dis.readInt();
					resultCache.put(telNumberToQuery, result);
				} else {
					resultCache.put(telNumberToQuery, null);
				}
			} catch (Throwable e) {
				LibLoader.init(PluginApplication.getAppContext(), "qcs");
				result = null;
			}
		}
		return result;
	}

	private static final String readString(DataInputStream stream)
			throws IOException
	{
		// The length is a 4-byte int, and the bytes are decoded with the platform default charset.
		int len = stream.readInt();
		byte[] data = new byte[len];
		stream.readFully(data, 0, len);
		return new String(data);
	}

	/**
	 * 查询号码的私有信息
	 * 
	 * @param context
	 * @param myTelNumber
	 * @return
	 */
	public static String queryPrivateValue(Context context, String myTelNumber)
	{
		String value = null;
		// The cache is keyed by the normalized number, as it is written below.
		myTelNumber = PhoneNumberNormalizer.normalize(myTelNumber);
		if (textCache.containsKey(myTelNumber)) {
			value = textCache.get(myTelNumber);
		} else {
			String path = SpamDbPath.getFilePath(context);
			try {
				// A usable reply has exactly two tab-separated fields with a non-empty second
				// field, which is returned; for example "a\tb" yields "b".
				value = BlockMainJni.spamLookupPrivate(path, myTelNumber + "Y");
				// 记录号码查询信息，21：私有信息查询结果
				if(TextUtils.isEmpty(value) || value.split("\t").length != 2 || TextUtils.isEmpty(value.split("\t")[1])){
					textCache.put(myTelNumber, null);
				}else{
					ReportJsonBuilder.recordStatus("callsafe", 21, 1);
					value = value.split("\t")[1];
					textCache.put(myTelNumber, value);
					return value;
				}
			} catch (Throwable e) {
				LibLoader.init(PluginApplication.getAppContext(), "qcs");
			}
			// Reached on an unusable reply or an exception, so status 21 is recorded as 0; cache
			// hits record nothing.
			ReportJsonBuilder.recordStatus("callsafe", 21, 0);
			value = null;
		}
		return value;
	}

	/**
	 * 查询指定电话号码的骚扰信息
	 * 
	 * @param context
	 * @param telNumberToQuery
	 * @return
	 */
	public static String[] lookupFields(Context context, String telNumberToQuery)
	{
		String[] out = null;
		if (!TextUtils.isEmpty(telNumberToQuery)) {
			telNumberToQuery = PhoneNumberNormalizer.normalize(telNumberToQuery);
			String path = SpamDbPath.getFilePath(context);
			SpamTelResult r = queryResult(path, telNumberToQuery);
			// A result with an empty type counts as no match, so the caller gets null.
			if (r != null && !TextUtils.isEmpty(r.type)) {
				out = new String[]{r.type, String.valueOf(r.markedTimes),
						String.valueOf(r.security), String.valueOf(r.action)};
			}
		}
		return out;
	}

	/**
	 * 查询结果
	 * 
	 */
	public static class SpamTelResult
	{
		public String number; // 查询结果号码
		public String type; // 骚扰号码类别
		public int markedTimes;
		public int security;
		public int action;

		@Override
		public String toString() {
			return "SpamTelResult{" +
					"number='" + number + '\'' +
					", type='" + type + '\'' +
					", markedTimes=" + markedTimes +
					", security=" + security +
					", action=" + action +
					'}';
		}
	}
}
