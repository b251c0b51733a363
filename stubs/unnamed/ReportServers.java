// Stand-in for the QDAS statistics SDK's server set; the stand-in never contacts them.
package unnamed;

public class ReportServers {
    private final String eventServer;
    private final String feedbackServer;
    private final String configServer;

    public ReportServers(String eventServer, String feedbackServer, String configServer) {
        this.eventServer = eventServer;
        this.feedbackServer = feedbackServer;
        this.configServer = configServer;
    }
}
