package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import java.util.HashMap;

/**
 * Proxy over the account manager interface. Each key in methods is an intercepted method name, and
 * its value is the handler that runs for it.
 */
final class AccountManagerStub extends BaseBinderProxy {

    static final String tag = AccountManagerStub.class.getSimpleName();

    private static HashMap<String, Object> handlerCache = new HashMap<String, Object>();

    /**
     * The binder of the interface passed in at construction, kept so that AsBinderHandler can
     * return it.
     */
    final IBinder binder;


    AccountManagerStub(Context context, IInterface ifc) {
        // 初始化父类
        super(context, ifc);
        // 记录原始IBinder对象
        binder = ifc.asBinder();
    }


    @Override
    protected boolean isAvailable() {
        // Always true, and no condition is checked.
        return true;
    }

    @Override
    protected void registerMethods() {
        // 注册处理 AccountManagerStub.binder 的hook
        methods.put("asBinder", new AsBinderHandler(this, context));
        // Keys must match the method names exactly. A name that is not registered here gets no
        // handler from this class.
        methods.put("getAccountsAsUser", new GetAccountsAsUserHandler(context));
        methods.put("getAccounts", new GetAccountsHandler(context));
        methods.put("getAccountsByTypeForPackage", new GetAccountsByTypeForPackageHandler(context));
        methods.put("addAccount", new AddAccountHandler(context));
        methods.put("addAccountExplicitly", new AddAccountExplicitlyHandler(context));
        methods.put("clearPassword", new ClearPasswordHandler(context));
        methods.put("confirmCredentials", new ConfirmCredentialsHandler(context));
        // The key confirmCredentialsAsUser maps to ConfirmCredentialsWithActivityHandler, whose
        // name does not follow the key.
        methods.put("confirmCredentialsAsUser", new ConfirmCredentialsWithActivityHandler(context));
        methods.put("editProperties", new EditPropertiesHandler(context));
        methods.put("getAuthToken", new GetAuthTokenHandler(context));
        methods.put("getAuthenticatorTypes", new GetAuthenticatorTypesHandler(context));
        methods.put("getPassword", new GetPasswordHandler(context));
        methods.put("getPreviousName", new GetPreviousNameHandler(context));
        methods.put("getUserData", new GetUserDataHandler(context));
        methods.put("hasFeatures", new HasFeaturesHandler(context));
        methods.put("invalidateAuthToken", new InvalidateAuthTokenHandler(context));
        methods.put("peekAuthToken", new PeekAuthTokenHandler(context));
        methods.put("removeAccount", new RemoveAccountHandler(context));
        methods.put("removeAccountExplicitly", new RemoveAccountExplicitlyHandler(context));
        methods.put("setAuthToken", new SetAuthTokenHandler(context));
        methods.put("setPassword", new SetPasswordHandler(context));
        methods.put("setUserData", new SetUserDataHandler(context));
        methods.put("updateCredentials", new UpdateCredentialsHandler(context));
        methods.put("updateAppPermission", new UpdateAppPermissionHandler(context));
        methods.put("getAuthTokenLabel", new GetAuthTokenLabelHandler(context));
        methods.put("accountAuthenticated", new AccountAuthenticatedHandler(context));
        methods.put("addSharedAccountAsUser", new AddSharedAccountAsUserHandler(context));
        methods.put("getSharedAccountsAsUser", new GetSharedAccountsAsUserHandler(context));
        methods.put("removeSharedAccountAsUser", new RemoveSharedAccountAsUserHandler(context));
        methods.put("renameAccount", new RenameAccountHandler(context));
        methods.put("renameSharedAccountAsUser", new RenameSharedAccountAsUserHandler(context));
        methods.put("getAccountsByFeatures", new GetAccountsByFeaturesHandler(context));
    }
}
