/*
 * Keeps SetActivity's float-icon switch in step with the float service. The switch is shown on
 * connect only if the activity's manager reports bound, and it is hidden on disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import com.qihoo.magic.SetActivity;

public class SetServiceConnection implements ServiceConnection {
    final SetActivity activity;

    public SetServiceConnection(SetActivity activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.activity.floatIconSwitch.setVisibility(this.activity.floatService.hasBinded() ? View.VISIBLE : View.GONE);
    }

    public void onServiceDisconnected(ComponentName name) {
        this.activity.floatIconSwitch.setVisibility(View.GONE);
    }
}
