// Stands in for the vendor's server (codeconst._serveipport): /getmyip, /checkver, XML-RPC /fts
// (getPushMsg, Suggestion, uploadPicSuggest) and apk downloads, served from a folder on 127.0.0.1.
// Folder: ver-N.txt (line 1 version, line 2 apk url) for product N; push/*.json one message object
// each, sent in name order once, then deleted; received/ gets what the app sends; other files as is.
// Start: java -cp <classpath> vendorserver.VendorServer <port> <folder>
package vendorserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.InflaterInputStream;
import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.common.ServerStreamConnection;
import org.apache.xmlrpc.common.XmlRpcHttpRequestConfigImpl;
import org.apache.xmlrpc.server.XmlRpcNoSuchHandlerException;
import org.apache.xmlrpc.server.XmlRpcStreamServer;

public class VendorServer {
    private final Path dir;
    private final AtomicInteger seq = new AtomicInteger();
    private final XmlRpcStreamServer rpc = new XmlRpcStreamServer() {};

    VendorServer(Path dir) {
        this.dir = dir;
        rpc.setHandlerMapping(name -> {
            switch (name) {
                case "getPushMsg": return r -> pushMsg((String) r.getParameter(0));
                case "Suggestion": return r -> store((String) r.getParameter(0), null);
                case "uploadPicSuggest": return r -> store((String) r.getParameter(0), (String) r.getParameter(1));
                default: throw new XmlRpcNoSuchHandlerException(name);
            }
        });
    }

    public static void main(String[] args) throws Exception {
        HttpServer s = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("vendorserver on 127.0.0.1:" + s.getAddress().getPort() + " serving " + args[1]);
    }

    public static HttpServer start(int port, Path dir) throws Exception {
        VendorServer v = new VendorServer(dir.toAbsolutePath().normalize());
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", ex -> {
            try (ex) { v.handle(ex); } catch (Exception e) { e.printStackTrace(); }
        });
        s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
        s.start();
        return s;
    }

    private void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath(), q = ex.getRequestURI().getQuery();
        if (path.equals("/getmyip")) {
            send(ex, 200, ex.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/checkver")) {
            Path f = dir.resolve("ver-" + (q == null ? "" : q.replaceFirst("^.*prouctid=([^&]*).*$", "$1")) + ".txt");
            if (!Files.isRegularFile(f)) { send(ex, 404, new byte[0]); return; }
            List<String> l = Files.readAllLines(f);
            String url = l.get(1).trim().replace("\\", "\\\\").replace("\"", "\\\"");
            send(ex, 200, ("{\"ver\": " + l.get(0).trim() + ", \"url\": \"" + url + "\"}").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/fts")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            rpc.execute(new XmlRpcHttpRequestConfigImpl(), new ServerStreamConnection() {
                public InputStream newInputStream() { return ex.getRequestBody(); }
                public OutputStream newOutputStream() { return out; }
                public void close() {}
            });
            ex.getResponseHeaders().set("Content-Type", "text/xml");
            send(ex, 200, out.toByteArray());
        } else {
            Path f = dir.resolve(path.substring(1)).normalize();
            if (!f.startsWith(dir) || !Files.isRegularFile(f)) { send(ex, 404, new byte[0]); return; }
            send(ex, 200, Files.readAllBytes(f));
        }
    }

    private static void send(HttpExchange ex, int code, byte[] b) throws Exception {
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    private static String decode(String s) {
        return new String(Base64.getMimeDecoder().decode(s.substring(1)), StandardCharsets.UTF_8);
    }

    private synchronized String pushMsg(String req) throws XmlRpcException {
        try {
            Path rec = Files.createDirectories(dir.resolve("received")).resolve("getPushMsg.txt");
            Files.writeString(rec, decode(req) + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            Path push = dir.resolve("push");
            List<Path> files;
            try (Stream<Path> st = Files.isDirectory(push) ? Files.list(push) : Stream.empty()) {
                files = st.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList());
            }
            StringBuilder json = new StringBuilder("[");
            for (Path p : files) {
                json.append(json.length() > 1 ? "," : "").append(Files.readString(p).trim());
                Files.delete(p);
            }
            String b = Base64.getEncoder().encodeToString(json.append("]").toString().getBytes(StandardCharsets.UTF_8));
            int i = ThreadLocalRandom.current().nextInt(b.length());
            return b.charAt(i) + b;
        } catch (IOException e) {
            throw new XmlRpcException(e.toString(), e);
        }
    }

    private String store(String text, String pic) throws XmlRpcException {
        try {
            Path rec = Files.createDirectories(dir.resolve("received"));
            String stem = "suggestion-" + System.currentTimeMillis() + "-" + seq.incrementAndGet();
            Files.writeString(rec.resolve(stem + ".txt"), decode(text));
            if (pic != null) {
                try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(pic)))) {
                    Files.write(rec.resolve(stem + ".jpg"), in.readAllBytes());
                }
            }
            return "ok";
        } catch (IOException e) {
            throw new XmlRpcException(e.toString(), e);
        }
    }
}
