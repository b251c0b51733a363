/*
 * Immutable shop record parsed from a JSON object by fromJson: strings such as name, tel, city and
 * address, a PersonalShow under basic_info, a GpsInfo under gps, a quality level, a timestamp and
 * lists of Comment and Ext entries. Each key is read in its own try block and the builder setter
 * runs only when the read succeeded, so the has-flags in the result tell which keys were present
 * and readable. The private constructor copies the builder's fields, leaving Builder as the only
 * way to create an instance.
 */
package unnamed;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopDetail {
  private static final String TAG = ShopDetail.class.getSimpleName();

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * comments and exts are copied without has-flags; when fromJson finds no usable array they are
   * the builder's empty Vectors, so an empty list means absent or unparsable.
   */
  private ShopDetail(Builder builder) {
    basicInfo = builder.basicInfo;
    hasBasicInfo = builder.hasBasicInfo;

    name = builder.name;
    hasName = builder.hasName;

    tel = builder.tel;
    hasTel = builder.hasTel;

    channel = builder.channel;
    hasChannel = builder.hasChannel;

    city = builder.city;
    hasCity = builder.hasCity;

    county = builder.county;
    hasCounty = builder.hasCounty;

    businessArea = builder.businessArea;
    hasBusinessArea = builder.hasBusinessArea;

    address = builder.address;
    hasAddress = builder.hasAddress;

    starLevel = builder.starLevel;
    hasStarLevel = builder.hasStarLevel;

    gps = builder.gps;
    hasGps = builder.hasGps;

    companyId = builder.companyId;
    hasCompanyId = builder.hasCompanyId;

    pidUrl = builder.pidUrl;
    hasPidUrl = builder.hasPidUrl;

    comments = builder.comments;

    qualityLv = builder.qualityLv;
    hasQualityLv = builder.hasQualityLv;

    timestamp = builder.timestamp;
    hasTimestamp = builder.hasTimestamp;

    exts = builder.exts;
  }

  public static ShopDetail fromJson(JSONObject json) {
    Builder builder = ShopDetail.newBuilder();
    try {
      // A missing or non-object "basic_info" makes getJSONObject throw, so setBasicInfo is skipped
      // and basicInfo stays null with hasBasicInfo false.
      builder.setBasicInfo(PersonalShow.fromJson(json.getJSONObject("basic_info")));
    }
    catch (Exception e) {
    }

    try {
      // Every scalar key follows this pattern: the setter runs only after the read succeeded, so a
      // true has-flag means the key was present and readable.
      builder.setName(json.getString("name"));
    }
    catch (Exception e) {
    }

    try {
      builder.setTel(json.getString("tel"));
    }
    catch (Exception e) {
    }

    try {
      builder.setChannel(json.getString("channel"));
    }
    catch (Exception e) {
    }

    try {
      builder.setCity(json.getString("city"));
    }
    catch (Exception e) {
    }

    try {
      builder.setCounty(json.getString("county"));
    }
    catch (Exception e) {
    }

    try {
      builder.setBusinessArea(json.getString("business_area"));
    }
    catch (Exception e) {
    }

    try {
      builder.setAddress(json.getString("address"));
    }
    catch (Exception e) {
    }

    try {
      builder.setStarLevel(json.getString("star_level"));
    }
    catch (Exception e) {
    }

    try {
      // Whatever GpsInfo.fromJson returns is stored and flagged, so hasGps says the "gps" object
      // was present and parsed without throwing, not that every inner value was there.
      builder.setGps(GpsInfo.fromJson(json.getJSONObject("gps")));
    }
    catch (Exception e) {
    }

    try {
      // The key here is "companyid", without the underscore used by other multiword keys such as
      // "business_area" and "pid_url".
      builder.setCompanyId(json.getString("companyid"));
    }
    catch (Exception e) {
    }

    try {
      builder.setPidUrl(json.getString("pid_url"));
    }
    catch (Exception e) {
    }

    try {
      Vector comments = new Vector();
      JSONArray array = json.getJSONArray("comments");
      // Each comment has its own try, so a bad entry is dropped alone: four entries with one
      // malformed give three Comments.
      for (int i = 0, size = array.length(); i < size; ++i) {
        try {
          comments.add(Comment.fromJson((JSONObject) array.get(i)));
        }
        catch (Exception e) {
        }
      }
      builder.setComments(comments);
    }
    catch (Exception e) {
    }

    try {
      // quality_lv is read with getInt, the timestamp below with getLong.
      builder.setQualityLv(json.getInt("quality_lv"));
    }
    catch (Exception e) {
    }

    try {
      builder.setTimestamp(json.getLong("timestamp"));
    }
    catch (Exception e) {
    }

    try {
      Vector exts = new Vector();
      JSONArray array = json.getJSONArray("exts");
      // Unlike comments, there is no try per element: one bad ext stops the loop before setExts,
      // so the result keeps the empty default even when other entries were valid.
      for (int i = 0, size = array.length(); i < size; ++i) {
        exts.add(Ext.fromJson((JSONObject) array.get(i)));
      }
      builder.setExts(exts);
    }
    catch (Exception e) {
    }

    // build is reached whatever failed above, so fromJson returns a ShopDetail, possibly with
    // every flag false, instead of throwing.
    return builder.build();
  }

  /**
   * Mutable accumulator used by fromJson; each setter stores its argument, sets the matching flag
   * and returns this for chaining.
   */
  public static class Builder {
    private PersonalShow basicInfo;
    private boolean hasBasicInfo = false;
    private String name;
    private boolean hasName = false;
    private String tel;
    private boolean hasTel = false;
    private String channel;
    private boolean hasChannel = false;
    private String city;
    private boolean hasCity = false;
    private String county;
    private boolean hasCounty = false;
    private String businessArea;
    private boolean hasBusinessArea = false;
    private String address;
    private boolean hasAddress = false;
    private String starLevel;
    private boolean hasStarLevel = false;
    private GpsInfo gps;
    private boolean hasGps = false;
    private String companyId;
    private boolean hasCompanyId = false;
    private String pidUrl;
    private boolean hasPidUrl = false;
    /**
     * Defaults to an empty Vector, so comments is never null in a ShopDetail made by fromJson.
     */
    private Vector comments = new Vector();
    private boolean hasComments = false;
    private int qualityLv;
    private boolean hasQualityLv = false;
    private long timestamp;
    private boolean hasTimestamp = false;
    private Vector exts = new Vector();
    private boolean hasExts = false;

    private Builder() {
    }

    public Builder setBasicInfo(PersonalShow basicInfo) {
      this.basicInfo = basicInfo;
      hasBasicInfo = true;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      hasName = true;
      return this;
    }

    public Builder setTel(String tel) {
      this.tel = tel;
      hasTel = true;
      return this;
    }

    public Builder setChannel(String channel) {
      this.channel = channel;
      hasChannel = true;
      return this;
    }

    public Builder setCity(String city) {
      this.city = city;
      hasCity = true;
      return this;
    }

    public Builder setCounty(String county) {
      this.county = county;
      hasCounty = true;
      return this;
    }

    public Builder setBusinessArea(String businessArea) {
      this.businessArea = businessArea;
      hasBusinessArea = true;
      return this;
    }

    public Builder setAddress(String address) {
      this.address = address;
      hasAddress = true;
      return this;
    }

    public Builder setStarLevel(String starLevel) {
      this.starLevel = starLevel;
      hasStarLevel = true;
      return this;
    }

    public Builder setGps(GpsInfo gps) {
      this.gps = gps;
      hasGps = true;
      return this;
    }

    public Builder setCompanyId(String companyId) {
      this.companyId = companyId;
      hasCompanyId = true;
      return this;
    }

    public Builder setPidUrl(String pidUrl) {
      this.pidUrl = pidUrl;
      hasPidUrl = true;
      return this;
    }

    public Builder setComments(Vector comments) {
      if (!hasComments) {
        hasComments = true;
      }
      this.comments = comments;
      return this;
    }

    public Builder setQualityLv(int qualityLv) {
      this.qualityLv = qualityLv;
      hasQualityLv = true;
      return this;
    }

    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      hasTimestamp = true;
      return this;
    }

    public Builder setExts(Vector exts) {
      if (!hasExts) {
        hasExts = true;
      }
      this.exts = exts;
      return this;
    }

    public ShopDetail build() {
      return new ShopDetail(this);
    }

  }

  /**
   * Public final fields; each false has-flag means the paired field holds its default, null for
   * objects and strings, 0 for qualityLv and timestamp.
   */
  public final PersonalShow basicInfo;
  public final boolean hasBasicInfo;
  public final String name;
  public final boolean hasName;
  public final String tel;
  public final boolean hasTel;
  public final String channel;
  public final boolean hasChannel;
  public final String city;
  public final boolean hasCity;
  public final String county;
  public final boolean hasCounty;
  public final String businessArea;
  public final boolean hasBusinessArea;
  public final String address;
  public final boolean hasAddress;
  public final String starLevel;
  public final boolean hasStarLevel;
  public final GpsInfo gps;
  public final boolean hasGps;
  public final String companyId;
  public final boolean hasCompanyId;
  public final String pidUrl;
  public final boolean hasPidUrl;
  public final Vector comments;
  public final int qualityLv;
  public final boolean hasQualityLv;
  public final long timestamp;
  public final boolean hasTimestamp;
  public final Vector exts;
}
