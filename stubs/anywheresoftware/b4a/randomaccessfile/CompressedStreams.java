// Stand-in for the B4A RandomAccessFile library's CompressedStreams: zlib byte-array compression.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class CompressedStreams {
    public byte[] CompressBytes(byte[] data, String type) throws IOException {
        zlib(type);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(out)) {
            d.write(data);
        }
        return out.toByteArray();
    }

    public byte[] DecompressBytes(byte[] data, String type) throws IOException {
        zlib(type);
        try (InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        }
    }

    private static void zlib(String type) {
        if (!type.equalsIgnoreCase("zlib"))
            throw new IllegalArgumentException("Unsupported compression: " + type);
    }
}
