// Stand-in for the keep-alive daemon SDK's sync-account service; it adds no account.
package com.daemon.sdk.core.service;

import android.content.Context;

public class AccountService {
    /**
     * The SDK added a sync account so the system would wake the process; the stand-in adds
     * nothing to the device's accounts.
     */
    public static void addAccount(Context context) {
    }
}
