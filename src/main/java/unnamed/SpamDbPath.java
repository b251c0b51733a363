/*
 * Resolves and caches the absolute path of v_spam.dat in the app's files directory; later calls
 * ignore context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class SpamDbPath
{
	private static String filePath; // 骚扰数据库文件路径
	
	public final static String getFilePath(Context context)
	{
		if (TextUtils.isEmpty(filePath)) {
			filePath = context.getApplicationContext().getFileStreamPath("v_spam.dat").getAbsolutePath();
		}
		return filePath;
	}
}
