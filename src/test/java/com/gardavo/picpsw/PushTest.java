/*
 * Checks the push round trip against a local vendor server whose folder holds three queued JSON
 * messages. Starting main leads pushservice to fetch them. It posts a notification only for the
 * messages that have text, rings, vibrates, stops itself and sets an alarm for its next run. The
 * test then fires that alarm by hand and checks two things from the request log the server writes:
 * the second run posts nothing again, and it asks with a different last field.
 */
package com.gardavo.picpsw;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: pushservice asks the server, rings, vibrates, posts each message once, comes back in 30 minutes. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Fresh per test; it also points the app at this run's server, and tearDown closes it.
     */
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

    /**
     * A missing log file gives an empty list, so the polling at the end can call this before the
     * first request arrives.
     */
    private List<String> asked() {
        try {
            return Files.readAllLines(v.dir.resolve("received/getPushMsg.txt"));
        } catch (java.io.IOException e) {
            return List.of();
        }
    }

    /**
     * Inflates the notification's RemoteViews into a throwaway FrameLayout and reads one TextView,
     * so layout text can be compared; UpdateTest reuses it.
     */
    static String text(Notification n, int id) {
        View nv = n.contentView.apply(AppHost.app(), new FrameLayout(AppHost.app()));
        return ((TextView) nv.findViewById(id)).getText().toString();
    }

    @Test
    public void queuedMessagesWithTextArePostedOnceWithBellAndVibrationThenTheServiceReturnsIn30Minutes() throws Exception {
        v.put("push/1.json", "{\"msgType\":\"0\",\"msgTitle\":\"新功能\",\"msgText\":\"相册可以导出了\",\"msgUrl\":\"\"}".getBytes());
        v.put("push/2.json", "{\"msgType\":\"0\",\"msgTitle\":\"无内容\",\"msgUrl\":\"\"}".getBytes());
        v.put("push/3.json", "{\"msgType\":\"1\",\"msgTitle\":\"推荐\",\"msgText\":\"试试记事本\",\"msgUrl\":\"http://127.0.0.1/n\"}".getBytes());
        ShadowNotificationManager nm = shadowOf(AppHost.app().getSystemService(NotificationManager.class));
        AppHost.startMain();
        // The first notification shows that the fetch finished; the extra 100 ms lets the rest
        // post and the service stop.
        AppHost.runUntil(() -> nm.size() > 0, 10000);
        AppHost.run(100);
        assertEquals(2, nm.size());
        assertFalse(AppHost.services.containsKey(pushservice.class));

        // The posted ids are 0 and 2, so the text-less second message (position 1) posted nothing
        // and its id was not reused.
        Notification a = nm.getNotification(0), b = nm.getNotification(2);
        assertEquals("新功能", text(a, R.id.title));
        assertEquals("相册可以导出了", text(a, R.id.text));
        assertEquals("推荐", text(b, R.id.title));
        assertEquals("试试记事本", b.tickerText.toString());
        // The empty msgUrl gives no Notification_Tag extra, while the URL of message 3 travels as
        // that extra.
        assertNull(shadowOf(a.contentIntent).getSavedIntent().getStringExtra("Notification_Tag"));
        assertEquals("http://127.0.0.1/n", shadowOf(b.contentIntent).getSavedIntent().getStringExtra("Notification_Tag"));
        ShadowMediaPlayer.State bell = shadowOf(codeconst._mp.getObject()).getState();
        // The shadow player may already have finished the sound, so either state counts as rung.
        assertTrue(bell == ShadowMediaPlayer.State.STARTED || bell == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
        assertArrayEquals(new long[]{0, 300, 100, 500}, shadowOf(AppHost.app().getSystemService(Vibrator.class)).getPattern());

        ShadowAlarmManager am = shadowOf(AppHost.app().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm next = PickerTest.alarmOf(am, pushservice.class);
        long ahead = next.getTriggerAtMs() - System.currentTimeMillis();
        // The alarm is due between 29 and 30 minutes from now; the lower bound leaves room for the
        // time the run itself took.
        assertTrue(ahead > 29 * 60000 && ahead <= 30 * 60000);

        // Clearing first means the zero count below can only hold if the second run posted
        // nothing.
        AppHost.app().getSystemService(NotificationManager.class).cancelAll();
        // Sends the alarm's PendingIntent just as AlarmManager would, which starts pushservice
        // again.
        next.operation.send();
        AppHost.runUntil(() -> asked().size() == 2, 10000);
        AppHost.run(200);
        assertEquals(0, nm.size());
        assertFalse(AppHost.services.containsKey(pushservice.class));
        assertTrue(asked().get(0).startsWith("1:") && asked().get(0).endsWith(":1:1"));
        assertTrue(asked().get(1).endsWith(":1:0"));
    }
}
