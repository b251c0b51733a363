/*
 * Forwards report calls to static host methods held in ReportMethodHolder, found through
 * reflection. It converts ReportParam lists into instances of the host parameter class in
 * ReportClassHolder. When AppConfig.isWorkingAsSdk is true every call does nothing and returns
 * false. Reflection failures are printed and also give false, so a false result does not
 * distinguish a host refusal from a failed call.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReportBridge {

    public static boolean countReport(String key, int id, int element) {
        Boolean result = false;

        if (AppConfig.isWorkingAsSdk) {
        } else {
            try {
                // invoke with a null receiver targets a static method; the Boolean it returns
                // becomes the result.
                result = (Boolean) ReportMethodHolder.countReport.invoke(null, key, id, element);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean statusReport(String key, int id, int element) {
        Boolean result = false;

        if (AppConfig.isWorkingAsSdk) {
        } else {
            try {
                result = (Boolean) ReportMethodHolder.statusReport.invoke(null, key, id, element);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean structReport(String key, int id, List params) {
        Boolean result = false;

        if (AppConfig.isWorkingAsSdk) {
        } else {
            // A null or empty list returns false without calling the host.
            if (params == null || params.size() == 0) {
                return result;
            }

            try {
                List remoteParams = buildRemoteParams(params);
                result =
                        (Boolean) ReportMethodHolder.structReport.invoke(null, key, id, remoteParams);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Matches each ReportParam type to a two-argument constructor taking an int id plus an int,
     * float, String or long value. Params whose type has no constructor are dropped. An exception
     * mid-list returns the objects built so far, and with no host class the list is empty.
     */
    private static List buildRemoteParams(List params) {
        List remoteParams = new ArrayList();

        if (ReportClassHolder.clazz == null) {
            return remoteParams;
        }

        Constructor<?> constructorInt = null;
        Constructor<?> constructorFloat = null;
        Constructor<?> constructorString = null;
        Constructor<?> constructorInt64 = null;

        // All four lookups share one try, so the first missing constructor leaves itself and every
        // later one null. For example, if the (int, float) form is absent, only TYPE_INT params
        // can be converted.
        try {
            constructorInt =
                    ReportClassHolder.clazz.getDeclaredConstructor(Integer.TYPE, Integer.TYPE);
            constructorFloat =
                    ReportClassHolder.clazz.getDeclaredConstructor(Integer.TYPE, Float.TYPE);
            constructorString =
                    ReportClassHolder.clazz.getDeclaredConstructor(Integer.TYPE, String.class);
            constructorInt64 =
                    ReportClassHolder.clazz.getDeclaredConstructor(Integer.TYPE, Long.TYPE);

        } catch (SecurityException e1) {
            e1.printStackTrace();

        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();

        }

        try {
            for (Iterator iterator = params.iterator(); iterator.hasNext();) {
                ReportParam param = (ReportParam) iterator.next();
                Object obj = null;
                if (param.getType() == 1 && constructorInt != null) {
                    // newInstance takes boxed arguments and unboxes them to the primitive
                    // parameter types looked up above.
                    obj = constructorInt.newInstance(param.getId(), param.getValueInt());

                } else if (param.getType() == 2 && constructorFloat != null) {
                    obj = constructorFloat.newInstance(param.getId(), param.getValueFloat());

                } else if (param.getType() == 3 && constructorString != null) {
                    obj = constructorString.newInstance(param.getId(), param.getValueString());

                } else if (param.getType() == 4 && constructorInt64 != null) {
                    obj = constructorInt64.newInstance(param.getId(), param.getValueInt64());

                }

                if (obj != null) {
                    remoteParams.add(obj);
                }

            }

            return remoteParams;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        } catch (InstantiationException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (InvocationTargetException e) {
            e.printStackTrace();

        }

        return remoteParams;
    }

}
