package unnamed;

import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.qihoo.magic.FeedbackActivity;

import info.cloneapp.mochat.in.goast.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one feedback form to the feedback server as a URL-encoded POST, with the app version,
 * channel and device model. The loading dialog shows while it runs; on success the content field
 * is cleared, otherwise the activity shows the error.
 */
public class FeedbackSendTask extends AsyncTask<Void, Void, Throwable> {
    private static final String FEEDBACK_URL = "http://feedback.example/mochat/feedback";

    final FeedbackActivity activity;
    final LoadingDialog dialog;
    final String type;
    final String contact;
    final String content;

    public FeedbackSendTask(FeedbackActivity activity, LoadingDialog dialog, String type, String contact, String content) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
        this.contact = contact;
        this.content = content;
    }

    @Override
    protected void onPreExecute() {
        // A second tap while one form is on its way sends nothing.
        if (FeedbackActivity.isSubmitting(activity)) {
            cancel(false);
            return;
        }
        FeedbackActivity.setSubmitting(activity, true);
        dialog.show();
    }

    @Override
    protected Throwable doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            String body = "type=" + encode(type)
                    + "&contact=" + encode(contact)
                    + "&content=" + encode(content)
                    + "&version=" + encode(PluginConstants.appVersionName)
                    + "&cid=" + DebugConfig.getCID(activity)
                    + "&model=" + encode(Build.MODEL)
                    + "&sdk=" + Build.VERSION.SDK_INT;
            connection = (HttpURLConnection) new URL(FEEDBACK_URL).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.getBytes("UTF-8"));
            } finally {
                IoUtils.closeQuietly(out);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return new FeedbackResponseException(activity.getString(R.string.feedback_refused, code));
            }
            return null;
        } catch (IOException e) {
            return new FeedbackRequestException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        FeedbackActivity.setSubmitting(activity, false);
        if (activity.isFinishing()) {
            return;
        }
        dialog.dismiss();
        if (error != null) {
            FeedbackActivity.handleError(activity, error);
            return;
        }
        EventReporter.reportFeedbackSuccess();
        FeedbackActivity.getContentInput(activity).setText("");
        Toast.makeText(activity, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value != null ? value : "", "UTF-8");
    }
}
