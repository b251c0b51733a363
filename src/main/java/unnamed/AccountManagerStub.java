/*
 * Builds the account-manager binder proxy by keeping the wrapped interface's IBinder and filling
 * the inherited methodHandlers table with one handler per binder method name. Every handler except
 * the asBinder one is built from the context alone. The asBinder handler gets this stub so it can
 * answer with the kept binder. isEnabled returns true with no condition, and the shared tag is the
 * label every account handler here logs under.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import java.util.HashMap;

final class AccountManagerStub extends BaseBinderProxy {

    /**
     * Log label used by each account handler in this package; it comes from the class's simple
     * name.
     */
    static final String tag = AccountManagerStub.class.getSimpleName();

    private static HashMap<String, Object> handlerCache = new HashMap<String, Object>();

    /**
     * Captured once from ifc.asBinder(). AsBinderHandler reads this field through its owner at
     * call time rather than copying it. Assigning it after the superclass constructor therefore
     * still gives that handler the value.
     */
    final IBinder binder;


    AccountManagerStub(Context context, IInterface ifc) {
        // 初始化父类
        super(context, ifc);
        // 记录原始IBinder对象
        binder = ifc.asBinder();
    }


    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected void registerHandlers() {
        // 注册处理 AccountManagerStub.binder 的hook
        methodHandlers.put("asBinder", new AsBinderHandler(this, context));
        // Each key is the binder method name the handler serves, so a renamed or misspelled key
        // leaves that method without its handler.
        methodHandlers.put("getAccountsAsUser", new GetAccountsAsUserHandler(context));
        methodHandlers.put("getAccounts", new GetAccountsHandler(context));
        methodHandlers.put("getAccountsByTypeForPackage", new GetAccountsByTypeForPackageHandler(context));
        methodHandlers.put("addAccount", new AddAccountHandler(context));
        methodHandlers.put("addAccountExplicitly", new AddAccountExplicitlyHandler(context));
        methodHandlers.put("clearPassword", new ClearPasswordHandler(context));
        methodHandlers.put("confirmCredentials", new ConfirmCredentialsHandler(context));
        // confirmCredentialsAsUser is served by ConfirmCredentialsWithActivityHandler, not by the
        // handler registered for plain confirmCredentials.
        methodHandlers.put("confirmCredentialsAsUser", new ConfirmCredentialsWithActivityHandler(context));
        methodHandlers.put("editProperties", new EditPropertiesHandler(context));
        methodHandlers.put("getAuthToken", new GetAuthTokenHandler(context));
        methodHandlers.put("getAuthenticatorTypes", new GetAuthenticatorTypesHandler(context));
        methodHandlers.put("getPassword", new GetPasswordHandler(context));
        methodHandlers.put("getPreviousName", new GetPreviousNameHandler(context));
        methodHandlers.put("getUserData", new GetUserDataHandler(context));
        methodHandlers.put("hasFeatures", new HasFeaturesHandler(context));
        methodHandlers.put("invalidateAuthToken", new InvalidateAuthTokenHandler(context));
        methodHandlers.put("peekAuthToken", new PeekAuthTokenHandler(context));
        methodHandlers.put("removeAccount", new RemoveAccountHandler(context));
        methodHandlers.put("removeAccountExplicitly", new RemoveAccountExplicitlyHandler(context));
        methodHandlers.put("setAuthToken", new SetAuthTokenHandler(context));
        methodHandlers.put("setPassword", new SetPasswordHandler(context));
        methodHandlers.put("setUserData", new SetUserDataHandler(context));
        methodHandlers.put("updateCredentials", new UpdateCredentialsHandler(context));
        methodHandlers.put("updateAppPermission", new UpdateAppPermissionHandler(context));
        methodHandlers.put("getAuthTokenLabel", new GetAuthTokenLabelHandler(context));
        methodHandlers.put("accountAuthenticated", new AccountAuthenticatedHandler(context));
        methodHandlers.put("addSharedAccountAsUser", new AddSharedAccountAsUserHandler(context));
        methodHandlers.put("getSharedAccountsAsUser", new GetSharedAccountsAsUserHandler(context));
        methodHandlers.put("removeSharedAccountAsUser", new RemoveSharedAccountAsUserHandler(context));
        methodHandlers.put("renameAccount", new RenameAccountHandler(context));
        methodHandlers.put("renameSharedAccountAsUser", new RenameSharedAccountAsUserHandler(context));
        methodHandlers.put("getAccountsByFeatures", new GetAccountsByFeaturesHandler(context));
    }
}
