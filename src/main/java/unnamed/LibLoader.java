/*
 * Loads the native library for the tag "qcs" or "tsf" and records the outcome. tryLoad checks
 * blockCache and counts a start time left by an unfinished attempt as a failure. It then applies
 * the limits in shouldRetry and tries tryDownloadLoad, and, if CloudConfig is enabled, the
 * configured directories and then System.loadLibrary. tryDownloadLoad uses pickLatest to choose
 * the newest versioned candidate, copies or extracts it into filesDir/lib/<abi>/ and loads it.
 * Load-start details wait in LoadRecordStore until the attempt ends.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import blocksdk.ParamValue;

public class LibLoader {
    private static final String TAG = LibLoader.class.getSimpleName();
    /**
     * Per-tag success flag that lets tryLoad return at once. Only the keys seeded by BlockStateMap
     * exist, so tag must be "qcs" or "tsf"; for any other tag get returns null and unboxing it
     * throws.
     */
    private static volatile Map<String, Boolean> blockCache = new BlockStateMap();

    public static void init(Context context, String str) {
        tryLoad(context, str);
    }

    /**
     * Allows an attempt when no failure is recorded. Otherwise the last entry must be at least
     * 60000 ms old, and either fewer than three failures are recorded or the first entry is over
     * 259200000 ms (72 hours) old. Example: failures at 0, 10 and 20 minutes, now 21 minutes: the
     * last is old enough, but three exist and the first is only 21 minutes old, so it returns
     * false. Math.abs also accepts a clock that moved backwards.
     */
    private static boolean shouldRetry(String str) {
        boolean z = false;
        List<Long> loadFailTimes = LoadRecordStore.getLoadFailTimes(str);
        if (loadFailTimes == null || loadFailTimes.size() == 0) {
            z = true;
        } else {
            long longValue = loadFailTimes.get(loadFailTimes.size() - 1).longValue();
            long currentTimeMillis = System.currentTimeMillis();
            if (Math.abs(currentTimeMillis - longValue) >= 60000) {
                long longValue2 = loadFailTimes.get(0).longValue();
                if (loadFailTimes.size() < 3 || Math.abs(currentTimeMillis - longValue2) > 259200000) {
                    z = true;
                }
            }
        }
        return z;
    }

    /**
     * Synchronized on the class, so attempts within one process run one at a time.
     */
    public synchronized static boolean tryLoad(Context context, String tag) {
        boolean tryDownloadLoad;
        if (blockCache.get(tag).booleanValue()) {
            tryDownloadLoad = true;
        } else {
            long loadStartTime = LoadRecordStore.getLoadStartTime(tag, 0);
            // The start time is written before an attempt and removed after it, so one found here
            // belongs to an attempt that never reached that cleanup. It is counted as a failure,
            // and the load info saved for it by reportLoadStart is reported.
            if (loadStartTime != 0) {
                LoadRecordStore.addLoadFailTime(tag, loadStartTime);
                LoadRecordStore.removeLoadStartTime(tag);
                reportBlock(tag, false);
                ReportJsonBuilder.recordStruct("block", LoadRecordStore.getLoadInfo(tag, ""));
            }
            if (!shouldRetry(tag)) {
                tryDownloadLoad = false;
            } else {
                // Written before any native load, so an attempt that never returns leaves it
                // behind for the next call.
                LoadRecordStore.putLoadStartTime(tag, System.currentTimeMillis());
                if (tryDownloadLoad(context, tag)) {
                    blockCache.put(tag, true);
                    tryDownloadLoad = true;
                } else if (CloudConfig.isEnabled()) {
                    if (loadFromDirs(tag, CloudConfig.getLibDirs())) {
                        blockCache.put(tag, true);
                        tryDownloadLoad = true;
                    } else if (loadSystemLib(tag, CloudConfig.getLibName(tag))) {
                        blockCache.put(tag, true);
                        tryDownloadLoad = true;
                    } else {
                        tryDownloadLoad = false;
                    }
                } else {
                    tryDownloadLoad = false;
                }
                // Runs on success and failure alike; failed attempts then add a failure time that
                // shouldRetry counts.
                LoadRecordStore.removeLoadStartTime(tag);
                LoadRecordStore.removeLoadInfo(tag);
                if (!tryDownloadLoad) {
                    markAttempt(tag);
                }
            }
        }
        return tryDownloadLoad;
    }

    private static void markAttempt(String tag) {
        LoadRecordStore.addLoadFailTime(tag, System.currentTimeMillis());
    }

    /**
     * Records status 65 for "qcs" or 66 for "tsf" with value 1 or 0; other tags record nothing.
     */
    private static void reportBlock(String tag, boolean state) {
        int i2 = state ? 1 : 0;
        if ("qcs".equals(tag)) {
            ReportJsonBuilder.recordStatus("block", 65, i2);
        } else if ("tsf".equals(tag)) {
            ReportJsonBuilder.recordStatus("block", 66, i2);
        }
    }

    /**
     * An empty libName returns false without reporting. Errors from System.loadLibrary are
     * reported and give false; exceptions are not caught.
     */
    private static boolean loadSystemLib(String tag, String libName) {
        boolean z = true;
        if (TextUtils.isEmpty(libName)) {
            z = false;
        } else {
            try {
                reportLoadStart(tag, libName, true, "1", 1);
                System.loadLibrary(libName);
                reportBlock(tag, true);
            } catch (Error e) {
                reportBlock(tag, false);
                reportLoadResult(libName, true, e.getMessage(), 1);
                z = false;
            }
        }
        return z;
    }

    /**
     * Deletes regular files in libDir whose names start with libPrefix, except exceptName; an
     * exceptName of "" spares none. Failed deletions are ignored.
     */
    private static void deleteStaleFiles(String libDir, String libPrefix, String exceptName) {
        File libDirFile = new File(libDir);
        for (File file : libDirFile.listFiles()) {
            if (!file.isFile() || !file.exists()) {
                continue;
            }
            String name = file.getName();
            if (name.startsWith(libPrefix) && !name.equals(exceptName)) {
                if (!file.delete()) {
                }
            }
        }
    }

    /**
     * A missing file counts as failure. On failure the file is deleted, so resolveLibFile cannot
     * choose it again. The result is then reported with z2 (whether the file existed) and i (the
     * permission result, 0 if it was never set).
     */
    private static boolean loadFromFile(String tag, String libName, String libPath) {
        boolean z;
        String message;
        File file = new File(libPath);
        boolean z2 = file.isFile() && file.exists();
        int i = 0;
        String str = "";
        if (z2) {
            try {
                // 493 is octal 0755. The result, or -1 when reflection fails, goes into the
                // load-start record; any Throwable raised in this block counts as failure.
                i = setFilePermissions(libPath, 493, -1, -1);
                reportLoadStart(tag, libName, true, "1", i);
                System.load(libPath);
                message = str;
                z = true;
            } catch (Throwable th) {
                boolean z3 = false;
                message = th.getMessage();
                z = z3;
            }
        } else {
            message = str;
            z = z2;
        }
        reportBlock(tag, z);
        if (!z) {
            new File(libPath).delete();
            reportLoadResult(libName, z2, message, i);
        }
        return z;
    }

    /**
     * Stores struct 1004 in LoadRecordStore under appId instead of sending it. tryLoad removes it
     * once the attempt returns, and reports it only if a later call finds the attempt unfinished.
     * Callers pass the library name in the appVersion slot.
     */
    private static void reportLoadStart(String appId, String appVersion, boolean result, String
            appType, int errorCode) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ParamValue(1, appType));
        arrayList.add(new ParamValue(2, appVersion));
        arrayList.add(new ParamValue(3, (int) (result ? 1 : 0)));
        arrayList.add(new ParamValue(4, errorCode));
        arrayList.add(new ParamValue(5, SdkPrefs.sdkVersion));
        arrayList.add(new ParamValue(6, PluginFileUtils.getPluginVersionCode()));
        LoadRecordStore.putLoadInfo(appId, ReportJsonBuilder.buildStructJson(1004, arrayList));
    }

    /**
     * Records struct 1004 in the "block" list at once: the message, the name, whether the file
     * existed, and the result code.
     */
    private static void reportLoadResult(String biz, boolean expected, String message, int result) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ParamValue(1, message));
        arrayList.add(new ParamValue(2, biz));
        arrayList.add(new ParamValue(3, (int) (expected ? 1 : 0)));
        arrayList.add(new ParamValue(4, result));
        arrayList.add(new ParamValue(5, SdkPrefs.sdkVersion));
        arrayList.add(new ParamValue(6, PluginFileUtils.getPluginVersionCode()));
        ReportJsonBuilder.recordStructList("block", 1004, arrayList);
    }

    /**
     * Calls android.os.FileUtils.setPermissions by reflection. Reflection failures give -1, while
     * unchecked exceptions and errors propagate to the caller.
     */
    private static int setFilePermissions(String filePath, int mode, int owner, int group) {
        int i;
        try {
            i = ((Integer) Class.forName("android.os.FileUtils").getMethod("setPermissions",
                    new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}).invoke(null,
                    new Object[]{filePath, Integer.valueOf(mode), Integer.valueOf(owner), Integer
                            .valueOf(group)})).intValue();
        } catch (ClassNotFoundException e) {
            i = -1;
        } catch (NoSuchMethodException e2) {
            i = -1;
        } catch (InvocationTargetException e3) {
            i = -1;
        } catch (IllegalAccessException e4) {
            i = -1;
        }
        return i;
    }

    /**
     * Tries each directory for the platform file name of the configured library, "lib" + name +
     * ".so" on Android, and returns true at the first one that loads. A failing file is reported
     * and the loop goes on. An empty name, or a null or empty list, gives false.
     */
    private static boolean loadFromDirs(String appId, List<String> dirs) {
        String libName = CloudConfig.getLibName(appId);
        boolean z;
        if (TextUtils.isEmpty(libName) || dirs == null || dirs.isEmpty()) {
            z = false;
        } else {
            for (String str3 : dirs) {
                String mapLibraryName = System.mapLibraryName(libName);
                File file = new File(str3, mapLibraryName);
                if (file.exists()) {
                    try {
                        reportLoadStart(appId, libName, true, "1", 1);
                        System.load(file.getAbsolutePath());
                        reportBlock(appId, true);
                        return true;
                    } catch (Throwable th) {
                        reportBlock(appId, false);
                        reportLoadResult(mapLibraryName, true, th.getMessage(), 1);
                    }
                }
            }
            z = false;
        }
        return z;
    }

    /**
     * Only "tsf" has a local directory, filesDir/cnn/lib/<abi>/; every other name gets "", which
     * findLocalLib treats as none.
     */
    private synchronized static String getLibDir(Context context, String rootName, String abi) {
        return "qcs".equals(rootName) ? "" : "tsf".equals(rootName) ? context.getFilesDir()
                .getAbsolutePath() + File.separator + "cnn" + File.separator + "lib" + File
                .separator + abi + File.separator : "";
    }

    /**
     * Holds a ProcessLock named str + "-latest" while resolving and loading; if tryLock fails, it
     * returns false at once. Any Throwable still releases the lock and returns the result so far.
     */
    private synchronized static boolean tryDownloadLoad(Context context, String str) {
        boolean z = false;
        ProcessLock processLock = null;
        try {
            processLock = new ProcessLock(context.getApplicationContext(), str + "-latest", true);
            if (!processLock.tryLock(0, 0, true)) {
                // the lock was not acquired, so no lock is handed over for release
                LockUtils.release(null);
                return z;
            }
            String abi = CloudConfig.getAbi();
            String libDir = context.getFilesDir().getAbsolutePath() + File.separator + "lib" + File.separator + abi + File.separator;
            new File(libDir).mkdirs();
            String resolveLibFile = resolveLibFile(context, str, libDir, abi);
            if (!TextUtils.isEmpty(resolveLibFile)) {
                // resolveLibFile returns a bare file name, and libDir already ends with a
                // separator.
                z = loadFromFile(str, resolveLibFile, libDir + resolveLibFile);
            }
        } catch (Throwable th) {
            LockUtils.release(processLock);
            return z;
        }
        LockUtils.release(processLock);
        return z;
    }

    /**
     * Gathers four candidates: the newest lib file already in libRoot, the newest matching asset,
     * the newest in the tag's local directory, and the newest in the lib directory beside
     * filesDir. Unless pickLatest chooses the libRoot copy, the winner is copied into libRoot, or
     * extracted there if it is a .dat asset. Returns the name to load, "" when there are no
     * candidates, or null when a .dat asset extracts nothing.
     */
    private static String resolveLibFile(Context context, String appId, String libRoot, String abi) {
        String findLatestLib;
        String str2 = "";
        String findLatestLib2 = LibVersionUtil.findLatestLib(new File(libRoot), appId);
        String fileName = getFileName(findLatestLib2);
        String assetLib = LibVersionUtil.listAssetLib(context, appId, abi);
        String fileName2 = getFileName(assetLib);
        String fileName3 = "";
        String findLocalLib = findLocalLib(context, appId, abi);
        if (!TextUtils.isEmpty(findLocalLib)) {
            fileName3 = getFileName(findLocalLib);
        }
        String str3 = "";
        String findSystemLib = findSystemLib(context, appId);
        if (!TextUtils.isEmpty(findSystemLib)) {
            str3 = getFileName(findSystemLib);
        }
        if (TextUtils.isEmpty(fileName2) && TextUtils.isEmpty(fileName) &&
                TextUtils.isEmpty(fileName3) && TextUtils.isEmpty(str3)) {
            findLatestLib = str2;
        } else {
            String pickLatest = pickLatest(fileName2, fileName, fileName3, str3);
            // Candidates are compared by file name, so a winner with the same name as the libRoot
            // file is used without copying.
            if (!pickLatest.equals(fileName)) {
                if (pickLatest.equals(fileName2)) {
                    String prepareLib = prepareLib(context, libRoot, assetLib, fileName2, appId);
                    // A .so asset keeps its name in libRoot, while a .dat archive is replaced by
                    // the first extracted name.
                    if (fileName2.endsWith(".dat")) {
                        pickLatest = prepareLib;
                    }
                } else if (pickLatest.equals(fileName3)) {
                    replaceLib(appId, libRoot, findLocalLib, fileName3);
                } else if (pickLatest.equals(str3)) {
                    replaceLib(appId, libRoot, findSystemLib, str3);
                }
            }
            findLatestLib = pickLatest;
        }
        return findLatestLib;
    }

    private static String findLocalLib(Context context, String appId, String abi) {
        String libDir = getLibDir(context, appId, abi);
        String str = "";
        if (!TextUtils.isEmpty(libDir)) {
            File file = new File(libDir);
            if (file.exists() && file.isDirectory()) {
                str = LibVersionUtil.findLatestLib(file, appId);
            }
        }
        return str;
    }

    /**
     * Searches <parent of filesDir>/lib and returns null, not "", when nothing matches.
     */
    public static String findSystemLib(Context context, String appId) {
        String str = null;
        File filesDir = context.getApplicationContext().getFilesDir();
        if (filesDir != null) {
            File parentFile = filesDir.getParentFile();
            if (parentFile != null) {
                str = LibVersionUtil.findLatestLib(new File(parentFile.getAbsolutePath() + "/lib"), appId);
                if (TextUtils.isEmpty(str)) {
                    str = null;
                }
            }
        }
        return str;
    }

    /**
     * Copies libPath to libRoot + fileName, copies once more if the MD5 digests then differ, and
     * removes the other lib<appId> files from libRoot.
     */
    private static void replaceLib(String appId, String libRoot, String libPath, String fileName) {
        File file = new File(libPath);
        File file2 = new File(libRoot + fileName);
        PluginFileUtils.copyFile(file, file2);
        if (isLibChanged(libRoot, fileName, libPath)) {
            PluginFileUtils.copyFile(file, file2);
        }
        deleteStaleFiles(libRoot, "lib" + appId, fileName);
    }

    /**
     * True only if the source digest is non-empty and differs from the copy's digest.
     */
    private static boolean isLibChanged(String str, String localFileName, String str3) {
        String fileMd5 = Md5Utils.fileMd5(new File(str + localFileName));
        String fileMd52 = Md5Utils.fileMd5(new File(str3));
        return !TextUtils.isEmpty(fileMd52) && !fileMd52.equals(fileMd5);
    }

    /**
     * An asset that cannot be opened leaves the digest as "", so it never forces a recopy.
     */
    private static boolean isAssetChanged(Context context, String libRoot, String libPath, String localFileName) {
        String fileMd5 = Md5Utils.fileMd5(new File(libRoot, localFileName));
        String str2 = "";
        try {
            str2 = Md5Utils.streamMd5(context.getAssets().open(libPath));
        } catch (Exception e) {
        }
        return !TextUtils.isEmpty(str2) && !str2.equals(fileMd5);
    }

    /**
     * A .dat asset is treated as an archive. The old file and every lib<appId> file are removed,
     * the asset is copied and unzipped into libRoot, and the archive is deleted. The first unzip
     * entry is returned, or null if nothing was extracted. Other assets are copied under their own
     * name, checked by MD5, recopied once on a mismatch, and older lib<appId> files are cleared.
     */
    private static String prepareLib(Context context, String libRoot, String assetPath, String assetFileName, String appId) {
        String str;
        if (assetFileName.endsWith(".dat")) {
            File file = new File(libRoot, assetFileName);
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Exception e) {
                }
            }
            deleteStaleFiles(libRoot, "lib" + appId, "");
            AssetUtils.copyAsset(context, assetPath, file, false);
            ArrayList unzipQuietly = PluginFileUtils.unzipQuietly(file, new File(libRoot));
            if (unzipQuietly == null || unzipQuietly.isEmpty()) {
                str = null;
            } else {
                if (file.exists()) {
                    try {
                        file.delete();
                    } catch (Exception e2) {
                    }
                }
                str = (String) unzipQuietly.get(0);
            }
        } else {
            File file2 = new File(libRoot, assetFileName);
            AssetUtils.copyAsset(context, assetPath, file2, false);
            if (isAssetChanged(context, libRoot, assetPath, assetFileName)) {
                AssetUtils.copyAsset(context, assetPath, file2, false);
            }
            deleteStaleFiles(libRoot, "lib" + appId, assetFileName);
            str = assetFileName;
        }
        return str;
    }

    private static String extractVersion(String str) {
        return !TextUtils.isEmpty(str) ? LibVersionUtil.extractVersion(str) : "";
    }

    /**
     * For example "libs/x/libqcs-1.2.so" gives "libqcs-1.2.so"; empty input gives "".
     */
    private static String getFileName(String str) {
        String str2 = "";
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split(File.separator);
            str2 = split[split.length - 1];
        }
        return str2;
    }

    /**
     * An empty version ranks below any other, so a missing candidate loses to any present one; two
     * empty versions tie.
     */
    private static int compareVersions(String str, String str2) {
        return TextUtils.isEmpty(str) && TextUtils.isEmpty(str2) ? 0 :
                TextUtils.isEmpty(str) ? -1 : TextUtils.isEmpty(str2) ? 1 : LibVersionUtil.compareVersions(str, str2);
    }

    /**
     * Candidates are asset (str), libRoot (str2), local (str3) and system (str4). On a tie libRoot
     * beats the asset, and local or system win only with a strictly higher version. Example:
     * versions 1.2, 1.2, "", 1.3: libRoot wins the tie, the empty local loses, and system wins
     * with 1.3.
     */
    private static String pickLatest(String str, String str2, String str3, String str4) {
        String extractVersion = extractVersion(str);
        String extractVersion2 = extractVersion(str2);
        String extractVersion3 = extractVersion(str3);
        String extractVersion4 = extractVersion(str4);
        if (compareVersions(extractVersion, extractVersion2) <= 0) {
            extractVersion = extractVersion2;
        } else {
            str2 = str;
        }
        String str5 = str2;
        if (compareVersions(extractVersion3, extractVersion) > 0) {
            extractVersion = extractVersion3;
            str5 = str3;
        }
        if (compareVersions(extractVersion4, extractVersion) > 0) {
            str5 = str4;
        }
        return str5;
    }
}
