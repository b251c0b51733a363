/*
 * Holds a list of Ext objects and an optional timestamp, built through Builder. fromJson reads
 * "exts" and "timestamp" in separate try blocks, so a failure in one leaves the other intact.
 */
package unnamed;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtList {
  private static final String TAG = ExtList.class.getSimpleName();

  public static Builder newBuilder() {
    return new Builder();
  }

  private ExtList(Builder builder) {
    exts = builder.exts;

    timestamp = builder.timestamp;
    hasTimestamp = builder.hasTimestamp;
  }

  public static ExtList fromJson(JSONObject json) {
    Builder builder = ExtList.newBuilder();

    try {
      Vector extsContainer = new Vector();
      JSONArray array = json.getJSONArray("exts");
      // There is no try per element: if one entry fails the cast or Ext.fromJson, the loop stops,
      // setExts is never called and exts stays the empty default, so three entries with a bad
      // second one give zero items.
      for (int i = 0, size = array.length(); i < size; ++i){
        extsContainer.add(Ext.fromJson((JSONObject) array.get(i)));
      }
      builder.setExts(extsContainer);
    }
    catch (Exception e) {
    }

    try {
      builder.setTimestamp(json.getLong("timestamp"));
    }
    catch (Exception e) {
    }

    return builder.build();
  }

  public static class Builder {

    private Vector exts = new Vector();
    private boolean hasExts = false;
    private long timestamp;
    private boolean hasTimestamp = false;

    private Builder() {
    }

    public Builder setExts(Vector exts) {
      if (!hasExts) {
        hasExts = true;
      }
      this.exts = exts;
      return this;
    }

    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      hasTimestamp = true;
      return this;
    }

    public ExtList build() {
      return new ExtList(this);
    }

  }

  public final Vector exts;
  public final long timestamp;
  public final boolean hasTimestamp;
}
