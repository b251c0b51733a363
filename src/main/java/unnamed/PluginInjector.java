/*
 * Loads plugin jars into the running app. Callers first register an expected version, flag and
 * signature for each plugin id. loadPlugin then stages a jar under the app's files directory and
 * checks it against that registration. It adds the jar to the AssetManager's asset paths and hands
 * it to DexInjector, after a reference dex that is injected once. Staging runs the v5 checks and
 * then the assets check; each copies only when its sidecar ".timestamp" value is larger than the
 * one staged beside the jar so far.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.dralerio.droidplugin.PluginApplication;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class PluginInjector {

    /**
     * Result codes returned by loadPlugin; zero means the plugin is loaded, and each other value
     * names the step where loading stopped.
     */
    public static final int RETCODE_OK = 0;
    public static final int RETCODE_PARAM_ERR = 1;
    public static final int RETCODE_PARAM_NO_INFO = 2;
    public static final int RETCODE_COPY_FAIL = 3;
    public static final int RETCODE_INJECTPATH_FAIL = 4;
    public static final int RETCODE_LOADDEF_FAIL = 5;
    public static final int RETCODE_APPEND_FAIL = 6;
    public static final int RETCODE_LOAD_PATH_FAIL = 7;
    public static final int RETCODE_OUT_REF_FAIL = 8;
    public static final int RETCODE_FILE_INVALID = 9;

    /**
     * Folder under getFilesDir() that holds the staged plugin jars, their ".timestamp" sidecars
     * and the copied reference dex.
     */
    private static final String DIR_PLUGIN_PATH = "plugins_inject_apk";
    /**
     * Name passed to Context.getDir for the directory that DexInjector receives as its output
     * path, for the reference dex and for every plugin.
     */
    private static final String DIR_PLUGIN_DEX_PATH = "plugins_inject_odex";
    private static final String OUT_REF_FILE = "inject_out_ref.dex";
    /**
     * Class loaded right after the reference dex is injected; finding it through this class's
     * loader is what counts as success.
     */
    private static final String CLASS_OUT_REF = "com.qihoo.DontDeleteThisClass";

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static PluginInjector sInstance = null;

    /**
     * Ids whose loadPlugin call finished every step; a later call for the same id returns
     * RETCODE_OK without copying or injecting again.
     */
    private Set injectedPlugins = new HashSet();
    /**
     * Maps plugin id to its InjectInfo; registering the same id again replaces the earlier entry.
     */
    private HashMap injectInfos = new HashMap();
    /**
     * Becomes true only after loadOutRefDex succeeds, so a failed attempt is retried on the next
     * loadPlugin call.
     */
    private boolean outRefLoaded = false;

    private PluginInjector() {

    }

    /**
     * Creates the instance on first use and returns the same one afterwards.
     */
    public static PluginInjector getInstance() {
        if (sInstance != null) {
            return sInstance;
        }

        sInstance = new PluginInjector();
        return sInstance;
    }

    /**
     * An empty id, version or signature, or a negative flag, is logged and dropped; for example
     * flag -1 registers nothing. Accepted values are what isValidInjectFile later compares a jar
     * against.
     */
    public void registerInject(String id, String ver, int flag, String signature) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(ver) || flag < 0 || TextUtils.isEmpty(signature)) {
            Logger.e("plugin_inject", "register inject param err" + id + ", " + ver + ", " + flag + ", " + signature);
            return;
        }
        Logger.i("plugin_inject", "register inject: " + id + ", " + ver + ", " + flag + ", " + signature);
        InjectInfo info = new InjectInfo();
        info.id = id;
        info.version = ver;
        info.flag = flag;
        info.signature = signature;
        injectInfos.put(id, info);
    }

    /**
     * Copies the reference dex out of assets only when no copy exists yet, so an existing copy is
     * reused as is. Returns true only when injection and the class lookup both succeed; any
     * exception is logged and gives false.
     */
    private boolean loadOutRefDex(Context context) {
        boolean result = false;

        File f = new File(context.getFilesDir(), DIR_PLUGIN_PATH + "/" + OUT_REF_FILE);
        if (!f.exists()) {
            BitmapHelper.copyAssetFile(context, OUT_REF_FILE, f.getParent(), OUT_REF_FILE, true);
            if (!f.exists()) {
                Logger.e("plugin_inject", "inject outref copy file err");
                return false;
            }
        }

        // Mode 0 is Context.MODE_PRIVATE; getDir creates the directory if it is missing.
        String dexPath = context.getDir(DIR_PLUGIN_DEX_PATH, 0).getPath();

        try {
            DexInjector.injectDex(f.getAbsolutePath(), dexPath);

            // load this class
            getClass().getClassLoader().loadClass(CLASS_OUT_REF);
            result = true;
        } catch (Exception ex){
            Logger.e("plugin_inject", "inject outref err", ex);
            ex.printStackTrace();
        }

        return result;
    }

    /**
     *
     * @return result code
     */
    public int loadPlugin(String id) {
        if (TextUtils.isEmpty(id)) {
            return RETCODE_PARAM_ERR;
        }

        // check if loaded
        if (injectedPlugins.contains(id)) {
            return RETCODE_OK;
        }

        // Only ids registered through registerInject can load; otherwise the registration needed
        // for validation is absent.
        InjectInfo injectInfo = (InjectInfo) injectInfos.get(id);
        if (injectInfo == null) {
            return RETCODE_PARAM_NO_INFO;
        }

        Context c = PluginApplication.getAppContext();
        String ver = injectInfo.version;

        // Staged location; for example id "foo" gives files/plugins_inject_apk/foo.jar.
        File pluginFile = new File(c.getFilesDir(), DIR_PLUGIN_PATH + "/" + id + ".jar");
        File dir = pluginFile.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Staging runs between lock and unlock, with unlock in finally so it runs even when
        // staging throws. Staging errors are only logged, and the result is judged by whether the
        // jar exists afterwards.
        FileLocker lock = new FileLocker(PluginApplication.getAppContext(), "plugin_inject.lock");

        // copy to plugin path
        try {
            lock.lock();
            // check v5 plugin file first
            checkV5Files(c, id, ver, injectInfo);
            // copy plugin to plugin path from assets
            copyAssetsPlugin(c, id);
        } catch (Exception ex) {
            Logger.e("plugin_inject", "check file err", ex);
            ex.printStackTrace();
        } finally {
            lock.unlock();
        }

        // A jar staged by an earlier run also passes here, even when nothing new was copied.
        if (!pluginFile.exists()) {
            return RETCODE_COPY_FAIL;
        }

        // check if valid
        if (!isValidInjectFile(pluginFile, injectInfo)) {
            return RETCODE_FILE_INVALID;
        }

        // inject assets path
        boolean injectedPath = false;
        try {
            AssetManager am = c.getAssets();
            // addAssetPath is not part of AssetManager's public API, so it is reached by
            // reflection. A zero return means the path was not added, which gives
            // RETCODE_INJECTPATH_FAIL; an exception gives RETCODE_LOADDEF_FAIL.
            Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            int r = (Integer) addAssetPath.invoke(am, pluginFile.getAbsolutePath());

            if (r != 0) {
                injectedPath = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return RETCODE_LOADDEF_FAIL;
        }
        if (!injectedPath) {
            return RETCODE_INJECTPATH_FAIL;
        }

        // load out ref class
        if (!outRefLoaded) {
            if (!loadOutRefDex(c)) {
                return RETCODE_OUT_REF_FAIL;
            }
            outRefLoaded = true;
        }

        // append dexpath to path list
        String dexPath = c.getDir(DIR_PLUGIN_DEX_PATH, 0).getPath();
        try {
            DexInjector.injectDex(pluginFile.getAbsolutePath(), dexPath);
        } catch (Exception ex){
            ex.printStackTrace();
            return RETCODE_APPEND_FAIL;
        }

        // The id is recorded only after every step has passed, so a failure at any earlier step
        // makes the next call repeat the whole sequence.
        return injectedPlugins.add(id) ? RETCODE_OK : RETCODE_LOAD_PATH_FAIL;
    }

    /**
     * check v5 files, copy files to plugin path
     * @param c application context
     * @param id plugin id
     * @param ver plugin version
     */
    private void checkV5Files(Context c, String id, String ver, InjectInfo injectInfo) {
        Logger.i("plugin_inject", "-----check v5: " + id);
        // lastModify stays 0 when no jar is staged or its sidecar is missing or unreadable, so any
        // positive v5 timestamp counts as newer.
        File pluginFile = new File(c.getFilesDir(), DIR_PLUGIN_PATH + "/" + id + ".jar");

        long lastModify = 0;
        if (pluginFile.exists()) {
            lastModify = readFileTimestamp(c, pluginFile.getAbsolutePath() + ".timestamp");
        }

        // check common file first
        File v5File = new File(c.getFilesDir(), "plugin_inject_v5/" + id + "-" + ver + ".jar");
        if (v5File.exists()) {
            Logger.i("plugin_inject", "v5 file exists: " + v5File.getAbsolutePath());
            long timestamp2 = readFileTimestamp(c, v5File.getAbsolutePath() + ".timestamp");

            // A zero timestamp means the sidecar is missing or unparsable, and such a file is
            // skipped. For example, a staged value of 100 against a v5 value of 120 copies the
            // file, while 100 against 100 does not.
            if (timestamp2 != 0 && timestamp2 > lastModify) {
                Logger.i("plugin_inject", "v5 file is new: " + id + " " + timestamp2 + " > " + lastModify);

                if (isValidInjectFile(v5File, injectInfo)) {
                    try {
                        BitmapHelper.copyFile(v5File.getAbsolutePath(), pluginFile.getAbsolutePath());
                        // The sidecar is copied too, so later comparisons start from the new
                        // value.
                        BitmapHelper.copyFile(v5File.getAbsolutePath() + ".timestamp", pluginFile.getAbsolutePath() + ".timestamp");
                        Logger.i("plugin_inject", "copy v5 success: " + id);
                        // Returning here skips the encrypted variant. If the copy throws, control
                        // falls through and the .enc file is tried.
                        return;
                    } catch (Exception ex) {
                        Logger.e("plugin_inject", "copy v5 fail: " + id, ex);
                        ex.printStackTrace();
                    }
                } else {
                    Logger.i("plugin_inject", "v5 file version invalid: " + id);
                }
            } else {
                Logger.i("plugin_inject", "v5 file is old: " + id + " " + timestamp2 + " <= " + lastModify);
            }
        } else {
            Logger.i("plugin_inject", "v5 file not exists: " + v5File.getAbsolutePath());
        }

        // check common enc file later
        File v5EncFile = new File(c.getFilesDir(), "plugin_inject_v5/" + id + "-" + ver + ".jar.enc");
        if (v5EncFile.exists()) {
            Logger.i("plugin_inject", "v5 enc file exists: " + v5EncFile.getAbsolutePath());
            long timestamp2 = readFileTimestamp(c, v5EncFile.getAbsolutePath() + ".timestamp");

            if (timestamp2 != 0 && timestamp2 > lastModify) {
                Logger.i("plugin_inject", "v5 enc file is new: " + id + " " + timestamp2 + " > " + lastModify);

                InputStream input = null;
                FileOutputStream output = null;
                File outFile = null;
                try {
                    input = new FileInputStream(v5EncFile);
                    // Decrypts into a ".tmp" file beside the staged jar and validates it before
                    // overwriting. The finally block deletes the temporary file on success and on
                    // failure alike.
                    outFile = new File(pluginFile.getParentFile(), pluginFile.getName() + ".tmp");
                    output = new FileOutputStream(outFile);
                    decryptStream(input, output);

                    if (isValidInjectFile(outFile, injectInfo)) {
                        BitmapHelper.copyFile(outFile.getAbsolutePath(), pluginFile.getAbsolutePath());
                        BitmapHelper.copyFile(v5EncFile.getAbsolutePath() + ".timestamp", pluginFile.getAbsolutePath() + ".timestamp");
                        Logger.i("plugin_inject", "copy v5 enc success: " + id);
                        return;
                    } else {
                        Logger.i("plugin_inject", "v5 enc file version invalid: " + id);
                    }
                } catch (Exception ex) {
                    Logger.e("plugin_inject", "copy v5 enc fail: " + id, ex);
                    ex.printStackTrace();
                } finally {
                    IoUtils.closeQuietly(input);
                    IoUtils.closeQuietly(output);
                    if (outFile != null) {
                        outFile.delete();
                    }
                }
            } else {
                Logger.i("plugin_inject", "v5 enc file is old: " + id + " " + timestamp2 + " <= " + lastModify);
            }
        } else {
            Logger.i("plugin_inject", "v5 enc file not exists: " + v5EncFile.getAbsolutePath());
        }
    }

    /**
     * check assets plugin,  copy to plugin path
     * @param c application context
     * @param id plugin id
     */
    private void copyAssetsPlugin(Context c, String id){
        // check modify
        Logger.i("plugin_inject", "-----check assets: " + id);
        File pluginFile = new File(c.getFilesDir(), DIR_PLUGIN_PATH + "/" + id + ".jar");
        long lastModifiy = 0;
        if (pluginFile.exists()) {
            lastModifiy = readFileTimestamp(c, pluginFile.getAbsolutePath() + ".timestamp");
        }

        // A missing asset sidecar reads as 0 and never replaces the staged jar. For example, a
        // staged value of 150 against an asset value of 150 keeps the staged jar.
        long timestamp = readAssetTimestamp(c,"plugins/" + id + ".jar.timestamp");
        if (timestamp == 0 || timestamp <= lastModifiy) {
            Logger.i("plugin_inject", "assets file is old: " + id + " " + timestamp + " <= " + lastModifiy);
            return;
        }
        Logger.i("plugin_inject", "assets file is new: " + id + " " + timestamp + " > " + lastModifiy);

        String name = pluginFile.getName();
        // if has enc file
        if (hasEncAsset(name)) {
            Logger.i("plugin_inject", "assets file is enc: " + id);
            InputStream input = null;
            FileOutputStream output = null;
            File outFile = new File(pluginFile.getParentFile(), pluginFile.getName() + ".tmp");
            try {
                // decrypt to tmp file
                output = new FileOutputStream(outFile);
                input = PluginApplication.getAppContext().getAssets().open("plugins/" + name + ".enc");
                decryptStream(input, output);

                // copy tmp file to plugin file
                BitmapHelper.copyFile(outFile.getAbsolutePath(), pluginFile.getAbsolutePath());

                // copy time stamp
                BitmapHelper.copyAssetFile(c, "plugins/" + name + ".timestamp", pluginFile.getParent(), name + ".timestamp", true);

                Logger.i("plugin_inject", "copy assets enc success: " + id);
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.e("plugin_inject", "copy assets enc fail: " + id, ex);
            } finally {
                IoUtils.closeQuietly(input);
                IoUtils.closeQuietly(output);
                // The temporary file is removed whether decryption and copying succeeded or not.
                outFile.delete();
            }
        } else {
            Logger.i("plugin_inject", "assets file is not enc: " + id);
            BitmapHelper.copyAssetFile(c, "plugins/" + name, pluginFile.getParent(), name, true);
            BitmapHelper.copyAssetFile(c, "plugins/" + name + ".timestamp", pluginFile.getParent(), name + ".timestamp", true);
            Logger.i("plugin_inject", "copy assets success: " + id);
        }
    }

    /**
     * Decrypts the entire input with DES/ECB/PKCS5Padding into output, reading 1024 bytes at a
     * time. Closing the CipherOutputStream in finally processes the final block, removes the
     * padding and also closes output. Exceptions are printed and rethrown to the caller.
     */
    private void decryptStream(InputStream input, FileOutputStream output) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        CipherOutputStream cipherOutputStream = null;

        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

            // placeholder key
            byte[] keyString = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};
            SecretKeySpec keySpec = new SecretKeySpec(keyString, "DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            cipherOutputStream = new CipherOutputStream(output, cipher);

            // write
            byte[] bytes = new byte[1024];
            int readnum = 0;
            // read returns -1 at end of stream; a zero-length read writes nothing.
            while ((readnum = input.read(bytes)) >= 0) {
                cipherOutputStream.write(bytes, 0, readnum);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally{
            IoUtils.closeQuietly(cipherOutputStream);
        }
    }



    /**
     * True only when the "plugins" asset folder lists exactly fileName plus ".enc"; an empty
     * listing or any listing error gives false.
     */
    private boolean hasEncAsset(String fileName) {
        try {
            String[] list = PluginApplication.getAppContext().getAssets().list("plugins");
            if (list == null || list.length == 0) {
                return false;
            }

            for (String s : list) {
                if (TextUtils.equals(s, fileName + ".enc")){
                    return true;
                }
            }
        } catch (Exception ex) {
            // ignore
        }

        return false;
    }

    /**
     * 读取文件时间戳， 也就是文件的修改时间
     *
     * @return 文件存在则返回文件的修改时间，否则返回0
     */
    public static long readFileTimestamp(Context c, String fileName) {
        FileInputStream input = null;
        try {
            input = new FileInputStream(fileName);
        } catch (Exception e) {
        }

        long result = 0;
        if (input != null) {
            result = parseTimestamp(input);
        }

        return result;
    }

    /**
     * 读取assets的时间戳，读取时间戳文件
     *
     * @return 时间戳文件存在则返回，否则返回0
     */
    public static long readAssetTimestamp(Context c, String assetFileName) {
        InputStream input = null;
        try {
            input = c.getAssets().open(assetFileName);
        } catch (Exception e) {
        }

        long result = 0;
        if (input != null) {
            result = parseTimestamp(input);
        }

        return result;
    }

    /**
     * Parses the first line as a decimal long, so "1500" gives 1500. An empty line, non-numeric
     * text or a read error gives 0, and the stream is closed through dis in every case.
     */
    private static long parseTimestamp(InputStream stream) {
        DataInputStream dis = null;
        long lastmodify = 0;
        try {
            dis = new DataInputStream(stream);
            String l = dis.readLine();
            if (!TextUtils.isEmpty(l)) {
                lastmodify = Long.parseLong(l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(dis);
        }
        return lastmodify;
    }

    /**
     * Reads the jar's own InjectInfo and requires version, flag and signature to equal the
     * registered values; the id is not compared. A null result from fromFile makes the file
     * invalid.
     */
    private boolean isValidInjectFile(File f, InjectInfo localInfo) {
        InjectInfo injectInfo = InjectInfo.fromFile(f.getAbsolutePath());
        return injectInfo != null && TextUtils.equals(injectInfo.version, localInfo.version)
                && injectInfo.flag == localInfo.flag && TextUtils.equals(injectInfo.signature, localInfo.signature);
    }
}
