// Stand-in for the keep-alive daemon SDK's configuration, built by DaemonConfigBuilder.
package unnamed;

public class DaemonConfig {
    /** Name of the sync account the daemon adds. */
    public final String accountName;
    /** Process suffix the daemon runs in, e.g. ":CoreService". */
    public final String daemonProcessSuffix;
    /** Class name of the service the daemon keeps running. */
    public final String daemonServiceName;
    /** Whether the daemon may keep a one-pixel activity. */
    public final boolean canKeepActivity;

    DaemonConfig(String accountName, String daemonProcessSuffix, String daemonServiceName,
            boolean canKeepActivity) {
        this.accountName = accountName;
        this.daemonProcessSuffix = daemonProcessSuffix;
        this.daemonServiceName = daemonServiceName;
        this.canKeepActivity = canKeepActivity;
    }
}
