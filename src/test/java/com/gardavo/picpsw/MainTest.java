/*
 * Covers main's start-up and album screen through its widgets: start makes album folders and waits
 * out the splash, row reads one entry of the album list's scroll panel, and back sends a back key
 * and lets any panel slide finish. The tests read codeconst for the loaded albums and
 * LockTest.savedInfo for what main stored.
 */
package com.gardavo.picpsw;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.gardavo.picpsw.LockTest.savedInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 1, 2 and 15 through main: splash, album list, opening and making albums, guide, back key. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    /** Starts main with these albums and lets the splash go. */
    static main start(String... albums) {
        AlbumTest.start(albums);
        return main.mostCurrent;
    }

    static View row(main m, int i) {
        // The rows are the albums followed by the entry that opens the new-album panel, so with
        // one album row 1 is that entry, and with none row 0 is.
        return ((ViewGroup) m._sv_album.getPanel().getObject()).getChildAt(i);
    }

    static void back(main m) {
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // 1500 ms lets the slide of a closing panel end.
        AppHost.run(1500);
    }

    @Test
    public void startShowsSplashOnceThenTheAlbumsOfTheFolder() throws Exception {
        AlbumTest.album("旅行").mkdirs();
        AlbumTest.album("家人").mkdirs();
        AppHost.startMain();
        main m = main.mostCurrent;
        assertTrue(m._splashwindow.getVisible());
        ViewGroup top = (ViewGroup) m._splashwindow.getObject().getParent();
        // Every sibling added after the splash must be hidden, so nothing draws over it.
        for (int i = top.indexOfChild(m._splashwindow.getObject()) + 1; i < top.getChildCount(); i++)
            assertFalse("covers the splash: " + top.getChildAt(i), top.getChildAt(i).isShown());
        AppHost.run(3600);
        // Once the splash time has passed, the splash window is either released or hidden.
        assertFalse(m._splashwindow.IsInitialized() && m._splashwindow.getVisible());
        assertEquals(2, codeconst._albumlist.getSize());
        // Get(0) is 家人 although 旅行 was made first, so the list does not follow creation order.
        assertEquals("家人", ((codeconst._albuminfo) codeconst._albumlist.Get(0)).LB_albumName.getText());
        m.finish();
        AppHost.run(100);
        AppHost.startMain();
        // Restarting main in the same process skips the splash: it is shown once per process.
        assertFalse(main.mostCurrent._splashwindow.IsInitialized());
    }

    @Test
    public void tappingAnAlbumOpensItInMyalbum() throws Exception {
        main m = start("Alpha", "beta");
        row(m, 1).performClick();
        AppHost.run(100);
        // Tapping saves the album to appInfo.map, and the myalbum started next shows that same
        // name and folder.
        assertEquals("beta", savedInfo().Get("albumName"));
        assertEquals("beta", savedInfo().Get("albumDir"));
        AppHost.startNext(myalbum.class);
        assertEquals("beta", myalbum.mostCurrent._lb_title.getText());
        assertEquals("beta", myalbum._albumdir);
    }

    @Test
    public void newAlbumRefusesEmptyAndExistingNamesAndMakesANewOne() throws Exception {
        main m = start("old");
        row(m, 1).performClick();
        assertTrue(m._pnl_black.getVisible());
        // A name of spaces only counts as no name.
        m._et_albumname.setText("  ");
        m._btn_newalbumok.getObject().performClick();
        assertEquals("请输入相册名称", ShadowToast.getTextOfLatestToast());
        m._et_albumname.setText("old");
        m._btn_newalbumok.getObject().performClick();
        assertEquals("相册已存在，请换一个名称", ShadowToast.getTextOfLatestToast());
        // Refusing an existing name adds nothing to the list.
        assertEquals(1, codeconst._albumlist.getSize());
        m._et_albumname.setText("new");
        m._btn_newalbumok.getObject().performClick();
        assertTrue(AlbumTest.album("new").isDirectory());
        assertFalse(m._pnl_black.getVisible());
        assertEquals(2, codeconst._albumlist.getSize());
        // The new album goes first in the list.
        assertEquals("new", ((codeconst._albuminfo) codeconst._albumlist.Get(0)).dir);
    }

    @Test
    public void guideShownUntilTappedOnce() throws Exception {
        main m = start();
        assertTrue(m._p_guide.getVisible());
        m._p_guide.getObject().performClick();
        assertFalse(m._p_guide.getVisible());
        // String.valueOf compares the text form, whatever type the map hands back.
        assertEquals("false", String.valueOf(savedInfo().Get("showGuide")));
        AppHost.newProcess();
        // In a fresh process the stored flag keeps the guide hidden.
        assertFalse(start()._p_guide.getVisible());
    }

    @Test
    public void backKeyClosesThePanelOnTopThenTheApp() throws Exception {
        main m = start();
        // Each press closes only the topmost thing, in turn: guide, new-album panel, settings,
        // picker.
        back(m);
        assertFalse(m._p_guide.getVisible());
        row(m, 0).performClick();
        back(m);
        assertFalse(m._pnl_black.getVisible());
        m._btn_settings.getObject().performClick();
        AppHost.run(1500);
        assertEquals(0, m._pnl_set.getLeft());
        back(m);
        assertTrue(m._pnl_set.getLeft() > 0);
        m._btn_encryptpics.getObject().performClick();
        AppHost.run(1500);
        assertEquals(0, m._pnl_encryptpic.getLeft());
        back(m);
        assertTrue(m._pnl_encryptpic.getLeft() > 0);
        // While the wait window shows, back is swallowed: the window stays and main does not
        // finish.
        main._showwaitwin("请稍候");
        back(m);
        assertTrue(m._pnl_wait.getVisible());
        assertFalse(m.isFinishing());
        main._hidewaitwin();
        back(m);
        assertTrue(m.isFinishing());
    }
}
