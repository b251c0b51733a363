// Replacement for the update engine behind UpdateService (server check and download), which can't be
// had here. It asks the update server at the address UpdateChecker builds (OPT_V5_SERVER) for this
// package's newer version and downloads it into the update folder. The run's setting "update.server"
// (e.g. http://127.0.0.1:8080) takes the requests to that host instead; path and query stay.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;
import com.qihoo360.mobilesafe.update.impl.UpdateService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class UpdateManager2 {
    private final Context context;
    private final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());

    public UpdateManager2(Context context) {
        this.context = context;
    }

    /**
     * Runs one session on a thread of its own: begin, the check result, for an update (1) or a
     * download (3) the download of each found file, then end. actionType 2 only checks.
     */
    public void startUpdate(final String sessionId, final int actionType, int updateType, ArrayList<String> files,
                            final HashMap extParams, String extParam) {
        sessions.add(sessionId);
        new Thread("update-" + sessionId) {
            @Override
            public void run() {
                send(UpdateService.EVENT_UPDATE_BEGIN, sessionId, 0, null, null);
                ArrayList<UpdateInfo> found;
                try {
                    found = check((String) extParams.get("OPT_V5_SERVER"), (String) extParams.get("UPDATE_SCENE"));
                } catch (Exception e) {
                    Logger.w("UpdateManager2", "update check failed", e);
                    send(UpdateService.EVENT_CHECKED_RESULT, sessionId, UpdateManager.V5UPDATE_NET_ERROR, null, null);
                    end(sessionId, UpdateManager.V5UPDATE_NET_ERROR, null);
                    return;
                }
                send(UpdateService.EVENT_CHECKED_RESULT, sessionId, 0, found, null);
                int status = 0;
                if (actionType != 2) {
                    for (UpdateInfo info : found) {
                        download(sessionId, info, found);
                        if (!sessions.contains(sessionId)) {
                            return;
                        }
                        send(UpdateService.EVENT_FILE_DOWNLOADED, sessionId, 0, found, info);
                        if (info.status < 0) {
                            status = UpdateManager.DOWNLOAD_FAIL;
                        }
                    }
                }
                end(sessionId, status, found);
            }
        }.start();
    }

    public void stopUpdate(String sessionId) {
        end(sessionId, UpdateManager.UPDATE_FAIL, null);
    }

    public boolean isRunning() {
        return !sessions.isEmpty();
    }

    public void destroy() {
        sessions.clear();
    }

    private void end(String sessionId, int status, ArrayList<UpdateInfo> list) {
        if (sessions.remove(sessionId)) {
            send(UpdateService.EVENT_UPDATE_END, sessionId, status, list, null);
        }
    }

    private ArrayList<UpdateInfo> check(String server, String scene) throws Exception {
        String query = "?pkg=" + URLEncoder.encode(context.getPackageName(), "UTF-8")
                + "&version=" + URLEncoder.encode(PluginConstants.appVersionName, "UTF-8")
                + "&scene=" + URLEncoder.encode(scene == null ? "" : scene, "UTF-8");
        HttpURLConnection connection = open(server + query);
        JSONArray files;
        try (InputStream in = connection.getInputStream()) {
            files = new JSONObject(IoUtils2.readUTF8New(in)).getJSONArray("files");
        } finally {
            connection.disconnect();
        }
        ArrayList<UpdateInfo> found = new ArrayList<UpdateInfo>();
        File dir = context.getExternalFilesDir("update");
        if (dir == null) {
            dir = context.getDir("update", Context.MODE_PRIVATE);
        }
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = files.getJSONObject(i);
            String url = file.getString("url");
            UpdateInfo info = new UpdateInfo(UpdateInfo.UPDATE_INIT, file.getString("package"), file.getString("version"),
                    new File(dir, url.substring(url.lastIndexOf('/') + 1)).getPath(), file.getLong("size"), 0,
                    UpdateInfo.TYPE_UPDATE_PACKAGE, url, System.currentTimeMillis(), 0, file.getString("md5"), 0,
                    file.optInt("force"), null, null, file.optString("desc"), 0, new HashMap());
            found.add(info);
        }
        return found;
    }

    /** Fetches info.url into info.filePath, telling the progress; the file must have the md5 given. */
    private void download(String sessionId, UpdateInfo info, ArrayList<UpdateInfo> found) {
        File target = new File(info.filePath);
        target.getParentFile().mkdirs();
        try {
            HttpURLConnection connection = open(info.url);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0 && sessions.contains(sessionId)) {
                    out.write(buffer, 0, n);
                    info.downloadedSize += n;
                    send(UpdateService.EVENT_UPDATE_PROGRESS, sessionId, 0, found, null);
                }
            } finally {
                connection.disconnect();
            }
            info.status = info.md5.equalsIgnoreCase(Md5Utils.fileMd5(target))
                    ? UpdateInfo.DOWNLOAD_SUCCESS : UpdateInfo.DOWNLOAD_FAIL;
        } catch (IOException e) {
            Logger.w("UpdateManager2", "download of " + info.url + " failed", e);
            info.status = UpdateInfo.DOWNLOAD_FAIL;
        }
        info.endTime = System.currentTimeMillis();
    }

    /** The address as given, or on the host that the run's update.server setting names. */
    private static HttpURLConnection open(String address) throws IOException {
        URL url = new URL(address);
        String host = System.getProperty("update.server");
        if (!TextUtils.isEmpty(host) && !address.startsWith(host)) {
            url = new URL(new URL(host), url.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection;
    }

    private void send(String event, String sessionId, int status, ArrayList<UpdateInfo> list, UpdateInfo info) {
        Intent intent = new Intent(event);
        intent.setPackage(context.getPackageName());
        intent.putExtra(UpdateService.STATUS_UPDATE_SESSION_TAG, sessionId);
        intent.putExtra(UpdateService.STATUS_UPDATE_STATUS_TAG, status);
        intent.putParcelableArrayListExtra(UpdateService.STATUS_UPDATE_INFOLIST_TAG,
                list == null ? new ArrayList<UpdateInfo>() : list);
        if (info != null) {
            intent.putExtra(UpdateService.STATUS_UPDATE_INFO_TAG, info);
        }
        context.sendBroadcast(intent);
    }
}
