/*
 * Tests exportpic, the panel that decrypts selected album pictures into a folder the user picks.
 * exportAll fills an album and selects every picture. The helpers then tap storage roots and
 * folder rows, read the current tree level and press back. The tests check the roots offered, the
 * folder list at each level, the written files, and the hints and toasts after OK or cancel.
 */
package com.gardavo.picpsw;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: exporting selected pictures through exportpic (storage roots, folder tree, OK, cancel). */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    /** Opens an album of these pictures, selects them all and opens exportpic. */
    static exportpic exportAll(String... names) throws Exception {
        AlbumTest.start("旅行");
        for (String n : names)
            AlbumTest.addPic("旅行", n, Color.RED, "123456");
        myalbum m = AlbumTest.open("旅行");
        for (int i = 0; i < names.length; i++)
            ((View) m._ivlist.Get(i)).performClick();
        m._btn_export.getObject().performClick();
        AppHost.run(300);
        // Returns the panel myalbum opened, after 300 ms for it to appear.
        return m._ep;
    }

    static void tapRoot(exportpic ep, int tag) {
        ViewGroup p = ep._sv_dirfrom.getPanel().getObject();
        // Clicks every child whose tag equals tag. With tag 3 the tests reach the second volume,
        // and with tag 0 OK writes into DCIM.
        for (int i = 0; i < p.getChildCount(); i++)
            if (Integer.valueOf(tag).equals(p.getChildAt(i).getTag()))
                p.getChildAt(i).performClick();
    }

    static customlistview level(exportpic ep) {
        // _dirlevel indexes the list view of the folder level shown. It is -1 once the panel is
        // closed, and this lookup would then throw.
        return ep._listview_filelist[ep._dirlevel];
    }

    static List<String> dirs(exportpic ep) throws Exception {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < level(ep)._getsize(); i++)
            l.add(((codeconst._filedirinfo) level(ep)._getvalue(i)).Dir);
        return l;
    }

    static void tapRow(exportpic ep, int i) {
        ((View) level(ep)._panels.Get(i)).performClick();
    }

    /** Presses back (a real half second after the last press: the app times presses by the wall clock). */
    static void back(exportpic ep) throws InterruptedException {
        Thread.sleep(500);
        ep._btn_back.getObject().performClick();
    }

    static void volume(File path, String state) {
        // Adds the volume to the shadow StorageManager, using the folder name as its id and
        // description.
        shadowOf(AppHost.app().getSystemService(StorageManager.class))
                .addStorageVolume(new StorageVolumeBuilder(path.getName(), path, path.getName(), Process.myUserHandle(), state).build());
    }

    @Test
    public void exportDecryptsTheSelectedPicturesIntoAFolderPickedInTheTree() throws Exception {
        File root = Environment.getExternalStorageDirectory(), sd = new File(AppHost.app().getFilesDir().getParentFile(), "sd1");
        // The second volume gets a nested folder, a plain folder, a dot folder and a file. These
        // check which entries the tree lists and how they are sorted.
        new File(sd, "Pictures/2026").mkdirs();
        new File(sd, "Music").mkdirs();
        new File(sd, ".thumbnails").mkdirs();
        new File(sd, "a.jpg").createNewFile();
        volume(root, "mounted");
        volume(sd, "mounted");
        // A removed volume must not be offered, so only the two mounted roots appear.
        volume(new File(sd.getParentFile(), "sd2"), "removed");
        exportpic ep = exportAll("亿.jpg", "花.png");
        assertEquals(0, ep._pnlbg.getLeft());
        assertEquals(Arrays.asList(root.getPath(), sd.getPath()), ep._sdlist.getObject());
        assertEquals(4, ep._sv_dirfrom.getPanel().getObject().getChildCount());
        assertFalse(ep._btn_ok.getEnabled());

        tapRoot(ep, 3);
        assertEquals(sd.getPath(), ep._lb_dir.getText());
        List<String> top = dirs(ep);
        // Only visible folders are listed, in sorted order; .thumbnails and a.jpg are left out.
        assertEquals(Arrays.asList(sd + "/Music", sd + "/Pictures"), top);
        tapRow(ep, 1);
        assertEquals(Arrays.asList(sd + "/Pictures/2026"), dirs(ep));
        tapRow(ep, 0);
        assertEquals(2, ep._dirlevel);
        // Level 2 is the empty folder 2026, so the no-folder panel shows.
        assertTrue(ep._pnl_notdir.getVisible());
        back(ep);
        back(ep);
        assertEquals(0, ep._dirlevel);
        assertEquals(sd.getPath(), ep._lb_dir.getText());
        assertEquals(top, dirs(ep));
        back(ep);
        // A third back leaves the tree for the root list and disables OK again.
        assertTrue(ep._sv_dirfrom.getVisible() && !ep._btn_ok.getEnabled());

        tapRoot(ep, 3);
        assertEquals(top, dirs(ep));
        tapRow(ep, 1);
        // Entering Pictures makes it the target folder.
        assertTrue(ep._btn_ok.getEnabled());
        ep._btn_ok.getObject().performClick();
        AppHost.run(500);
        // Decrypted files must match, byte for byte, the source PNGs that addPic left in the cache
        // dir.
        for (String n : new String[]{"亿.jpg", "花.png"})
            assertArrayEquals(Files.readAllBytes(new File(AppHost.app().getCacheDir(), n).toPath()),
                    Files.readAllBytes(new File(sd, "Pictures/" + n).toPath()));
        assertEquals("图片解密完毕", ShadowToast.getTextOfLatestToast());
        assertEquals("已选 0 个文件", myalbum.mostCurrent._lb_hint.getText());
        assertFalse(myalbum.mostCurrent._pnl_wait.getVisible());
    }

    @Test
    public void cancelClosesWithoutWritingAndCancelMidwayStopsAfterTheFileInProgress() throws Exception {
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        exportpic ep = exportAll("a.jpg", "b.jpg", "c.jpg");
        myalbum m = myalbum.mostCurrent;
        tapRoot(ep, 0);
        ep._btn_cancel.getObject().performClick();
        AppHost.run(300);
        assertEquals(0, dcim.list().length);
        // Cancel moves the panel's left edge to its host's width, out of view, and resets the
        // level to -1.
        assertEquals(m._pnl_ep.getWidth(), ep._pnlbg.getLeft());
        assertEquals(-1, ep._dirlevel);

        m._btn_export.getObject().performClick();
        AppHost.run(300);
        tapRoot(ep, 0);
        // With three pictures the label first reads 33% after one is done. The hook then queues a
        // yes answer and presses the wait window's close button.
        AlbumTest.onText(m._lb_wait, "正在解密图片 33%", () -> {
            AppHost.answer(DialogInterface.BUTTON_POSITIVE);
            m._bntclosewaitwin.getObject().performClick();
        });
        ep._btn_ok.getObject().performClick();
        AppHost.run(500);
        // Only the file finished before the cancel is written.
        assertEquals(1, dcim.list().length);
        assertEquals("用户取消解密，有 1 张图片解密成功！", ShadowToast.getTextOfLatestToast());
    }
}
