/*
 * Reflection handle for dalvik.system.VMRuntime, with a no-argument getRuntime static handle and a
 * setTargetSdkVersion instance handle that takes an int.
 */
package unnamed;

/**
 * @see VMRuntime
 */
public class VMRuntimeHolder {
    public static Class Class = RefClass.init(VMRuntimeHolder.class, "dalvik.system.VMRuntime");

    @MethodParams({})
    public static RefStaticMethod getRuntime;
    @MethodParams(int.class)
    public static RefMethod setTargetSdkVersion;
}
