// Stand-in for agraham's Threading library (anywheresoftware.b4a.agraham.threading.Threading).
package anywheresoftware.b4a.agraham.threading;

import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class Threading {
    private BA ba;
    private String eventName;

    public void Initialise(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    /** Runs the sub of target (a class-module instance, or a module Class for a static sub) on a new thread. */
    public boolean Start(Object target, String sub, Object[] args) {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        Method m = null;
        for (Method c : cls.getDeclaredMethods())
            if (c.getName().equalsIgnoreCase("_" + sub))
                m = c;
        if (m == null)
            throw new RuntimeException("Sub " + sub + " was not found.");
        final Method sm = m;
        sm.setAccessible(true);
        new Thread(() -> {
            String message = "";
            try {
                sm.invoke(target instanceof Class ? null : target, args);
            } catch (InvocationTargetException e) {
                message = String.valueOf(e.getCause());
            } catch (Throwable t) {
                message = String.valueOf(t);
            }
            final String msg = message;
            BA.handler.post(() -> ba.raiseEvent(this, eventName + "_ended", msg.isEmpty(), msg));
        }).start();
        return true;
    }

    /** Queues the sub of this object's module on the main thread and returns. */
    public boolean RunOnGuiThread(String sub, Object[] args) {
        BA.handler.post(() -> ba.raiseEvent2(this, true, sub, false, args));
        return true;
    }

    public static class SemaphoreWrapper {
        private Semaphore semaphore;

        public void Initialize(boolean locked) {
            semaphore = new Semaphore(locked ? 0 : 1);
        }

        public boolean WaitFor(int timeoutMs) throws InterruptedException {
            return semaphore.tryAcquire(timeoutMs, TimeUnit.MILLISECONDS);
        }

        public void Unlock() {
            semaphore.release();
        }
    }
}
