/*
 * Keeps encrypted text files in a folder on external storage and builds a small JSON key-value
 * store on top. readFile and writeFile pass whole file contents through CipherUtils with one fixed
 * key string. readJsonValue and saveJsonValue parse the decrypted text as a JSON object and read
 * or replace one string entry. saveJsonValue is synchronized, so its read-modify-write cycles do
 * not interleave with each other; readFile and writeFile are not locked.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 扩展 : json数据读写
 *
 */
class FileUtils {
    private static String dirPath = null;

    /**
     * The path is built once and cached, but the folder's existence is checked on every call, so a
     * deleted folder is made again; a failed mkdirs is not reported.
     */
    static String getDir() {
        if (dirPath == null) {
            // The replace collapses a doubled slash, e.g. a storage root of "/" would otherwise
            // give "//" before the folder name.
            dirPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/360/").replace("//", "/");
        }
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dirPath;
    }

    static String readFile(String fileName) {
        String dir = getDir();
        if (TextUtils.isEmpty(dir)) {
            return "";
        }
        File file = new File(dir, fileName);
        if (!file.exists()) {
            return "";
        }
        // Files over 102400 bytes are deleted and read as empty, so an oversized file is
        // discarded, not decrypted.
        if (file.length() > 1024 * 100) {
            Log.w("FileUtils", "超出大小限制:102400");
            file.delete();
            return "";
        }
        FileInputStream fis = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            fis = new FileInputStream(file);
            byte[] buf1 = new byte[1024];
            int length = 0;
            while ((length = fis.read(buf1)) > 0) {
                out.write(buf1, 0, length);
            }
            // The whole file is decrypted in one call; if reading or decrypting throws, the catch
            // deletes the file, so a damaged store starts again empty.
            return CipherUtils.decrypt("DATA_FILE_KEY_PLACEHOLDER", out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            closeQuietly(fis);
            closeQuietly(out);
        }
        return "";
    }

    static boolean writeFile(String fileName, String text) {
        boolean result = false;
        String dir = getDir();
        if (TextUtils.isEmpty(dir)) {
            return result;
        }
        if (TextUtils.isEmpty(fileName)) {
            return result;
        }
        File file = new File(dir, fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            // A null text is stored as the encryption of the empty string.
            if (text == null) {
                text = "";
            }
            byte[] outputBytes = CipherUtils.encrypt("DATA_FILE_KEY_PLACEHOLDER", text);
            // Opening with append set to false truncates the file, so each write replaces all of
            // its contents with the newly encrypted text.
            fos = new FileOutputStream(file, false);
            fos.write(outputBytes);
            fos.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return result;
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    static String readJsonValue(String filename, String key) {
        String json = "";
        try {
            String s = readFile(filename);
            if (TextUtils.isEmpty(s)) {
                return json;
            }
            JSONObject root = new JSONObject(s);
            // A missing key gives "", the same result as a missing, empty or unreadable file, so
            // callers cannot tell an absent key from an empty value.
            json = root.has(key) ? root.getString(key):"";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    synchronized static boolean saveJsonValue(String filename, String key, String json) {
        boolean result = false;
        try {
            String s = readFile(filename);
            JSONObject root;
            if (TextUtils.isEmpty(s)) {
                root = new JSONObject();
            } else {
                // If the stored text is not a JSON object this throws, and the save returns false
                // without writing, leaving the old file as it was.
                root = new JSONObject(s);
            }
            // put replaces any earlier value for the key, keeps the other keys read from the file,
            // and the whole object is then encrypted and rewritten.
            root.put(key, json);
            result = writeFile(filename, root.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
