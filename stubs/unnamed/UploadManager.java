// Stand-in for the QDAS statistics SDK's uploader: nothing is queued, so nothing is uploaded.
package unnamed;

import android.content.Context;

public class UploadManager {
    private static final String TAG = "UploadManager";
    private static UploadManager sInstance;

    private boolean started;

    private UploadManager() {
    }

    public static synchronized UploadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UploadManager();
        }
        return sInstance;
    }

    public synchronized void start() {
        started = true;
        ReportLog.log(TAG, "start");
    }

    public synchronized void stop() {
        started = false;
        ReportLog.log(TAG, "stop");
    }

    public synchronized void uploadNow() {
        ReportLog.log(TAG, "uploadNow: started=" + started + ", nothing queued");
    }
}
