package unnamed;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.util.ArrayList;

/**
 * Callbacks of a check-and-download session (UpdateManager): progress lists and finished files
 * are UpdateInfo entries, errcode is >= 0 on success.
 */
public interface DownloadListener {
    void onDownloadBegin();

    void onUpdateProgress(ArrayList list);

    void onDownloadFile(UpdateInfo info);

    void onDownloadFinish(ArrayList list, int errcode);
}
