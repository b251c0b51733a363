package android.accounts.special;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DockerService;

/**
 * The clones' account manager: AccountManagerStub routes a clone's account calls here. Each
 * virtual user (DockerService.getDefaultPid()) has accounts of its own, with their passwords,
 * user data and auth tokens, so a clone sees only its own user's accounts and never the device's.
 * A call that needs an account type's authenticator (adding one through it, credentials, labels)
 * is answered with ERROR_CODE_UNSUPPORTED_OPERATION: no clone's authenticator is bound here.
 */
public final class MiniAccountManager {

    private static final MiniAccountManager sInstance = new MiniAccountManager();

    /** An account's data. */
    private static final class Entry {
        String password;
        String previousName;
        final Map<String, String> userData = new HashMap<String, String>();
        final Map<String, String> authTokens = new HashMap<String, String>();
    }

    private final Map<Integer, Map<Account, Entry>> users = new HashMap<Integer, Map<Account, Entry>>();
    private final Map<Integer, List<Account>> shared = new HashMap<Integer, List<Account>>();

    public static MiniAccountManager getInstance() {
        return sInstance;
    }

    private Map<Account, Entry> accounts() {
        Integer user = DockerService.getDefaultPid();
        Map<Account, Entry> map = users.get(user);
        if (map == null) {
            map = new LinkedHashMap<Account, Entry>();
            users.put(user, map);
        }
        return map;
    }

    private List<Account> sharedAccounts(int userId) {
        List<Account> list = shared.get(userId);
        if (list == null) {
            list = new ArrayList<Account>();
            shared.put(userId, list);
        }
        return list;
    }

    public synchronized Account[] getAccounts(String type, String callingPackage) {
        List<Account> result = new ArrayList<Account>();
        for (Account account : accounts().keySet()) {
            if (type == null || type.equals(account.type)) {
                result.add(account);
            }
        }
        return result.toArray(new Account[result.size()]);
    }

    public Account[] getAccountsAsUser(String type, int userId, String callingPackage) {
        return getAccounts(type, callingPackage);
    }

    public Account[] getAccountsByTypeForPackage(String type, String packageName, String callingPackage) {
        return getAccounts(type, callingPackage);
    }

    public void getAccountsByFeatures(IAccountManagerResponse response, String type, String[] features, String callingPackage)
            throws RemoteException {
        if (features != null && features.length > 0) {
            unsupported(response);
            return;
        }
        Bundle result = new Bundle();
        result.putParcelableArray(AccountManager.KEY_ACCOUNTS, getAccounts(type, callingPackage));
        response.onResult(result);
    }

