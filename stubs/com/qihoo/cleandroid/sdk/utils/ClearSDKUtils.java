// Part of the replacement for the clean SDK: module set-up and the whitelist entry point.
package com.qihoo.cleandroid.sdk.utils;

import android.content.Context;

import com.qihoo.cleandroid.sdk.ClearSDKException;
import com.qihoo.cleandroid.sdk.i.whitelist.IWhitelist;
import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistStore;

public class ClearSDKUtils {
    private static String sKey;
    private static Object sEnv;

    /**
     * Keeps the host's key and environment object. The replacement checks no key.
     */
    public static void setClearSDKEnv(String key, Object env) {
        sKey = key;
        sEnv = env;
    }

    /**
     * Checks that the module can work with this context; the replacement needs nothing else.
     */
    public static void getClearModulel(Context context) throws ClearSDKException {
        if (context == null) {
            throw new ClearSDKException("no context");
        }
    }

    /**
     * A new handle on the stored whitelists; call init(type) before use.
     */
    public static IWhitelist getWhitelistImpl(Context context) {
        return new WhitelistStore(context);
    }
}
