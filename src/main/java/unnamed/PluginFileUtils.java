/*
 * Helpers for plugin files: copying files and assets, extracting zip archives, and reading a
 * version name from CloudConfig or preferences and a version code through Factory.fetchPlugin.
 * Streams are closed with IoUtils.closeQuietly in finally blocks. IOExceptions are turned into
 * false or null results, except in unzip, which throws them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.i.Factory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PluginFileUtils {
	private static final String TAG = PluginFileUtils.class.getSimpleName();// 日志TAG
	/**
	 * Cached once it is non-null. getPluginVersionCode fills it lazily and retries the fetch on
	 * each call while it stays null.
	 */
	public static Factory.a fetchedPlugin;

	public static boolean copyFile(File src, File dest) {
		FileInputStream fin = null;
		FileOutputStream fout = null;
		try {
			// A null dest skips copying and returns false; the finally block still runs on the two
			// null streams.
			if(dest!=null){
				fin = new FileInputStream(src);
				fout = new FileOutputStream(dest);
				FileHelper.copyStream(fin,fout);
				return true;
			}
		} catch (IOException e) {
			return false;
		}finally {
			IoUtils.closeQuietly(fin);
			IoUtils.closeQuietly(fout);
		} 
		return false;
	}

	/**
	 * 从assets中复制文件到destinFilePp，成功返回true，失败返回false
	 * 
	 * @param assets
	 *            assets中的文件名
	 * @param destinFilePp
	 *            目标文件
	 * @param saveinfo
	 *            是否保存该asset的信息
	 */
	public static boolean copyAsset(Context context, String assets,
			File destinFilePp, boolean saveinfo) {

		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = context.getAssets().open(assets);
			fos = new FileOutputStream(destinFilePp);
			FileHelper.copyStream(is, fos);
			// Asset info is saved only when copyStream returns without throwing.
			if (saveinfo)
				FileHelper.saveAssetInfo(context.getApplicationContext(), assets,
						FileHelper.getAssetInfo(context, assets));
		} catch (IOException e) {
			return false;
		} finally {
			IoUtils.closeQuietly(is);
			IoUtils.closeQuietly(fos);
		}
		return true;
	}

	/**
	 *  获取插件版本号，获取失败时返回"0.0.0"
	 * @param context
	 * @return 插件版本号
	 */
	public static String getPluginVersion(Context context) {
		 String pluginVersion = "0.0.0";
		try {
			// A reported version of 0.0.0 falls back to the ms_cur_ver preference, and any
			// exception keeps the 0.0.0 default.
			if ("0.0.0".equals(CloudConfig.getVersionName())) {
				if (!TextUtils.isEmpty(CloudConfig.getVersionName())) {
					pluginVersion = PrefsUtil.getDefaultPrefs(context).getString("ms_cur_ver", "0.0.0");
				}
			} else {
				pluginVersion = CloudConfig.getVersionName();
			}
		} catch (Exception e) {
		}
		return pluginVersion;
	}

	public static ArrayList<String> unzipQuietly(File zipFile, File outputDir) {
		ArrayList<String> out = null;
		try {
			// Any failure, including a missing zip file, yields null; files written before the
			// failure stay on disk.
			out = unzip(new FileInputStream(zipFile), outputDir);
		} catch (Exception e) {
		}
		return out;
	}

	/**
	 * unZip 文件
	 * 
	 * @throws IOException
	 */
	public static ArrayList<String> unzip(InputStream inputStream, File outputDir) throws IOException {
		FileOutputStream fos = null;
		BufferedOutputStream dest = null;
		// 获得文件流
		ArrayList<String> out = null;
		ZipInputStream zis = null;
		try {
			out = new ArrayList<String>();
			zis = new ZipInputStream(new BufferedInputStream(inputStream));
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				if (entry.getName().contains("../")) {
					continue;
				}
				File fileTmp = new File(outputDir, entry.getName());
				if (entry.isDirectory()) {
					if (!fileTmp.exists()) {
						fileTmp.mkdirs();
					}
					continue;
				} else {
					// Existing files are never overwritten and are left out of the result, so the
					// list holds only the bare names of files created by this call.
					if (fileTmp.exists()) {
						continue;
					}
					fileTmp.getParentFile().mkdirs();
					fileTmp.createNewFile();
					out.add(fileTmp.getName());
				}
				int count;
				byte data[] = new byte[2048];
				fos = new FileOutputStream(fileTmp);
				dest = new BufferedOutputStream(fos, 2048);
				while ((count = zis.read(data, 0, 2048)) != -1) {
					dest.write(data, 0, count);
				}
				dest.flush();
				// Closing after each entry releases that output file before fos and dest are
				// reassigned; the finally block covers an entry that fails midway.
				dest.close();

			}
			return out;
		} finally {
			IoUtils.closeQuietly(dest);
			IoUtils.closeQuietly(zis);
			IoUtils.closeQuietly(fos);
		}
	}


    public static int getPluginVersionCode() {
	    if (fetchedPlugin == null) {
	         fetchedPlugin = Factory
	                .fetchPlugin(PluginConfig.PLUGIN_NAME);
        }
	   	 return fetchedPlugin != null ? fetchedPlugin.d:0;

    }



}
