package unnamed;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The permission guide's adapter for the device's ROM: its own when adapted, else the common one. */
@RunWith(RobolectricTestRunner.class)
public class RomFactoryTest {

    private static Class<?> romOf() {
        return RomFactory.getInstance().createRom().getClass();
    }

    @Test
    public void romGetsItsAdapterOnlyWhereItIsAdapted() {
        AuthorityManager.getInstance(); // sets up the guide library
        assertEquals(CommonRomAdapter.class, romOf());

        ShadowSystemProperties.override("ro.miui.ui.version.name", "V8");
        assertEquals(MiuiRom.class, romOf());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V6");
        assertEquals(CommonRomAdapter.class, romOf());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "");

        // a Samsung device without the Settings or Smart Manager versions its pages know
        ShadowBuild.setManufacturer("samsung");
        assertEquals(CommonRomAdapter.class, romOf());
        PackageInfo settings = new PackageInfo();
        settings.packageName = "com.android.settings";
        settings.versionName = "6.0.1";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(settings);
        assertEquals(SamsungRomAdapter.class, romOf());
    }
}
