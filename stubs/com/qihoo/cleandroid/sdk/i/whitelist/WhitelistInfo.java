// Part of the replacement for the clean SDK: one whitelist entry.
package com.qihoo.cleandroid.sdk.i.whitelist;

public class WhitelistInfo {
    public String packageName;
    /** The app's label, for display. */
    public String desc;
    /** 0 for an entry in the whitelist; -1 for an app that is not in it. */
    public int flag;
    /** The whitelist the entry belongs to (WhitelistStore.TYPE_PROCESS). */
    public int type;
}
