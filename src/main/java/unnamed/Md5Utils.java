/*
 * Computes MD5 digests of byte arrays, strings, files and streams, and renders them as lowercase
 * hex through HexUtils. md5 returns the raw 16 bytes; md5Hex and md5String build on it. fileMd5
 * and streamMd5 each hash their own input and return null when hashing fails.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 计算相关衍生数据(例如：md5, sha等)
 * 
 */
public class Md5Utils {

	/**
	 * 计算字节数组的md5，返回原始二进制数据
	 * 
	 * @param buffer
	 *            字节数组
	 * @return 二进制md5数据，16字节
	 */
	public static byte[] md5(byte[] buffer) {
		byte[] result = null;
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// If MD5 is unavailable the result stays null, and md5Hex passes that null through
		// HexUtils.toHex, which also gives null.
		if (md5 != null) {
			md5.update(buffer);
			result = md5.digest();
		}

		return result;
	}

	/**
	 * 计算字节数组的md5，返回16进制md5字符串
	 * 
	 * @param buffer
	 *            字节数组
	 * @return md5字符串，长度为32,16进制，小写表示
	 */
	public static String md5Hex(byte[] buffer) {
		byte[] md5Data = md5(buffer);
		return HexUtils.toHex(md5Data);
	}

	/**
	 * 以默认编码计算字符串的md5
	 * 
	 * @return md5字符串(16进制，小写)
	 */
	public static String md5String(String s) {
		// Null maps to "", not to the MD5 of empty input.
		if (s == null) {
			return "";
		} else {
			// getBytes uses the platform default charset, so the digest of non-ASCII text depends
			// on that charset.
			return md5Hex(s.getBytes());
		}
	}
	
	/**
	 * 计算文件的md5
	 * @return md5字符串
	 */
	public static String fileMd5(File file) {
		byte [] data = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);

			// The file is memory-mapped read-only over its full length and digested in one update;
			// any error, such as a missing file, is logged and gives null.
			MappedByteBuffer byteBuffer = fis.getChannel().map(
					FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(byteBuffer);
			data = md5.digest();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data != null?HexUtils.toHex(data):null;
	}
	
	/**
	 * 获取输入流的md5
	 * @return md5字符串
	 */
	public static String streamMd5(InputStream is) {
		MessageDigest md5 = null;
		byte [] data = null;
		BufferedInputStream bis =null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			// Bytes are read in 1024-byte chunks until -1; errors are swallowed and give null.
			// Closing this wrapper in finally also closes the caller's stream.
			bis = new BufferedInputStream(is);
			byte[] buff = new byte[1024];
			int len = 0;
			while((len = bis.read(buff)) != -1) {
				md5.update(buff, 0, len);
			}
			data = md5.digest();
			
		} catch (Exception e) {
		} finally {
			if(bis != null) {
				try {
					bis.close();
				} catch (Exception e) {}
			}
		}
		return data != null?HexUtils.toHex(data):null;
	}
}
