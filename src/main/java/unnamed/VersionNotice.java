/*
 * Holds a long version and a text string, each with a presence flag, made through Builder or
 * parsed by fromJson. fromJson reads "version" and "text" in separate try blocks, so either may be
 * missing: with only "text" present, version is 0 and hasVersion false.
 */
package unnamed;

import org.json.JSONObject;

public class VersionNotice {

  public static class Builder {

    public VersionNotice build() {
      return new VersionNotice(this);
    }

    private Builder() {
    }

    public Builder setVersion(long version) {
      this.version = version;
      hasVersion = true;
      return this;
    }

    public Builder setText(String text) {
      this.text = text;
      hasText = true;
      return this;
    }

    private long version;
    private boolean hasVersion = false;

    private String text;
    private boolean hasText = false;

  }

  /**
   * The constructor copies the builder's four fields, so later builder calls do not change a
   * notice that was already built.
   */
  private VersionNotice(Builder builder) {
    version = builder.version;
    hasVersion = builder.hasVersion;
    text = builder.text;
    hasText = builder.hasText;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static VersionNotice fromJson(JSONObject json) {
    Builder builder = VersionNotice.newBuilder();
    try {
      builder.setVersion(json.getLong("version"));
    }
    catch (Exception e) {
    }
    try {
      builder.setText(json.getString("text"));
    }
    catch (Exception e) {
    }
    return builder.build();
  }

  private static final String TAG = VersionNotice.class.getSimpleName();

  public final long version;
  public final boolean hasVersion;
  public final String text;
  public final boolean hasText;
}
