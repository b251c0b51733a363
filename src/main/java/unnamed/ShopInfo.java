/*
 * Immutable aggregate parsed from JSON by fromJson, combining a PhoneAttr, a PersonalShow, a
 * ShopDetail, a PersonalNum, a CommentList and an ExtList, each read from its own nested object,
 * plus a timestamp and a top-level exts array. Each part is read in a separate try block, so a
 * missing or malformed key only leaves that part unset with its has-flag false. Nested parts are
 * parsed by the fromJson of their own types; ShopDetail, CommentList and ExtList catch their inner
 * failures, so a present but partly broken nested object still yields a flagged, partly filled
 * value.
 */
package unnamed;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopInfo {
  private static final String TAG = ShopInfo.class.getSimpleName();

  public static Builder newBuilder() {
    return new Builder();
  }

  private ShopInfo(Builder builder) {
    phoneAttr = builder.phoneAttr;
    hasPhoneAttr = builder.hasPhoneAttr;

    personalShow = builder.personalShow;
    hasPersonalShow = builder.hasPersonalShow;

    shopShow = builder.shopShow;
    hasShopShow = builder.hasShopShow;

    timestamp = builder.timestamp;
    hasTimestamp = builder.hasTimestamp;

    personalNum = builder.personalNum;
    hasPersonalNum = builder.hasPersonalNum;

    shopShowComments = builder.shopShowComments;
    hasShopShowComments = builder.hasShopShowComments;

    shopShowExts = builder.shopShowExts;
    hasShopShowExts = builder.hasShopShowExts;

    // exts has no flag of its own; an absent or partly bad top-level "exts" array leaves it as the
    // builder's empty Vector.
    exts = builder.exts;
  }

  public static ShopInfo fromJson(JSONObject josn) {
    Builder builder = ShopInfo.newBuilder();

    try {
      builder.setPhoneAttr(PhoneAttr.fromJson(josn.getJSONObject("phone_attr")));
    }
    catch (Exception e) {
    }

    try {
      builder.setPersonalShow(PersonalShow.fromJson(josn.getJSONObject("personal_show")));
    }
    catch (Exception e) {
    }

    try {
      // ShopDetail.fromJson catches all its own failures, so hasShopShow is true whenever
      // "shop_show" is a JSON object, however incomplete its content.
      builder.setShopShow(ShopDetail.fromJson(josn.getJSONObject("shop_show")));
    }
    catch (Exception e) {
    }

    try {
      builder.setTimestamp(josn.getLong("timestamp"));
    }
    catch (Exception e) {
    }

    try {
      builder.setPersonalNum(PersonalNum.fromJson(josn.getJSONObject("personal_num")));
    }
    catch (Exception e) {
    }

    try {
      // Likewise a present "shop_show_comments" object always yields a flagged CommentList, even
      // if its inner array was missing; check the list itself to know.
      builder.setShopShowComments(CommentList.fromJson(josn.getJSONObject("shop_show_comments")));
    }
    catch (Exception e) {
    }

    try {
      builder.setShopShowExts(ExtList.fromJson(josn.getJSONObject("shop_show_exts")));
    }
    catch (Exception e) {
    }

    try {
      // One element that is not a JSON object, or that Ext.fromJson rejects, ends the loop before
      // setExts, so the whole array is discarded.
      Vector tmpContainer = new Vector();
      JSONArray array = josn.getJSONArray("exts");
      int len = array.length();
      for (int i = 0; i < len; ++i) {
        tmpContainer.add(Ext.fromJson((JSONObject) array.get(i)));
      }
      builder.setExts(tmpContainer);
    }
    catch (Exception e) {
    }

    // Every part is optional, so fromJson returns a ShopInfo for any input instead of throwing.
    return builder.build();
  }

  public static class Builder {
    private PhoneAttr phoneAttr;
    private boolean hasPhoneAttr = false;
    private PersonalShow personalShow;
    private boolean hasPersonalShow = false;
    private ShopDetail shopShow;
    private boolean hasShopShow = false;
    private long timestamp;
    private boolean hasTimestamp = false;
    private PersonalNum personalNum;
    private boolean hasPersonalNum = false;
    private CommentList shopShowComments;
    private boolean hasShopShowComments = false;
    private ExtList shopShowExts;
    private boolean hasShopShowExts = false;
    /**
     * Default empty Vector, kept when the "exts" array is missing or fails to parse.
     */
    private Vector exts = new Vector();
    private boolean hasExts = false;

    private Builder() {
    }

    public Builder setPhoneAttr(PhoneAttr phoneAttr) {
      this.phoneAttr = phoneAttr;
      hasPhoneAttr = true;
      return this;
    }

    public Builder setPersonalShow(PersonalShow personalShow) {
      this.personalShow = personalShow;
      hasPersonalShow = true;
      return this;
    }

    public Builder setShopShow(ShopDetail shopShow) {
      this.shopShow = shopShow;
      hasShopShow = true;
      return this;
    }

    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      hasTimestamp = true;
      return this;
    }

    public Builder setPersonalNum(PersonalNum personalNum) {
      this.personalNum = personalNum;
      hasPersonalNum = true;
      return this;
    }

    public Builder setShopShowComments(CommentList shopShowComments) {
      this.shopShowComments = shopShowComments;
      hasShopShowComments = true;
      return this;
    }

    public Builder setShopShowExts(ExtList shopShowExts) {
      this.shopShowExts = shopShowExts;
      hasShopShowExts = true;
      return this;
    }

    public Builder setExts(Vector exts) {
      if (!hasExts) {
        hasExts = true;
      }
      this.exts = exts;
      return this;
    }

    public ShopInfo build() {
      return new ShopInfo(this);
    }

  }

  public final PhoneAttr phoneAttr;
  public final boolean hasPhoneAttr;
  public final PersonalShow personalShow;
  public final boolean hasPersonalShow;
  public final ShopDetail shopShow;
  public final boolean hasShopShow;
  public final long timestamp;
  public final boolean hasTimestamp;
  public final PersonalNum personalNum;
  public final boolean hasPersonalNum;
  public final CommentList shopShowComments;
  public final boolean hasShopShowComments;
  public final ExtList shopShowExts;
  public final boolean hasShopShowExts;
  public final Vector exts;
}
