/*
 * Encrypts and decrypts text with a key phrase and carries the result as one Base64 string. _crypt
 * draws a fresh random nonce, encrypts through _getcipher and prepends the nonce. _decrypt splits
 * the first 12 bytes back off as the nonce and feeds the rest to a cipher built the same way.
 * _initialize must run first, because it creates ba, which _decrypt uses to record failures.
 */
package com.gardavo.picpsw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class stringencryptdecrypt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gardavo.picpsw.stringencryptdecrypt");
            // The sub table is static, so it is loaded from the class once and shared by every
            // instance; each instance still gets its own ba.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (ba.getClass().getName().endsWith("ShellBA"))
                ba.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.stringencryptdecrypt", ba);
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
// AES-256/GCM, key = SHA-256 of the key text; result = Base64(12-byte nonce + ciphertext + tag).
public javax.crypto.Cipher  _getcipher(int _mode,String _key,byte[] _nonce) throws Exception{
javax.crypto.Cipher _c = null;
_c = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
_c.init(_mode,new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("SHA-256").digest(_key.getBytes("UTF8")),"AES"),new javax.crypto.spec.GCMParameterSpec(128,_nonce));
return _c;
}
public String  _crypt(String _text,String _key) throws Exception{
byte[] _nonce = null;
byte[] _enc = null;
byte[] _out = null;
_nonce = new byte[(int) (12)];
new java.security.SecureRandom().nextBytes(_nonce);
_enc = _getcipher(javax.crypto.Cipher.ENCRYPT_MODE,_key,_nonce).doFinal(_text.getBytes("UTF8"));
_out = new byte[_nonce.length+_enc.length];
System.arraycopy(_nonce,0,_out,0,_nonce.length);
System.arraycopy(_enc,0,_out,_nonce.length,_enc.length);
// Example: "abc" is 3 bytes, so the output is 12 + 3 + a 16-byte tag = 31 bytes, which is 44
// Base64 characters.
return android.util.Base64.encodeToString(_out,android.util.Base64.NO_WRAP);
}
// A wrong key, or text not made by _crypt, gives "".
public String  _decrypt(String _text,String _key) throws Exception{
byte[] _in = null;
try { 
_in = android.util.Base64.decode(_text,android.util.Base64.NO_WRAP);
return new String(_getcipher(javax.crypto.Cipher.DECRYPT_MODE,_key,java.util.Arrays.copyOf(_in,12)).doFinal(_in,12,_in.length-12),"UTF8");
 } 
       catch (Exception e) {
			// Base64, short-input, key and tag failures all end here and are recorded on ba before
			// the empty result is returned.
			ba.setLastException(e);
return "";
 }
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
