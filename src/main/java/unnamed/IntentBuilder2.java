/*
 * Builds one Intent entirely in the constructor; callers read the package-visible intent field
 * afterwards. Target, flags and action are set first. Each map entry is then copied as a typed
 * extra chosen by the value's runtime type, and the optional bundle is merged last. Because
 * putExtras runs after the map loop, a bundle key equal to a map key replaces the map's value.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

final class IntentBuilder2 {

    final Intent intent = new Intent();

    IntentBuilder2(int i, Context context, Class<?> clazz, ComponentName componentName, String str, Map map,
            Bundle bundle) {
        // An explicit ComponentName wins over the context/class pair; with neither, the intent
        // gets no component.
        if (componentName != null) {
            intent.setComponent(componentName);
        } else if (context != null && clazz != null) {
            intent.setClass(context, clazz);
        }

        // -1 means leave the flags untouched.
        if (i != -1) {
            intent.setFlags(i);
        }

        // Null or empty action strings are skipped, so no action is set.
        if (!TextUtils.isEmpty(str)) {
            intent.setAction(str);
        }

        // A null or empty map adds nothing; entries whose value is null are skipped individually.
        if (map != null && !map.isEmpty()) {
            Set<Map.Entry<String, Object>> entrySet = map.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                String proKey = entry.getKey();
                Object proValue = entry.getValue();
                if (proValue == null) {
                    continue;
                }
                // Boxed primitives are turned into their string form and parsed back. This selects
                // the primitive putExtra overload, so the receiver reads them with
                // getBooleanExtra, getIntExtra and so on.
                if (proValue instanceof Boolean) {
                    intent.putExtra(proKey, Boolean.valueOf("" + proValue));
                } else if (proValue instanceof Byte) {
                    intent.putExtra(proKey, Byte.parseByte("" + proValue));
                } else if (proValue instanceof Character) {
                    intent.putExtra(proKey, ("" + proValue).charAt(0));
                } else if (proValue instanceof Short) {
                    intent.putExtra(proKey, Short.parseShort("" + proValue));
                } else if (proValue instanceof Integer) {
                    intent.putExtra(proKey, Integer.parseInt("" + proValue));
                } else if (proValue instanceof Long) {
                    intent.putExtra(proKey, Long.parseLong("" + proValue));
                } else if (proValue instanceof Float) {
                    intent.putExtra(proKey, Float.parseFloat("" + proValue));
                } else if (proValue instanceof Double) {
                    intent.putExtra(proKey, Double.parseDouble("" + proValue));
                } else if (proValue instanceof String) {
                    intent.putExtra(proKey, (String) proValue);
                } else if (proValue instanceof CharSequence) {
                    intent.putExtra(proKey, (CharSequence) proValue);
                } else if (proValue instanceof java.util.ArrayList) {
                    if (!((java.util.ArrayList) proValue).isEmpty()) {
                        Object obj = ((java.util.ArrayList) proValue).get
                                (0);
                        if (obj instanceof String) {
                            intent.putStringArrayListExtra(proKey, (java.util
                                    .ArrayList<String>) proValue);
                        } else if (obj instanceof Parcelable) {
                            intent.putParcelableArrayListExtra(proKey, (java
                                    .util.ArrayList<? extends Parcelable>)
                                    proValue);
                        } else if (obj instanceof Integer) {
                            intent.putIntegerArrayListExtra(proKey, (java.util
                                    .ArrayList<Integer>) proValue);
                        } else if (obj instanceof CharSequence) {
                            intent.putCharSequenceArrayListExtra(proKey, (java
                                    .util.ArrayList<CharSequence>) proValue);
                        }
                    }
                } else if (proValue instanceof boolean[]) {
                    intent.putExtra(proKey, (boolean[]) proValue);
                } else if (proValue instanceof byte[]) {
                    intent.putExtra(proKey, (byte[]) proValue);
                } else if (proValue instanceof char[]) {
                    intent.putExtra(proKey, (char[]) proValue);
                } else if (proValue instanceof short[]) {
                    intent.putExtra(proKey, (short[]) proValue);
                } else if (proValue instanceof int[]) {
                    intent.putExtra(proKey, (int[]) proValue);
                } else if (proValue instanceof long[]) {
                    intent.putExtra(proKey, (long[]) proValue);
                } else if (proValue instanceof float[]) {
                    intent.putExtra(proKey, (float[]) proValue);
                } else if (proValue instanceof double[]) {
                    intent.putExtra(proKey, (double[]) proValue);
                } else if (proValue instanceof String[]) {
                    intent.putExtra(proKey, (String[]) proValue);
                } else if (proValue instanceof CharSequence[]) {
                    intent.putExtra(proKey, (CharSequence[]) proValue);
                } else if (proValue instanceof Parcelable[]) {
                    intent.putExtra(proKey, (Parcelable[]) proValue);
                } else if (proValue instanceof Bundle) {
                    intent.putExtra(proKey, (Bundle) proValue);
                } else if (proValue instanceof Parcelable) {
                    intent.putExtra(proKey, (Parcelable) proValue);
                } else if (proValue instanceof Serializable) {
                    intent.putExtra(proKey, (Serializable) proValue);
                } else {
                    // An unsupported type only prints a stack trace; the entry is dropped and
                    // building continues with the next entry.
                    try {
                        throw new Exception(String.format("type [%s] not " +
                                "supported~", proValue.getClass()
                                .getSimpleName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
    }

}
