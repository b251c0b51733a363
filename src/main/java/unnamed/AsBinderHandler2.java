/*
 * Answers asBinder calls on the alarm proxy with the binder that the proxy took from the wrapped
 * interface when it was built.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

final class AsBinderHandler2 extends BaseHook {

	final AlarmManagerProxy owner;
	public AsBinderHandler2(AlarmManagerProxy owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final boolean beforeInvoke(Object receiver, Method method, Object[] args) {
		setResult(owner.binder);
		return true;
	}
	
	
}
