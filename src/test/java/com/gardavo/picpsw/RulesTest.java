/*
 * Calls project code directly on a fresh process for each test. One test encrypts and decrypts a
 * file. Another writes appInfo.map and reads it back into codeconst. A third scans external
 * storage for pictures, and the last feeds pushservice text that is not a JSON array. Main is
 * started where a test needs main.processBA; the push test builds only the service.
 */
package com.gardavo.picpsw;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issues 3 and 6: the rules the jobs rest on, through the project's code on the stand-in runtime. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    @Test
    public void encryptedFileDecryptsOnlyWithItsPassword() throws Exception {
        AppHost.startMain();
        File dir = AppHost.app().getFilesDir(), src = new File(dir, "p.jpg"), enc = new File(dir, "enc"), out = new File(dir, "out.jpg");
        try (FileOutputStream o = new FileOutputStream(src)) {
            // A real 40x30 JPEG, so the round trip is checked on image bytes rather than on an
            // empty file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        String psw = "abcdefghij0123456789";
        codefunction._encryptfile(main.processBA, src.getPath(), enc.getPath(), psw);
        assertNotEquals(src.length(), enc.length());
        // A password one character short (19 instead of 20) gives result 1 and, as the next line
        // shows, leaves no output file.
        assertEquals(1, codefunction._decryptfile(main.processBA, enc.getPath(), out.getPath(), "abcdefghij012345678"));
        assertFalse(out.exists());
        assertEquals(0, codefunction._decryptfile(main.processBA, enc.getPath(), out.getPath(), psw));
        assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(out.toPath()));
    }

    /**
     * Writes lockPsw encrypted with stringencryptdecrypt, then the given keys and values, and has
     * _readappinfofile load the map into codeconst. The pairs go key then value, so an odd count
     * runs past the array end.
     */
    private static void readInfo(String lockPsw, String... keyValues) throws Exception {
        Map m = new Map();
        m.Initialize();
        stringencryptdecrypt sed = new stringencryptdecrypt();
        sed._initialize(main.processBA);
        m.Put("lockPsw", sed._crypt(lockPsw, "<crypt-key>"));
        for (int i = 0; i < keyValues.length; i += 2)
            m.Put(keyValues[i], keyValues[i + 1]);
        Common.File.WriteMap(Common.File.getDirInternal(), "appInfo.map", m);
        codefunction._readappinfofile(main.processBA);
    }

    @Test
    public void savedAppInfoRules() throws Exception {
        AppHost.startMain();
        // A two-point pattern "3,4" is dropped to "" while showLockPSW stays true. loginPSW is
        // removed from the map, and a missing showGuide is filled with Boolean true.
        readInfo("3,4", "showLockPSW", "true", "hidePath", "true", "loginPSW", "x");
        assertEquals("", codeconst._lockpswstr);
        assertTrue(codeconst._showlockpsw);
        assertTrue(codeconst._ishidepath);
        assertFalse(codeconst._appinfomap.ContainsKey("loginPSW"));
        assertEquals(true, codeconst._appinfomap.Get("showGuide"));
        // With the one-point pattern "4", the pattern is dropped and showLockPSW is turned off as
        // well.
        readInfo("4", "showLockPSW", "true", "hidePath", "false");
        assertEquals("", codeconst._lockpswstr);
        assertFalse(codeconst._showlockpsw);
        assertFalse(codeconst._ishidepath);
        // A three-point pattern is kept, and a saved showGuide stays the String "false" instead of
        // being converted.
        readInfo("0,4,8", "showLockPSW", "true", "showGuide", "false");
        assertEquals("0,4,8", codeconst._lockpswstr);
        assertTrue(codeconst._showlockpsw);
        assertFalse(codeconst._ishidepath);
        assertEquals("false", codeconst._appinfomap.Get("showGuide"));
    }

    /**
     * Files hold size zero bytes; size 0 makes an empty file.
     */
    private static void file(String path, int size) throws Exception {
        File f = new File(android.os.Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(new byte[size]);
        }
    }

    @Test
    public void pictureScanRules() throws Exception {
        file("z.BMP", 3);
        file("DCIM/Camera/B.jpg", 3);
        file("DCIM/Camera/a.png", 3);
        file("DCIM/Camera/.h.jpg", 3);
        // The scan should leave out the hidden .h.jpg, the empty 0.jpg, n.txt and the .thumbs
        // folder. Three levels down (d1/d2/d3) counts, four levels down does not.
        file("DCIM/Camera/0.jpg", 0);
        file("DCIM/Camera/n.txt", 3);
        file(".thumbs/t.jpg", 3);
        file("d1/d2/d3/deep.gif", 3);
        file("d1/d2/d3/d4/x.jpg", 3);
        AppHost.startMain();
        // A set processBA shows the searchfile service was created, and mostCurrent back to null
        // is taken as its having finished.
        AppHost.runUntil(() -> searchfile.processBA != null && searchfile.mostCurrent == null, 10000);
        String r = android.os.Environment.getExternalStorageDirectory().toString();
        Map n = codeconst._imgfilelist;
        assertEquals(3, n.getSize());
        assertEquals(1, ((Number) n.Get(r)).intValue());
        assertEquals(2, ((Number) n.Get(r + "/DCIM/Camera")).intValue());
        assertEquals(1, ((Number) n.Get(r + "/d1/d2/d3")).intValue());
        // a.png is chosen over B.jpg, which plain code-point order would put first ('B' is 66, 'a'
        // is 97).
        assertEquals("a.png", codeconst._imgfirstfile.Get(r + "/DCIM/Camera"));
        assertEquals("z.BMP", codeconst._imgfirstfile.Get(r));
    }

    /** pushservice stops without a notification on text that is not a JSON array, and on an empty array. */
    @Test
    public void pushTextThatIsNotAJsonArrayIsRejected() throws Exception {
        // Only create() is called, so the service's processBA exists without main having run.
        Robolectric.buildService(pushservice.class).create();
        android.app.Application app = AppHost.app();
        for (String text : new String[]{"{\"msgText\":\"hi\",\"msgTitle\":\"t\"}", "[   ]"}) {
            // The text is encoded with _encoderstr as the server's answer would be, then handed
            // straight to the sub that parses it.
            pushservice._get_pushdata(codefunction._encoderstr(pushservice.processBA, text));
            // Each rejected text must ask to stop the service; getNextStoppedService consumes one
            // stop per loop pass.
            Intent stop = shadowOf(app).getNextStoppedService();
            assertEquals(pushservice.class.getName(), stop.getComponent().getClassName());
        }
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
