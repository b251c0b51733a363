// Stands in for the plugin framework's native IO-redirect library (its .so is not available); this build registers no redirect rules, so a path maps to itself.
package com.dralerio.droidplugin.hook;

public class NativeHookFactory {
    /**
     * The path a plugin's file access is redirected to; with no redirect rules it is the path
     * itself.
     */
    public static String nativeReplacePath(String path) {
        return path;
    }
}