    public void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String callingPackage)
            throws RemoteException {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, find(account) != null && (features == null || features.length == 0));
        response.onResult(result);
    }

    public synchronized boolean addAccountExplicitly(Account account, String password, Bundle extras) {
        if (account == null || accounts().containsKey(account)) {
            return false;
        }
        Entry entry = new Entry();
        entry.password = password;
        for (String key : extras != null ? extras.keySet() : new java.util.HashSet<String>()) {
            entry.userData.put(key, extras.getString(key));
        }
        accounts().put(account, entry);
        return true;
    }

    public boolean addAccount(Account account, String password, Bundle extras) {
        return addAccountExplicitly(account, password, extras);
    }

    public void addAccount(IAccountManagerResponse response, String accountType, String authTokenType,
            String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException {
        unsupported(response);
    }

    public boolean accountAuthenticated(Account account) {
        return find(account) != null;
    }

    public synchronized boolean removeAccountExplicitly(Account account) {
        return accounts().remove(account) != null;
    }

    public void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityLaunch)
            throws RemoteException {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, removeAccountExplicitly(account));
        response.onResult(result);
    }

    public synchronized void renameAccount(IAccountManagerResponse response, Account account, String newName)
            throws RemoteException {
        Entry entry = accounts().remove(account);
        if (entry == null) {
            response.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "no such account");
            return;
        }
        entry.previousName = account.name;
        Account renamed = new Account(newName, account.type);
        accounts().put(renamed, entry);
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, renamed.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, renamed.type);
        response.onResult(result);
    }

    public synchronized String getPreviousName(Account account) {
        Entry entry = find(account);
        return entry != null ? entry.previousName : null;
    }

    public synchronized String getPassword(Account account) {
        Entry entry = find(account);
        return entry != null ? entry.password : null;
    }

    public synchronized void setPassword(Account account, String password) {
        Entry entry = find(account);
        if (entry != null) {
            entry.password = password;
            entry.authTokens.clear();
        }
    }

    public void clearPassword(Account account) {
        setPassword(account, null);
    }

    public synchronized String getUserData(Account account, String key) {
        Entry entry = find(account);
        return entry != null ? entry.userData.get(key) : null;
    }

    public synchronized void setUserData(Account account, String key, String value) {
        Entry entry = find(account);
        if (entry != null) {
            entry.userData.put(key, value);
        }
    }

    public synchronized String peekAuthToken(Account account, String authTokenType) {
        Entry entry = find(account);
        return entry != null ? entry.authTokens.get(authTokenType) : null;
    }

    public synchronized void setAuthToken(Account account, String authTokenType, String authToken) {
        Entry entry = find(account);
        if (entry != null) {
            entry.authTokens.put(authTokenType, authToken);
        }
    }

    public synchronized void invalidateAuthToken(String accountType, String authToken) {
        for (Map.Entry<Account, Entry> e : accounts().entrySet()) {
            if (e.getKey().type.equals(accountType)) {
                e.getValue().authTokens.values().remove(authToken);
            }
        }
    }

    /**
     * A stored token is answered; getting a new one needs the authenticator.
     */
    public void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType,
            boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle options) throws RemoteException {
        String token = peekAuthToken(account, authTokenType);
        if (token == null) {
            unsupported(response);
            return;
        }
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        response.onResult(result);
    }

    public void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType)
            throws RemoteException {
        unsupported(response);
    }

    public void confirmCredentials(IAccountManagerResponse response, Account account, Bundle options,
            boolean expectActivityLaunch) throws RemoteException {
        unsupported(response);
    }

    public AccountManagerFuture<Bundle> confirmCredentials(Account account, Bundle options, Activity activity,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        return null;
    }

    public AccountManagerFuture<Bundle> updateCredentials(Account account, String authTokenType, Bundle options,
            Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        return null;
    }

    public void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivityLaunch)
            throws RemoteException {
        unsupported(response);
    }

    /**
     * The types of the user's accounts; no authenticator package is bound.
     */
    public synchronized AuthenticatorDescription[] getAuthenticatorTypes(int userId) {
        List<AuthenticatorDescription> types = new ArrayList<AuthenticatorDescription>();
        List<String> seen = new ArrayList<String>();
        for (Account account : accounts().keySet()) {
            if (!seen.contains(account.type)) {
                seen.add(account.type);
                types.add(new AuthenticatorDescription(account.type, "", 0, 0, 0, 0));
            }
        }
        return types.toArray(new AuthenticatorDescription[types.size()]);
    }

    /**
     * Each account is visible to every clone of its user.
     */
    public void updateAppPermission(Account account, String authTokenType, int uid, boolean value) {
    }

    public synchronized boolean addSharedAccountAsUser(Account account, int userId) {
        List<Account> list = sharedAccounts(userId);
        return !list.contains(account) && list.add(account);
    }

    public synchronized Account[] getSharedAccountsAsUser(int userId) {
        List<Account> list = sharedAccounts(userId);
        return list.toArray(new Account[list.size()]);
    }

    public synchronized boolean removeSharedAccountAsUser(Account account, int userId) {
        return sharedAccounts(userId).remove(account);
    }

    public synchronized boolean renameSharedAccountAsUser(Account account, String newName, int userId) {
        List<Account> list = sharedAccounts(userId);
        int index = list.indexOf(account);
        if (index < 0) {
            return false;
        }
        list.set(index, new Account(newName, account.type));
        return true;
    }

    private synchronized Entry find(Account account) {
        return account == null ? null : accounts().get(account);
    }

    private static void unsupported(IAccountManagerResponse response) throws RemoteException {
        response.onError(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "no authenticator in this space");
    }
}
