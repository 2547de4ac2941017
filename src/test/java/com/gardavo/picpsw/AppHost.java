/*
 * Drives the app's activities and services under Robolectric. newProcess must run before each test
 * to null the modules' static process state. startMain and startNext then build the activities the
 * app launched. run advances the main looper in 10 ms steps, and after each step pumpServices
 * creates, starts or destroys the services the app asked for. answer handles modal dialogs from a
 * background thread that keeps posting button checks to the looper.
 */
package com.gardavo.picpsw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.BA;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of the Android system for the tests: a fresh process per test (the modules'
 * static state reset), mounted external storage, and the services the app starts or stops are
 * created, started and destroyed, as Android would, while the main looper runs.
 */
final class AppHost {
    /**
     * One controller per service class, as Android keeps one instance: a second start reuses it
     * and only calls onStartCommand again.
     */
    static final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    /**
     * Flags of answer threads still waiting; newProcess sets them all so those threads end.
     */
    private static final List<AtomicBoolean> answers = new ArrayList<>();

    private AppHost() {
    }

    /**
     * A new process: the modules' and the runtime's static state back to its start; the server
     * address points at a closed port of this machine unless a test sets another.
     */
    static void newProcess() throws Exception {
        answers.forEach(a -> a.set(true));
        answers.clear();
        services.clear();
        System.setProperty("picpsw.server", "http://127.0.0.1:9");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        BA.applicationContext = null;
        BA.packageName = null;
        // Only these classes are reset. Their processBA and mostCurrent become null so onCreate
        // rebuilds them; other non-final statics are left as they are.
        for (String n : new String[]{"main", "myalbum", "downloadservice", "downloadappsrv", "pushservice",
                "searchfile", "showdiricon", "showfileicon", "encryptdecryptsrv", "httputils2service"}) {
            Class<?> c = Class.forName("com.gardavo.picpsw." + n);
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
                    continue;
                f.setAccessible(true);
                switch (f.getName()) {
                    case "processBA": case "mostCurrent": case "previousOne": f.set(null, null); break;
                    case "isFirst": f.set(null, true); break;
                    case "processGlobalsRun": case "afterFirstLayout": f.set(null, false); break;
                    default:
                }
            }
        }
        // Entries left in Common's static delayed list from an earlier test are dropped.
        Field delayed = anywheresoftware.b4a.keywords.Common.class.getDeclaredField("delayed");
        delayed.setAccessible(true);
        ((java.util.List<?>) delayed.get(null)).clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity and lets it lay out. */
    static ActivityController<main> startMain() {
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        run(100);
        return c;
    }

    /** Starts the activity the app asked Android to start last. */
    static <T extends Activity> ActivityController<T> startNext(Class<T> cls) {
        Intent i = shadowOf(app()).getNextStartedActivity();
        // Fails fast, naming what was started, when the last launch is missing or is another
        // activity.
        if (i == null || !i.getComponent().getClassName().equals(cls.getName()))
            throw new AssertionError("not started: " + cls.getSimpleName() + ", got " + i);
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        run(100);
        return c;
    }

    /**
     * Presses this button of the next (modal) AlertDialog as soon as it shows: asked before the
     * call that blocks. Setting the result stops it; so does the next newProcess.
     */
    static AtomicBoolean answer(int which) {
        AtomicBoolean done = new AtomicBoolean();
        answers.add(done);
        Handler h = new Handler(Looper.getMainLooper());
        // Polls every 20 ms from outside the looper, since the app may be blocked in a modal
        // dialog on the main thread. Each poll is a posted task, so the button is found and
        // clicked on the main thread.
        Thread t = new Thread(() -> {
            while (!done.get()) {
                h.post(() -> {
                    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                    // Progress dialogs, hidden dialogs and missing or invisible buttons are
                    // skipped, so the thread keeps waiting for the right dialog.
                    Button b = d == null || d instanceof ProgressDialog || !d.isShowing() ? null : d.getButton(which);
                    // compareAndSet lets only one posted check click, even when several are queued
                    // before the first runs.
                    if (b != null && b.getVisibility() == View.VISIBLE && done.compareAndSet(false, true))
                        b.performClick();
                });
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // Daemon, so a thread whose dialog never appears doesn't keep the JVM alive.
        t.setDaemon(true);
        t.start();
        return done;
    }

    /** Runs the main looper for ms milliseconds of app time. */
    static void run(long ms) {
        // Runs whole 10 ms steps, so run(15) idles 20 ms. Services the app started during a step
        // are created and started at the end of that step.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pumpServices();
        }
    }

    /** Runs the main looper until cond holds (threads included), at most timeoutMs of real time. */
    static void runUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            run(10);
            // The short real sleep lets the app's background threads progress between looper
            // steps.
            Thread.sleep(5);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void pumpServices() {
        try {
            Intent i;
            // Stops are handled before starts in each pump; a stop for a service with no
            // controller is ignored.
            while ((i = shadowOf(app()).getNextStoppedService()) != null) {
                ServiceController<?> sc = services.remove(Class.forName(i.getComponent().getClassName()));
                if (sc != null)
                    sc.destroy();
            }
            while ((i = shadowOf(app()).getNextStartedService()) != null) {
                Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
                ServiceController sc = services.get(c);
                if (sc == null) {
                    // Built with the first start intent and created once. Every start, the first
                    // included, then runs startCommand with its own intent.
                    sc = Robolectric.buildService(c, i).create();
                    services.put(c, sc);
                }
                sc.withIntent(i).startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
