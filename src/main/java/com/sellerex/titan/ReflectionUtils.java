/*
 * Finds public static methods and fields with Class.forName and invokes or reads them with a null
 * receiver, so callers need no compile-time link to the target classes.
 */
package com.sellerex.titan;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Calls into optional classes by name. A missing class, method or field, or a throwing call, is
 * logged and answers null.
 */
public final class ReflectionUtils {
    private static final String TAG = "ReflectionUtils";

    private ReflectionUtils() {
    }

    /**
     * The parameter type must equal the declared one, since getMethod matches types exactly and
     * does no widening.
     */
    public static Object callStaticMethod(String className, String methodName, Class<?> parameterType, Object argument) {
        return callStaticMethod(className, methodName, new Object[]{argument}, new Class<?>[]{parameterType});
    }

    /**
     * A void method also answers null, the same as a failure, and a primitive result comes back
     * boxed.
     */
    public static Object callStaticMethod(String className, String methodName, Object[] arguments, Class<?>[] parameterTypes) {
        try {
            Method method = Class.forName(className).getMethod(methodName, parameterTypes);
            return method.invoke(null, arguments);
        } catch (Exception e) {
            Log.w(TAG, className + "." + methodName + ": " + e);
            return null;
        }
    }

    /**
     * Only public fields are found, and a primitive value comes back boxed.
     */
    public static Object getStaticFieldValue(String className, String fieldName) {
        try {
            return Class.forName(className).getField(fieldName).get(null);
        } catch (Exception e) {
            Log.w(TAG, className + "." + fieldName + ": " + e);
            return null;
        }
    }
}
