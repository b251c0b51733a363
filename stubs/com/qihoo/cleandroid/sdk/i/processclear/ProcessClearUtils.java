// Part of the replacement for the clean SDK: account and memory facts for the process clear.
package com.qihoo.cleandroid.sdk.i.processclear;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import unnamed.IoUtils;

public class ProcessClearUtils {

    /**
     * Whether the app has an account signed in: TRUE or FALSE for an app that keeps accounts
     * (has an account authenticator), null when that can't be told.
     */
    public static Boolean isLogin(Context context, String pkg) {
        if (context == null || pkg == null) {
            return null;
        }
        try {
            AccountManager accountManager = AccountManager.get(context);
            boolean keepsAccounts = false;
            for (AuthenticatorDescription description : accountManager.getAuthenticatorTypes()) {
                if (pkg.equals(description.packageName)) {
                    keepsAccounts = true;
                    if (accountManager.getAccountsByType(description.type).length > 0) {
                        return Boolean.TRUE;
                    }
                }
            }
            return keepsAccounts ? Boolean.FALSE : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Total memory in bytes (MemTotal of /proc/meminfo); 0 when it can't be read. */
    public static long getMemoryTotalSize() {
        Long total = readMemInfo().get("MemTotal");
        return total == null ? 0 : total;
    }

    /**
     * Memory in bytes that apps can still get (MemAvailable, or MemFree + Cached on kernels
     * without it); 0 when it can't be read.
     */
    public static long getMemoryFreeSize() {
        Map<String, Long> info = readMemInfo();
        Long available = info.get("MemAvailable");
        if (available != null) {
            return available;
        }
        Long free = info.get("MemFree");
        Long cached = info.get("Cached");
        return (free == null ? 0 : free) + (cached == null ? 0 : cached);
    }

    /** /proc/meminfo as name -> bytes (its values are in kB). */
    private static Map<String, Long> readMemInfo() {
        Map<String, Long> result = new HashMap<String, Long>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon <= 0) {
                    continue;
                }
                String[] parts = line.substring(colon + 1).trim().split("\\s+");
                try {
                    result.put(line.substring(0, colon), Long.parseLong(parts[0]) * 1024);
                } catch (NumberFormatException ignored) {
                }
            }
        } catch (Exception ignored) {
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return result;
    }
}
