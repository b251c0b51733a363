/*
 * Fluent builder that records a target (a context plus a class, or a ComponentName), an action,
 * flags, named extras and a Bundle. The setters only record values; build hands all of them to
 * IntentBuilder2, which produces the Intent.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class IntentBuilder {
    private Context context;
    private Class targetClass;
    private ComponentName component;
    /**
     * -1 is passed through unchanged when flag is never called.
     */
    private int flags = -1;
    private String action;
    private Map extraMap = new HashMap();
    private Bundle bundle;

    public IntentBuilder component(Context context, Class componentCls) {
        this.context = context;
        this.targetClass = componentCls;
        return this;
    }

    public IntentBuilder component(ComponentName component) {
        this.component = component;
        return this;
    }

    public IntentBuilder action(String action) {
        this.action = action;
        return this;
    }

    public IntentBuilder flag(int flag) {
        flags = flag;
        return this;
    }

    public IntentBuilder putExtra(String name, Object value) {
        // Empty names and null values are dropped; a repeated name overwrites the earlier value.
        if ((!TextUtils.isEmpty(name)) && (value != null)) {
            extraMap.put(name, value);
        }
        return this;
    }

    public Intent build() {
        return new IntentBuilder2(flags, context, targetClass, component, action, extraMap, bundle).intent;
    }

    /**
     * Only the latest Bundle reference is kept; it is not merged with the putExtra values here.
     */
    public IntentBuilder putExtras(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }
}
