// Stand-in for agraham's Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection).
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Context GetContext(BA ba) {
        return ba.context;
    }

    public BA GetActivityBA(BA ba) {
        return ba.vg != null ? ba : ba.getActivityBA();
    }

    public Object GetActivity(BA ba) {
        return GetActivityBA(ba).activity;
    }

    /** A field of Target, public or not, declared in its class or a superclass. */
    public Object GetField(String name) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(Target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    public Object GetStaticField(String className, String name) throws Exception {
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    public Object RunMethod(String name) throws Exception {
        return RunMethod4(name, new Object[0], new String[0]);
    }

    public Object RunMethod2(String name, String arg, String type) throws Exception {
        return RunMethod4(name, new Object[]{parse(arg, type)}, new String[]{type});
    }

    public Object RunMethod3(String name, String arg1, String type1, String arg2, String type2) throws Exception {
        return RunMethod4(name, new Object[]{parse(arg1, type1), parse(arg2, type2)}, new String[]{type1, type2});
    }

    public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
        return invoke(find(Target.getClass(), name, classes(types)), Target, args);
    }

    public Object RunStaticMethod(String className, String name, Object[] args, String[] types) throws Exception {
        return invoke(find(Class.forName(className), name, classes(types)), null, args);
    }

    public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
        Constructor<?> c = Class.forName(className).getDeclaredConstructor(classes(types));
        c.setAccessible(true);
        try {
            return c.newInstance(args);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    private static Method find(Class<?> cls, String name, Class<?>[] params) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, params);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException ignored) {
            }
        }
        Method m = cls.getMethod(name, params);
        m.setAccessible(true);
        return m;
    }

    private static Object invoke(Method m, Object target, Object[] args) throws Exception {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    private static Exception unwrap(InvocationTargetException e) {
        Throwable t = e.getCause();
        if (t instanceof Error)
            throw (Error) t;
        return (Exception) t;
    }

    private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
        Class<?>[] cs = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++)
            cs[i] = type(types[i]);
        return cs;
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int": return int.class;
            case "java.lang.float": return float.class;
            case "java.lang.boolean": return boolean.class;
            default: return Class.forName(name);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object parse(String arg, String typeName) throws ClassNotFoundException {
        Class<?> t = type(typeName);
        if (t == int.class) return (int) Double.parseDouble(arg);
        if (t == float.class) return Float.parseFloat(arg);
        if (t == boolean.class) return Boolean.parseBoolean(arg);
        if (t.isEnum()) return Enum.valueOf((Class<Enum>) t, arg);
        return arg;
    }
}
