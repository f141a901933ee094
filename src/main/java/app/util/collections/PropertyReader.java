/*
 * Each call looks the property up afresh, with nothing cached. Every reflection failure is turned
 * into an IllegalArgumentException that names the property and the class.
 */
package app.util.collections;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Reads a named property of an object by reflection: the value under that key for a Map, else the
 * public getter (getName(), or isName() for booleans), else the field of that name declared on the
 * class or a superclass.
 */
public final class PropertyReader {

    private PropertyReader() {
    }

    /**
     * Throws IllegalArgumentException for a null bean or a property the class does not have, and
     * when the getter itself throws.
     */
    public static Object read(Object bean, String name) {
        if (bean == null) {
            throw new IllegalArgumentException("No bean to read \"" + name + "\" from");
        }
        if (bean instanceof Map) {
            // A missing key and a key mapped to null both give null here, without an exception.
            return ((Map<?, ?>) bean).get(name);
        }
        Class<?> cls = bean.getClass();
        // "active" becomes "Active", so getActive and then isActive are tried; an empty name makes
        // charAt(0) throw StringIndexOutOfBoundsException.
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            // getMethod finds only public no-argument methods, including inherited ones.
            Method getter = findGetter(cls, "get" + suffix);
            if (getter == null) {
                getter = findGetter(cls, "is" + suffix);
                // An is-method counts only when it returns boolean or Boolean.
                if (getter != null && getter.getReturnType() != boolean.class && getter.getReturnType() != Boolean.class) {
                    getter = null;
                }
            }
            if (getter != null) {
                return getter.invoke(bean);
            }
            // Walks up to Object. The nearest declaring class wins, so a subclass field hides a
            // superclass field of the same name, and setAccessible lets private fields be read.
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(bean);
                } catch (NoSuchFieldException e) {
                    // Try the superclass.
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot read \"" + name + "\" of " + cls.getName(), e);
        } catch (InvocationTargetException e) {
            // The getter's own exception is unwrapped and kept as the cause.
            throw new IllegalArgumentException("Getter of \"" + name + "\" of " + cls.getName() + " failed", e.getCause());
        }
        throw new IllegalArgumentException("No property \"" + name + "\" in " + cls.getName());
    }

    private static Method findGetter(Class<?> cls, String methodName) {
        try {
            Method method = cls.getMethod(methodName);
            // A void method of the right name is not a getter and is skipped.
            return method.getReturnType() == void.class ? null : method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
