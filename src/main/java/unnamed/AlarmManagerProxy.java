/*
 * Wraps the alarm service interface and routes its asBinder, set, setTime and setTimeZone calls,
 * by method name, to hook objects that share this proxy and its context; isEnabled always answers
 * true.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

public final class AlarmManagerProxy extends BaseBinderProxy {

	IBinder binder;
	
	protected AlarmManagerProxy(Context context, IInterface original) {
		super(context, original);
		binder = original.asBinder();
	}


	@Override
	protected final void registerHandlers() {
		methodHandlers.put("asBinder", new AsBinderHandler2(this, context));
		methodHandlers.put("set", new SetHandler(this, context));
		methodHandlers.put("setTime", new SetTimeHandler(this, context));
		methodHandlers.put("setTimeZone", new SetTimeZoneHandler(this, context));
	}

	@Override
	protected final boolean isEnabled() {
		return true;
	}
}
