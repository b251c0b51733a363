package unnamed;

import android.content.Context;

/**
 * @see android.app.ContextImpl
 */
public class ContextImplAccess {
    public static Class Class = RefClass.init(ContextImplAccess.class, "android.app.ContextImpl");

    @MethodParams(Context.class)
    public static RefStaticMethod getImpl;
    @MethodParams(Context.class)
    public static RefMethod setOuterContext;
    @MethodParams({})
    public static RefMethod getReceiverRestrictedContext;
    public static RefObject mBasePackageName;
    public static RefObject mOpPackageName;
}
