/*
 * Declares static native entry points that each take a data file path: the lookups pair it with a
 * query string (plus content and extra strings for keyword lookup) and return bytes or a string.
 * The update methods pair it with an update path and return a boolean.
 */
package com.qihoo360.mobilesafe.jni.main;

public class BlockMainJni {
    public static native byte[] cityLookup(String dataPath, String query);

    public static native boolean cityUpdate(String dataPath, String updatePath);

    public static native byte[] keywordLookup(String dataPath, String query, String content, String extra);

    public static native boolean keywordUpdate(String dataPath, String updatePath);

    public static native byte[] spamLookup(String dataPath, String query);

    public static native String spamLookupPrivate(String dataPath, String query);

    public static native boolean spamUpdate(String dataPath, String updatePath);

    public static native String ypageLookup(String dataPath, String query);
  }
