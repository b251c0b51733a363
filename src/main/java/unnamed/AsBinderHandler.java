/*
 * Answers asBinder in beforeInvoke with the IBinder its owning AccountManagerStub recorded,
 * reading the owner's field on every call.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

class AsBinderHandler extends BaseHook {

    final AccountManagerStub owner;


    public AsBinderHandler(AccountManagerStub owner, Context context) {
        super(context);
        this.owner = owner;
    }


    @Override
    protected final boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        setResult(owner.binder);
        return true;
    }
}
