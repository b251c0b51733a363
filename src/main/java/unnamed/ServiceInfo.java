/*
 * Carries an int service code and a long timestamp, each with a presence flag, built through
 * Builder and written out by toJson. toJson emits only the keys whose flag is set, so a
 * ServiceInfo built without any setter turns into an empty JSON object.
 */
package unnamed;

import org.json.JSONObject;

public class ServiceInfo {
  public static Builder newBuilder() {
    return new Builder();
  }

  private ServiceInfo(Builder builder) {
    service = builder.service;
    hasService = builder.hasService;
    timestamp = builder.timestamp;
    hasTimestamp = builder.hasTimestamp;
  }

  private static final String TAG = ServiceInfo.class.getSimpleName();

  public static JSONObject toJson(ServiceInfo serviceInfo) {
    JSONObject json = new JSONObject();
    try {
      // A service code of 0 is still written after setService(0), because the flag, not the value,
      // decides.
      if (serviceInfo.hasService) {
        json.put("service", serviceInfo.service);
      }
    }
    catch (Exception e) {
    }

    try {
      if (serviceInfo.hasTimestamp) {
        json.put("timestamp", serviceInfo.timestamp);
      }
    }
    catch (Exception e) {
    }

    return json;
  }

  public static class Builder {
    private int service;
    private boolean hasService = false;
    private long timestamp;
    private boolean hasTimestamp = false;

    private Builder() {
    }

    public Builder setService(int service) {
      this.service = service;
      hasService = true;
      return this;
    }

    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      hasTimestamp = true;
      return this;
    }

    public ServiceInfo build() {
      return new ServiceInfo(this);
    }

  }

  /**
   * Int constants 0 to 6; setService takes any int and nothing here compares it with them.
   */
  public static class ServiceType {
    public static int TYPE_0 = 0;
    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int TYPE_3 = 3;
    public static int TYPE_4 = 4;
    public static int TYPE_5 = 5;
    public static int TYPE_6 = 6;
  }

  public final int service;
  public final boolean hasService;
  public final long timestamp;
  public final boolean hasTimestamp;
}
