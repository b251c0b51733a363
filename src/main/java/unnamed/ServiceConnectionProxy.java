/*
 * Sits between the system and a caller's IServiceConnection. On connect, the received binder is
 * unwrapped through IBindService into the real component name and inner binder. That inner binder
 * may be replaced by a BinderHook registered for its interface descriptor before the caller's
 * connection is notified.
 */
package unnamed;

import android.app.Application;
import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.lang.ref.WeakReference;

public final class ServiceConnectionProxy extends IServiceConnection.Stub {

	private IServiceConnection delegate;
	final PluginServiceManager owner;

	public ServiceConnectionProxy(PluginServiceManager owner,
	                              IServiceConnection delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public final void connected(ComponentName name, IBinder binder, boolean dead) throws RemoteException {
		// A null binder or a null name is passed to the delegate unchanged.
		if (binder != null && name != null) {
			Logger.i(PluginServiceManager.TAG, "my pn = " + DockerService.getProcessName()
					+ " service pn = " + name.getPackageName());
			IBindService bindService = BindServiceStub.asInterface(binder);
			try {
				name = bindService.getComponent();
				IBinder inner = bindService.getBinder();
				if (name != null && inner != null) {
					inner = convertBinder(name, inner);
				}
				// On a RemoteException the binder stays as received, though name may already hold
				// the unwrapped component.
				binder = inner;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		delegate.connected(name, binder, dead);
	}

	// 按接口描述符查找动态hook，并用它替换binder。
	private IBinder convertBinder(ComponentName name, IBinder binder) {
		try {
			Logger.i(PluginServiceManager.TAG, "convert binder: " + binder.getInterfaceDescriptor());
			BinderHook hook = PluginServiceManager.getInstance().binderHooks
					.get(binder.getInterfaceDescriptor());
			if (hook != null) {
				Logger.i(PluginServiceManager.TAG, "dynamic hook: " + name);
				// The hook prefers the context and class loader of the caller's ServiceConnection,
				// which are read reflectively from its dispatcher; if any link is null, it falls
				// back to the host Application.
				WeakReference wf = (WeakReference) unnamed.ServiceConnectionFields.mDispatcher.get(delegate);
				if (wf != null) {
					Object mConnDispatcher = wf.get();
					if (mConnDispatcher != null) {
						Context conCtx = (Context) unnamed.ServiceDispatcherFields.mContext.get(mConnDispatcher);
						ServiceConnection conn = (ServiceConnection) unnamed.ServiceDispatcherFields.mConnection.get(mConnDispatcher);
						if (conCtx != null && conn != null) {
							binder = hook.hook(conCtx, conn.getClass().getClassLoader(), binder);
							return binder;
						}
					}
				}
				
                // 从Host获取ApplicationContext
                Application context = PluginHost.getInstance().getApplication();
                binder = hook.hook(context, context.getClassLoader(), binder);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        return binder;
	}
}
