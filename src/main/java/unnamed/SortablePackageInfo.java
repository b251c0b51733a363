/*
 * Wraps a PackageInfo with a sort key built once from its sharedUserId, which holds the clone
 * name. Items are ordered by comparing those keys with the default-locale Collator.
 */
package unnamed;

import android.content.pm.PackageInfo;

import java.text.Collator;

public class SortablePackageInfo implements Comparable<SortablePackageInfo> {

  /**
   * 返回排序用的字符串：去掉开头空白后的名字，前面加上排序键
   */
  private static String getPinyin(String sname) {
    int start;
    // Skips leading space characters; an empty or all-space name falls back to substring(0), the
    // whole string.
    for (start = 0; start < sname.length() && Character.isSpaceChar(sname.charAt(start)); start++) {
    }
    String trimmed = sname.substring(start < sname.length() ? start : 0);

    String spinyin = "";

    // Any exception from the collator manager leaves the prefix empty, so the key is just the
    // trimmed name.
    try {
      spinyin =
          CollatorManager.getIntance().getSortKey(trimmed, 3);
    } catch (Exception e) {
    }

    if (spinyin == null) {
      spinyin = "";
    }

    spinyin += trimmed;

    return spinyin;
  }


  PackageInfo info;
  String sortKey;

  public SortablePackageInfo(PackageInfo info) {
    this.info = info;
    sortKey = getPinyin(info.sharedUserId);
  }

  @Override
  public int compareTo(SortablePackageInfo appItem) {
    return Collator.getInstance().compare(sortKey, appItem.sortKey);
  }
}
