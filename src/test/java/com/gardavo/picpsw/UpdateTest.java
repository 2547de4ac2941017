/*
 * Serves ver-1.txt from a local vendor server, its first line the version and its second the APK
 * URL. The test changes that file between taps of check-for-update in the settings. With a slow
 * download held at half its bytes, it checks the progress notification and the wake lock. After
 * release it checks the installer intent and the cleanup. A second test covers an equal version, a
 * declined offer and a failed check, which is reported only on a tap.
 */
package com.gardavo.picpsw;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: check for update in the settings, the update download with its notification, the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private VendorRun v;

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        v = new VendorRun();
    }

    @After
    public void tearDown() throws Exception {
        v.close();
    }

    /** Starts the app, lets its automatic check answer (a dialog it shows is dismissed), opens the settings. */
    private main startAndOpenSettings() throws Exception {
        // The guard is set once the automatic check is done; what it does with the queued neutral
        // answer lies in AppHost.answer.
        AtomicBoolean guard = AppHost.answer(DialogInterface.BUTTON_NEUTRAL);
        AppHost.startMain();
        // _firstcheckver turns false once the automatic check at startup has completed.
        AppHost.runUntil(() -> !codeconst._firstcheckver, 10000);
        guard.set(true);
        AppHost.run(3600);
        main m = main.mostCurrent;
        m._btn_settings.getObject().performClick();
        AppHost.run(1000);
        return m;
    }

    private static void tapCheckVer(main m) {
        ((ViewGroup) m._aset._pnlabout1.getObject()).getChildAt(1).performClick();
    }

    @Test
    public void newerVersionBadgeThenAskedDownloadWithProgressNotificationThenInstaller() throws Exception {
        byte[] apk = new byte[200_000];
        // Seed 9 makes the 200,000 bytes the same on every run, and the whole file is compared at
        // the end.
        new Random(9).nextBytes(apk);
        String url = v.slow("picpsw2.apk", apk);
        v.put("ver-1.txt", ("2\n" + url).getBytes());
        main m = startAndOpenSettings();
        assertNull("the automatic check does not ask", ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(m._aset._ivnew.getVisible());
        // Version 1 is reported as current, so the app's own version is taken to be 1; version 2
        // counts as newer.
        v.put("ver-1.txt", ("1\n" + url).getBytes());
        tapCheckVer(m);
        AppHost.runUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(m._aset._ivnew.getVisible());
        v.put("ver-1.txt", ("2\n" + url).getBytes());

        AppHost.answer(DialogInterface.BUTTON_POSITIVE);
        tapCheckVer(m);
        // The download stops at exactly 100,000 bytes because the server holds the second half
        // until release, so the 50% reading below is fixed.
        AppHost.runUntil(() -> VendorRun.counted(downloadservice._jobs) == apk.length / 2, 10000);
        // 1100 ms lets the progress notification catch up with the counted bytes.
        AppHost.run(1100);
        NotificationManager nm = AppHost.app().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(codeconst._nid_update);
        assertTrue((n.flags & Notification.FLAG_NO_CLEAR) != 0);
        assertEquals("50%", PushTest.text(n, R.id.un_percent));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        v.release.countDown();
        AppHost.runUntil(() -> VendorRun.installer() != null, 10000);
        Intent i = VendorRun.installer();
        assertEquals("application/vnd.android.package-archive", i.getType());
        // The APK is written to download/updateApp.apk in the cache dir, and the installer intent
        // points there.
        assertEquals(codefunction._getcachedir(null) + "/download/updateApp.apk", i.getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(Path.of(i.getData().getPath())));
        AppHost.run(100);
        // After installing, the service is gone, the notification is removed and the wake lock is
        // released.
        assertFalse(AppHost.services.containsKey(downloadservice.class));
        assertNull(shadowOf(nm).getNotification(codeconst._nid_update));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void equalVersionIsLatestDeclinedOneIsNotFetchedAndAFailedCheckIsReportedOnlyWhenAsked() throws Exception {
        main m = startAndOpenSettings();
        // No ver-1.txt exists yet, so the automatic check gets a 404 and stays silent.
        assertNull("the automatic check's 404 is not reported", ShadowToast.getTextOfLatestToast());
        tapCheckVer(m);
        AppHost.runUntil(() -> "检查更新失败，请检查您的网络！".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // The URL goes to port 9, where nothing is served, so the "latest" toast also shows that
        // an equal version never starts a download.
        v.put("ver-1.txt", "1\nhttp://127.0.0.1:9/none.apk".getBytes());
        tapCheckVer(m);
        AppHost.runUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(m._aset._ivnew.getVisible());

        // put returns the VendorRun, so its url can be chained into the file text.
        v.put("ver-1.txt", ("2\n" + v.put("picpsw2.apk", new byte[10]).url + "/picpsw2.apk").getBytes());
        AppHost.answer(DialogInterface.BUTTON_NEUTRAL);
        tapCheckVer(m);
        // _showupdatehint turning false marks the declined offer as handled; the download service
        // must then never have started.
        AppHost.runUntil(() -> !codeconst._showupdatehint, 10000);
        AppHost.run(500);
        assertFalse(AppHost.services.containsKey(downloadservice.class));
    }
}
