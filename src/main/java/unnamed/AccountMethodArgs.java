/*
 * Reshapes account-manager binder argument arrays to fit the running Android release.
 * adjustArguments first lets injectCallerInfo overwrite caller slots in the incoming array. Then,
 * on API 22 or below API 21, it builds a new array for certain methods. On API 21 and on API 23
 * and above, the array comes back after injection only.
 */
package unnamed;

import android.os.Build;
import android.os.UserHandle;

import java.lang.reflect.Method;

class AccountMethodArgs {

    static Object[] adjustArguments(Method method, Object[] args) {
        args = injectCallerInfo(method, args);

        //---------------------------------------------------------
        //
        // 调整当前调用的参数列表
        //
        //---------------------------------------------------------
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Names are compared ignoring case. On API 22 these six calls get one trailing null,
            // so getAccounts with [type] becomes [type, null].
            if (method.getName().equalsIgnoreCase("getAccounts") ||
                    method.getName().equalsIgnoreCase("getAccountsForPackage") ||
                    method.getName().equalsIgnoreCase("getAccountsByTypeForPackage") ||
                    method.getName().equalsIgnoreCase("getAccountsAsUser") ||
                    method.getName().equalsIgnoreCase("hasFeatures") ||
                    method.getName().equalsIgnoreCase("getAccountsByFeatures")) {
                Object[] newArgs = new Object[args.length + 1];
                for (int i = 0; i < args.length; i++) {
                    newArgs[i] = args[i];
                }
                newArgs[newArgs.length - 1] = null;
                return newArgs;
            } else if (method.getName().equalsIgnoreCase("getAccountsForPackage")) {

            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below API 21 the same six names get the same extra trailing null.
            if (method.getName().equalsIgnoreCase("getAccounts") ||
                    method.getName().equalsIgnoreCase("getAccountsForPackage") ||
                    method.getName().equalsIgnoreCase("getAccountsByTypeForPackage") ||
                    method.getName().equalsIgnoreCase("getAccountsAsUser") ||
                    method.getName().equalsIgnoreCase("hasFeatures") ||
                    method.getName().equalsIgnoreCase("getAccountsByFeatures")) {
                Object[] newArgs = new Object[args.length + 1];
                for (int i = 0; i < args.length; i++) {
                    newArgs[i] = args[i];
                }
                newArgs[newArgs.length - 1] = null;
                return newArgs;
            } else if (method.getName().equalsIgnoreCase("removeAccountAsUser")) {
                // Needs at least three incoming elements, so [a, b, c] becomes [a, b, false, c],
                // with false inserted as the third argument.
                Object[] newArgs = new Object[args.length + 1];
                newArgs[0] = args[0];
                newArgs[1] = args[1];
                newArgs[2] = false;
                newArgs[3] = args[2];
                return newArgs;
            } else if (method.getName().equalsIgnoreCase("removeAccount")) {
                // With two incoming elements, [a, b] becomes [a, b, false]. A third incoming
                // element would be dropped and its slot left null.
                Object[] newArgs = new Object[args.length + 1];
                newArgs[0] = args[0];
                newArgs[1] = args[1];
                newArgs[2] = false;
                return newArgs;
            } else if (method.getName().equalsIgnoreCase("getAuthenticatorTypes")) {
                // Only slot 0 is filled, with the current user id. All incoming arguments are
                // discarded and the remaining slots stay null, so an empty array becomes [userId].
                Object[] newArgs = new Object[args.length + 1];
                newArgs[0] = UserHandle.myUserId();
                return newArgs;
            }
        }
        return args;
    }

    /**
     * On API 18 and above it writes DockerService.obtainVirtualUid() into args[1] of
     * getAccountsForPackage or args[2] of updateAppPermission. The write goes into the caller's
     * own array. A shorter array throws ArrayIndexOutOfBoundsException.
     */
    private static Object[] injectCallerInfo(Method method, Object[] args) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (method.getName().equalsIgnoreCase("getAccountsForPackage")) {
                args[1] = DockerService.obtainVirtualUid();
            } else if (method.getName().equalsIgnoreCase("updateAppPermission")) {
                args[2] = DockerService.obtainVirtualUid();
            }
        }
        return args;
    }

}
