// Part of the replacement for the clean SDK: a whitelist that is loaded, changed and saved.
package com.qihoo.cleandroid.sdk.i.whitelist;

import java.util.List;

public interface IWhitelist {
    /** Loads the whitelist of this type. */
    void init(int type);

    List<WhitelistInfo> getWhitelist();

    /** Adds the entry, or replaces the one with the same package. */
    void insert(WhitelistInfo info);

    /** Writes the entries back. */
    void save();
}
