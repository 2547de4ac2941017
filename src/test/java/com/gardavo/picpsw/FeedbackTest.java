/*
 * Drives the settings feedback form end to end against a local server run by VendorRun. openForm
 * opens the form, send taps send and returns the result dialog's message, and received lists the
 * files that server stored in its received folder. Each test starts a fresh app process and a
 * fresh VendorRun, which is closed afterwards. Gallery is a content provider that lets pick give
 * the form a content URI that resolves back to a file path.
 */
package com.gardavo.picpsw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: feedback form over a blurred screenshot, sent by XML-RPC on a thread, with or without a picture. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * JUnit creates and deletes this folder around each test; it holds the PNG that Gallery
     * serves.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Its dir holds what the server received, and its server can be stopped to make a send fail.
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

    /** Opens the settings and the feedback form; returns the settings module. */
    private static appsetting openForm() throws Exception {
        LockTest.openSettings();
        appsetting a = main.mostCurrent._aset;
        // Child 5 of the about panel is the entry that opens the feedback panel; the wait allows
        // up to 10 s for the panel to show.
        a._pnlabout1.getObject().getChildAt(5).performClick();
        AppHost.runUntil(() -> a._pnl_suggestion.getVisible(), 10000);
        assertTrue(a._ivbg.getVisible());
        // The background bitmap is half the layout's width, so a 720 px wide layout gives a 360 px
        // wide image.
        assertEquals(main.mostCurrent.layout.getWidth() / 2, a._ivbg.getBitmap().getWidth());
        return a;
    }

    /** Taps send, answers the result dialog, returns its message. */
    private static String send(appsetting a) throws Exception {
        // The answer is set before the click because the dialog only appears once the send has run
        // off the main thread; closing it also hides the panel, which ends the wait.
        AppHost.answer(AlertDialog.BUTTON_NEGATIVE);
        a._btn_send.getObject().performClick();
        AppHost.runUntil(() -> !a._pnl_suggestion.getVisible(), 10000);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private Path[] received(String ext) throws Exception {
        Path r = v.dir.resolve("received");
        // No folder means nothing was received, so an empty array is returned rather than letting
        // Files.list throw.
        if (!Files.isDirectory(r))
            return new Path[0];
        try (Stream<Path> s = Files.list(r)) {
            // The whole file name must match, and the leading dot of ext is a regex wildcard, not
            // a literal dot.
            return s.filter(p -> p.getFileName().toString().matches("suggestion-.*" + ext)).toArray(Path[]::new);
        }
    }

    @Test
    public void textArrivesAtTheServerAndEmptyTextIsRefused() throws Exception {
        appsetting a = openForm();
        a._et_suggestion.setText("  ");
        a._btn_send.getObject().performClick();
        assertEquals("亲，您还没有填写意见和问题哦！", ShadowToast.getTextOfLatestToast());
        a._et_suggestion.setText("好用! ok");
        assertEquals("亲，您的宝贵意见我们已经收到，谢谢您的支持！", send(a));
        Path[] txt = received(".txt");
        assertEquals(1, txt.length);
        String body = Files.readString(txt[0]);
        assertTrue(body, body.startsWith(codeconst._prouctid + ":"));
        assertTrue(body, body.endsWith(":\\u597d\\u7528\\u0021\\u0020\\u006f\\u006b"));
        assertEquals(0, received(".jpg").length);
    }

    /** A gallery: content://picpsw.test/... gives the picture and its _data path. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is used; query and openFile ignore the URI and
         * always answer with this one file.
         */
        static File pic;

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The single _data row is the path the form uses to turn a content URI into a file
            // path.
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{pic.getPath()});
            return c;
        }
        public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(pic, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri u) { return "image/png"; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void pick(appsetting a, Uri uri) {
        // The tap must start a chooser; its result is faked as RESULT_OK carrying the URI, and a
        // visible delete image shows the form took the picture.
        a._iv_addpic.getObject().performClick();
        ShadowActivity sa = shadowOf(main.mostCurrent);
        Intent chooser = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        sa.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        AppHost.run(100);
        assertTrue(a._iv_delpic.getVisible());
    }

    @Test
    public void pictureFromTheChooserIsUploadedAsJpeg() throws Exception {
        appsetting a = openForm();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Gallery.pic = tmp.newFile("pick.png");
        try (FileOutputStream o = new FileOutputStream(Gallery.pic)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        pick(a, Uri.fromFile(Gallery.pic));
        assertEquals(Gallery.pic.getPath(), a._iv_addpic.getTag());
        a._iv_delpic.getObject().performClick();
        assertEquals("", a._iv_addpic.getTag());
        // The provider is only registered now, under the authority the content URI below names;
        // the file URI above needed none.
        Robolectric.buildContentProvider(Gallery.class).create("picpsw.test");
        pick(a, Uri.parse("content://picpsw.test/images/1"));
        assertEquals(Gallery.pic.getPath(), a._iv_addpic.getTag());
        a._et_suggestion.setText("pic");
        assertEquals("亲，您的宝贵意见我们已经收到，谢谢您的支持！", send(a));
        Path[] jpg = received(".jpg");
        assertEquals(1, jpg.length);
        Bitmap got = BitmapFactory.decodeFile(jpg[0].toString());
        // The upload keeps the 40×30 size; the colour check leaves room for JPEG's lossy change to
        // pure red.
        assertEquals(40, got.getWidth());
        assertEquals(30, got.getHeight());
        int px = got.getPixel(20, 15);
        assertTrue(Color.red(px) > 200 && Color.green(px) < 60);
        // A successful send clears the picked picture.
        assertEquals("", a._iv_addpic.getTag());
    }

    @Test
    public void aFailingServerGivesTheFailureMessage() throws Exception {
        // Stopping the server before the form opens makes the send fail, so the dialog gives the
        // failure text.
        v.server.stop(0);
        appsetting a = openForm();
        a._et_suggestion.setText("x");
        assertEquals("抱歉，发送失败请过段时间再来试试！", send(a));
    }
}
