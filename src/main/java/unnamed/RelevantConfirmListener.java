/*
 * Click handler that finishes RelevantInstallActivity with result code -1 (Activity.RESULT_OK) and
 * passes back the installed package names.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.magic.RelevantInstallActivity;

public class RelevantConfirmListener implements View.OnClickListener {
    final RelevantInstallActivity activity;

    public RelevantConfirmListener(RelevantInstallActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent result = new Intent();
        // getInstalledPackages is called twice: once for the list and once to size the String
        // array that toArray fills under "relevant_packages".
        result.putExtra("relevant_packages", (String[])RelevantInstallActivity.getInstalledPackages(this.activity).toArray(new String[RelevantInstallActivity.getInstalledPackages(this.activity).size()]));
        this.activity.setResult(-1, result);
        this.activity.finish();
    }
}
