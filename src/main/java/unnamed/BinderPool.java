package unnamed;

/**
 * Mirror of com.android.internal.os.BinderInternal: joinThreadPool makes the calling thread one
 * of the process's binder threads (BinderThread).
 */
public class BinderPool {
    public static Class Class = RefClass.init(BinderPool.class, "com.android.internal.os.BinderInternal");

    @MethodParams({})
    public static RefStaticMethod joinThreadPool;
}
