/*
 * Logs getPackageInstaller calls. Once the real call has returned a binder interface, it
 * substitutes a dynamic proxy that implements PackageInstallerInterface.Class, whose
 * ProxyInvocationHandler wraps that interface together with the host context.
 */
package unnamed;

import android.content.Context;
import android.os.IInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetPackageInstallerHook extends BaseHook {

	final PackageManagerProxy service;

	GetPackageInstallerHook(PackageManagerProxy service, Context context) {
		super(context);
		this.service = service;
	}

	@Override
	protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		Logger.i(PackageManagerProxy.TAG, "getPackageInstaller");

		return super.beforeInvoke(receiver, method, args);
	}

	@Override
	protected void afterInvoke(Object receiver, Method method, Object[] args, Object result)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		// Results that are not an IInterface, including null, are left as they are; the proxy is
		// built with the result's own class loader, and the superclass afterInvoke still gets the
		// original result.
		if (result instanceof IInterface) {
			setResult(ProxyFactory.create(result.getClass().getClassLoader(),
					new Class[] { PackageInstallerInterface.Class },
					new ProxyInvocationHandler(context, (IInterface) result)));
		}

		super.afterInvoke(receiver, method, args, result);
	}

}
