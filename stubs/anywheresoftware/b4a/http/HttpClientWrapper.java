// Stand-in for B4A's HTTP library (anywheresoftware.b4a.http): requests on a worker thread over HttpURLConnection, events on the main thread.
package anywheresoftware.b4a.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import anywheresoftware.b4a.BA;

public class HttpClientWrapper {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName;
    }

    /** Raises event_responsesuccess(response, taskId) for a 2xx answer, else event_responseerror(response, reason, statusCode, taskId). */
    public void Execute(BA ba, HttpUriRequestWrapper request, int taskId) {
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
                int code = c.getResponseCode();
                HttpResponeWrapper r = new HttpResponeWrapper(c);
                if (code / 100 == 2)
                    post(ba, this, eventName + "_responsesuccess", r, taskId);
                else
                    post(ba, this, eventName + "_responseerror", r, c.getResponseMessage(), code, taskId);
            } catch (IOException e) {
                post(ba, this, eventName + "_responseerror", null, e.toString(), -1, taskId);
            }
        }).start();
    }

    static void post(BA ba, Object sender, String event, Object... args) {
        BA.handler.post(() -> ba.raiseEvent(sender, event, args));
    }

    public static class HttpUriRequestWrapper {
        String url;

        public void InitializeGet(String url) {
            this.url = url;
        }
    }

    public static class HttpResponeWrapper {
        private final HttpURLConnection connection;

        HttpResponeWrapper(HttpURLConnection connection) {
            this.connection = connection;
        }

        public String GetString(String charset) throws IOException {
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), charset);
            }
        }

        public long getContentLength() {
            return connection.getContentLengthLong();
        }

        /** Copies the body into out on a worker thread, then raises eventName_streamfinish(success, taskId). */
        public void GetAsynchronously(BA ba, String eventName, OutputStream out, boolean closeOutput, int taskId) {
            new Thread(() -> {
                boolean ok = true;
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(out);
                } catch (IOException e) {
                    ba.setLastException(e);
                    ok = false;
                } finally {
                    if (closeOutput)
                        try {
                            out.close();
                        } catch (IOException e) {
                            ok = false;
                        }
                }
                post(ba, this, eventName + "_streamfinish", ok, taskId);
            }).start();
        }

        public void Release() {
            connection.disconnect();
        }
    }
}
