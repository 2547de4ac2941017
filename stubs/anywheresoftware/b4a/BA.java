/*
 * Stand-in for the B4A runtime's BA class (anywheresoftware.b4a), which no registry serves.
 * Written from the project's callers: it holds a module's sub table, raises events by name,
 * keeps the state an activity or service shares with its class modules, and converts values.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static boolean shellMode = false;
    public static final Locale cul = Locale.US;

    /** The process BA of an activity BA or class-module BA; null for a process BA itself. */
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    /** The class-module instance whose subs are raised; null for activities and services. */
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public Service service;

    /** State shared by a module's process BA, activity BA and the class modules made from them. */
    public static class SharedProcessBA {
        public Object sender;
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        public Exception lastException;
        final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<>();
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    /** A class module that dispatches some of its subs itself. */
    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A read-only list, as returned by Map.Values(). */
    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    /** Process BA of an activity or service (processBA null), or activity BA (vg, processBA set). */
    public BA(Context context, BALayout vg, BA processBA, String notUsedPackage, String className) {
        if (applicationContext == null && context != null)
            applicationContext = context.getApplicationContext();
        if (packageName == null && notUsedPackage != null)
            packageName = notUsedPackage;
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.eventsTarget = null;
        if (processBA != null) {
            this.sharedProcessBA = processBA.sharedProcessBA;
            this.htSubs = processBA.htSubs;
        } else {
            this.sharedProcessBA = new SharedProcessBA();
        }
    }

    /** BA of a class-module instance, made from the BA it is initialized with. */
    public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.processBA = ba.processBA == null ? ba : ba.processBA;
        this.sharedProcessBA = ba.sharedProcessBA;
        this.context = ba.context;
        this.activity = ba.activity;
        this.vg = ba.vg;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    /** Maps every method named "_sub" to "sub", lower-cased. */
    public void loadHtSubs(Class<?> cls) {
        HashMap<String, Method> subs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            String name = m.getName();
            if (name.startsWith("_") && name.length() > 1) {
                m.setAccessible(true);
                subs.put(name.substring(1).toLowerCase(cul), m);
            }
        }
        htSubs = subs;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Runs the sub named event (case-insensitive). A missing sub returns null, or throws when
     * throwErrorIfMissing is set. While the activity is paused, events are dropped unless
     * allowDuringPause.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event,
                              boolean throwErrorIfMissing, Object... params) {
        if (!allowDuringPause && isActivityPaused())
            return null;
        Method m = htSubs == null ? null : htSubs.get(event.toLowerCase(cul));
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        sharedProcessBA.sender = sender;
        try {
            Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
            return m.invoke(target, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException)
                throw (RuntimeException) t;
            if (t instanceof Error)
                throw (Error) t;
            throw new RuntimeException(t);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new RuntimeException("Sub " + event + ": " + e, e);
        }
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
    }

    /** The activity BA of this module, or null while it has none. */
    public BA getActivityBA() {
        WeakReference<BA> w = sharedProcessBA.activityBA;
        return w == null ? null : w.get();
    }

    /** Starts an activity for a result; the result comes back through onActivityResult. */
    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        BA aba = activity != null ? this : getActivityBA();
        if (aba == null || aba.activity == null)
            throw new RuntimeException("No activity to start from.");
        int requestCode;
        synchronized (sharedProcessBA.resultListeners) {
            requestCode = sharedProcessBA.resultListeners.size() + 1;
            while (sharedProcessBA.resultListeners.containsKey(requestCode))
                requestCode++;
            sharedProcessBA.resultListeners.put(requestCode, listener);
        }
        aba.activity.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult listener;
        synchronized (sharedProcessBA.resultListeners) {
            listener = sharedProcessBA.resultListeners.remove(requestCode);
        }
        if (listener != null)
            listener.ResultArrived(resultCode, data);
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
        if (e != null)
            Log.w("B4A", "" + e, e);
    }

    // ---- conversions -------------------------------------------------------------------------

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Boolean)
            throw new RuntimeException("Cannot convert a boolean to a number.");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        String s = String.valueOf(o).trim();
        if (s.equalsIgnoreCase("true"))
            return true;
        if (s.equalsIgnoreCase("false"))
            return false;
        throw new RuntimeException("Cannot convert to boolean: " + s);
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e18)
            return Long.toString((long) d);
        return Double.toString(d);
    }

    public static String NumberToString(float f) {
        if (f == Math.rint(f) && !Float.isInfinite(f) && Math.abs(f) < 1e18)
            return Long.toString((long) f);
        return Float.toString(f);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    /** Index of the first value equal to test (numbers by value), or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue())
                    return i;
            } else if (test != null && test.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1 == s2 || (s1 != null && s1.equalsIgnoreCase(s2));
    }

    /** "[field=value, ...]" of the public fields of a record type. */
    public static String TypeToString(Object o, boolean clazz) {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            if (!first)
                sb.append(", ");
            first = false;
            try {
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                sb.append(f.getName()).append("=?");
            }
        }
        return sb.append(']').toString();
    }
}
