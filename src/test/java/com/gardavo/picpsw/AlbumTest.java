/*
 * Robolectric tests for browsing an album, driving the real main and myalbum activities through
 * AppHost. Each test creates album folders and stores encrypted pictures with addPic under the
 * names the app uses. It then opens the album by clicking its row in main and lets the looper load
 * it. Finally it checks the thumbnails, the on-disk thumbnail cache, the selection hints and the
 * file system after deletes. ExportTest reuses these static helpers, which depend on start having
 * run.
 */
package com.gardavo.picpsw;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 4 and 5: viewing an album in myalbum; selecting and deleting pictures. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Before
    public void setUp() throws Exception {
        // Resets module statics, so each test starts a cold process with no services, activities
        // or pending answers.
        AppHost.newProcess();
    }

    static File album(String a) {
        return new File(Environment.getExternalStorageDirectory(), "imagepassword/" + a);
    }

    static File cache(String a) {
        // Decoded thumbnails land here, under the same stored name as the album file.
        return new File(AppHost.app().getExternalFilesDir(null), "imgCache/" + a);
    }

    /** Starts main with these albums and lets the splash pass. */
    static void start(String... albums) {
        for (String a : albums)
            album(a).mkdirs();
        AppHost.startMain();
        AppHost.run(3600);
    }

    /** Stores a small one-colour picture in the album as edpic does; returns the stored name. */
    static String addPic(String a, String name, int color, String psw) throws Exception {
        // 8×8 is enough for centre, which samples pixel (4, 4).
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File src = new File(AppHost.app().getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(src)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // Stored names are the Base64 of the UTF-8 file name with every '/' written as %2F, so the
        // name stays a single path segment.
        String enc = Base64.getEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8)).replace("/", "%2F");
        // Uses main.processBA, which newProcess clears, so call this only after start.
        codefunction._encryptfile(main.processBA, src.getPath(), new File(album(a), enc).getPath(), psw);
        return enc;
    }

    static myalbum open(String a) {
        return open(a, m -> {
        });
    }

    /** Taps the album's row in main; myalbum starts, then loads the album while the looper runs. */
    static myalbum open(String a, Consumer<myalbum> beforeLoad) {
        for (int i = 0; i < codeconst._albumlist.getSize(); i++) {
            codeconst._albuminfo ai = (codeconst._albuminfo) codeconst._albumlist.Get(i);
            // Clicks the matching label's parent view. A name that matches no row clicks nothing,
            // and startNext then throws.
            if (ai.LB_albumName.getText().equals(a))
                ((View) ai.LB_albumName.getObject().getParent()).performClick();
        }
        AppHost.startNext(myalbum.class);
        // beforeLoad sees the new activity before the looper runs, so hooks such as onText are in
        // place when loading starts.
        beforeLoad.accept(myalbum.mostCurrent);
        AppHost.run(600);
        return myalbum.mostCurrent;
    }

    /** Posts r when the app sets the label to text (r runs at the app's next DoEvents or idle). */
    static void onText(LabelWrapper l, String text, Runnable r) {
        l.getObject().addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
                // Compared on every change, so only the exact text fires r, and each match posts
                // it again.
                if (s.toString().equals(text))
                    new Handler(Looper.getMainLooper()).post(r);
            }

            public void afterTextChanged(Editable e) {
            }
        });
    }

    static Bitmap thumb(int i) {
        // Assumes the item's background is a BitmapDrawable; any other drawable gives a
        // ClassCastException.
        return ((BitmapDrawable) ((View) myalbum.mostCurrent._ivlist.Get(i)).getBackground()).getBitmap();
    }

    static BALayout.LayoutParams lp(int i) {
        return (BALayout.LayoutParams) ((View) myalbum.mostCurrent._ivlist.Get(i)).getLayoutParams();
    }

    static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void openingAnAlbumShowsADecryptedThumbnailPerPictureAndCachesThem() throws Exception {
        start("旅行");
        String red = addPic("旅行", "亿.jpg", Color.RED, "123456");
        String blue = addPic("旅行", "花.png", Color.BLUE, "123456");
        // This name's encoded form contains a '/', so the test also covers the %2F escaping.
        assertTrue(red.contains("%2F"));
        myalbum m = open("旅行");
        assertEquals("旅行", m._lb_title.getText());
        assertEquals(2, m._ivlist.getSize());
        int c0 = centre(thumb(0)), c1 = centre(thumb(1));
        // Item order isn't fixed, so either pairing of red and blue passes.
        assertTrue(c0 == Color.RED && c1 == Color.BLUE || c0 == Color.BLUE && c1 == Color.RED);
        assertTrue(new File(cache("旅行"), red).isFile());
        assertTrue(new File(cache("旅行"), blue).isFile());
        assertTrue(m._btn_back.getEnabled());
    }

    /** Large album: progress circle, non-pictures skipped, failure image; broken cache redone; empty hint. */
    @Test
    public void albumLoadBranches() throws Exception {
        start("大", "空");
        String foreign = addPic("大", "x.jpg", Color.GREEN, "654321");
        for (int i = 0; i < 10; i++)
            addPic("大", "p" + i + ".jpg", Color.RED, "123456");
        addPic("大", "说明.txt", Color.RED, "123456");
        new File(album("大"), "不是名字").createNewFile();
        boolean[] seen = new boolean[1];
        // This is checked when the app sets this hint text: items are already added, back is
        // disabled, and the panel and progress circle are visible.
        myalbum m = open("大", a -> onText(a._lb_filehint, "正在读取文件列表...", () -> seen[0] = a._ivlist.getSize() > 0
                && !a._btn_back.getEnabled() && a._pnl_mid.getVisible() && a._pcircle._iv.getVisible()));
        assertTrue(seen[0]);
        Bitmap ring = m._pcircle._bmp.getObject();
        // A pixel in the middle of the ring's stroke, at its right edge, must be fully opaque.
        assertEquals(255, Color.alpha(ring.getPixel(ring.getWidth() - m._pcircle._stroke / 2 - 1, ring.getHeight() / 2)));
        // Eleven items: the ten good pictures plus the one under another password. The .txt file
        // and the unencoded name are skipped.
        assertEquals(11, m._ivlist.getSize());
        BALayout.LayoutParams first = lp(0), fourth = lp(3);
        assertEquals(first.left, fourth.left);
        // The fourth item sits under the first, one item height plus spacing down, so a row holds
        // three.
        assertEquals(first.top + myalbum._itemwh + myalbum._space, fourth.top);
        int fails = 0;
        for (int i = 0; i < 11; i++)
            fails += thumb(i) == codeconst._imagefail.getObject() ? 1 : 0;
        // Only the foreign picture fails; it shows codeconst._imagefail and gets no cache file.
        assertEquals(1, fails);
        assertFalse(new File(cache("大"), foreign).exists());
        assertEquals(10, cache("大").list().length);

        // Re-storing p0 in blue and corrupting its cache file checks that an unreadable cache
        // entry is rebuilt from the album file on the next open.
        String p0 = addPic("大", "p0.jpg", Color.BLUE, "123456");
        File c0 = new File(cache("大"), p0);
        try (FileOutputStream o = new FileOutputStream(c0)) {
            o.write("broken".getBytes());
        }
        m._btn_back.getObject().performClick();
        m = open("大");
        int c = centre(BitmapFactory.decodeFile(c0.getPath()));
        // The check uses ranges rather than exact values: the rebuilt thumbnail is only checked
        // for its dominant colour.
        assertTrue(Color.blue(c) > 200 && Color.red(c) < 60);

        m._btn_back.getObject().performClick();
        m = open("空");
        assertEquals(0, m._ivlist.getSize());
        assertTrue(m._pnl_mid.getVisible() && m._iv_notfile.getVisible() && !m._pcircle._iv.getVisible());
        assertEquals("当前相册没有文件", m._lb_filehint.getText());
    }

    /** Job 5: tapping toggles the selection; delete asks and deletes only on yes. */
    @Test
    public void selectToggleAndDeleteOnlyOnYes() throws Exception {
        start("旅行");
        for (String n : new String[]{"a.jpg", "b.jpg", "c.jpg"})
            addPic("旅行", n, Color.RED, "123456");
        myalbum m = open("旅行");
        assertFalse(m._btn_delete.getEnabled() || m._btn_export.getEnabled());
        View iv0 = (View) m._ivlist.Get(0), iv1 = (View) m._ivlist.Get(1);
        iv0.performClick();
        // Selecting changes the thumbnail so its centre gains green; unselecting brings green back
        // under 40, as checked below.
        assertTrue(Color.green(centre(thumb(0))) > 80);
        iv1.performClick();
        assertEquals("已选 2 个文件", m._lb_hint.getText());
        assertTrue(m._btn_delete.getEnabled() && m._btn_export.getEnabled());
        iv1.performClick();
        assertEquals("已选 1 个文件", m._lb_hint.getText());
        iv0.performClick();
        assertTrue(Color.green(centre(thumb(0))) < 40);
        assertFalse(m._btn_delete.getEnabled() || m._btn_export.getEnabled());
        iv1.performClick();
        // The name is read before deleting, while item 1 is the only one selected.
        String picked = new File((String) m._piclist.Get(1)).getName();

        // The neutral answer must leave both the album and the cache untouched.
        AppHost.answer(DialogInterface.BUTTON_NEUTRAL);
        m._btn_delete.getObject().performClick();
        assertEquals(3, album("旅行").list().length);
        assertEquals(3, cache("旅行").list().length);

        AppHost.answer(DialogInterface.BUTTON_POSITIVE);
        m._btn_delete.getObject().performClick();
        // Deleting reloads the album, so the looper runs before the folders and the panel are
        // counted.
        AppHost.run(600);
        assertFalse(new File(album("旅行"), picked).exists() || new File(cache("旅行"), picked).exists());
        assertEquals(2, album("旅行").list().length);
        assertEquals(2, cache("旅行").list().length);
        assertEquals(2, m._sv.getPanel().getObject().getChildCount());
        assertEquals("删除成功，正在重新读取文件！", ShadowToast.getTextOfLatestToast());
        assertEquals("已选 0 个文件", m._lb_hint.getText());
        assertFalse(m._btn_delete.getEnabled() || m._btn_export.getEnabled());

        // A picture left after the delete is marked, exported, and then shown unmarked again.
        View left = m._sv.getPanel().getObject().getChildAt(0);
        left.performClick();
        Bitmap shown = ((BitmapDrawable) left.getBackground()).getBitmap();
        assertTrue(Color.green(centre(shown)) > 80);
        m._btn_export.getObject().performClick();
        AppHost.run(300);
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        ExportTest.tapRoot(m._ep, 0);
        m._ep._btn_ok.getObject().performClick();
        AppHost.run(500);
        assertEquals("图片解密完毕", ShadowToast.getTextOfLatestToast());
        // Exporting clears the selection, so the surviving picture's thumbnail loses its tint.
        assertTrue(Color.green(centre(((BitmapDrawable) left.getBackground()).getBitmap())) < 40);
    }
}
