package com.gardavo.picpsw;

import android.content.Intent;

import anywheresoftware.b4a.objects.collections.Map;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/** The vendor-server stand-in on a temp folder for one test, the app pointed at it; download probes. */
final class VendorRun implements AutoCloseable {
    final Path dir;
    final HttpServer server;
    final String url;
    /**
     * One count: every slow route blocks on it, and close counts it down so a held response can
     * finish before the server stops.
     */
    final CountDownLatch release = new CountDownLatch(1);

    VendorRun() throws Exception {
        this(0);
    }

    /** On this port of 127.0.0.1 (0: any free one). */
    VendorRun(int port) throws Exception {
        dir = Files.createTempDirectory("vendor");
        server = vendorserver.VendorServer.start(port, dir);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("picpsw.server", url);
    }

    VendorRun put(String name, byte[] body) throws Exception {
        // Creates parent folders, so names such as push/1.json work.
        Files.createDirectories(dir.resolve(name).getParent());
        Files.write(dir.resolve(name), body);
        return this;
    }

    /** Serves body at /name: the first half at once, the rest after release. */
    String slow(String name, byte[] body) {
        // HttpServer sends a request to the context with the longest matching path, so this route
        // wins over the server's other handlers for /name.
        server.createContext("/" + name, ex -> {
            // Declaring the full length means the client sees the body as unfinished while the
            // second half is held back.
            ex.sendResponseHeaders(200, body.length);
            OutputStream o = ex.getResponseBody();
            o.write(body, 0, body.length / 2);
            o.flush();
            try {
                release.await();
                o.write(body, body.length / 2, body.length - body.length / 2);
            } catch (Exception ignored) {
            }
            ex.close();
        });
        return url + "/" + name;
    }

    /** Bytes the running download of this service has written so far, -1 if none runs. */
    static long counted(Map jobs) {
        // Gives -1 unless exactly one download job exists, so the value always belongs to that
        // single job.
        if (jobs == null || !jobs.IsInitialized() || jobs.getSize() != 1)
            return -1;
        codeconst._jobtag t = (codeconst._jobtag) ((httpjob) jobs.Values().Get(0))._tag;
        // The job's tag is cast to codeconst._jobtag; its CountingStream is unset until the
        // download starts writing, and that also gives -1.
        return t.CountingStream.IsInitialized() ? t.CountingStream.getCount() : -1;
    }

    static Intent installer() {
        // peek leaves the intent in the queue, so polling with runUntil and then reading it again
        // both see it.
        Intent i = shadowOf(AppHost.app()).peekNextStartedActivity();
        return i != null && Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
    }

    @Override
    public void close() throws Exception {
        release.countDown();
        System.clearProperty("picpsw.server");
        server.stop(0);
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their folders, so each folder is already empty
            // when it is deleted.
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
