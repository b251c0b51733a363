/*
 * Plain holder of update settings. Defaults are 1200 ms for the first delay and 600,000 ms (10
 * minutes) for both interval and timeout.
 */
package unnamed;

public class UpdateConfig {

    public String userId = "default_user";

    public String packageName;

    public String versionName;

    public boolean enabled;

    public long firstDelayMillis = 1200l;
    public long intervalMillis = 600 * 1000l;
    public long timeoutMillis = 600 * 1000l;

    public SourceInfo policy;

    public RetryPolicy strategy;

    public ScheduleInfo options;


}
