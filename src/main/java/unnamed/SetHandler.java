/*
 * Rewrites the arguments of the alarm set call before it proceeds: a null or String first argument
 * becomes this app's package name, and the first WorkSource argument, if any, is cleared to null.
 */
package unnamed;

import android.content.Context;
import android.os.WorkSource;

import java.lang.reflect.Method;

final class SetHandler extends BaseHook {

	final AlarmManagerProxy owner;

	SetHandler(AlarmManagerProxy owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final boolean beforeInvoke(Object receiver, Method method, Object[] args) {
		if(args!=null){
			if(args.length>0 && (args[0]==null || (args[0] instanceof String))){
				args[0] = context.getPackageName();
			}
		}
		int ws = BaseBinderProxy.indexOfInstance(args, WorkSource.class, 0);
		if (ws >= 0) {
			args[ws] = null; // drop the WorkSource argument
		}
		return false;
	}


	
}
