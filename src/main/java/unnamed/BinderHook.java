/*
 * Lets a caller replace a service binder with a wrapped one.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;

interface BinderHook {
	IBinder hook(Context context, ClassLoader classLoader, IBinder binder);
}
