/*
 * Decides whether an installed APK carries native libraries for arm64-v8a and none for 32-bit ARM,
 * caching the answer in the "AppArmFlag" preferences. The cache key is the APK path joined with
 * its version name. checkArm64Async runs isOnlyArm64 on a new thread and posts the result through
 * a shared Handler to the most recently registered callback. getArmFlag reads the cached flag
 * without scanning: 1 means arm64-only, -1 means anything else, and 0 means no scan has been
 * stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Arm64Checker {
  private final static String TAG = Arm64Checker.class
      .getSimpleName();

  public static interface ResultCallback {
    void onResult(boolean isArm64);
  }

  /**
   * Static and overwritten by each call, so when two checks overlap, both results go to the last
   * callback passed in.
   */
  private static ResultCallback callback;
  /**
   * Created when the class loads, so it binds to the looper of the thread that first touches this
   * class, and results are delivered on that thread.
   */
  private static ResultHandler handler = new ResultHandler();

  public static void checkArm64Async(Context context, final PackageInfo info,
                                     ResultCallback callback) {
    Arm64Checker.callback = callback;
    final Context appContext = context.getApplicationContext();
    new Thread(new Runnable() {
      @Override
      public void run() {
        boolean isArm64 = isOnlyArm64(appContext, info);
        Message msg = handler.obtainMessage();
        msg.obj = isArm64;
        // The code 1000 is what dispatchMessage matches to recognise a check result.
        msg.what = 1000;
        handler.sendMessage(msg);
      }
    }).start();
  }

  static class ResultHandler extends Handler {
    private ResultHandler() {
    }

    @Override
    public void dispatchMessage(Message msg) {
      // The result is handled here rather than in handleMessage; calling super afterwards keeps
      // the normal dispatch for the message.
      switch (msg.what) {
        case 1000:
          if (callback != null) {
            callback.onResult((Boolean) msg.obj);
          }
          break;
      }
      super.dispatchMessage(msg);
    }
  }

  public static int getArmFlag(Context context, PackageInfo info) {
    String sourcedir = info.applicationInfo.sourceDir;
    // Because the version name is part of the key, an update with a new version name is scanned
    // again, while the same path and version reuse the stored flag.
    String key = sourcedir + info.versionName;
    SharedPreferences sp = context.getSharedPreferences("AppArmFlag",
        Context.MODE_PRIVATE);
    return sp.getInt(key, 0);
  }

  public static boolean isOnlyArm64(Context context, PackageInfo info) {
    boolean isOnlyArm64 = false;
    String sourcedir = info.applicationInfo.sourceDir;

    String key = sourcedir + info.versionName;
    SharedPreferences sp = context.getSharedPreferences("AppArmFlag",
        Context.MODE_PRIVATE);
    int oldArmFlag = sp.getInt(key, 0);
    // A stored 1 or -1 skips the zip scan; only 0, meaning nothing stored, reads the archive.
    if (oldArmFlag == 1) {
      isOnlyArm64 = true;
    } else if (oldArmFlag != -1) {
      int armFlag = 1;
      boolean findArm64 = false;
      boolean findArm = false;
      ZipInputStream zin = null;
      try {
        zin = new ZipInputStream(
            new FileInputStream(sourcedir));
        ZipEntry entry = null;
        while ((entry = zin.getNextEntry()) != null) {
          String szName = entry.getName();
          if (DebugConfig.DEBUG) {
            Log.d(TAG, "isOnlyArm64 szName " + szName);
          }
          if (szName.startsWith("lib/arm64-v8a/")) {
            findArm64 = true;
          } else if (szName.startsWith("lib/armeabi-v7a/")
              || szName.startsWith("lib/armeabi/")) {
            findArm = true;
          }
          // Once both kinds are found the answer is already false, so the remaining entries are
          // skipped.
          if (findArm && findArm64) {
            break;
          }
        }
        zin.close();
      } catch (Exception e) {
        return false;
      } finally {
        if (zin != null) {
          try {
            zin.close();
          } catch (Exception ignored) {
          }
        }
      }
      // An APK with no native libraries gives false, and that false is cached as -1. A read
      // failure gives false without caching.
      isOnlyArm64 = findArm64 && !findArm;
      SharedPreferences.Editor editor = sp.edit();
      if (!isOnlyArm64) {
        armFlag = -1;
      }
      editor.putInt(key, armFlag);
      // commit writes synchronously; in the checkArm64Async path this runs on the worker thread.
      editor.commit();
    }
    return isOnlyArm64;
  }
}
