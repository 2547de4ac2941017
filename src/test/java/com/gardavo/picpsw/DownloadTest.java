/*
 * Tests the disguise download from the settings screen against a local HTTP server run by
 * VendorRun on port 80. Each test starts the app, opens the settings and waits for the update
 * check. It then taps an entry with an automatic answer to its dialog. It follows main's wait
 * window, downloadappsrv's job list, the installer intent and the failure toast.
 */
package com.gardavo.picpsw;

import android.content.DialogInterface;
import android.os.Looper;

import anywheresoftware.b4a.objects.ButtonWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: disguise as calculator or notepad from the settings (main.downloadApp → downloadappsrv),
 * progress, failure and cancel. The entries' host www.appsite.example is 127.0.0.1 here
 * (src/test/netns/hosts), where the stand-in serves on port 80.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static final String FAIL = "下载失败，请检查您的网络！";
    /**
     * A new server per test, closed in tearDown so the port is free for the next one.
     */
    private VendorRun v;
    private final byte[] apk = new byte[120_000];

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        v = new VendorRun(80);
        // Fixed seed, so every run serves the same 120,000 random bytes.
        new Random(10).nextBytes(apk);
    }

    @After
    public void tearDown() throws Exception {
        v.close();
    }

    /** Starts the app, opens the settings, lets the app's update check answer. */
    private static main openSettings() throws Exception {
        LockTest.openSettings();
        // Waits up to 10 s of real time for codeconst._firstcheckver to clear.
        AppHost.runUntil(() -> !codeconst._firstcheckver, 10000);
        return main.mostCurrent;
    }

    /** Taps a disguise entry and 确定 on its icon hint. */
    private void tap(ButtonWrapper entry) {
        // The answer is registered before the click, because the click blocks until the dialog is
        // dismissed.
        AppHost.answer(DialogInterface.BUTTON_POSITIVE);
        entry.getObject().performClick();
    }

    @Test
    public void servedAppIsDownloadedBehindTheWaitWindowThenInstalled() throws Exception {
        v.put("downloads/picpsw0.apk", apk);
        main m = openSettings();
        tap(m._aset._btncal);
        assertTrue(m._pnl_wait.getVisible());
        assertTrue(m._bntclosewaitwin.getVisible());
        assertEquals("玩命下载中... 0%", m._lb_wait.getText());
        AppHost.runUntil(() -> VendorRun.installer() != null, 10000);
        assertEquals("application/vnd.android.package-archive", VendorRun.installer().getType());
        // The file handed to the installer must hold exactly the served bytes.
        assertArrayEquals(apk, Files.readAllBytes(Path.of(VendorRun.installer().getData().getPath())));
        AppHost.run(100);
        assertFalse(m._pnl_wait.getVisible());
        // After success the app stops downloadappsrv, and AppHost has destroyed it.
        assertFalse(AppHost.services.containsKey(downloadappsrv.class));
    }

    @Test
    public void progressShowsInTheWaitWindowAndItsCancelStopsTheRunningDownload() throws Exception {
        v.slow("downloads/picpsw1.apk", apk);
        main m = openSettings();
        tap(m._aset._btnnote);
        // Waits until the job has counted half of the file, 60,000 bytes, then runs 1.1 s of app
        // time before the label is read.
        AppHost.runUntil(() -> VendorRun.counted(downloadappsrv._jobs) == apk.length / 2, 10000);
        AppHost.run(1100);
        assertEquals("玩命下载中... 50%", m._lb_wait.getText());

        m._bntclosewaitwin.getObject().performClick();
        assertFalse(m._pnl_wait.getVisible());
        // Releasing the held response after the cancel must end in the failure toast, with no job
        // left and no install.
        v.release.countDown();
        AppHost.runUntil(() -> FAIL.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(0, downloadappsrv._jobs.getSize());
        assertNull(VendorRun.installer());
    }

    @Test
    public void missingAppFailsAndTheButtonsDownloadCancelledBeforeItRunsIsNotFetched() throws Exception {
        // No file is put on the server here, so this first tap fails.
        main m = openSettings();
        tap(m._aset._btncal);
        AppHost.runUntil(() -> FAIL.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(m._pnl_wait.getVisible());

        List<URI> asked = new ArrayList<>();
        ProxySelector was = ProxySelector.getDefault();
        // Records every URI the HTTP stack asks the default selector about, so an empty list means
        // no connection was attempted.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                return List.of(Proxy.NO_PROXY);
            }

            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            tap(m._aset._btncal);
            assertTrue(m._pnl_wait.getVisible());
            // Runs single looper tasks until a job is queued, so the cancel below lands after the
            // job exists but before any request.
            for (int i = 0; i < 1000 && downloadappsrv._jobs.getSize() == 0; i++)
                shadowOf(Looper.getMainLooper()).runOneTask();
            m._bntclosewaitwin.getObject().performClick();
            // Two toasts are expected: the earlier failure and the one from this cancel.
            AppHost.runUntil(() -> ShadowToast.shownToastCount() == 2, 10000);
            assertEquals(FAIL, ShadowToast.getTextOfLatestToast());
            assertEquals(0, downloadappsrv._jobs.getSize());
            assertEquals(List.of(), asked);
        } finally {
            ProxySelector.setDefault(was);
        }
    }
}
