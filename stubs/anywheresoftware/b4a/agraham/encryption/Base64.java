// Stand-in for agraham's Encryption library Base64 object (anywheresoftware.b4a.agraham.encryption.Base64).
package anywheresoftware.b4a.agraham.encryption;

import java.io.UnsupportedEncodingException;

public class Base64 {
    public String EncodeBtoS(byte[] data, int start, int length) {
        return java.util.Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(data, start, start + length));
    }

    public String EncodeStoS(String text, String encoding) throws UnsupportedEncodingException {
        byte[] b = text.getBytes(encoding);
        return EncodeBtoS(b, 0, b.length);
    }

    public String DecodeStoS(String base64, String encoding) throws UnsupportedEncodingException {
        return new String(java.util.Base64.getDecoder().decode(base64), encoding);
    }
}
