/*
 * Builds, and creates on demand, a per-plugin directory tree under a "Plugin" folder beside the
 * app's cache directory: a base dir, a user subfolder for positive user ids, then per-package
 * folders for apk, data, lib, signatures and dalvik cache. The base directory is computed once
 * into a static field, so the first Context passed fixes it for the process. Each getter creates
 * missing folders through ensureDir, which sets mode 771 on newly made ones. Separate helpers
 * build paths under a fixed /data/data path and on external storage.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PluginDirHelper {
   /**
    * Set lazily by ensureBaseDirs; later calls with another Context keep the first value.
    */
   private static File baseDir = null;

   /**
    * For userId 0 or below only the base dir is ensured; a positive id also creates base/<id>.
    */
   private static void ensureBaseDirs(Context context, int userId) {
      if(baseDir == null) {
         baseDir = new File(context.getCacheDir().getParentFile(), "Plugin");
         ensureDir(baseDir);
      }

      if(userId > 0) {
         ensureDir(new File(baseDir.getPath(), String.valueOf(userId)));
      }
   }

   // Creates the directory if missing and sets its mode to 771
   private static String ensureDir(File dir) {
      // Only the leaf gets mode 771; parent folders made by mkdirs keep the default mode, and
      // existing folders are left untouched.
      if(!dir.exists()) {
         dir.mkdirs();
         chmod(dir, "771", -1, -1);
      }

      return dir.getPath();
   }

   public static String getPluginPath(Context context, int userId, String packageName) {
      ensureBaseDirs(context, userId);
      // Example: userId 3 and package p give base/3/p; userId 0 gives base/p.
      if(userId > 0) {
         File userDir = new File(baseDir.getPath() + "/" + userId + "/", packageName);
         return ensureDir(userDir);
      } else {
         File dir = new File(baseDir, packageName);
         return ensureDir(dir);
      }
   }

   private static String getDataDir(Context context, int userId, String packageName) {
      // data is ensured before data/<package> so that both levels get mode 771, not just the leaf,
      // for example base/p/data/p.
      ensureDir(new File(getPluginPath(context, userId, packageName), "data"));
      return ensureDir(new File(getPluginPath(context, userId, packageName), "data/" + packageName));
   }

   public static String getBaseDir(Context context) {
      ensureBaseDirs(context, 0);
      return ensureDir(baseDir);
   }

   public static String getDataPath(Context context, int userId, String packageName) {
      // Same two-step creation as getDataDir, so data and data/<package> both get mode 771.
      ensureDir(new File(getPluginPath(context, userId, packageName), "data"));
      return ensureDir(new File(getPluginPath(context, userId, packageName), "data/" + packageName));
   }

   public static String getSignatureDir(Context context, int userId, String packageName) {
      return ensureDir(new File(getPluginPath(context, userId, packageName), "Signature/"));
   }

   public static String getSignatureKeyPath(Context context, int userId, String packageName, int index) {
      // Example: index 2 gives .../Signature/Signature_2.key; only the folder is created, not the
      // key file.
      return (new File(getSignatureDir(context, userId, packageName), String.format("Signature_%s.key", new Object[]{Integer.valueOf(index)}))).getPath();
   }

   public static List listSignatureFiles(Context context, int userId, String packageName) {
      ArrayList paths = new ArrayList();
      String signatureDir = getSignatureDir(context, userId, packageName);
      // listFiles gives null when the folder can't be read, which leaves the list empty; every
      // entry is returned, subfolders included, in listFiles order.
      File[] files = (new File(signatureDir)).listFiles();
      if(files != null && files.length > 0) {
         File[] entries = files;
         int count = files.length;

         for(int index = 0; index < count; ++index) {
            File file = entries[index];
            paths.add(file.getPath());
         }
      }

      return paths;
   }

   public static String getVersionDir(Context context, int userId) {
      ensureBaseDirs(context, userId);
      // The user segment is always appended, so userId 0 yields base/0/, a folder ensureBaseDirs
      // does not create for ids of 0 or below.
      return baseDir.getPath() + "/" + userId + "/";
   }

   public static String getApkDir(Context context, int userId, String packageName) {
      return ensureDir(new File(getPluginPath(context, userId, packageName), "apk"));
   }

   public static String getBaseApkPath(Context context, int userId, String packageName) {
      // Returns a path only: the apk folder is created, the file is not.
      return (new File(getApkDir(context, userId, packageName), "base-1.apk")).getPath();
   }

   public static String getAppInfoPath(Context context, int userId, String packageName) {
      return (new File(getApkDir(context, userId, packageName), "appinfo.txt")).getPath();
   }

   public static String getDalvikCacheDir(Context context, int userId, String packageName) {
      return ensureDir(new File(getPluginPath(context, userId, packageName), "dalvik-cache"));
   }

   public static String getLibDir(Context context, int userId, String packageName) {
      return ensureDir(new File(getPluginPath(context, userId, packageName), "lib"));
   }

   public static String getLibPath(Context context, int userId, String packageName) {
      // Points at data/<package>/lib, which differs from getLibDir's <plugin>/lib; the lib folder
      // itself is not created.
      File libDir = new File(getDataDir(context, userId, packageName), "lib");
      return libDir.getAbsolutePath();
   }

   public static File getPluginDirFile(Context context, int userId) {
      File dir;
      if(userId == 0) {
         // Uses a fixed /data/data/<package>/Plugin path instead of baseDir; for userId 5 the
         // result is /data/data/<package>/Plugin/5/, created with mkdirs but no chmod.
         dir = new File(String.format("/data/data/%s/Plugin/", new Object[]{context.getPackageName()}));
      } else {
         dir = new File(String.format("/data/data/%s/Plugin/%d/", new Object[]{context.getPackageName(), Integer.valueOf(userId)}));
      }

      if(!dir.exists()) {
         dir.mkdirs();
      }

      return dir;
   }

   public static File getPluginFile(Context context, String name, int userId) {
      File dir = getPluginDirFile(context, userId);
      return new File(dir, name);
   }

   public static String getAppDataDir(Context context) {
      File dataDirectory = Environment.getDataDirectory();
      // With the usual data directory /data this gives /data/data/<package>.
      Object dataDir = new File(dataDirectory, "data/");
      String path = ((File)dataDir).getPath();
      File appDir = new File(path, context.getPackageName());
      return appDir.getPath();
   }

   public static String getExternalPluginDir(Context context, @NonNull String packageName) {
      String result = null;
      // "mounted" is the value of Environment.MEDIA_MOUNTED; in any other state, or without an
      // external directory, null is returned.
      if("mounted".equals(Environment.getExternalStorageState())) {
         File externalDir = Environment.getExternalStorageDirectory();
         Logger.i("PluginDirHelper", new StringBuilder().append("external dir: ").append(externalDir != null?externalDir.getAbsolutePath():null).toString());
         if(externalDir != null) {
            ensureDir(externalDir);
            File dir = new File(externalDir, "Android/data/" + packageName);
            ensureDir(dir);
            result = dir.getAbsolutePath();
         }
      }

      return result;
   }

   /**
    * mode is octal, as chmod takes it; -1 keeps the owner or group.
    */
   private static void chmod(File file, String mode, int uid, int gid) {
      // Example: "771" parses in base 8 to 505.
      android.os.FileUtils.setPermissions(file.getPath(), Integer.parseInt(mode, 8), uid, gid);
   }
}
