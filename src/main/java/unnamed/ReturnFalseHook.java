/*
 * Answers every call with false through setResult and returns true, never running
 * PackageNameIndexHook's own beforeInvoke.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

class ReturnFalseHook extends PackageNameIndexHook {

    public ReturnFalseHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        setResult(false);
        return true;
    }
}
