package com.qihoo.magic;

import android.accounts.Account;
import android.accounts.IAccountManager;
import android.app.ActivityThread;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import unnamed.DockerService;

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
        installApp("com.example.notes", "Notes");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        addFromPicker(main, "com.example.notes");
        android.widget.GridView grid = main.findViewById(info.cloneapp.mochat.in.goast.R.id.f6);
        waitFor(() -> grid.getAdapter().getCount() == 1);

        // the clone's calls are made in its user (space) 0
        DockerService.setDefaultPid(0);
        IPackageManager pm = ReflectionHelpers.getStaticField(ActivityThread.class, "sPackageManager");
        PackageInfo clone = pm.getPackageInfo("com.example.notes", 0L, 0);
        assertEquals("com.example.notes", clone.packageName);
        assertNotEquals(app.getApplicationInfo().uid, clone.applicationInfo.uid);
        assertTrue(pm.getApplicationInfo("com.example.notes", 0L, 0).sourceDir.startsWith(app.getApplicationInfo().dataDir));
        assertEquals(app.getApplicationInfo().sourceDir, pm.getApplicationInfo(app.getPackageName(), 0L, 0).sourceDir);
    }

    @Test
    public void accountManagerShowsAUserOnlyItsOwnAccounts() throws Exception {
        Map<String, IBinder> cache = ReflectionHelpers.getStaticField(Class.forName("android.os.ServiceManager"), "sCache");
        IAccountManager accounts = IAccountManager.Stub.asInterface(cache.get("account"));
        DockerService.setDefaultPid(0);
        assertTrue(accounts.addAccountExplicitly(new Account("me", "com.example"), "pw", null, app.getPackageName()));
        assertEquals(1, accounts.getAccountsAsUser("com.example", 0, app.getPackageName()).length);
        DockerService.setDefaultPid(1);
        assertEquals(0, accounts.getAccountsAsUser("com.example", 0, app.getPackageName()).length);
    }
}
