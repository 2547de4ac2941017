/*
 * Tests the encrypt picker in main and the searchfile scan behind it, using real image files
 * written under external storage. openPicker waits until the scan has put n folders into
 * codeconst._imgfilelist and the splash has gone, then opens the picker. Its level-0 list shows
 * folders and its level-1 list shows the pictures of the folder tapped. encrypt picks the first
 * album and answers the keep-or-delete dialog. Encrypted files land in the 旅行 album, with a plain
 * thumbnail in its cache, and the last test follows the scan's alarm from one run to the next.
 */
package com.gardavo.picpsw;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ImageViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 (encrypt pictures through the picker) and job 14 (background scan). */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /**
     * Set in every setUp from the current external storage folder, since each test runs in a fresh
     * process.
     */
    static File ROOT;
    /**
     * The names the encrypted copies of a.jpg and b.jpg are expected to have in the album.
     */
    static final String A = "YS5qcGc=", B = "Yi5qcGc="; // Base64 of a.jpg, b.jpg

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        ROOT = Environment.getExternalStorageDirectory();
        // The album every encryption in these tests goes to.
        AlbumTest.album("旅行").mkdirs();
    }

    static void picture(String path, int color) throws Exception {
        File f = new File(ROOT, path);
        f.getParentFile().mkdirs();
        // A 64×48 picture of one colour, written as PNG or JPEG according to the path's extension.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    static int centre(Bitmap b) {
        // The mask drops alpha and the low four bits of each channel, so slight JPEG drift near
        // pure colours still compares equal: opaque red 0xFFFF0000 becomes 0xF00000.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xF0F0F0;
    }

    static int centre(ImageViewWrapper iv) {
        return centre(iv.getBitmap());
    }

    static codeconst._filedirinfo row(customlistview lv, int i) throws Exception {
        return (codeconst._filedirinfo) lv._getvalue(i);
    }

    static void tap(customlistview lv, int i) throws Exception {
        lv._getpanel(i).getObject().performClick();
        // 300 ms lets the tap's work, such as opening a folder, finish.
        AppHost.run(300);
    }

    /** Starts main, waits for the scan to find n folders and the splash to go, opens the picker. */
    static main openPicker(int n) throws Exception {
        AppHost.startMain();
        // The scan runs in the background, so the wait is for it first, then 3600 ms for the
        // splash.
        AppHost.runUntil(() -> codeconst._imgfilelist.getSize() == n, 10000);
        AppHost.run(3600);
        main.mostCurrent._btn_encryptpics.getObject().performClick();
        AppHost.run(500);
        return main.mostCurrent;
    }

    /** Taps the encrypt button, the first album, OK and (posted) the dialog's button. */
    static void encrypt(mediafileexplorerselect p, int button) throws Exception {
        p._btn_encrypt.getObject().performClick();
        // The album panel opens over the black overlay; the answer is set before OK because the
        // keep-or-delete dialog follows that tap.
        AppHost.runUntil(() -> p._pnl_black.getVisible(), 5000);
        AppHost.run(300);
        ((ViewGroup) p._sv_dirlist.getPanel().getObject()).getChildAt(0).performClick();
        AppHost.answer(button);
        p._btn_ok.getObject().performClick();
    }

    static String[] album() {
        // Sorted because File.list promises no order.
        String[] s = AlbumTest.album("旅行").list();
        Arrays.sort(s);
        return s;
    }

    @Test
    public void encryptTwoPicturesPickedInTheScannedFoldersKeepsTheOriginals() throws Exception {
        picture("DCIM/Camera/a.jpg", Color.RED);
        picture("DCIM/Camera/b.jpg", Color.GREEN);
        picture("Pictures/x/c.png", Color.BLUE);
        picture("Pictures/y/d.png", Color.BLUE);
        // Four pictures in three folders: Camera holds two, x and y one each.
        mediafileexplorerselect p = openPicker(3)._mfes;
        customlistview dirs = p._listview_filelist[0];
        assertEquals(3, dirs._getsize());
        // The third child of the row's inner group is the label with the folder name and its
        // picture count.
        TextView label = (TextView) ((ViewGroup) ((ViewGroup) dirs._getpanel(0).getObject()).getChildAt(0)).getChildAt(2);
        assertEquals("Camera （2）", label.getText().toString());
        // Folder icons come from their pictures: Camera's row is red, the next one blue.
        assertEquals(Color.RED & 0xF0F0F0, centre(row(dirs, 0).ico));
        assertEquals(Color.BLUE & 0xF0F0F0, centre(row(dirs, 1).ico));

        tap(dirs, 0);
        customlistview files = p._listview_filelist[1];
        assertEquals(2, files._getsize());
        assertEquals("b.jpg", row(files, 1).fileName);
        // Rows on screen have their thumbnail loaded as soon as the folder opens.
        assertTrue(row(files, 1).isLoadPic);
        assertEquals(Color.GREEN & 0xF0F0F0, centre(row(files, 1).ico));
        // Beneath the folder's two rows, nothing of the three-row level under it shows through.
        View root = main.mostCurrent.getWindow().getDecorView(), sv = files._asview().getObject();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        sv.getLocationInWindow(at);
        // The first pixel row just under the list's content is the reference; every second pixel
        // below it must match it, so no row of the folder level shows through.
        int below = at[1] + ((ViewGroup) sv).getChildAt(0).getHeight() + 1;
        for (int y = below; y < at[1] + sv.getHeight(); y += 2)
            for (int x = at[0]; x < at[0] + sv.getWidth(); x += 2)
                assertEquals(x + "," + y, shot.getPixel(at[0], below), shot.getPixel(x, y));
        // The thumbnail is cached under the picture's absolute path, and the row holds that same
        // bitmap.
        assertEquals(row(files, 1).ico.getBitmap(), showfileicon._cache.Get(new File(ROOT, "DCIM/Camera/b.jpg").getPath()));
        // Encrypt stays disabled until at least one file is picked.
        assertFalse(p._btn_encrypt.getEnabled());
        tap(files, 0);
        assertTrue(p._btn_encrypt.getEnabled());
        tap(files, 1);
        assertEquals("已选 2 个文件", p._lb_hint.getText());
        encrypt(p, DialogInterface.BUTTON_NEUTRAL); // "保留": keep the originals
        AppHost.run(500);
        assertEquals("[" + A + ", " + B + "]", Arrays.toString(album()));
        File cache = AlbumTest.cache("旅行");
        // The cache copy decodes as a plain image, while the album file needs _decryptfiletobmp
        // with codeconst._picpsw.
        assertEquals(Color.RED & 0xF0F0F0, centre(android.graphics.BitmapFactory.decodeFile(new File(cache, A).getPath())));
        Bitmap back = codefunction._decryptfiletobmp(main.processBA, new File(AlbumTest.album("旅行"), B).getPath(), codeconst._picpsw).getObject();
        assertEquals(Color.GREEN & 0xF0F0F0, centre(back));
        // Keep leaves the source files in place, and the selection is emptied after the run.
        assertTrue(new File(ROOT, "DCIM/Camera/a.jpg").exists() && new File(ROOT, "DCIM/Camera/b.jpg").exists());
        assertEquals("图片加密完毕", ShadowToast.getTextOfLatestToast());
        assertEquals(0, p._selectedfilelist.getSize());
    }

    @Test
    public void deleteAnswerRemovesTheOriginalsAndCancelStopsAfterTheFileInProgress() throws Exception {
        for (String n : new String[]{"a", "b", "c"})
            picture("DCIM/Camera/" + n + ".jpg", Color.RED);
        main m = openPicker(1);
        tap(m._mfes._listview_filelist[0], 0);
        for (int i = 0; i < 3; i++)
            tap(m._mfes._listview_filelist[1], i);
        encrypt(m._mfes, DialogInterface.BUTTON_POSITIVE); // "删除"
        // Posted so the cancel runs on the main looper after encryption has begun; its confirm
        // dialog is answered before the click.
        new Handler(Looper.getMainLooper()).post(() -> { // the wait window's cancel, confirmed
            AppHost.answer(DialogInterface.BUTTON_POSITIVE);
            m._bntclosewaitwin.getObject().performClick();
        });
        AppHost.run(500);
        // Cancel lets the file in progress finish: a.jpg is encrypted and, since delete was
        // chosen, removed, while b.jpg and c.jpg stay untouched.
        assertEquals("[" + A + "]", Arrays.toString(album()));
        assertFalse(new File(ROOT, "DCIM/Camera/a.jpg").exists());
        assertTrue(new File(ROOT, "DCIM/Camera/b.jpg").exists() && new File(ROOT, "DCIM/Camera/c.jpg").exists());
        assertEquals("用户取消加密，有 1 张图片加密成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(m._pnl_wait.getVisible());
    }

    @Test
    public void stopScrollLoadsTheThumbnailsOfTheRowsOnScreenOnly() throws Exception {
        // Thirty rows overflow the list, so most start off screen.
        for (int i = 0; i < 30; i++)
            picture(String.format("DCIM/many/p%02d.jpg", i), Color.GREEN);
        mediafileexplorerselect p = openPicker(1)._mfes;
        tap(p._listview_filelist[0], 0);
        customlistview files = p._listview_filelist[1];
        ScrollView sv = (ScrollView) files._asview().getObject();
        int h = files._asview().getHeight();
        assertTrue(row(files, 0).isLoadPic);
        sv.scrollTo(0, sv.getChildAt(0).getHeight() - h); // to the end; the list reports when it rests
        AppHost.run(300);
        // Rows at the end load once the list rests, while a middle row that was never on screen
        // stays unloaded.
        assertTrue(sv.getScrollY() > 0 && row(files, 29).isLoadPic && !row(files, 15).isLoadPic);
        for (int i = 0; i < 30; i++) {
            int top = files._getpanel(i).getTop(), bottom = top + files._getpanel(i).getHeight();
            // Loaded rows are exactly those on the first screen (top above h) or on screen after
            // the scroll (bottom below scrollY), so earlier loads are kept.
            assertEquals("row " + i, top < h || bottom > sv.getScrollY(), row(files, i).isLoadPic);
        }
    }

    /** The alarm that starts this service again. */
    static ShadowAlarmManager.ScheduledAlarm alarmOf(ShadowAlarmManager alarms, Class<?> service) {
        // Matches on the service class the pending intent starts; get() throws if no such alarm is
        // set.
        return alarms.getScheduledAlarms().stream().filter(a ->
                shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(service.getName())).findFirst().get();
    }

    @Test
    public void scanRunsEveryFiveMinutesAndStopsItselfAndThePickerBeforeAnyFindShowsNoFolders() throws Exception {
        AppHost.startMain();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE));
        // processBA set and mostCurrent null together mean the service was created and has
        // finished its first run.
        AppHost.runUntil(() -> searchfile.processBA != null && searchfile.mostCurrent == null, 5000);
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        long ahead = next.triggerAtTime - System.currentTimeMillis();
        // The next run is due five minutes after scheduling, less the time the test has taken
        // since, with up to 5 s allowed.
        assertTrue(ahead + " ms", ahead <= 300000 && ahead > 295000);
        assertEquals(searchfile.class.getName(), shadowOf(next.operation).getSavedIntent().getComponent().getClassName());
        AppHost.run(3600);
        main m = main.mostCurrent;
        m._btn_encryptpics.getObject().performClick();
        AppHost.run(500);
        // The first scan found no pictures, so the picker shows its empty hint and image.
        assertEquals(0, m._mfes._listview_filelist[0]._getsize());
        assertEquals("没有找到图片文件", m._mfes._lb_filehint.getText());
        assertTrue(m._mfes._iv_notfile.getVisible());

        picture("Pictures/x/c.png", Color.BLUE);
        picture("Pictures/y/d.png", Color.BLUE);
        next.operation.send(); // the alarm goes off
        AppHost.runUntil(() -> codeconst._imgfilelist.getSize() == 2 && searchfile.mostCurrent == null, 5000);
        // Each run schedules the next one later than the one before.
        assertTrue(alarmOf(alarms, searchfile.class).triggerAtTime > next.triggerAtTime);
        // Cancel and reopen so the picker rebuilds from the new scan; the middle panel stays
        // hidden now that folders exist.
        m._mfes._btn_cancel.getObject().performClick();
        AppHost.run(1000);
        m._btn_encryptpics.getObject().performClick();
        AppHost.run(500);
        assertEquals(2, m._mfes._listview_filelist[0]._getsize());
        assertFalse(m._mfes._pnl_mid.getVisible());

        new File(ROOT, "Pictures/x/c.png").delete(); // a folder emptied before the next scan is dropped
        alarmOf(alarms, searchfile.class).operation.send();
        AppHost.runUntil(() -> codeconst._imgfilelist.getSize() == 1 && searchfile.mostCurrent == null, 5000);
        // Only the y folder survives.
        assertTrue(codeconst._imgfilelist.ContainsKey(new File(ROOT, "Pictures/y").getPath()));
    }
}
