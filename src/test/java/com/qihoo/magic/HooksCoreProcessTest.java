package com.qihoo.magic;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountManager;
import android.accounts.IAccountManagerResponse;
import android.app.ActivityTaskManager;
import android.app.ActivityThread;
import android.app.IActivityTaskManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ParceledListSlice;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Singleton;

import org.junit.Test;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DockerService;
import unnamed.HookManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The hooks that the app's start installs in :CoreService (HookManager.installHook), asked
 * through the service objects that the framework reads.
 */
public class HooksCoreProcessTest extends CoreProcessJob {

    @Test
    public void packageManagerAnswersACloneFromThePluginManagerAndOtherPackagesFromTheSystem() throws Exception {
        addClone("com.example.notes", "Notes");

        // the clone's calls are made in its user (space) 0
        DockerService.setDefaultPid(0);
        IPackageManager pm = ReflectionHelpers.getStaticField(ActivityThread.class, "sPackageManager");
        PackageInfo clone = pm.getPackageInfo("com.example.notes", 0L, 0);
        assertEquals("com.example.notes", clone.packageName);
        assertNotEquals(app.getApplicationInfo().uid, clone.applicationInfo.uid);
        // the clone's copy in the plugin folder (the plugin manager keeps the first test's data dir in this JVM)
        assertTrue(pm.getApplicationInfo("com.example.notes", 0L, 0).sourceDir.contains("/Plugin/com.example.notes/"));
        assertEquals(app.getApplicationInfo().sourceDir, pm.getApplicationInfo(app.getPackageName(), 0L, 0).sourceDir);

        // long flags, as SDK 35's package manager passes them: the clone's launcher activity and its activities.
        // Robolectric's package manager answers no queryIntentActivities: the device's answer comes from its shadow, under the hooks
        Object hooks = Proxy.getInvocationHandler(pm);
        IPackageManager system = ReflectionHelpers.getField(hooks, "original");
        ReflectionHelpers.setField(hooks, "original", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IPackageManager.class}, (proxy, method, args) -> method.getName().equals("queryIntentActivities")
                        ? new ParceledListSlice<>(app.getPackageManager().queryIntentActivities((Intent) args[0], 0)) : method.invoke(system, args)));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.notes");
        List<ResolveInfo> found = pm.queryIntentActivities(launcher, null, 0L, 0).getList();
        assertEquals(1, found.size());
        assertEquals("com.example.notes.Main", found.get(0).activityInfo.name);
        assertTrue(found.get(0).activityInfo.applicationInfo.sourceDir.contains("/Plugin/com.example.notes/"));
        PackageInfo withActivities = pm.getPackageInfo("com.example.notes", (long) PackageManager.GET_ACTIVITIES, 0);
        assertEquals("com.example.notes.Main", withActivities.activities[0].name);
        assertEquals(clone.applicationInfo.uid, withActivities.activities[0].applicationInfo.uid);
    }

    @Test
    public void activityManagerStartsACloneInAStubActivityAndOtherActivitiesAsBefore() throws Exception {
        addClone("com.whatsapp", "WhatsApp");
        // Robolectric gives no activity_task service: the test gives the system's, and the hooks go over it
        List<Intent> started = new ArrayList<>();
        ShadowServiceManager.addBinderService(Context.ACTIVITY_TASK_SERVICE, IActivityTaskManager.class,
                (IActivityTaskManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IActivityTaskManager.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("startActivity")) {
                                started.add((Intent) args[3]);
                            }
                            return method.getReturnType() == int.class ? 0 : null;
                        }));
        HookManager.getInstance().installHook(app);

        DockerService.setDefaultPid(0);
        Singleton<IActivityTaskManager> singleton = ReflectionHelpers.getStaticField(ActivityTaskManager.class, "IActivityTaskManagerSingleton");
        singleton.get().startActivity(null, app.getPackageName(), null, new Intent().setClassName("com.whatsapp", "com.whatsapp.Main"),
                null, null, null, 0, 0, null, null);
        singleton.get().startActivity(null, app.getPackageName(), null, new Intent(app, MainActivity.class), null, null, null, 0, 0, null, null);
        assertTrue(started.get(0).getComponent().getClassName().startsWith("com.dralerio.droidplugin.stub."));
        Intent clone = started.get(0).getParcelableExtra("com.dralerio.droidplugin.OldIntent");
        assertEquals("com.whatsapp.Main", clone.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), started.get(1).getComponent().getClassName());
    }

    @Test
    public void accountManagerShowsAUserOnlyItsOwnAccounts() throws Exception {
        Map<String, IBinder> cache = ReflectionHelpers.getStaticField(Class.forName("android.os.ServiceManager"), "sCache");
        IAccountManager accounts = IAccountManager.Stub.asInterface(cache.get("account"));
        DockerService.setDefaultPid(0);
        assertTrue(accounts.addAccountExplicitly(new Account("me", "com.example"), "pw", null, app.getPackageName()));
        assertEquals(1, accounts.getAccountsAsUser("com.example", 0, app.getPackageName()).length);
        // the user's account types list as authenticators, and a credentials update goes through
        assertEquals("com.example", accounts.getAuthenticatorTypes(0)[0].type);
        accounts.updateCredentials(null, new Account("me", "com.example"), "token", false, null);
        // a credentials check is answered: no authenticator is bound in a space
        List<Integer> errors = new ArrayList<>();
        accounts.confirmCredentialsAsUser(new IAccountManagerResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
            }

            @Override
            public void onError(int code, String message) {
                errors.add(code);
            }
        }, new Account("me", "com.example"), null, false, 0);
        assertEquals(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, (int) errors.get(0));
        DockerService.setDefaultPid(1);
        assertEquals(0, accounts.getAccountsAsUser("com.example", 0, app.getPackageName()).length);
    }
}
