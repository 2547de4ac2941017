package com.gardavo.picpsw;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: the start with its splash, and the album list. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    @Test
    public void startShowsSplashOnceThenTheAlbumsOfTheFolder() throws Exception {
        File root = android.os.Environment.getExternalStorageDirectory();
        new File(root, "imagepassword/旅行").mkdirs();
        new File(root, "imagepassword/家人").mkdirs();
        AppHost.startMain();
        main m = main.mostCurrent;
        assertTrue(m._splashwindow.getVisible());
        AppHost.run(3600);
        assertFalse(m._splashwindow.IsInitialized() && m._splashwindow.getVisible());
        assertEquals(2, codeconst._albumlist.getSize());
        assertEquals("家人", ((codeconst._albuminfo) codeconst._albumlist.Get(0)).LB_albumName.getText());
    }
}
