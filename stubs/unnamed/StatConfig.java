// Stand-in for the QDAS statistics SDK's configuration: keeps the values; nothing is reported.
package unnamed;

public class StatConfig {
    private static String sBasePath;
    private static String sVersionName;
    private static boolean sFileNameUseAppkey;
    private static ReportServers sReportServers;

    public static void setBasePath(String basePath) {
        sBasePath = basePath;
    }

    public static void setVersionName(String versionName) {
        sVersionName = versionName;
    }

    public static void setFileNameUseAppkey(boolean useAppkey) {
        sFileNameUseAppkey = useAppkey;
    }

    /**
     * The servers are kept but never contacted.
     */
    public static void setReportServer(ReportServers servers) {
        sReportServers = servers;
    }
}
