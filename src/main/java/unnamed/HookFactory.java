package unnamed;

import android.content.Context;
import android.os.IBinder;

/**
 * Builds the hook table for one system service from its raw binder.
 */
interface HookFactory {
    BaseBinderProxy create(Context context, IBinder rawBinder);
}
