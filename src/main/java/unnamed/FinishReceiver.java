package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.magic.MainActivity;

/**
 * Closes the main screen when the language is changed; LanguageActivity opens a new one.
 */
public class FinishReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public FinishReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
