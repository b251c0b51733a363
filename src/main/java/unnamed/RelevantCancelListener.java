/*
 * Click handler that closes RelevantInstallActivity with result code 0, which is
 * Activity.RESULT_CANCELED, and returns no data.
 */
package unnamed;

import android.view.View;

import com.qihoo.magic.RelevantInstallActivity;

public class RelevantCancelListener implements View.OnClickListener {
    final RelevantInstallActivity activity;

    public RelevantCancelListener(RelevantInstallActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.setResult(0);
        this.activity.finish();
    }
}
