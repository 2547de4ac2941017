/*
 * Exercises main's lock pattern panel through touch events: openSettings reaches the settings,
 * draw feeds a stroke through lockpsw's point positions, and lockShown and savedInfo read the
 * panel's state and the saved settings map. A pattern is set by drawing it twice in set mode;
 * after that it is asked for on a new start once the splash has gone, and again on every resume.
 * codeconst fields and appInfo.map are checked side by side, since the tests expect both to change
 * together.
 */
package com.gardavo.picpsw;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the gesture pattern (set, verify on start and resume, forgot pattern, unfinished set). */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    /** Starts main, waits out the splash, opens the settings. */
    static ActivityController<main> openSettings() {
        // 3600 ms outlasts the splash before the settings button is tapped; 300 ms lets the
        // settings panel open.
        ActivityController<main> c = AppHost.startMain();
        AppHost.run(3600);
        main.mostCurrent._btn_settings.getObject().performClick();
        AppHost.run(300);
        return c;
    }

    /** Draws through the given points on lockpsw's pnl_pltop, then lets its 1 s reset run. */
    static void draw(int... points) {
        lockpsw l = main.mostCurrent._lockp;
        View v = l._pnl_pltop.getObject();
        for (int i = 0; i <= points.length; i++) {
            codeconst._tposxy p = l._xy[points[Math.min(i, points.length - 1)]];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p.x, p.y, 0));
        }
        // 1100 ms covers the panel's 1 s reset before the next drawing or check.
        AppHost.run(1100);
    }

    static boolean lockShown() {
        // Visible alone is not enough: the panel must also sit at the top rather than be moved off
        // screen.
        return main.mostCurrent._pnllockpsw.getTop() == 0 && main.mostCurrent._pnllockpsw.getVisible();
    }

    static Map savedInfo() throws Exception {
        return Common.File.ReadMap(Common.File.getDirInternal(), "appInfo.map");
    }

    /** Gesture switch on with no pattern: set mode; too short and a different second drawing are refused. */
    static void switchOnAndSet(appsetting a, int... points) {
        a._iv_switch1.getObject().performClick();
        AppHost.run(300);
        assertTrue(lockShown() && main.mostCurrent._lockp._isusersetpsw);
        draw(points);
        draw(points);
    }

    @Test
    public void patternSetIsAskedOnStartAndResume() throws Exception {
        openSettings();
        appsetting a = main.mostCurrent._aset;
        a._iv_switch1.getObject().performClick();
        AppHost.run(300);
        lockpsw l = main.mostCurrent._lockp;
        assertTrue(lockShown() && l._isusersetpsw);
        // Two points are too short and are refused before any pattern is taken.
        draw(0, 1);
        assertEquals("密码太短，请连接至少3个点", ShadowToast.getTextOfLatestToast());
        draw(0, 4, 8, 5);
        assertEquals("确认解锁图案", l._l_hint.getText());
        // A second drawing unlike the first is refused, and nothing is stored yet.
        draw(0, 1, 2);
        assertEquals("与上一次绘制图案不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", codeconst._lockpswstr);
        draw(0, 4, 8, 5);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0,4,8,5", codeconst._lockpswstr);
        Map m = savedInfo();
        assertEquals("true", m.Get("showLockPSW"));
        // The map keeps the pattern in a form other than its plain text, while codeconst holds the
        // plain list of points.
        assertNotEquals("0,4,8,5", m.Get("lockPsw"));
        assertFalse(lockShown());

        // In a new process with the lock on, nothing shows during the splash; once it ends the
        // pattern is asked for, not set mode.
        AppHost.newProcess();
        ActivityController<main> c = AppHost.startMain();
        assertFalse(lockShown());
        AppHost.run(3600);
        assertTrue(lockShown() && !main.mostCurrent._lockp._isusersetpsw);
        draw(0, 4, 8);
        assertEquals("密码错误，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(lockShown());
        draw(0, 4, 8, 5);
        assertFalse(lockShown());
        // Pausing and resuming asks for the pattern again even though it was just entered.
        c.pause().resume();
        AppHost.run(100);
        assertTrue(lockShown());
        draw(0, 4, 8, 5);
        assertFalse(lockShown());
    }

    @Test
    public void forgotPatternClearsItWithThePicturePassword() throws Exception {
        ActivityController<main> c = openSettings();
        appsetting a = main.mostCurrent._aset;
        switchOnAndSet(a, 2, 4, 6);
        assertEquals("2,4,6", codeconst._lockpswstr);
        c.pause().resume();
        AppHost.run(100);
        lockpsw l = main.mostCurrent._lockp;
        assertTrue(lockShown() && !l._isusersetpsw);
        l._btnforgetpsw.getObject().performClick();
        assertTrue(l._pnl_black.getVisible());
        // The soft keyboard takes 380 px of the window: here the display's height shrinks by as much.
        android.view.Display d = ShadowDisplay.getDefaultDisplay();
        shadowOf(d).setHeight(d.getHeight() - 380);
        // The relayout lets the views react to the smaller height before the panel's position is
        // checked.
        main.mostCurrent.getWindow().getDecorView().requestLayout();
        AppHost.run(1500);
        int screenW = main.mostCurrent.getWindow().getDecorView().getWidth();
        assertTrue(l._pnlforgetpsw.getLeft() >= 0 && l._pnlforgetpsw.getLeft() + l._pnlforgetpsw.getWidth() <= screenW);
        l._et_forgetpsw.setText("wrong1");
        l._btnok.getObject().performClick();
        assertEquals("亲，您输入的密码不正确请重新输入！", ShadowToast.getTextOfLatestToast());
        assertEquals("2,4,6", codeconst._lockpswstr);
        // 123456 is accepted here as the picture password; it clears the pattern, hides the lock
        // and saves the switch off.
        l._et_forgetpsw.setText("123456");
        l._btnok.getObject().performClick();
        AppHost.run(300);
        assertEquals("", codeconst._lockpswstr);
        assertFalse(lockShown());
        assertEquals("false", savedInfo().Get("showLockPSW"));
        assertEquals("", savedInfo().Get("lockPsw"));
        // A tag of true goes with the lock off and the fix-pattern button hidden, false with it
        // on, as here and in the last test.
        assertEquals(true, a._iv_switch1.getTag());
        assertFalse(a._btnfixlockpsw.getVisible());
    }

    @Test
    public void leavingSetModeWithoutAPatternTurnsTheSwitchOff() throws Exception {
        openSettings();
        appsetting a = main.mostCurrent._aset;
        a._iv_switch1.getObject().performClick();
        AppHost.run(300);
        assertEquals(false, a._iv_switch1.getTag());
        assertTrue(a._btnfixlockpsw.getVisible());
        // Only one drawing, so no confirmed pattern exists when back is tapped.
        draw(1, 2, 3);
        main.mostCurrent._lockp._btnback.getObject().performClick();
        AppHost.run(300);
        assertFalse(lockShown());
        assertEquals(true, a._iv_switch1.getTag());
        assertFalse(a._btnfixlockpsw.getVisible());
        assertFalse(codeconst._showlockpsw);
        assertEquals("false", savedInfo().Get("showLockPSW"));
    }
}
