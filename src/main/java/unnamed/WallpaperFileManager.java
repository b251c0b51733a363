/*
 * Saves and loads wallpaper images under a LockScreen folder on external storage, builds the paths
 * they live at, and reads and writes simple key,value list files. The four bitmap save methods
 * share one pattern: return false for a null bitmap or unmounted storage, make sure the target
 * file exists, then write JPEG at quality 100. Every save method is static synchronized, so saves
 * run one at a time on the class lock. File names come from an image id with a .bak suffix or from
 * Md5Utils.md5String of a key, and the path getters and readers rebuild those same names.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class WallpaperFileManager {

	private static final String TAG = WallpaperFileManager.class.getName();
	public static final String LOCK_SCREEN_FOLDER_NAME = "mochat" +File.separator + "LockScreen";
	/**
	 * Resolved once, when the class loads, from the external storage directory at that moment. It
	 * ends with a separator so folder constants can be appended directly, for example giving
	 * <external>/mochat/LockScreen/wallpaper/.
	 */
	public static final String BASE_LOCK_SCREEN_PATH = Environment.getExternalStorageDirectory() + File.separator + LOCK_SCREEN_FOLDER_NAME + File.separator;
	public static final String WALLPAPER_PATH = "wallpaper" + File.separator;
	public static final String WALLPAPER_THUMBNAIL_PATH = "wallpaper" + File.separator + "thumbnail" + File.separator;
	public static final String WALLPAPER_CACHE_PATH = BASE_LOCK_SCREEN_PATH + File.separator + WALLPAPER_PATH + "cache" + File.separator;
	
	/**
	 * True only when external storage reports MEDIA_MOUNTED; the bitmap save methods check this
	 * before touching any file.
	 */
	public static boolean existSDCard() {
		String status = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(status);
	}
	
	/**
	 * Copies the whole stream into filePath and returns true once the stream reaches its end. It
	 * returns false if the file is neither found nor created, and after a file or I/O error it
	 * deletes the partly written file. Both fos and the caller's stream are closed in finally, so
	 * the stream cannot be reused afterwards.
	 */
	public static synchronized boolean saveFile(InputStream is, String filePath ) {
		boolean ret = false;
		File file = new File(filePath);
		FileOutputStream fos= null;
		try {
			if (FileUtils3.exsistFile(file) || FileUtils3.createNewFile(file)) { 			
				fos = new FileOutputStream(file);
				byte b[]=new byte[1024]; 
				int j=0; 
				// j is the count actually read, so only that many bytes are written; a 2500-byte
				// stream is written as 1024, 1024 and 452.
				while((j=is.read(b))>-1) { 
					fos.write(b,0,j); 
				} 
				ret = true;
			}
		} catch (FileNotFoundException e3) {
			if(FileUtils3.exsistFile(file)){
				FileUtils3.deleteFile(file);
			}  
			e3.printStackTrace();
		}catch (IOException e3) { 
			if(FileUtils3.exsistFile(file)){
				FileUtils3.deleteFile(file);
			}  
			e3.printStackTrace();
		} finally {
			IoUtils.closeQuietly(fos);
			IoUtils.closeQuietly(is);
		}
		return ret;
	}

	/**
	 * Saves under the wallpaper folder using the raw imageId with no suffix, and returns true only
	 * when compress, flush and close finish without an IOException.
	 */
	public static synchronized boolean saveBitmapToFile(Context context, Bitmap b, String imageId) {
		boolean ret = false;
		if (b == null || !WallpaperFileManager.existSDCard()) {
			return ret;
		}

		String fileName = WallpaperFileManager.BASE_LOCK_SCREEN_PATH + WallpaperFileManager.WALLPAPER_PATH + imageId;
		File file = new File(fileName);
		if (!FileUtils3.exsistFile(file)) {
			if(!FileUtils3.createNewFile(file)) {
				return ret;	
			}
		}
		
		FileOutputStream fos = null;
		try {
			// Opening the stream truncates any older file of the same name, so a save replaces the
			// previous image.
			fos = new FileOutputStream(file);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			ret = true;
		} catch (IOException e) {
		} finally {
			// This close covers the path where compress or flush throws before the close inside
			// the try runs.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}	
		return ret;
	}

	/**
	 * Same steps as saveBitmapToFile, but the file goes to the thumbnail folder with the .bak
	 * suffix, so getImageLocalThumbnailFilePath and getBitmapFromFile find it from the same
	 * imageId.
	 */
	public static synchronized boolean saveThumbnailBitmapToFile(Bitmap b, String imageId) {
		boolean ret = false;
		if (b == null || !WallpaperFileManager.existSDCard()) {
			return ret;
		}

		String fileName = WallpaperFileManager.BASE_LOCK_SCREEN_PATH + WallpaperFileManager.WALLPAPER_THUMBNAIL_PATH + getImageLocalFileName(imageId);
		File file = new File(fileName);
		if (!FileUtils3.exsistFile(file)) {
			if(!FileUtils3.createNewFile(file)) {
				return ret;	
			}
		}
		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			ret = true;
		} catch (IOException e) {
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}	
		return ret;
	}
	
	/**
	 * The file name is parentPath joined directly with the hashed key, so parentPath must end with
	 * a separator; "/x/" gives /x/<hash>, while "/x" would give /x<hash> beside that folder.
	 */
	public static synchronized boolean saveBitmapToFileWithMd5(Bitmap b, String key, String parentPath) {
		boolean ret = false;
		if (b == null || !WallpaperFileManager.existSDCard()) {
			return ret;
		}

		String fileName = parentPath + getImageLocalFileMd5Name(key);
		File file = new File(fileName);
		if (!FileUtils3.exsistFile(file)) {
			if(!FileUtils3.createNewFile(file)) {
				return ret;	
			}
		}
		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			ret = true;
		} catch (IOException e) {
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}	
		return ret;
	}
	
	/**
	 * Thumbnail counterpart of saveBitmapToFileWithMd5 with the parent fixed to the thumbnail
	 * folder; getImageLocalThumbnailFilePathWithMd5 rebuilds the same path from the same key.
	 */
	public static synchronized boolean saveThumbnailBitmapToFileWithMd5(Bitmap b, String key) {
		boolean ret = false;
		if (b == null || !WallpaperFileManager.existSDCard()) {
			return ret;
		}

		String fileName = WallpaperFileManager.BASE_LOCK_SCREEN_PATH + WallpaperFileManager.WALLPAPER_THUMBNAIL_PATH + getImageLocalFileMd5Name(key);
		File file = new File(fileName);
		if (!FileUtils3.exsistFile(file)) {
			if(!FileUtils3.createNewFile(file)) {
				return ret;	
			}
		}
		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			ret = true;
		} catch (IOException e) {
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}	
		return ret;
	}

	/**
	 * Appends .bak to the id, so "42" becomes "42.bak"; a null id becomes "null.bak" because
	 * StringBuilder writes null as text.
	 */
	public static String getImageLocalFileName(String imageId) {
		StringBuilder sb = new StringBuilder();
		sb.append(imageId).append(".bak");
		return sb.toString();
	}
	
	/**
	 * Only a non-empty key reaches Md5Utils.md5String; a null or empty key yields an empty name,
	 * so paths built from it end at the folder itself.
	 */
	public static String getImageLocalFileMd5Name(String key) {
		if (!TextUtils.isEmpty(key)) {
			return Md5Utils.md5String(key);
		} else {
			return "";
		}
	}
	
	/**
	 * Full path in the wallpaper folder for a hashed key; it matches saveBitmapToFileWithMd5 only
	 * when that method was given this same folder as parentPath.
	 */
	public static String getImageLocalFilePathWithMd5(String key) {
		StringBuilder sb = new StringBuilder();
		sb.append(WallpaperFileManager.BASE_LOCK_SCREEN_PATH).append(WallpaperFileManager.WALLPAPER_PATH).append(getImageLocalFileMd5Name(key));
		return sb.toString();
	}
	
	/**
	 * Builds the .bak path in the wallpaper folder; saveBitmapToFile writes the same id without
	 * the suffix.
	 */
	public static String getImageLocalFilePath(String imageId) {
		StringBuilder sb = new StringBuilder();
		sb.append(WallpaperFileManager.BASE_LOCK_SCREEN_PATH).append(WallpaperFileManager.WALLPAPER_PATH).append(getImageLocalFileName(imageId));
		return sb.toString();
	}
	
	public static String getImageLocalThumbnailFilePath(String imageId) {
		StringBuilder sb = new StringBuilder();
		sb.append(WallpaperFileManager.BASE_LOCK_SCREEN_PATH).append(WallpaperFileManager.WALLPAPER_THUMBNAIL_PATH).append(getImageLocalFileName(imageId));
		return sb.toString();
	}
	
	public static String getImageLocalThumbnailFilePathWithMd5(String key) {
		StringBuilder sb = new StringBuilder();
		sb.append(WallpaperFileManager.BASE_LOCK_SCREEN_PATH).append(WallpaperFileManager.WALLPAPER_THUMBNAIL_PATH).append(getImageLocalFileMd5Name(key));
		return sb.toString();
	}
	
	/**
	 * Writes one "key,value" line per map entry, so {u1=img9} gives u1,img9; isAppend true adds to
	 * the end and false replaces the file. A null or empty map returns before the file is opened,
	 * so the file stays untouched even when isAppend is false. Keys and values are cast to String,
	 * and any exception, including a failed cast, is printed and stops further writes, while close
	 * still flushes lines already buffered.
	 */
	public static void writeFile(String fileName, Map imageId, boolean isAppend) {
		if (imageId == null || imageId.size() == 0) {
			return;
		}
		
		BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName, isAppend)));
            Set<String> userIdSet = imageId.keySet();
            if (userIdSet != null && userIdSet.size() > 0) {
                for (String userId : userIdSet) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(userId).append(",").append((String) imageId.get(userId)).append("\n");
                    bw.write(sb.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

	}
	
	/**
	 * Reads back files in writeFile's format and returns the set of trimmed text before the first
	 * comma on each line, so " u1 , img9 " yields u1. Duplicate keys collapse into one entry. It
	 * returns null when the path is missing or not a regular file, or when reading throws.
	 */
	public static Set readFile(String path) {
		File file = new File(path);
		if (file == null || !file.exists() || !file.isFile()) {
			return null;
		}

		Set userIds = new HashSet();
		BufferedReader reader = null;
		try {
			FileInputStream fInputstream = new FileInputStream(file);
			reader = new BufferedReader(new InputStreamReader(fInputstream));
			String line = null;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				String[] strArray = line.split(",");
				if (strArray != null && strArray.length > 0) {
					String key = strArray[0].trim();
					userIds.add(key);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return userIds;
	}

	/**
	 * Treats imagePath as an image id and loads its .bak thumbnail, so "42" reads
	 * <base>wallpaper/thumbnail/42.bak. It returns null for an empty id, a missing file, a file
	 * BitmapFactory cannot decode, or any exception, which is swallowed.
	 */
	public static Bitmap getBitmapFromFile(String imagePath) {
		Bitmap bitmap = null;
		try {
			if (TextUtils.isEmpty(imagePath)) {
				return null;
			}
			String fileName = WallpaperFileManager.getImageLocalThumbnailFilePath(imagePath);
			File file = new File(fileName);
			if (file == null) {
				return bitmap;
			} else {
				if (file != null && !file.exists()) {
					return bitmap;
				}
			}
			
			// The first decode, with inJustDecodeBounds set, only fills the image size into the
			// options; the second, with sample size 1 and bounds mode off, decodes the full-size
			// bitmap.
			BitmapFactory.Options Options = new BitmapFactory.Options();
			Options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileName, Options);
			
			Options.inSampleSize = 1;
			Options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(fileName, Options);
		} catch (Exception e) {
		}
		return bitmap;
	}
	
	/**
	 * Looks for key as a file path first; the fallback joins path directly with the hash, so path
	 * needs a trailing separator, and an empty path leaves the hash as a bare relative name. Null
	 * means neither file exists, decoding failed or an exception was swallowed.
	 */
	public static Bitmap getBitmapFromFileWithMd5(String key, String path) {
		Bitmap bitmap = null;
		try {
			if (TextUtils.isEmpty(key)) {
				return null;
			}
			
			File file = new File(key);
			String fileName = null;
			// Fall back to the MD5-named file when the key is not an existing path
			if ((file == null) || (file != null && !file.exists())) {
				if (!TextUtils.isEmpty(path)) {
					fileName = path + getImageLocalFileMd5Name(key);
				} else {
					fileName = getImageLocalFileMd5Name(key);
				}
				file = new File(fileName);
			}
			BitmapFactory.Options Options = new BitmapFactory.Options();
			Options.inJustDecodeBounds = true;
			Options.inSampleSize = 1;
			Options.inJustDecodeBounds = false;
			
			if ((file == null) || (file != null && !file.exists())) {
				return bitmap;
			}
			bitmap = BitmapFactory.decodeFile(file.getPath(), Options);			
		} catch (Exception e) {
		}
		return bitmap;
	}
}
