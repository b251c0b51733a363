/*
 * Registers and unregisters broadcast receivers, either system-wide through the Context or
 * in-process through LocalBroadcastManager, after building an IntentFilter from a list of actions.
 * Each static method returns without doing anything on a null context or receiver, or when no
 * actions are given, so callers need not check first. The system-wide calls catch and drop any
 * exception. An instance can also collect actions into its own filter through chained addAction
 * calls.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

/**
 * 广播注册辅助类
 */
public final class BroadcastHelper {

    private IntentFilter filter = new IntentFilter();

    public static void register(Context context, BroadcastReceiver receiver, String... actions) {
        // The filter is built before the null checks; with no action strings it is null, so for
        // example register(ctx, r) with no actions registers nothing.
        IntentFilter filter = buildFilter(actions);
        if (context == null || receiver == null || filter == null) return;

        try {
            // Exceptions from the platform call are caught and dropped, so a failed registration
            // leaves no trace for the caller.
            context.registerReceiver(receiver, filter);
        } catch (Exception ignored) {
        }
    }

    public static void registerLocal(Context context, BroadcastReceiver receiver,
                                     String... actions) {
        IntentFilter filter = buildFilter(actions);
        if (context == null || receiver == null || filter == null) return;

        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) return;

        try {
            // Android throws IllegalArgumentException when the receiver is not registered; it is
            // swallowed here, so calling this twice does no harm.
            context.unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }

    public static void unregisterLocal(Context context, BroadcastReceiver... receivers) {
        // A null or empty receiver list does nothing; otherwise each receiver in the array is
        // removed from the local manager in turn.
        if (context == null || receivers == null || receivers.length <= 0) return;

        for (BroadcastReceiver receiver : receivers) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    /**
     * Returns null rather than an empty filter when there are no actions, and the register methods
     * treat that as a reason to skip.
     */
    private static IntentFilter buildFilter(String... actions) {
        if (actions != null && actions.length > 0) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            return filter;
        }
        return null;
    }

    public BroadcastHelper addAction(String action) {
        // Null or empty action strings are skipped; returning this lets calls be chained.
        if (!TextUtils.isEmpty(action)) {
            filter.addAction(action);
        }
        return this;
    }
}
