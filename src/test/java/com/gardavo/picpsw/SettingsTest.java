/*
 * Drives the appsetting screen inside main through LockTest's helpers. It types and confirms the
 * picture password, toggles the gesture-lock and hide-path switches, and taps share and rate. It
 * then checks codeconst, the saved appInfo map and the lock screen. Where a setting must persist,
 * the test starts a new process and reads the value back there.
 */
package com.gardavo.picpsw;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.gardavo.picpsw.LockTest.draw;
import static com.gardavo.picpsw.LockTest.lockShown;
import static com.gardavo.picpsw.LockTest.openSettings;
import static com.gardavo.picpsw.LockTest.savedInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7 (settings: picture password, gesture lock switch, hide path, change pattern) and job 11 (share, rate). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    /**
     * setText alone changes nothing; the password is applied only on the IME done action, as when
     * Enter is pressed on the keyboard.
     */
    private static void enter(appsetting a, String text) {
        a._et_imgpsw.setText(text);
        a._et_imgpsw.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void picturePasswordChangesWithEnterAndIsKeptForTheNextStart() throws Exception {
        AlbumTest.album("a").mkdirs();
        openSettings();
        appsetting a = main.mostCurrent._aset;
        assertEquals("123456", a._et_imgpsw.getText());
        ViewGroup row = (ViewGroup) a._et_imgpsw.getObject().getParent();
        // The view just before the field in its row is its underline, which must sit within 1 px
        // of the field's bottom once laid out.
        View field = a._et_imgpsw.getObject(), underline = row.getChildAt(row.indexOfChild(field) - 1);
        assertTrue(field.getHeight() > 0 && Math.abs(underline.getTop() - field.getBottom()) <= 1);
        // Five characters breaks the 6–20 length rule, so a toast appears and the old password
        // stays.
        enter(a, "abcde");
        assertEquals("密码长度为6-20位，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", codeconst._picpsw);
        // Queues a press of the positive button for the confirm dialog the next valid entry shows.
        AppHost.answer(AlertDialog.BUTTON_POSITIVE);
        enter(a, "new.Pass_7");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("旧密码：123456"));
        assertEquals("加密密码设置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("new.Pass_7", codeconst._picpsw);
        // The saved value must not contain the new password in clear.
        assertFalse(String.valueOf(savedInfo().Get("picPSW")).contains("new.Pass_7"));
        MainTest.back(main.mostCurrent);
        AlbumTest.open("a");
        // The picture is encrypted with the new password, so a correct thumbnail after the restart
        // proves the saved password was loaded.
        AlbumTest.addPic("a", "p.png", Color.BLUE, "new.Pass_7");

        // Android recreates the album screen in a new process: its pictures decrypt with the saved password.
        AppHost.newProcess();
        Robolectric.buildActivity(myalbum.class).setup();
        // 4200 ms lets the album load and decrypt its thumbnails before the centre colour is read.
        AppHost.run(4200);
        assertEquals(Color.BLUE, AlbumTest.centre(AlbumTest.thumb(0)));

        AppHost.newProcess();
        AppHost.startMain();
        assertEquals("new.Pass_7", codeconst._picpsw);
    }

    @Test
    public void gestureSwitchOnSetsAPatternFixChangesItSwitchOffKeepsItOff() throws Exception {
        openSettings();
        appsetting a = main.mostCurrent._aset;
        // The change-pattern button stays hidden until the gesture lock is on.
        assertFalse(a._btnfixlockpsw.getVisible());
        LockTest.switchOnAndSet(a, 0, 1, 2);
        assertTrue(codeconst._showlockpsw);
        assertEquals("true", savedInfo().Get("showLockPSW"));
        assertTrue(a._btnfixlockpsw.getVisible() && a._btnshowpath.getVisible());
        assertFalse(lockShown());

        a._btnfixlockpsw.getObject().performClick();
        AppHost.run(100);
        assertTrue(lockShown() && main.mostCurrent._lockp._isusersetpsw);
        // Drawn twice because a new pattern is entered and then confirmed; only then is "6,7,8"
        // stored and the lock screen closed.
        draw(6, 7, 8);
        draw(6, 7, 8);
        assertEquals("6,7,8", codeconst._lockpswstr);
        assertFalse(lockShown());

        a._iv_switch1.getObject().performClick();
        AppHost.run(300);
        assertFalse(codeconst._showlockpsw);
        assertEquals("false", savedInfo().Get("showLockPSW"));
        assertFalse(a._btnfixlockpsw.getVisible());
        assertFalse(lockShown());

        AppHost.newProcess();
        AppHost.startMain();
        // 3600 ms covers the start, so a lock that would appear on launch has had time to show.
        AppHost.run(3600);
        assertFalse(lockShown());
    }

    @Test
    public void hidePathSwitchIsSavedAndReadBackOnTheNextStart() throws Exception {
        openSettings();
        main.mostCurrent._aset._iv_switch2.getObject().performClick();
        AppHost.run(300);
        assertTrue(codeconst._ishidepath);
        assertEquals("true", savedInfo().Get("hidePath"));

        AppHost.newProcess();
        openSettings();
        appsetting a = main.mostCurrent._aset;
        assertTrue(codeconst._ishidepath);
        // After the restart the switch's tag carries the loaded state, true here.
        assertEquals(true, a._iv_switch2.getTag());
        a._iv_switch2.getObject().performClick();
        AppHost.run(300);
        assertFalse(codeconst._ishidepath);
        assertEquals("false", savedInfo().Get("hidePath"));
    }

    @Test
    public void shareStartsAChooserWithTheTextRateOpensTheMarketNeitherLocksOnReturn() throws Exception {
        ActivityController<main> c = openSettings();
        LockTest.switchOnAndSet(main.mostCurrent._aset, 0, 1, 2);
        ViewGroup about = main.mostCurrent._aset._pnlabout1.getObject();
        // Child 3 of the about panel is share and child 4 is rate, going by the intents they
        // start.
        about.getChildAt(3).performClick();
        Intent i = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("图片加密工具"));
        c.pause().resume();
        AppHost.run(100);
        assertFalse(lockShown());
        about.getChildAt(4).performClick();
        i = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.gardavo.picpsw", i.getDataString());
        c.pause().resume();
        AppHost.run(100);
        assertFalse(lockShown());
        // A third return, with nothing launched before it, does show the lock. The exemption after
        // share or rate therefore covers only the one return that follows each launch.
        c.pause().resume();
        AppHost.run(100);
        assertTrue(lockShown());
    }
}
