/*
 * Thread that sends one ReportRequest through QDASClient.qhStatLite and discards any exception it
 * throws.
 */
package unnamed;

import com.qihoo360.mobilesafe.support.report.QDASClient;

public class ReportThread extends Thread {
    final QDASClient client;

    public ReportThread(QDASClient qdasClient) {
        this.client = qdasClient;
    }

    @Override
    public void run() {
        try {
            QDASClient.qhStatLite.execute(new ReportRequest());
        } catch (Exception e) {
        }
    }
}
