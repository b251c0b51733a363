// Stand-in for the keep-alive daemon SDK's config builder: collects the settings into a DaemonConfig.
package unnamed;

public class DaemonConfigBuilder {
    private String accountName;
    private String daemonProcessSuffix;
    private String daemonServiceName;
    private boolean canKeepActivity;

    public DaemonConfigBuilder setAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    public DaemonConfigBuilder setDaemonProcessSuffix(String daemonProcessSuffix) {
        this.daemonProcessSuffix = daemonProcessSuffix;
        return this;
    }

    public DaemonConfigBuilder setDaemonServiceName(String daemonServiceName) {
        this.daemonServiceName = daemonServiceName;
        return this;
    }

    public DaemonConfigBuilder setCanKeepActivity(boolean canKeepActivity) {
        this.canKeepActivity = canKeepActivity;
        return this;
    }

    public DaemonConfig build() {
        return new DaemonConfig(accountName, daemonProcessSuffix, daemonServiceName, canKeepActivity);
    }
}
