// Stand-in for the B4A runtime's keywords (anywheresoftware.b4a.keywords.Common), all static.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static anywheresoftware.b4a.objects.streams.File File;
    public static Colors Colors;
    public static DateTime DateTime;
    public static Gravity Gravity;
    public static TypefaceWrapper Typeface;
    public static KeyCodes KeyCodes;
    public static DialogResponse DialogResponse;
    public static Bit Bit;
    public static Regex Regex;
    public static float Density = metrics().density;

    private static final Random random = new Random();
    private static Method next;

    private static DisplayMetrics metrics() {
        return (BA.applicationContext != null ? BA.applicationContext.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static void Log(String message) {
        android.util.Log.i("B4A", message);
    }

    public static int Asc(char c) {
        return c;
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<>(Arrays.asList(array)));
        return l;
    }

    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(BA.cul));
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        return f.format(number);
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * metrics().density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        BA a = ba.vg != null ? ba : ba.getActivityBA();
        int w = a != null && a.vg != null && a.vg.getWidth() > 0 ? a.vg.getWidth() : metrics().widthPixels;
        return Math.round(percent / 100f * w);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        BA a = ba.vg != null ? ba : ba.getActivityBA();
        int h = a != null && a.vg != null && a.vg.getHeight() > 0 ? a.vg.getHeight() : metrics().heightPixels;
        return Math.round(percent / 100f * h);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, file);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String file, int maxWidth, int maxHeight) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, file, maxWidth, maxHeight);
        return b;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    public static Exception LastException(BA ba) {
        return ba.sharedProcessBA.lastException;
    }

    private static Activity activity(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        BA a = ba.getActivityBA();
        return a == null ? null : a.activity;
    }

    // ---- starting and stopping components ---------------------------------------------------

    /** A module given as its Class or its name. */
    private static Intent intent(Context c, Object module) {
        // Only a Class is accepted here: a module name passed as a String fails this cast with a
        // ClassCastException in this stub. B4A's StartActivity and StartService also take the
        // module's name as a string.
        return new Intent(c, (Class<?>) module);
    }

    public static void StartActivity(BA ba, Object activity) {
        Activity from = activity(ba);
        Context c = from != null ? from : BA.applicationContext;
        Intent i = activity instanceof Intent ? (Intent) activity : intent(c, activity);
        if (from == null)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(intent(BA.applicationContext, service));
    }

    public static void StopService(BA ba, Object service) {
        BA.applicationContext.stopService(intent(BA.applicationContext, service));
    }

    public static void StartServiceAt(BA ba, Object service, long time, boolean wakeUp) {
        Context c = BA.applicationContext;
        PendingIntent pi = PendingIntent.getService(c, 1, intent(c, service),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).set(wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
    }

    // ---- calling subs of other modules ------------------------------------------------------

    /** The BA of a module class (its static processBA) or of a class-module instance; else null. */
    private static BA targetBA(Object component) throws Exception {
        if (component instanceof Class) {
            Field f = ((Class<?>) component).getDeclaredField("processBA");
            f.setAccessible(true);
            return (BA) f.get(null);
        }
        return component instanceof B4AClass.ImplB4AClass ? ((B4AClass.ImplB4AClass) component).ba : null;
    }

    private static Object callSub(BA ba, Object component, String sub, Object... args) throws Exception {
        Object sender = ba == null ? null : ba.sharedProcessBA.sender;
        if (component instanceof BA.SubDelegator) {
            Object r = ((BA.SubDelegator) component).callSub(sub, sender, args);
            if (r != BA.SubDelegator.SubNotFound)
                return r;
        }
        BA t = targetBA(component);
        if (t == null || component instanceof Class && t.isActivityPaused())
            return null;
        return t.raiseEvent2(sender, true, sub, false, args);
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return callSub(ba, component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
        return callSub(ba, component, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
        return callSub(ba, component, sub, arg1, arg2);
    }

    public static boolean SubExists(BA ba, Object component, String sub) throws Exception {
        BA t = targetBA(component);
        return t != null && t.subExists(sub);
    }

    /** Pending CallSubDelayed calls: {component, sub, args, service already started}. */
    private static final ArrayList<Object[]> delayed = new ArrayList<>();
    private static final Runnable drain = Common::drainDelayed;

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        delay(component, sub);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        delay(component, sub, arg);
    }

    private static void delay(Object component, String sub, Object... args) {
        synchronized (delayed) {
            delayed.add(new Object[]{component, sub, args, false});
        }
        BA.handler.removeCallbacks(drain);
        BA.handler.post(drain);
    }

    /**
     * Calls, in order, the pending subs whose module runs (a created service, a resumed activity,
     * any class-module instance); starts a stopped service; keeps the rest and tries again later.
     */
    private static void drainDelayed() {
        ArrayList<Object[]> left = new ArrayList<>();
        HashSet<Object> waiting = new HashSet<>();
        int n;
        synchronized (delayed) {
            n = delayed.size();
        }
        try {
            for (int i = 0; i < n; i++) {
                Object[] c;
                synchronized (delayed) {
                    c = delayed.remove(0);
                }
                if (waiting.contains(c[0]) || !ready(c)) {
                    waiting.add(c[0]);
                    left.add(c);
                } else {
                    callSub(null, c[0], (String) c[1], (Object[]) c[2]);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            boolean fresh;
            synchronized (delayed) {
                fresh = !delayed.isEmpty();
                delayed.addAll(0, left);
            }
            BA.handler.removeCallbacks(drain);
            if (fresh)
                BA.handler.post(drain);
            else if (!left.isEmpty())
                BA.handler.postDelayed(drain, 50);
        }
    }

    private static boolean ready(Object[] c) throws Exception {
        if (!(c[0] instanceof Class))
            return true;
        BA t = targetBA(c[0]);
        if (t != null && !t.isActivityPaused())
            return true;
        if (Service.class.isAssignableFrom((Class<?>) c[0]) && !(Boolean) c[3]) {
            c[3] = true;
            StartService(null, c[0]);
        }
        return false;
    }

    // ---- dialogs and the nested message loop ------------------------------------------------

    /** Takes the next message of this thread's looper (waiting until one is due) and handles it. */
    private static boolean runOne() throws Exception {
        if (next == null) {
            next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
        }
        Message m = (Message) next.invoke(Looper.myQueue());
        if (m == null)
            return false;
        m.getTarget().dispatchMessage(m);
        return true;
    }

    /** Handles the main looper's messages that are already due. */
    public static void DoEvents() throws Exception {
        if (Looper.myLooper() != Looper.getMainLooper())
            return;
        for (int i = 0; i < 100 && !Looper.myQueue().isIdle(); i++)
            runOne();
    }

    /** Shows a dialog and handles main-looper messages until it is answered or dismissed. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
                              String negative, Bitmap icon, BA ba) throws Exception {
        if (Msgbox.isDismissing)
            return anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL;
        Activity a = activity(ba);
        final int[] result = {0};
        // The icon argument is never used, so the dialog never shows an icon in this stub. B4A's
        // Msgbox2 shows the given bitmap as the dialog's icon.
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message);
        android.content.DialogInterface.OnClickListener l = (d, which) -> result[0] = which;
        if (!positive.isEmpty())
            b.setPositiveButton(positive, l);
        if (!cancel.isEmpty())
            b.setNeutralButton(cancel, l);
        if (!negative.isEmpty())
            b.setNegativeButton(negative, l);
        AlertDialog d = b.create();
        d.setOnDismissListener(x -> {
            Msgbox.dialogs.remove(x);
            if (result[0] == 0)
                result[0] = anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL;
        });
        Msgbox.dialogs.add(d);
        d.show();
        while (result[0] == 0 && runOne()) {
        }
        return result[0];
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        ProgressDialog p = new ProgressDialog(activity(ba));
        p.setMessage(text);
        p.setCancelable(cancelable);
        p.show();
        Msgbox.progress = p;
    }

    public static void ProgressDialogHide() {
        if (Msgbox.progress != null)
            Msgbox.progress.dismiss();
        Msgbox.progress = null;
    }
}
