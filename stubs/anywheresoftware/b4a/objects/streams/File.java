// Stand-in for the B4A runtime's File keyword object (anywheresoftware.b4a.objects.streams.File).
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class File {
    private static final String ASSETS = "AssetsDir", CONTENT = "ContentDir";

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public int ReadBytes(byte[] buffer, int start, int length) throws IOException {
            int n = getObject().readNBytes(buffer, start, length);
            return n == 0 && length > 0 ? -1 : n;
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
            getObject().write(buffer, start, length);
        }

        public void InitializeToBytesArray(int startSize) {
            setObject(new ByteArrayOutputStream(startSize));
        }

        public byte[] ToBytesArray() {
            return ((ByteArrayOutputStream) getObject()).toByteArray();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    private static java.io.File f(String dir, String file) {
        return dir.isEmpty() ? new java.io.File(file) : file.isEmpty() ? new java.io.File(dir) : new java.io.File(dir, file);
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static String getDirDefaultExternal() {
        return BA.applicationContext.getExternalFilesDir(null).toString();
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    public static boolean getExternalWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String Combine(String dir, String file) {
        return f(dir, file).toString();
    }

    public static boolean Exists(String dir, String file) throws IOException {
        return f(dir, file).exists();
    }

    public static boolean IsDirectory(String dir, String file) {
        return f(dir, file).isDirectory();
    }

    public static List ListFiles(String dir) {
        List l = new List();
        String[] names = new java.io.File(dir).list();
        if (names != null)
            l.setObject(new ArrayList<>(Arrays.asList(names)));
        return l;
    }

    public static boolean MakeDir(String parent, String dir) {
        java.io.File d = f(parent, dir);
        return d.mkdirs() || d.isDirectory();
    }

    public static boolean Delete(String dir, String file) {
        return f(dir, file).delete();
    }

    public static long Size(String dir, String file) {
        return f(dir, file).length();
    }

    public static long LastModified(String dir, String file) {
        return f(dir, file).lastModified();
    }

    public static InputStreamWrapper OpenInput(String dir, String file) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(file)
                : dir.equals(CONTENT) ? BA.applicationContext.getContentResolver().openInputStream(Uri.parse(file))
                : new FileInputStream(f(dir, file)));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String file, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(f(dir, file), append));
        return w;
    }

    public static String ReadString(String dir, String file) throws IOException {
        try (InputStream in = OpenInput(dir, file).getObject()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void WriteString(String dir, String file, String text) throws IOException {
        try (OutputStream out = OpenOutput(dir, file, false).getObject()) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static List ReadList(String dir, String file) throws IOException {
        List l = new List();
        l.Initialize();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(OpenInput(dir, file).getObject(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; )
                l.Add(line);
        }
        return l;
    }

    /** One "key=value" line per entry; '\', '=', CR and LF are escaped with '\'. */
    public static void WriteMap(String dir, String file, Map map) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
            sb.append(esc(e.getKey())).append('=').append(esc(e.getValue())).append('\n');
        WriteString(dir, file, sb.toString());
    }

    private static String esc(Object o) {
        return BA.ObjectToString(o).replace("\\", "\\\\").replace("=", "\\=").replace("\n", "\\n").replace("\r", "\\r");
    }

    public static Map ReadMap(String dir, String file) throws IOException {
        Map m = new Map();
        m.Initialize();
        for (String line : ReadString(dir, file).split("\n")) {
            if (line.isEmpty())
                continue;
            StringBuilder key = new StringBuilder(), cur = key, value = new StringBuilder();
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (c == '\\' && ++i < line.length()) {
                    c = line.charAt(i);
                    cur.append(c == 'n' ? '\n' : c == 'r' ? '\r' : c);
                } else if (c == '=' && cur == key) {
                    cur = value;
                } else {
                    cur.append(c);
                }
            }
            m.Put(key.toString(), value.toString());
        }
        return m;
    }
}
