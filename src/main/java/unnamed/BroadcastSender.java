/*
 * Collects an action, a flags value and named extras through chained setters, then turns them into
 * an Intent via IntentBuilder and broadcasts it, either system-wide through the Context or locally
 * through LocalBroadcastManager. The values stay in the instance, so send and sendLocal can be
 * called again and each call builds a fresh Intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 广播消息发送器
 */
public final class BroadcastSender {
    /**
     * -1 is the value passed to IntentBuilder when flag is never called.
     */
    private int flags = -1;
    private String action;
    private Map extras = new HashMap();

    public BroadcastSender action(String action) {
        this.action = action;
        return this;
    }

    public BroadcastSender flag(int flag) {
        flags = flag;
        return this;
    }

    public BroadcastSender putExtra(String name, Object value) {
        // A null value or an empty name is dropped without notice; a repeated name replaces the
        // earlier value.
        if ((!TextUtils.isEmpty(name)) && (value != null)) {
            extras.put(name, value);
        }
        return this;
    }

    public void send(Context context) {
        if (context != null) {
            context.sendBroadcast(buildIntent());
        }
    }

    public void sendLocal(Context context) {
        // The Intent is built even when context is null; the overload below then skips sending.
        sendLocal(context, buildIntent());
    }

    public void sendLocal(Context context, Intent intent) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    private Intent buildIntent() {
        // Extras are copied one by one into the builder, which again drops empty names and null
        // values.
        IntentBuilder intentBuilder = new IntentBuilder().flag(flags).action(action);
        if ((extras != null) && (!extras.isEmpty())) {
            Iterator iterator = extras.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                intentBuilder.putExtra((String) entry.getKey(), entry.getValue());
            }
        }
        return intentBuilder.build();
    }
}
