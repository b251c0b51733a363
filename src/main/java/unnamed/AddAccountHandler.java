/*
 * Handles addAccount. It forwards to MiniAccountManager only when PluginServiceClient reports
 * framework state 1 and PluginSettings has the default pid enabled; otherwise it publishes null.
 * Two argument shapes are accepted: a three-element Account form, and a response-based form whose
 * listener is first wrapped in ResponseWrapper.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.accounts.special.MiniAccountManager;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class AddAccountHandler extends MaskPackageArgHook {

    public AddAccountHandler(Context context) {
        super(context);
    }


    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Logger.i(AccountManagerStub.tag, "method.name:" + method.getName());
        super.beforeInvoke(receiver, method, args);
        return true;
    }

    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args, Object result)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        //
        // 仅在框架状态为 1 且插件已启用时才交给虚拟帐户管理器处理
        //
        if (PluginServiceClient.getInstance().getCurrentGoogleFrameworkState() != 1
                || !PluginSettings.isEnabled(DockerService.getDefaultPid())) {

            // Here result still holds the original value, so super.afterInvoke receives it even
            // though the published result is null.
            setResult((Object) null);
        } else {

            Class<?>[] argTypeList;
            // Exactly three elements select the Account, String, Bundle form. Any other length is
            // treated as the six-element response form.
            if (args.length == 3) {
                argTypeList = new Class<?>[]{
                        Account.class, String.class, Bundle.class
                };
            } else {
                // The wrapper replaces the element in the array itself, so the superclass call
                // below also receives it.
                args[0] = new ResponseWrapper(args[0]);

                argTypeList = new Class<?>[]{
                        IAccountManagerResponse.class, String.class, String.class, String[].class, boolean.class, Bundle.class
                };
            }

            // Reassigning result makes the forwarded value, not the original, reach
            // super.afterInvoke.
            result = ReflectUtils2.invokeMethod(MiniAccountManager.getInstance(), "addAccount", argTypeList, args);
            setResult(result);
        }

        super.afterInvoke(receiver, method, args, result);
    }
}
