// Stand-in for B4A's Phone library (anywheresoftware.b4a.phone): device info, shell, device id, wake lock, content chooser.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;

public class Phone {
    public String getModel() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** Runs a program with arguments, appends its output and error text, returns its exit code. */
    public int Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr) throws IOException, InterruptedException {
        ArrayList<String> cmd = new ArrayList<>();
        cmd.add(command);
        if (args != null)
            cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).start();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        Thread t = new Thread(() -> copy(p.getErrorStream(), err));
        t.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(p.getInputStream(), out);
        t.join();
        int code = p.waitFor();
        if (stdOut != null)
            stdOut.append(out.toString());
        if (stdErr != null)
            stdErr.append(err.toString());
        return code;
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        try (InputStream i = in) {
            i.transferTo(out);
        } catch (IOException ignored) {
        }
    }

    public static class PhoneId {
        /** The device id, or "" when the device gives none or refuses it. */
        public String GetDeviceId() {
            try {
                String id = BA.applicationContext.getSystemService(TelephonyManager.class).getDeviceId();
                return id == null ? "" : id;
            } catch (SecurityException e) {
                return "";
            }
        }
    }

    public static class PhoneWakeState {
        private PowerManager.WakeLock lock;

        public void PartialLock(BA ba) {
            if (lock == null) {
                lock = ba.context.getSystemService(PowerManager.class)
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "b4a:partial");
                lock.setReferenceCounted(false);
            }
            lock.acquire();
        }

        public void ReleasePartialLock() {
            if (lock != null)
                lock.release();
        }
    }

    /** Lets the user pick content; raises event_result(success, dir, fileName), also while the activity is still paused (results come before onResume). */
    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName + "_result";
        }

        public void Show(BA ba, String mimeType, String title) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult((resultCode, data) -> {
                Uri uri = data == null ? null : data.getData();
                if (resultCode != Activity.RESULT_OK || uri == null)
                    ba.raiseEvent2(this, true, eventName, false, false, "", "");
                else if ("file".equals(uri.getScheme()))
                    ba.raiseEvent2(this, true, eventName, false, true, "", uri.getPath());
                else
                    ba.raiseEvent2(this, true, eventName, false, true, "ContentDir", uri.toString());
            }, Intent.createChooser(i, title));
        }
    }
}
