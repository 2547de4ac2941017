/*
 * Uses the package manager to find the launcher activity named in the manifest and loads its class
 * by name, so no screen is written into the code. The test then alternates 10 ms of main-looper
 * time with 10 ms of real sleep and draws the decor view into a bitmap. The server is stopped in
 * finally even when the run fails.
 */
package com.gardavo.picpsw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The start command (see README): starts the vendor-server stand-in on 127.0.0.1 on
 * target/start-server, points the app at it, launches the manifest's launcher activity as Android
 * would, lets the main looper and the services the app starts run for 5 s (real time too, so that the
 * server's answers arrive), and writes what the window
 * shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.newProcess();
        // Port 0 lets the system pick a free port, which is read back for the property on the next
        // line.
        HttpServer server = vendorserver.VendorServer.start(0, Files.createDirectories(Path.of("target/start-server")));
        System.setProperty("picpsw.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            android.content.Context app = AppHost.app();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            // 500 rounds of 10 ms looper time plus 10 ms of sleep give 5 s on the looper and at
            // least 5 s of wall time, so background HTTP answers can arrive and their callbacks
            // then run.
            for (int i = 0; i < 500; i++) {
                AppHost.run(10);
                Thread.sleep(10);
            }
            View root = activity.getWindow().getDecorView();
            // The decor view must have a non-zero size after setup(), since createBitmap rejects a
            // zero width or height.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop(0);
        }
    }
}
