/*
 * A static helper module that the app's activities and services call for image work, for packing a
 * file under a password, for saving settings, for device and network queries and for styling
 * views. The wrappers in _process_globals and the module references reached through mostCurrent
 * must be set before most methods run; _initdefaultvalue then fills the shared codeconst fields
 * once per process. encryptfile writes one zlib blob that holds a length byte, the encrypted
 * password and the file bytes. decryptfile and decryptfiletobmp unpack that same layout and
 * release the payload only when the stored password equals the one given. Styling and system
 * access mostly go through the Reflection wrapper, which calls Android methods by name.
 */
package com.gardavo.picpsw;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.phone.Phone;

import com.rootsoft.imageprocessing.RSImageProcessing;
import com.rootsoft.oslibrary.OSLibrary;

public class codefunction 
{
    /**
     * The single instance through which the static methods reach the shared module fields
     * (codeconst, main and the services); every mostCurrent.* access below reads these instance
     * fields.
     */
    private static codefunction mostCurrent = new codefunction();
    
/**
 * Always throws, so callers can never get an instance object from this module.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * These static wrappers stay null until _process_globals creates them. Any method that uses them
 * before then (createscaledbitmap, cancelnotification, getdevinfo, getwlanip) fails on a null
 * reference.
 */
public static RSImageProcessing _rip = null;
public static Phone.PhoneId _pid = null;
public static Phone _phoneinfo = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _notif = null;
public static OSLibrary _os = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * References to the app's other modules, read through mostCurrent. checknewver, downloadapp and
 * the codeconst-backed settings depend on them being set.
 */
public    com.gardavo.picpsw.main _main = null;
public    com.gardavo.picpsw.codeconst _codeconst = null;
public    com.gardavo.picpsw.downloadservice _downloadservice = null;
public    com.gardavo.picpsw.httputils2service _httputils2service = null;
public    com.gardavo.picpsw.searchfile _searchfile = null;
public    com.gardavo.picpsw.showdiricon _showdiricon = null;
public    com.gardavo.picpsw.showfileicon _showfileicon = null;
public    com.gardavo.picpsw.myalbum _myalbum = null;
public    com.gardavo.picpsw.pushservice _pushservice = null;
public    com.gardavo.picpsw.encryptdecryptsrv _encryptdecryptsrv = null;
public    com.gardavo.picpsw.downloadappsrv _downloadappsrv = null;

/**
 * Returns a new array of length origin+add with the origin bytes first and the added bytes right
 * after them. For example, [1,2] and [3] give [1,2,3]. An empty array on either side yields a copy
 * of the other. encryptfile nests two calls to build its header-plus-data buffer.
 */
public static byte[] _adddatatobytes(anywheresoftware.b4a.BA _ba,byte[] _originbytes,byte[] _addbytes) throws Exception{
byte[] _dstbytes = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
_dstbytes = new byte[(_originbytes.length+_addbytes.length)];
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_bc.ArrayCopy(_originbytes,(int) (0),_dstbytes,(int) (0),_originbytes.length);
_bc.ArrayCopy(_addbytes,(int) (0),_dstbytes,(int) (_originbytes.length),_addbytes.length);
return _dstbytes;
}
/**
 * Initializes the shared notification wrapper on first use so that Cancel never runs on an
 * uninitialized object, then cancels the notification with the given id. Always returns "".
 */
public static String  _cancelnotification(anywheresoftware.b4a.BA _ba,int _notifyid) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_notif.IsInitialized())) { 
_notif.Initialize();};
_notif.Cancel(_notifyid);
return "";
}
/**
 * Starts an asynchronous version query and returns "" at once. The reply is raised later as the
 * "job_getVer" event on the main module. When isconnected reports no link, it instead hides any
 * progress dialog and shows a toast.
 */
public static String  _checknewver(anywheresoftware.b4a.BA _ba) throws Exception{
com.gardavo.picpsw.httpjob _vhj = null;
String _url = "";
if (_isconnected(_ba)) { 
_vhj = new com.gardavo.picpsw.httpjob();
// The cancel flag is cleared before every new check, so a value left over from an earlier update
// prompt is not carried into this request.
mostCurrent._codeconst._cancelupdate = anywheresoftware.b4a.keywords.Common.False;
_url = mostCurrent._codeconst._serveipport +"/checkver?prouctid="+BA.NumberToString(mostCurrent._codeconst._prouctid);
// This pattern recurs throughout the module: it passes the process-level BA when the caller's BA
// carries one and otherwise uses the caller's own BA.
_vhj._initialize((_ba.processBA==null?_ba:_ba.processBA),"job_getVer",mostCurrent._main.getObject());
_vhj._download(_url);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("连接服务器失败，请检查网络设置",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Ensures a trailing slash so that names can be appended directly. "/sdcard/a" becomes
 * "/sdcard/a/", "/sdcard/a/" is returned unchanged and "" becomes "/".
 */
public static String  _checkpath(anywheresoftware.b4a.BA _ba,String _inputpath) throws Exception{
if (_inputpath.endsWith("/")) { 
return _inputpath;
 }else {
return _inputpath+"/";
 }
}
/**
 * Returns a filtered copy scaled to exactly w by h, and then recycles the source bitmap. The
 * caller must not draw or reuse _bmp after this call; getbmpthumb relies on that hand-over.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createscaledbitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2.setObject(_rip.createScaledBitmap(_bmp.getObject(),_w,_h,anywheresoftware.b4a.keywords.Common.True));
_recyclebmp(_ba,_bmp);
return _bmp2;
}
/**
 * Calls android.net.Uri.parse by reflection and returns the Uri object, which rateapp places in a
 * VIEW intent.
 */
public static Object  _createuri(anywheresoftware.b4a.BA _ba,String _path) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
return _ref.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)(_path)},new String[]{"java.lang.String"});
}
/**
 * Reverses encoderstr: it drops the first character and Base64-decodes the rest as UTF-8. An empty
 * input throws from substring before the try, so only failures inside DecodeStoS are turned into
 * "".
 */
public static String  _decoderstr(anywheresoftware.b4a.BA _ba,String _srcstr) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _base64 = null;
String _str = "";
_base64 = new anywheresoftware.b4a.agraham.encryption.Base64();
// The first character is a random prefix added by EncoderStr
_str = _srcstr.substring((int) (1));
// A decode failure is recorded as the last exception and produces "", so callers cannot tell bad
// input apart from an encoded empty string.
try { 
_str = _base64.DecodeStoS(_str,"UTF8");
 } 
       catch (Exception e) {
			(_ba.processBA==null?_ba:_ba.processBA).setLastException(e);
_str = "";
 };
return _str;
}
/**
 * Unpacks a file written by encryptfile. The whole file is read into memory, inflated, the
 * password header is split off and decrypted, and the result is compared with _psw. On a match the
 * remaining bytes go to _newfilename and 0 is returned. Otherwise 1 is returned and no output file
 * is opened.
 */
public static int  _decryptfile(anywheresoftware.b4a.BA _ba,String _filename,String _newfilename,String _psw) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _to = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _is = null;
anywheresoftware.b4a.randomaccessfile.CompressedStreams _cs = null;
com.gardavo.picpsw.stringencryptdecrypt _encry = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
byte[] _mapbuffer = null;
byte[] _buffer = null;
String _pswbuffer = "";
String _pswstr = "";
_to = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_is = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_cs = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_encry = new com.gardavo.picpsw.stringencryptdecrypt();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// The buffer is sized from File.Size, so the whole packed file sits in memory together with its
// inflated copy.
_mapbuffer = new byte[(int) (anywheresoftware.b4a.keywords.Common.File.Size(_filename,""))];
_is = anywheresoftware.b4a.keywords.Common.File.OpenInput(_filename,"");
_is.ReadBytes(_mapbuffer,(int) (0),_mapbuffer.length);
_is.Close();
// Decompressed layout: [password length][encrypted password][file data]
_mapbuffer = _cs.DecompressBytes(_mapbuffer,"zlib");
// Byte 0 gives the header length n. Bytes 1..n hold the encrypted password, and the payload starts
// at n+1. With n = 24, for example, the payload begins at index 25.
_buffer = new byte[(int) (_mapbuffer[(int) (0)])];
_bc.ArrayCopy(_mapbuffer,(int) (1),_buffer,(int) (0),_buffer.length);
_pswbuffer = _bc.StringFromBytes(_buffer,"UTF8");
_encry._initialize((_ba.processBA==null?_ba:_ba.processBA));
_pswstr = _encry._decrypt(_pswbuffer,"ENCRYPTION_KEY_PLACEHOLDER");
// The comparison is exact and case-sensitive against the decrypted stored password.
if (_pswstr.equals(_psw)) { 
_to = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_newfilename,"",anywheresoftware.b4a.keywords.Common.False);
// The offset skips the length byte plus the header, and the count is what remains. A 1000-byte
// inflated buffer with n = 24 writes 1000 − 25 = 975 bytes.
_to.WriteBytes(_mapbuffer,(int) (_buffer.length+1),_mapbuffer.length-(_buffer.length+1));
_to.Close();
return (int) (0);
 }else {
return (int) (1);
 }
}
/**
 * Works like decryptfile, but sends the payload through a temporary file so that a bitmap can be
 * loaded from it. A wrong password and an undecodable payload both return a wrapper around null,
 * so callers must check IsInitialized.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _decryptfiletobmp(anywheresoftware.b4a.BA _ba,String _filename,String _psw) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _to = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _is = null;
anywheresoftware.b4a.randomaccessfile.CompressedStreams _cs = null;
com.gardavo.picpsw.stringencryptdecrypt _encry = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
byte[] _mapbuffer = null;
byte[] _buffer = null;
String _pswbuffer = "";
String _pswstr = "";
String _tmpfilename = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _tmpbmp = null;
_to = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_is = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_cs = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_encry = new com.gardavo.picpsw.stringencryptdecrypt();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_mapbuffer = new byte[(int) (anywheresoftware.b4a.keywords.Common.File.Size(_filename,""))];
_is = anywheresoftware.b4a.keywords.Common.File.OpenInput(_filename,"");
_is.ReadBytes(_mapbuffer,(int) (0),_mapbuffer.length);
_is.Close();
_mapbuffer = _cs.DecompressBytes(_mapbuffer,"zlib");
_buffer = new byte[(int) (_mapbuffer[(int) (0)])];
_bc.ArrayCopy(_mapbuffer,(int) (1),_buffer,(int) (0),_buffer.length);
_pswbuffer = _bc.StringFromBytes(_buffer,"UTF8");
_encry._initialize((_ba.processBA==null?_ba:_ba.processBA));
_pswstr = _encry._decrypt(_pswbuffer,"ENCRYPTION_KEY_PLACEHOLDER");
if (_pswstr.equals(_psw)) { 
// The temporary file sits in the internal directory under the source's bare file name, so two
// sources with the same name use the same temporary path.
_tmpfilename = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+_extractfilename(_ba,_filename);
_to = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_tmpfilename,"",anywheresoftware.b4a.keywords.Common.False);
_to.WriteBytes(_mapbuffer,(int) (_buffer.length+1),_mapbuffer.length-(_buffer.length+1));
_to.Close();
_tmpbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
try { 
_tmpbmp.Initialize(_tmpfilename,"");
 } 
       catch (Exception e) {
			(_ba.processBA==null?_ba:_ba.processBA).setLastException(e);
// A payload that is not a readable image gives a null bitmap instead of an exception.
_tmpbmp.setObject((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
// The temporary copy is deleted whether or not the bitmap loaded, so decrypted bytes are not left
// in the internal directory.
anywheresoftware.b4a.keywords.Common.File.Delete(_tmpfilename,"");
return _tmpbmp;
 }else {
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
 }
}
/**
 * Deletes everything under _folderpath, walking the listing from last to first and recursing into
 * subdirectories with the parent flag set so that each one removes itself. When _isdeleteparent is
 * true, the folder itself is removed at the end by splitting its path into parent and name.
 */
public static String  _deletedir(anywheresoftware.b4a.BA _ba,String _folderpath,boolean _isdeleteparent) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
String _s = "";
String _pathstr = "";
String _parentpath = "";
String _parentdir = "";
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_lst = anywheresoftware.b4a.keywords.Common.File.ListFiles(_folderpath);
for (_i = (int) (_lst.getSize()-1); _i >= 0; _i--) {
_s = BA.ObjectToString(_lst.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_folderpath,_s)) { 
// checkpath makes sure a separator sits between the folder and the child name whether or not the
// caller's path ended in '/'.
_deletedir(_ba,_checkpath(_ba,_folderpath)+_s,anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.File.Delete(_folderpath,_s);
}
if (_isdeleteparent) { 
if (_folderpath.endsWith("/")) { 
// A trailing slash is trimmed first so that lastIndexOf finds the folder's own separator.
// "/sdcard/a/b/" becomes "/sdcard/a/b", which splits into the parent "/sdcard/a/" and the name
// "b".
_pathstr = _folderpath.substring((int) (0),_folderpath.length()-1);
 }else {
_pathstr = _folderpath;
 };
_parentpath = _pathstr.substring((int) (0),(_pathstr.lastIndexOf("/")+1));
_parentdir = _pathstr.substring((_pathstr.lastIndexOf("/")+1));
anywheresoftware.b4a.keywords.Common.File.Delete(_parentpath,_parentdir);
 };
return "";
}
/**
 * Prepares the "download" folder under the cache directory and opens updateApp.apk there for
 * overwrite. It then hands the request to one of two services, chosen by _isdownservice, through
 * CallSubDelayed2. CallSubDelayed2 starts that service if needed and calls its StartDownload sub.
 * Events named "dd" are aimed at the main module.
 */
public static String  _downloadapp(anywheresoftware.b4a.BA _ba,String _url,boolean _isdownservice) throws Exception{
com.gardavo.picpsw.codeconst._downloaddata _dd = null;
String _pathstr = "";
_dd = new com.gardavo.picpsw.codeconst._downloaddata();
_pathstr = _getcachedir(_ba);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_pathstr,"download")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(_pathstr,"download");};
_dd.url = _url;
_dd.EventName = "dd";
_dd.Target = (Object)(mostCurrent._main.getObject());
// The output stream is opened here and passed inside _dd; nothing in this method writes to it or
// closes it.
_dd.FS = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_pathstr,"/download/updateApp.apk",anywheresoftware.b4a.keywords.Common.False);
if (_isdownservice) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(_ba,(Object)(mostCurrent._downloadservice.getObject()),"StartDownload",(Object)(_dd));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(_ba,(Object)(mostCurrent._downloadappsrv.getObject()),"StartDownload",(Object)(_dd));
 };
return "";
}
/**
 * Gives the button a rounded orange background made of two top-to-bottom gradients with a corner
 * radius of 8. The darker pair is used while pressed, and the lighter pair for both enabled and
 * disabled.
 */
public static String  _draworangebtn(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _btn) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd2 = null;
int[] _colors = null;
int[] _colors2 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _slb = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd2 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_colors = new int[(int) (2)];
_colors2 = new int[(int) (2)];
_slb = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_colors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (141),(int) (33));
_colors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (213),(int) (117),(int) (26));
_colors2[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (236),(int) (128),(int) (23));
_colors2[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (201),(int) (112),(int) (23));
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
_gd.setCornerRadius((float) (8));
_gd2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors2);
_gd2.setCornerRadius((float) (8));
_slb.Initialize();
// A StateListDrawable uses the first state that matches, so pressed is added before enabled. A
// pressed button is also enabled, and with the order swapped the pressed look would never appear.
_slb.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_gd2.getObject()));
_slb.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_gd.getObject()));
_slb.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_gd.getObject()));
_btn.setBackground((android.graphics.drawable.Drawable)(_slb.getObject()));
return "";
}
/**
 * Sets the fading-edge length to 0, which removes the edge fade on ScrollView and
 * HorizontalScrollView. Any other object is left unchanged.
 */
public static String  _enabledfadingedge(anywheresoftware.b4a.BA _ba,Object _p) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _p;
if (_p instanceof android.widget.ScrollView) { 
_ref.RunMethod2("setFadingEdgeLength",BA.NumberToString(0),"java.lang.int");
 };
// A separate check is needed because HorizontalScrollView does not extend ScrollView.
if (_p instanceof android.widget.HorizontalScrollView) { 
_ref.RunMethod2("setFadingEdgeLength",BA.NumberToString(0),"java.lang.int");
 };
return "";
}
/**
 * For a vertical or horizontal scroll view, this removes the fading edge and turns the matching
 * scroll bar on or off as _enabledscrollbar says. Other objects are ignored.
 */
public static String  _enabledscrollbar(anywheresoftware.b4a.BA _ba,Object _p,boolean _enabledscrollbar) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _p;
if (_p instanceof android.widget.ScrollView) { 
_ref.RunMethod2("setFadingEdgeLength",BA.NumberToString(0),"java.lang.int");
_ref.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(_enabledscrollbar),"java.lang.boolean");
 };
if (_p instanceof android.widget.HorizontalScrollView) { 
_ref.RunMethod2("setFadingEdgeLength",BA.NumberToString(0),"java.lang.int");
_ref.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(_enabledscrollbar),"java.lang.boolean");
 };
return "";
}
/**
 * Base64-encodes the UTF-8 bytes and puts one randomly chosen character of that encoding in front,
 * so the same input can give different outputs.
 */
public static String  _encoderstr(anywheresoftware.b4a.BA _ba,String _srcstr) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _base64 = null;
String _str = "";
int _i1 = 0;
_base64 = new anywheresoftware.b4a.agraham.encryption.Base64();
_str = _base64.EncodeBtoS(_srcstr.getBytes("UTF8"),(int) (0),_srcstr.getBytes("UTF8").length);
// Prefix one random character of the encoded text; DecoderStr drops it
_i1 = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_str.length());
// For example, "ab" encodes to "YWI=". If Rnd returns 1, the result is "W" + "YWI=" = "WYWI=", and
// decoderstr drops that leading "W". Rnd's upper bound is exclusive, so the index always falls
// inside the encoding.
return _str.substring(_i1,(int) (_i1+1))+_str;
}
/**
 * Packs a file under a password. The source is read fully and closed before the output is opened,
 * so _newfilename may name the source itself. The password is encrypted and stored with a one-byte
 * length in front of the file bytes, and the whole buffer is zlib-compressed. decryptfile and
 * decryptfiletobmp read back exactly this layout.
 */
public static String  _encryptfile(anywheresoftware.b4a.BA _ba,String _filename,String _newfilename,String _psw) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _to = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _is = null;
anywheresoftware.b4a.randomaccessfile.CompressedStreams _cs = null;
byte[] _mapbuffer = null;
com.gardavo.picpsw.stringencryptdecrypt _encry = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
byte[] _buffer = null;
_to = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_is = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_cs = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_mapbuffer = new byte[(int) (anywheresoftware.b4a.keywords.Common.File.Size(_filename,""))];
// A one-element array that holds the header-length byte, so that adddatatobytes can place it ahead
// of the encrypted password.
byte[] _b = new byte[(int) (1)];
_encry = new com.gardavo.picpsw.stringencryptdecrypt();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_is = anywheresoftware.b4a.keywords.Common.File.OpenInput(_filename,"");
_is.ReadBytes(_mapbuffer,(int) (0),_mapbuffer.length);
_is.Close();
_encry._initialize((_ba.processBA==null?_ba:_ba.processBA));
_buffer = _bc.StringToBytes(_encry._crypt(_psw,"ENCRYPTION_KEY_PLACEHOLDER"),"UTF8");
// The length of the encrypted password in UTF-8 bytes becomes the first byte of the packed data,
// which the readers use as the header size.
_b[(int) (0)] = (byte) (_buffer.length);
// Written layout before compression: [password length][encrypted password][file data]
_mapbuffer = _cs.CompressBytes(_adddatatobytes(_ba,_adddatatobytes(_ba,_b,_buffer),_mapbuffer),"zlib");
// Opened with append false, so an existing file at _newfilename is replaced.
_to = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_newfilename,"",anywheresoftware.b4a.keywords.Common.False);
_to.WriteBytes(_mapbuffer,(int) (0),_mapbuffer.length);
_to.Close();
return "";
}
/**
 * Returns the text from the last dot onward in lower case, for example "IMG_01.JPG" gives ".jpg".
 * A name without a dot gives "". ispicfile and getfileicon match against these lower-case values.
 */
public static String  _extractfileext(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
int _i2 = 0;
_i2 = _filename.lastIndexOf(".");
if (_i2>=0) { 
return _filename.substring(_i2).toLowerCase();}
else {
return "";}
}
/**
 * Returns the text after the last '/', for example "/sdcard/a/b.jpg" gives "b.jpg". A name without
 * a slash is returned whole, and a path ending in '/' gives "".
 */
public static String  _extractfilename(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
int _i2 = 0;
String _strpath = "";
_i2 = _filename.lastIndexOf("/");
_strpath = "";
if (_i2>-1) { 
_strpath = _filename.substring((int) (_i2+1));
 }else {
_strpath = _filename;
 };
return _strpath;
}
/**
 * Returns everything up to and including the last '/', for example "/sdcard/a/b.jpg" gives
 * "/sdcard/a/". A slash only at index 0, as in "/b.jpg", or no slash at all gives "".
 */
public static String  _extractfilepath(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
String _strpath = "";
int _i2 = 0;
_strpath = "";
_i2 = _filename.lastIndexOf("/");
if (_i2>0) { 
_strpath = _filename.substring((int) (0),(int) (_i2+1));
 };
return _strpath;
}
/**
 * Reads Build.VERSION.SDK_INT by reflection. getsdpaths uses the result to choose its lookup
 * method.
 */
public static int  _getapi(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
return (int) (anywheresoftware.b4a.BA.ObjectToNumber(_ref.GetStaticField("android.os.Build$VERSION","SDK_INT")));
}
/**
 * Returns the versionName of the app's own package, resolved through getpackagename.
 */
public static String  _getappver(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
return _pm.GetVersionName(_getpackagename(_ba));
}
/**
 * Makes a square thumbnail _width pixels on a side from the centre of _bmp, first scaling the
 * bitmap down when it is larger than needed. Both the original and any scaled copy are recycled,
 * so the caller must not use _bmp afterwards.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbmpthumb(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmptmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cs = null;
int _x0 = 0;
int _x1 = 0;
int _y0 = 0;
int _y1 = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dstrect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _srcrect = null;
int _bmpwidth = 0;
int _bmpheight = 0;
_bmptmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_x0 = 0;
_x1 = 0;
_y0 = 0;
_y1 = 0;
_dstrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_srcrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_bmpwidth = _bmp.getWidth();
_bmpheight = _bmp.getHeight();
// Crops the centered square of the (possibly downscaled) bitmap
if (_bmpwidth>_bmpheight) { 
if (_width<_bmpheight) { 
// Landscape case: the short side is scaled to _width and the aspect ratio is kept. For 800x600 and
// _width 100, the bitmap becomes 133x100, and the crop spans x 16..116 and y 0..100.
_bmpwidth = (int) ((_bmpwidth/(double)_bmpheight)*_width);
_bmpheight = _width;
_bmp = _createscaledbitmap(_ba,_bmp,_bmpwidth,_bmpheight);
 };
_x0 = (int) ((_bmpwidth-_bmpheight)/(double)2);
_x1 = (int) ((_bmpwidth+_bmpheight)/(double)2);
_y1 = _bmpheight;
 }else {
// Portrait case, sized by _height. For 600x800 and _height 100, the bitmap becomes 100x133 and the
// crop spans y 16..116. For a small 60x80 image, _height becomes 60 and the crop spans y 10..70 at
// the original size.
if (_height<_bmpwidth) { 
_bmpheight = (int) ((_bmpheight/(double)_bmpwidth)*_height);
_bmp = _createscaledbitmap(_ba,_bmp,_height,_bmpheight);
 }else {
_height = _bmpwidth;
 };
_y0 = (int) ((_bmpheight-_height)/(double)2);
_y1 = (int) ((_bmpheight+_height)/(double)2);
_x1 = _height;
 };
// The output is always _width by _width, and the source rectangle is stretched into it.
_bmptmp.InitializeMutable(_width,_width);
_cs.Initialize2(_bmptmp.getObject());
_srcrect.Initialize(_x0,_y0,_x1,_y1);
_dstrect.Initialize((int) (0),(int) (0),_width,_width);
_cs.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(_srcrect.getObject()),(android.graphics.Rect)(_dstrect.getObject()));
_recyclebmp(_ba,_bmp);
return _bmptmp;
}
/**
 * Prefers the app's external default directory when external storage is writable and falls back to
 * the internal cache otherwise. downloadapp builds its download folder under this path.
 */
public static String  _getcachedir(anywheresoftware.b4a.BA _ba) throws Exception{
String _path = "";
_path = "";
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_path = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else {
_path = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
 };
return _path;
}
/**
 * Fills the device fields in codeconst. The name is the model alone when the model already starts
 * with the manufacturer (a case-sensitive check) and "manufacturer model" otherwise. When the
 * device id is blank after trimming, the Wi-Fi MAC without colons is stored in its place.
 */
public static String  _getdevinfo(anywheresoftware.b4a.BA _ba) throws Exception{
if (_phoneinfo.getModel().indexOf(_phoneinfo.getManufacturer())==0) { 
mostCurrent._codeconst._devnamestr = _phoneinfo.getModel();
 }else {
mostCurrent._codeconst._devnamestr = _phoneinfo.getManufacturer()+" "+_phoneinfo.getModel();
 };
mostCurrent._codeconst._osverstr = _os.getRelease();
mostCurrent._codeconst._imeistr = _pid.GetDeviceId();
if (mostCurrent._codeconst._imeistr.trim().equals("")) { 
mostCurrent._codeconst._imeistr = _getwifimac(_ba);};
return "";
}
/**
 * Returns the shared generic picture icon from codeconst for the six picture extensions, matched
 * case-insensitively, and null for anything else. The returned wrapper is the shared one, so
 * callers must not recycle it.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getfileicon(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpreturn = null;
switch (BA.switchObjectToInt(_extractfileext(_ba,_filename),".bmp",".jpg",".jpeg",".png",".gif",".ico")) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: {
_bmpreturn = mostCurrent._codeconst._filejpg;
 break; }
default: {
_bmpreturn = null;
 break; }
}
;
return _bmpreturn;
}
/**
 * Formats a byte count with one decimal place above 1 KB. 1023 gives "1023B", 1536 gives "1.5KB",
 * 2048 gives "2.0KB" and 5,242,880 gives "5.0MB". Negative values fall into the bytes branch.
 */
public static String  _getfilesize(anywheresoftware.b4a.BA _ba,long _bytesize) throws Exception{
String _str = "";
_str = "";
if (_bytesize<1024) { 
_str = BA.NumberToString(_bytesize)+"B";
 }else if(_bytesize>=1024 && _bytesize<1024*1024) { 
_str = anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (_bytesize/(double)1024),(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"KB";
 }else if(_bytesize>=1024*1024 && _bytesize<1024*1024*1024) { 
_str = anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (_bytesize/(double)1048576),(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"MB";
 }else if(_bytesize>=1024*1024*1024) { 
_str = anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (_bytesize/(double)1073741824),(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"GB";
 };
return _str;
}
/**
 * Starts at 26 and lowers the text size in steps of 0.3 until the label's wrapped text is no
 * taller than three times _minheght times the screen scale. The label keeps the unscaled size it
 * settled on, while the value returned is multiplied by scale.
 */
public static float  _getfont(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,float _minheght) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
float _fontsize = 0f;
_su = new anywheresoftware.b4a.objects.StringUtils();
_fontsize = (float) (26);
// Shrinks the text size until the label text fits into three rows of minHeght
while (_fontsize>=1) {
_lbl.setTextSize(_fontsize);
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),_lbl.getText())<=3*_minheght*mostCurrent._codeconst._scale) { 
break;
 };
// If no size fits, the loop stops once the size drops below 1, after 84 steps at about 0.8. The
// scaled form of that value is what gets returned.
_fontsize = (float) (_fontsize-0.3f);
 }
;
return (float) (_fontsize*mostCurrent._codeconst._scale);
}
/**
 * Reads the framework's static BA.packageName by reflection. The R-class lookups in setanimation
 * and the nine-patch helpers use the same field.
 */
public static String  _getpackagename(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
return BA.ObjectToString(_ref.GetStaticField("anywheresoftware.b4a.BA","packageName"));
}
public static String  _getscale(anywheresoftware.b4a.BA _ba) throws Exception{
double _r = 0;
// Relative screen size against a 720x1230 dip reference, damped to 20%
_r = (double) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba))/(double)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (720))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1230))))-1;
// r is how much larger the current screen is than the reference, and only 20% of it carries into
// the scale. A screen whose width plus height equals the reference gives 1.0, and one 50% larger
// gives 1 + 0.5×0.2 = 1.1.
mostCurrent._codeconst._scale = 1+_r*2/(double)10;
return "";
}
/**
 * API levels below 14 parse vold.fstab, and newer ones query StorageManager through reflection.
 */
public static anywheresoftware.b4a.objects.collections.List  _getsdpaths(anywheresoftware.b4a.BA _ba) throws Exception{
if (_getapi(_ba)<14) { 
return _getsdpaths1(_ba);
 }else {
return _getsdpaths2(_ba);
 }
}
/**
 * Lists the root external directory first and then every other dev_mount mount point from
 * vold.fstab that passes writetest. The file is read without a try, so a missing vold.fstab throws
 * out of this method.
 */
public static anywheresoftware.b4a.objects.collections.List  _getsdpaths1(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _paths = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
String _s = "";
String _p = "";
_paths = new anywheresoftware.b4a.objects.collections.List();
_lst = new anywheresoftware.b4a.objects.collections.List();
_paths.Initialize();
_paths.Add((Object)(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()));
_lst = anywheresoftware.b4a.keywords.Common.File.ReadList("/system/etc/","vold.fstab");
{
final int limit = (int) (_lst.getSize()-1);
for (_i = (int) (0) ; _i <= limit ; _i++ ) {
_s = "";
_p = "";
_s = BA.ObjectToString(_lst.Get(_i));
// Colons become spaces so that fields joined by ':' split apart too. A line such as "dev_mount
// sdcard /mnt/sdcard auto /devices/..." yields "/mnt/sdcard" as field 3.
_s = _s.replace(":"," ");
if (_s.toLowerCase().startsWith("dev_mount")) { 
_p = _sgw(_ba,_s,(int) (3));
// Every candidate is checked by actually writing a file, and the root external path is skipped
// because it was added first.
if (_writetest(_ba,_p)==anywheresoftware.b4a.keywords.Common.True && _p.equals(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal())==anywheresoftware.b4a.keywords.Common.False) { 
_paths.Add((Object)(_p));
 };
 };
 }
};
return _paths;
}
/**
 * Asks the storage system service for getVolumePaths and keeps, in the order returned, each path
 * whose volume state is "mounted" ignoring case. Both calls go through reflection.
 */
public static anywheresoftware.b4a.objects.collections.List  _getsdpaths2(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _sm = null;
anywheresoftware.b4a.objects.collections.List _return = null;
String[] _ls = null;
int _n = 0;
String _s = "";
String _m = "";
_sm = new anywheresoftware.b4a.agraham.reflection.Reflection();
_return = new anywheresoftware.b4a.objects.collections.List();
_ls = new String[(int) (0)];
java.util.Arrays.fill(_ls,"");
_return.Initialize();
_sm.Target = _sm.GetContext((_ba.processBA==null?_ba:_ba.processBA));
_sm.Target = _sm.RunMethod2("getSystemService","storage","java.lang.String");
_ls = (String[]) (_sm.RunMethod("getVolumePaths"));
{
final int limit = (int) (_ls.length-1);
for (_n = (int) (0) ; _n <= limit ; _n++ ) {
_s = _ls[_n];
_m = BA.ObjectToString(_sm.RunMethod2("getVolumeState",_s,"java.lang.String"));
if (_m.toLowerCase().equals("mounted")) { 
_return.Add((Object)(_s));};
 }
};
return _return;
}
public static String  _getwifimac(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _wm = null;
_wm = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Goes from the context to WifiManager and then to the current connection info. The MAC is
// returned without colons, so "00:11:22:33:44:55" becomes "001122334455".
_wm.Target = _wm.GetContext((_ba.processBA==null?_ba:_ba.processBA));
_wm.Target = _wm.RunMethod2("getSystemService","wifi","java.lang.String");
_wm.Target = _wm.RunMethod("getConnectionInfo");
return BA.ObjectToString(_wm.RunMethod("getMacAddress")).replace(":","");
}
public static String  _getwlanip(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _return = "";
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb2 = null;
String _s = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_return = "";
_sb2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb2.Initialize();
_phoneinfo.Shell("ifconfig",new String[]{"wlan0"},(StringBuilder)(_sb.getObject()),(StringBuilder)(_sb2.getObject()));
_s = _sb.ToString();
// The address is the third space-separated token of the wlan0 line
if (_s.indexOf("wlan0")>-1) { 
_s = _s.replace(":","").replace("[","").replace("]","");
if (_s.toLowerCase().startsWith("wlan0")) { 
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_s));
_return = BA.ObjectToString(_lst.Get((int) (2)));
 }else {
_return = "";
 };
 }else {
_return = "127.0.0.1";
 };
return _return;
}
/**
 * Sends a MAIN/HOME intent, which brings up the launcher. 0x10000000 is
 * Intent.FLAG_ACTIVITY_NEW_TASK, which lets the intent start from any context.
 */
public static String  _gohome(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.MAIN","");
_i.AddCategory("android.intent.category.HOME");
_i.setFlags((int) (0x10000000));
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,(Object)(_i.getObject()));
return "";
}
/**
 * Writes the bitmap as a JPEG at quality 80, replacing any existing file at _filepath, and closes
 * the stream.
 */
public static String  _imagetofile(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,String _filepath) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_filepath,"",anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (80),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
return "";
}
/**
 * Runs the startup loads only while codeconst._isvalueinit is false. The flag is set only after
 * scale, asset icons, settings, picture list and device info have all loaded, so if any step
 * throws, the next call retries the whole sequence.
 */
public static String  _initdefaultvalue(anywheresoftware.b4a.BA _ba) throws Exception{
if (mostCurrent._codeconst._isvalueinit==anywheresoftware.b4a.keywords.Common.False) { 
_getscale(_ba);
_initpic(_ba);
_readappinfofile(_ba);
_readpiclist(_ba);
_getdevinfo(_ba);
// Sets the output folder as a fixed name under the root external directory.
mostCurrent._codeconst._folderout = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/imagepassword";
mostCurrent._codeconst._isvalueinit = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._codeconst._mp.Initialize();
 };
return "";
}
/**
 * Loads the shared UI bitmaps from assets into codeconst. LoadBitmapSample decodes the list icons
 * at reduced size close to the requested dimensions, while the last four images load at full size.
 */
public static String  _initpic(anywheresoftware.b4a.BA _ba) throws Exception{
mostCurrent._codeconst._filedir = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"file_dir.png",(int) (60),(int) (60));
mostCurrent._codeconst._newfolder = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"newfolder.png",(int) (60),(int) (60));
mostCurrent._codeconst._albumicon = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"album.png",(int) (60),(int) (60));
mostCurrent._codeconst._filejpg = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"file_jpg.png",(int) (60),(int) (60));
mostCurrent._codeconst._arrowright = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"arrow_right.png",(int) (18),(int) (30));
mostCurrent._codeconst._fileselected = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"checkbox_selected.png",(int) (50),(int) (50));
mostCurrent._codeconst._filenotselect = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"list_checkbox.png",(int) (50),(int) (50));
mostCurrent._codeconst._bmp_switch.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_switch.png");
mostCurrent._codeconst._lockpointwhite.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"eqe.png");
mostCurrent._codeconst._lockpointblue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"eqd.png");
mostCurrent._codeconst._imagefail.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"image_fail.png");
return "";
}
public static boolean  _isconnected(anywheresoftware.b4a.BA _ba) throws Exception{
try { 
if (_getwlanip(_ba).equals("127.0.0.1")) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
 } 
       catch (Exception e) {
			(_ba.processBA==null?_ba:_ba.processBA).setLastException(e);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Uses the same six extensions as getfileicon, so the two switch lists must change together.
 */
public static boolean  _ispicfile(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
switch (BA.switchObjectToInt(_extractfileext(_ba,_filename),".bmp",".jpg",".jpeg",".png",".gif",".ico")) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: {
return anywheresoftware.b4a.keywords.Common.True;
 }
default: {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
}
/**
 * Asks PowerManager.isScreenOn through reflection.
 */
public static boolean  _isscreenon(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _pm = null;
_pm = new anywheresoftware.b4a.agraham.reflection.Reflection();
_pm.Target = _pm.GetContext((_ba.processBA==null?_ba:_ba.processBA));
_pm.Target = _pm.RunMethod2("getSystemService","power","java.lang.String");
return BA.ObjectToBoolean(_pm.RunMethod("isScreenOn"));
}
/**
 * Creates the static wrappers that the other methods use. This must run before any of them.
 */
public static String  _process_globals() throws Exception{
_rip = new RSImageProcessing();
_pid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_phoneinfo = new anywheresoftware.b4a.phone.Phone();
_notif = new anywheresoftware.b4a.objects.NotificationWrapper();
_os = new OSLibrary();
return "";
}
/**
 * Opens the app's market details page, built from the package name, through a VIEW intent. A
 * failure to start that activity is recorded as the last exception and otherwise ignored.
 */
public static String  _rateapp(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW",BA.ObjectToString(_createuri(_ba,"market://details?id="+_getpackagename(_ba))));
try { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,(Object)(_i.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA==null?_ba:_ba.processBA).setLastException(e);
 };
return "";
}
/**
 * Loads appInfo.map from the internal directory, or starts from an empty map, and copies its flags
 * and decrypted passwords into codeconst. A missing showGuide key defaults to true, and missing
 * showLockPSW or hidePath keys give false. A missing picPSW leaves codeconst._picpsw as it was.
 */
public static String  _readappinfofile(anywheresoftware.b4a.BA _ba) throws Exception{
String _folderpath = "";
com.gardavo.picpsw.stringencryptdecrypt _encry = null;
String _lockpsw = "";
_folderpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_encry = new com.gardavo.picpsw.stringencryptdecrypt();
_lockpsw = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_folderpath,"appInfo.map")) { 
mostCurrent._codeconst._appinfomap = anywheresoftware.b4a.keywords.Common.File.ReadMap(_folderpath,"appInfo.map");
 }else {
mostCurrent._codeconst._appinfomap.Initialize();
 };
if (mostCurrent._codeconst._appinfomap.ContainsKey((Object)("showGuide"))==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._codeconst._appinfomap.Put((Object)("showGuide"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
if (mostCurrent._codeconst._appinfomap.ContainsKey((Object)("showLockPSW"))==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._codeconst._showlockpsw = BA.ObjectToBoolean(mostCurrent._codeconst._appinfomap.Get((Object)("showLockPSW")));
 }else {
mostCurrent._codeconst._showlockpsw = anywheresoftware.b4a.keywords.Common.False;
 };
if (mostCurrent._codeconst._appinfomap.ContainsKey((Object)("loginPSW"))==anywheresoftware.b4a.keywords.Common.True) { 
// This removes the key only from the in-memory map. The file changes only when saveappinfofile
// writes the map back.
mostCurrent._codeconst._appinfomap.Remove((Object)("loginPSW"));
 };
if (mostCurrent._codeconst._appinfomap.ContainsKey((Object)("hidePath"))==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._codeconst._ishidepath = BA.ObjectToBoolean(mostCurrent._codeconst._appinfomap.Get((Object)("hidePath")));
 }else {
mostCurrent._codeconst._ishidepath = anywheresoftware.b4a.keywords.Common.False;
 };
_encry._initialize((_ba.processBA==null?_ba:_ba.processBA));
_lockpsw = "";
if (mostCurrent._codeconst._appinfomap.ContainsKey((Object)("lockPsw"))==anywheresoftware.b4a.keywords.Common.True) { 
_lockpsw = _encry._decrypt(BA.ObjectToString(mostCurrent._codeconst._appinfomap.Get((Object)("lockPsw"))),"<crypt-key>");
 };
if (mostCurrent._codeconst._appinfomap.ContainsKey((Object)("picPSW"))==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._codeconst._picpsw = _encry._decrypt(BA.ObjectToString(mostCurrent._codeconst._appinfomap.Get((Object)("picPSW"))),"YOUR_CRYPT_KEY");
 };
// A valid lock pattern is a comma-separated list of at least three points
if (_lockpsw.indexOf(",")>-1) { 
// For example, "1,5,9" is kept, while "1,5" clears the pattern but leaves showlockpsw as read from
// the map.
if (anywheresoftware.b4a.keywords.Common.Regex.Split(",",_lockpsw).length<3) { 
mostCurrent._codeconst._lockpswstr = "";
 }else {
mostCurrent._codeconst._lockpswstr = _lockpsw;
 };
 }else {
// Without any comma the stored value counts as no pattern, and the lock display is also switched
// off.
mostCurrent._codeconst._lockpswstr = "";
mostCurrent._codeconst._showlockpsw = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Loads the picture list map from picFileList.map in the internal directory, or initializes an
 * empty map when the file is absent.
 */
public static String  _readpiclist(anywheresoftware.b4a.BA _ba) throws Exception{
String _folderpath = "";
_folderpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_folderpath,"picFileList.map")) { 
mostCurrent._codeconst._piclistmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(_folderpath,"picFileList.map");
 }else {
mostCurrent._codeconst._piclistmap.Initialize();
 };
return "";
}
/**
 * Calls Bitmap.recycle by reflection to release the pixel memory and skips wrappers that were
 * never initialized. After this the bitmap must not be drawn.
 */
public static String  _recyclebmp(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
if (_bmp.IsInitialized()) { 
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_bmp.getObject());
_r.RunMethod("recycle");
 };
return "";
}
/**
 * Renames through java.io.File.renameTo and returns its result. It returns false without trying
 * when any argument is null, when the source is missing, when the target already exists, or when
 * both combined paths are equal.
 */
public static boolean  _renamefile(anywheresoftware.b4a.BA _ba,String _olddir,String _oldfile,String _newdir,String _newfile) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _oldname = null;
Object _newname = null;
String _newfname = "";
String _oldfname = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_oldname = new Object();
_newname = new Object();
if (_oldfile!= null && _newfile!= null && _olddir!= null && _newdir!= null && anywheresoftware.b4a.keywords.Common.File.Exists(_olddir,_oldfile) && anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_newdir,_newfile))) { 
_newfname = "";
_oldfname = "";
_newfname = anywheresoftware.b4a.keywords.Common.File.Combine(_newdir,_newfile);
_oldfname = anywheresoftware.b4a.keywords.Common.File.Combine(_olddir,_oldfile);
if (anywheresoftware.b4a.keywords.Common.Not(_newfname.equals(_oldfname))) { 
_newname = _r.CreateObject2("java.io.File",new Object[]{(Object)(_newfname)},new String[]{"java.lang.String"});
_r.Target = _r.CreateObject2("java.io.File",new Object[]{(Object)(_oldfname)},new String[]{"java.lang.String"});
return BA.ObjectToBoolean(_r.RunMethod4("renameTo",new Object[]{_newname},new String[]{"java.io.File"}));
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Sets a rectangle from three coordinates given as strings and an integer bottom. Each string is
 * parsed as a double and truncated, so "12.7" gives 12, and non-numeric text throws
 * NumberFormatException. An initialized rectangle is changed in place and the same object is
 * returned, which lets setbtnstatestyle reuse two rectangles for every slice.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper  _resetrect(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect,String _x0,String _y0,String _x1,int _y1) throws Exception{
if (_rect.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_rect.Initialize((int)(Double.parseDouble(_x0)),(int)(Double.parseDouble(_y0)),(int)(Double.parseDouble(_x1)),_y1);
 }else {
_rect.setLeft((int)(Double.parseDouble(_x0)));
_rect.setTop((int)(Double.parseDouble(_y0)));
_rect.setRight((int)(Double.parseDouble(_x1)));
_rect.setBottom(_y1);
 };
return _rect;
}
/**
 * Writes the settings map back to appInfo.map only when it has been initialized, so this call does
 * nothing before readappinfofile has run.
 */
public static String  _saveappinfofile(anywheresoftware.b4a.BA _ba) throws Exception{
String _folderpath = "";
_folderpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (mostCurrent._codeconst._appinfomap.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(_folderpath,"appInfo.map",mostCurrent._codeconst._appinfomap);
 };
return "";
}
/**
 * Writes the picture list map to picFileList.map only when it has been initialized.
 */
public static String  _savepiclist(anywheresoftware.b4a.BA _ba) throws Exception{
String _folderpath = "";
_folderpath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (mostCurrent._codeconst._piclistmap.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(_folderpath,"picFileList.map",mostCurrent._codeconst._piclistmap);
 };
return "";
}
/**
 * Calls scrollTo(0, _x), so _x is the vertical offset and the horizontal position is always 0.
 */
public static String  _scrollto(anywheresoftware.b4a.BA _ba,int _x,anywheresoftware.b4a.objects.ScrollViewWrapper _sv) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_sv.getObject());
_r.RunMethod3("scrollTo",BA.NumberToString(0),"java.lang.int",BA.NumberToString(_x),"java.lang.int");
return "";
}
/**
 * Renders the current activity's root view into a bitmap the size of the screen and returns it. It
 * reaches two framework internals by field name: "vg" on the activity BA and "canvas" inside the
 * Canvas wrapper.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _scrshot(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cs = null;
Object[] _args = null;
String[] _params = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r.Target = _r.GetActivityBA((_ba.processBA==null?_ba:_ba.processBA));
_r.Target = _r.GetField("vg");
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba));
_cs.Initialize2(_bmp.getObject());
// Draws the activity's root view through the wrapper's inner android Canvas
_r2.Target = (Object)(_cs);
_r2.Target = _r2.GetField("canvas");
_args = new Object[]{_r2.Target};
_params = new String[]{"android.graphics.Canvas"};
// View.draw paints the root view and all its children onto the bitmap's canvas.
_r.RunMethod4("draw",_args,_params);
return _bmp;
}
/**
 * Looks up two R.anim resource ids by name from the app's R class and applies them with
 * overridePendingTransition. Android honours that call only right after startActivity or finish,
 * and an unknown name throws from the field lookup.
 */
public static String  _setanimation(anywheresoftware.b4a.BA _ba,String _in,String _out) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _packagename = "";
int _animin = 0;
int _animout = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = "";
_animin = 0;
_animout = 0;
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_animin = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_in)));
_animout = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_out)));
_r.Target = _r.GetActivity((_ba.processBA==null?_ba:_ba.processBA));
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_animin),(Object)(_animout)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Draws the background of a settings-row button into bitmaps and installs them as a state list.
 * The background is a stretched asset chosen by _buttontype (top, middle or bottom), with an
 * optional icon and one or two lines of text on top. With _isapplelook, a second, pressed bitmap
 * is drawn on the "_s" asset with the same content; otherwise the pressed state reuses the normal
 * bitmap.
 */
public static String  _setbtnstatestyle(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _btn,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _prebmp,String _str,String _str2,float _size1,float _size2,int _align,int _buttontype,boolean _isapplelook) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpn = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmps = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _tmpbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cs = null;
float _rate = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect3 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _btnrectsrc = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _btnrectdst = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdn = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bds = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
int _iconwidth = 0;
int _iconheight = 0;
int _w = 0;
int _h = 0;
int _midw = 0;
int _h2 = 0;
int _w2 = 0;
int _h3 = 0;
int _w3 = 0;
float _chw = 0f;
float _btnleft = 0f;
float _top = 0f;
float _texttop = 0f;
int _w4 = 0;
int _h4 = 0;
_bmpn = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmps = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_tmpbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_rate = 0f;
_top = 0f;
_chw = 0f;
_iconwidth = 0;
_iconheight = 0;
_btnleft = 0f;
_midw = 0;
_w2 = 0;
_h2 = 0;
_w3 = 0;
_h3 = 0;
_w4 = 0;
_h4 = 0;
_rect2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_btnrectsrc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_btnrectdst = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_w = 0;
_h = 0;
_bdn = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bds = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_rate = (float) (mostCurrent._codeconst._scale);
// Only 0, 1 and 2 load an asset, so _buttontype must be one of them for the slicing below to have
// an image.
switch (_buttontype) {
case 0: {
_tmpbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"setting_top_n.png");
 break; }
case 1: {
_tmpbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"setting_middle.png");
 break; }
case 2: {
_tmpbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"setting_bottom_n.png");
 break; }
}
;
if (_prebmp!= null && _prebmp.IsInitialized()) { 
// The icon is a square 80% of the button height, centred vertically. A 50-pixel button gets a
// 40-pixel icon at top 5.
_iconwidth = (int) (_btn.getHeight()*0.8);
_iconheight = _iconwidth;
_top = (float) ((_btn.getHeight()-_iconheight)/(double)2);
 }else {
_top = (float) (0);
 };
_bmpn.InitializeMutable(_btn.getWidth(),_btn.getHeight());
_cs.Initialize2(_bmpn.getObject());
// The background image is stretched as a nine-patch with fixed 8 px corners
_w = (int) (_tmpbmp.getWidth()-8);
_h = (int) (_tmpbmp.getHeight()-8);
// For a 40x30 asset on a 300x60 button: _w = 32, _h = 22, _w2 = 292 and _h2 = 52. The 8-pixel
// corners are copied 1:1, while the top edge from source x 8..32 is stretched across destination x
// 8..292.
_w2 = (int) (_btn.getWidth()-8);
_h2 = (int) (_btn.getHeight()-8);
_w3 = _tmpbmp.getWidth();
_h3 = _tmpbmp.getHeight();
_w4 = _btn.getWidth();
_h4 = _btn.getHeight();
// The nine slices are drawn in this order: top-left corner, top edge, top-right corner, left edge,
// bottom-left corner, bottom edge, bottom-right corner, right edge and centre.
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(8),(int) (8)).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(8),(int) (8)).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(8),BA.NumberToString(0),BA.NumberToString(_w),(int) (8)).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(8),BA.NumberToString(0),BA.NumberToString(_w2),(int) (8)).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(_w),BA.NumberToString(0),BA.NumberToString(_w3),(int) (8)).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(_w2),BA.NumberToString(0),BA.NumberToString(_w4),(int) (8)).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(0),BA.NumberToString(8),BA.NumberToString(8),_h).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(0),BA.NumberToString(8),BA.NumberToString(8),_h2).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(0),BA.NumberToString(_h),BA.NumberToString(8),_h3).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(0),BA.NumberToString(_h2),BA.NumberToString(8),_h4).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(8),BA.NumberToString(_h),BA.NumberToString(_w),_h3).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(8),BA.NumberToString(_h2),BA.NumberToString(_w2),_h4).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(_w),BA.NumberToString(_h),BA.NumberToString(_w3),_h3).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(_w2),BA.NumberToString(_h2),BA.NumberToString(_w4),_h4).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(_w),BA.NumberToString(8),BA.NumberToString(_w3),_h).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(_w2),BA.NumberToString(8),BA.NumberToString(_w4),_h2).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(8),BA.NumberToString(8),BA.NumberToString(_w),_h).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(8),BA.NumberToString(8),BA.NumberToString(_w2),_h2).getObject()));
// The asset is recycled once the slices are drawn. The pressed pass loads a fresh image into the
// same wrapper.
_recyclebmp(_ba,_tmpbmp);
if (_str2.equals("")) { 
_chw = _cs.MeasureStringHeight(_str,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1);
// A single line is centred vertically by placing its baseline at height − (height − textHeight)/2.
// A 60-pixel button with 20-pixel text gets its baseline at 40.
_texttop = (float) ((_btn.getHeight()-_chw)/(double)2);
// Align 0 draws left-aligned after the optional icon, and align 1 centres the content. Any other
// value draws no text.
switch (_align) {
case 0: {
if (_prebmp!= null && _prebmp.IsInitialized()) { 
_rect2 = _resetrect(_ba,_rect2,BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(_prebmp.getWidth()),_prebmp.getHeight());
_rect3 = _resetrect(_ba,_rect3,BA.NumberToString(_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),BA.NumberToString(_top),BA.NumberToString(_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))+_iconwidth),(int) (_iconheight+_top));
_cs.DrawBitmap((android.graphics.Bitmap)(_prebmp.getObject()),(android.graphics.Rect)(_rect2.getObject()),(android.graphics.Rect)(_rect3.getObject()));
_btnleft = (float) (_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))+_iconwidth);
 }else {
_btnleft = (float) (_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)));
 };
_cs.DrawText(_ba,_str,_btnleft,(float) (_btn.getHeight()-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 break; }
case 1: {
if (_prebmp!= null && _prebmp.IsInitialized()) { 
// Centres the icon, the 4-dip gap and the text together. With width 300, text 100, icon 40 and a
// gap of 4, the icon starts at (300 − 100 − 40 − 4)/2 = 78.
_midw = (int) ((_btn.getWidth()-(int) (_cs.MeasureStringWidth(_str+" ",anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1))-_iconwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))*_rate)/(double)2);
_rect2 = _resetrect(_ba,_rect2,BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(_prebmp.getWidth()),_prebmp.getHeight());
_rect3 = _resetrect(_ba,_rect3,BA.NumberToString(_midw),BA.NumberToString(_top),BA.NumberToString(_midw+_iconwidth),(int) (_iconheight+_top));
_cs.DrawBitmap((android.graphics.Bitmap)(_prebmp.getObject()),(android.graphics.Rect)(_rect2.getObject()),(android.graphics.Rect)(_rect3.getObject()));
_cs.DrawText(_ba,_str,(float) (_midw+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))*_rate+_iconwidth),(float) (_btn.getHeight()-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 }else {
_cs.DrawText(_ba,_str,(float) (_btn.getWidth()/(double)2),(float) (_btn.getHeight()-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 };
 break; }
}
;
 }else {
// Two-line layout: _str goes in black at _size1 in the upper half, and _str2 goes in gray at
// _size2 in the lower half, both starting after the icon and a scaled 8-dip gap.
if (_prebmp!= null && _prebmp.IsInitialized()) { 
_rect2 = _resetrect(_ba,_rect2,BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(_prebmp.getWidth()),_prebmp.getHeight());
_rect3 = _resetrect(_ba,_rect3,BA.NumberToString(_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),BA.NumberToString(_top),BA.NumberToString(_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))+_iconwidth),(int) (_iconheight+_top));
_cs.DrawBitmap((android.graphics.Bitmap)(_prebmp.getObject()),(android.graphics.Rect)(_rect2.getObject()),(android.graphics.Rect)(_rect3.getObject()));
_chw = _cs.MeasureStringHeight(_str,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1);
// Each line is centred in its half. With a 60-pixel button and a 14-pixel line, texttop is (30 −
// 14)/2 = 8, so the baselines fall at 22 and 52.
_texttop = (float) ((_btn.getHeight()/(double)2-_chw)/(double)2);
_cs.DrawText(_ba,_str,(float) (_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))+_iconwidth),(float) (_btn.getHeight()/(double)2-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_chw = _cs.MeasureStringHeight(_str,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size2);
_texttop = (float) ((_btn.getHeight()/(double)2-_chw)/(double)2);
_cs.DrawText(_ba,_str2,(float) (_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))+_iconwidth),(float) (_btn.getHeight()-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size2,anywheresoftware.b4a.keywords.Common.Colors.Gray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 }else {
_chw = _cs.MeasureStringHeight(_str,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1);
_texttop = (float) ((_btn.getHeight()/(double)2-_chw)/(double)2);
_cs.DrawText(_ba,_str,(float) (_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),(float) (_btn.getHeight()/(double)2-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_chw = _cs.MeasureStringHeight(_str,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size2);
_texttop = (float) ((_btn.getHeight()/(double)2-_chw)/(double)2);
_cs.DrawText(_ba,_str2,(float) (_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),(float) (_btn.getHeight()-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size2,anywheresoftware.b4a.keywords.Common.Colors.Gray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 };
 };
// This bitmap serves as the normal-state drawable for both the enabled and disabled entries.
_bdn.Initialize((android.graphics.Bitmap)(_bmpn.getObject()));
// The pressed pass does not recompute _rect2, _rect3 or _midw; it reuses the values from the
// normal pass, so the icon and text land in exactly the same place.
if (_isapplelook) { 
switch (_buttontype) {
case 0: {
_tmpbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"setting_top_s.png");
 break; }
case 1: {
_tmpbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"setting_middle_s.png");
 break; }
case 2: {
_tmpbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"setting_bottom_s.png");
 break; }
}
;
_bmps.InitializeMutable(_btn.getWidth(),_btn.getHeight());
// The same canvas wrapper is pointed at the new pressed bitmap, so everything below draws there
// and not onto _bmpn.
_cs.Initialize2(_bmps.getObject());
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(8),(int) (8)).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(8),(int) (8)).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(8),BA.NumberToString(0),BA.NumberToString(_w),(int) (8)).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(8),BA.NumberToString(0),BA.NumberToString(_w2),(int) (8)).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(_w),BA.NumberToString(0),BA.NumberToString(_w3),(int) (8)).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(_w2),BA.NumberToString(0),BA.NumberToString(_w4),(int) (8)).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(0),BA.NumberToString(8),BA.NumberToString(8),_h).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(0),BA.NumberToString(8),BA.NumberToString(8),_h2).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(0),BA.NumberToString(_h),BA.NumberToString(8),_h3).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(0),BA.NumberToString(_h2),BA.NumberToString(8),_h4).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(8),BA.NumberToString(_h),BA.NumberToString(_w),_h3).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(8),BA.NumberToString(_h2),BA.NumberToString(_w2),_h4).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(_w),BA.NumberToString(_h),BA.NumberToString(_w3),_h3).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(_w2),BA.NumberToString(_h2),BA.NumberToString(_w4),_h4).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(_w),BA.NumberToString(8),BA.NumberToString(_w3),_h).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(_w2),BA.NumberToString(8),BA.NumberToString(_w4),_h2).getObject()));
_cs.DrawBitmap((android.graphics.Bitmap)(_tmpbmp.getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectsrc,BA.NumberToString(8),BA.NumberToString(8),BA.NumberToString(_w),_h).getObject()),(android.graphics.Rect)(_resetrect(_ba,_btnrectdst,BA.NumberToString(8),BA.NumberToString(8),BA.NumberToString(_w2),_h2).getObject()));
_recyclebmp(_ba,_tmpbmp);
if (_str2.equals("")) { 
_chw = _cs.MeasureStringHeight(_str,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1);
_texttop = (float) ((_btn.getHeight()-_chw)/(double)2);
switch (_align) {
case 0: {
if (_prebmp!= null && _prebmp.IsInitialized()) { 
_cs.DrawBitmap((android.graphics.Bitmap)(_prebmp.getObject()),(android.graphics.Rect)(_rect2.getObject()),(android.graphics.Rect)(_rect3.getObject()));
_btnleft = (float) (_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))+_iconwidth);
 }else {
_btnleft = (float) (_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)));
 };
_cs.DrawText(_ba,_str,_btnleft,(float) (_btn.getHeight()-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 break; }
case 1: {
if (_prebmp!= null && _prebmp.IsInitialized()) { 
_cs.DrawBitmap((android.graphics.Bitmap)(_prebmp.getObject()),(android.graphics.Rect)(_rect2.getObject()),(android.graphics.Rect)(_rect3.getObject()));
_cs.DrawText(_ba,_str,(float) (_midw+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))*_rate+_iconwidth),(float) (_btn.getHeight()-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 }else {
_cs.DrawText(_ba,_str,(float) (_btn.getWidth()/(double)2),(float) (_btn.getHeight()-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 };
 break; }
}
;
 }else {
if (_prebmp!= null && _prebmp.IsInitialized()) { 
_cs.DrawBitmap((android.graphics.Bitmap)(_prebmp.getObject()),(android.graphics.Rect)(_rect2.getObject()),(android.graphics.Rect)(_rect3.getObject()));
_chw = _cs.MeasureStringHeight(_str,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1);
_texttop = (float) ((_btn.getHeight()/(double)2-_chw)/(double)2);
_cs.DrawText(_ba,_str,(float) (_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))+_iconwidth),(float) (_btn.getHeight()/(double)2-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_chw = _cs.MeasureStringHeight(_str,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size2);
_texttop = (float) ((_btn.getHeight()/(double)2-_chw)/(double)2);
_cs.DrawText(_ba,_str2,(float) (_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))+_iconwidth),(float) (_btn.getHeight()-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size2,anywheresoftware.b4a.keywords.Common.Colors.Gray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 }else {
_chw = _cs.MeasureStringHeight(_str,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1);
_texttop = (float) ((_btn.getHeight()/(double)2-_chw)/(double)2);
_cs.DrawText(_ba,_str,(float) (_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),(float) (_btn.getHeight()/(double)2-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size1,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_chw = _cs.MeasureStringHeight(_str,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size2);
_texttop = (float) ((_btn.getHeight()/(double)2-_chw)/(double)2);
_cs.DrawText(_ba,_str2,(float) (_rate*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),(float) (_btn.getHeight()-_texttop),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_size2,anywheresoftware.b4a.keywords.Common.Colors.Gray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 };
 };
_bds.Initialize((android.graphics.Bitmap)(_bmps.getObject()));
 }else {
// Without the alternate look, pressing shows the normal bitmap, so there is no visible pressed
// feedback.
_bds.Initialize((android.graphics.Bitmap)(_bmpn.getObject()));
 };
_sd.Initialize();
// Pressed must come first, because a state list uses the first matching entry and a pressed button
// is also enabled.
_sd.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_bds.getObject()));
_sd.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bdn.getObject()));
_sd.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bdn.getObject()));
_btn.setBackground((android.graphics.drawable.Drawable)(_sd.getObject()));
return "";
}
/**
 * Makes the label a single line that does not wrap and sets the truncation mode from _lengthmode
 * in upper case, for example "end" or "marquee". setSelected(true) is what lets a MARQUEE label
 * start scrolling. A name that is not a TextUtils.TruncateAt constant fails in the reflection
 * call.
 */
public static String  _setellipsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _lengthmode) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_lbl.getObject());
_ref.RunMethod2("setLines",BA.NumberToString(1),"java.lang.int");
_ref.RunMethod2("setHorizontallyScrolling",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_ref.RunMethod2("setEllipsize",_lengthmode.toUpperCase(),"android.text.TextUtils$TruncateAt");
_ref.RunMethod2("setSelected",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
return "";
}
/**
 * Sets the view's focusable flag through reflection.
 */
public static String  _setfocus(anywheresoftware.b4a.BA _ba,boolean _focus,anywheresoftware.b4a.objects.ConcreteViewWrapper _p) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_p.getObject());
_ref.RunMethod2("setFocusable",BA.ObjectToString(_focus),"java.lang.boolean");
return "";
}
/**
 * Builds a state-list background from drawables named in the app's R.drawable. An empty name skips
 * its state. The order of entries sets priority: disabled first, then pressed, then the normal
 * image as the catch-all, which must stay last because it matches every state.
 */
public static String  _setninepatchbutton(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _bt,String _normal,String _pressed,String _disabled) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
String _packagename = "";
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
int _resid = 0;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = BA.ObjectToString(_ref.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_ref.Target = _ref.GetContext((_ba.processBA==null?_ba:_ba.processBA));
_ref.Target = _ref.RunMethod("getResources");
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sd.Initialize();
if (_disabled.length()>0) { 
_resid = (int) (BA.ObjectToNumber(_ref.GetStaticField(_packagename+".R$drawable",_disabled)));
_sd.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_ref.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int")));
 };
if (_pressed.length()>0) { 
_resid = (int) (BA.ObjectToNumber(_ref.GetStaticField(_packagename+".R$drawable",_pressed)));
_sd.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_ref.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int")));
 };
if (_normal.length()>0) { 
_resid = (int) (BA.ObjectToNumber(_ref.GetStaticField(_packagename+".R$drawable",_normal)));
_sd.AddCatchAllState((android.graphics.drawable.Drawable)(_ref.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int")));
 };
_bt.setBackground((android.graphics.drawable.Drawable)(_sd.getObject()));
return "";
}
/**
 * Like setninepatchbutton, with a focused state and a combined disabled-and-focused state added.
 * The combined entry is added first so that it wins over the plain disabled entry when both apply,
 * and the catch-all normal image stays last.
 */
public static String  _setninepatchbuttonnew(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _bt,String _normal,String _pressed,String _disabled,String _focused,String _nofocuseddisabled) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
String _packagename = "";
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
int _resid = 0;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = BA.ObjectToString(_ref.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_ref.Target = _ref.GetContext((_ba.processBA==null?_ba:_ba.processBA));
_ref.Target = _ref.RunMethod("getResources");
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sd.Initialize();
if (_nofocuseddisabled.length()>0) { 
_resid = (int) (BA.ObjectToNumber(_ref.GetStaticField(_packagename+".R$drawable",_nofocuseddisabled)));
// The combination matches only when the view is not enabled and is focused.
_sd.AddState2(new int[]{-android.R.attr.state_enabled,android.R.attr.state_focused},(android.graphics.drawable.Drawable)(_ref.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int")));
 };
if (_disabled.length()>0) { 
_resid = (int) (BA.ObjectToNumber(_ref.GetStaticField(_packagename+".R$drawable",_disabled)));
_sd.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_ref.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int")));
 };
if (_pressed.length()>0) { 
_resid = (int) (BA.ObjectToNumber(_ref.GetStaticField(_packagename+".R$drawable",_pressed)));
_sd.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_ref.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int")));
 };
if (_focused.length()>0) { 
_resid = (int) (BA.ObjectToNumber(_ref.GetStaticField(_packagename+".R$drawable",_focused)));
_sd.AddState(android.R.attr.state_focused,(android.graphics.drawable.Drawable)(_ref.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int")));
 };
if (_normal.length()>0) { 
_resid = (int) (BA.ObjectToNumber(_ref.GetStaticField(_packagename+".R$drawable",_normal)));
_sd.AddCatchAllState((android.graphics.drawable.Drawable)(_ref.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int")));
 };
_bt.setBackground((android.graphics.drawable.Drawable)(_sd.getObject()));
return "";
}
/**
 * Resolves one R.drawable entry by name and sets it as the view's background. An unknown name
 * throws from the field lookup.
 */
public static String  _setninepatchdrawable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _p,String _drawablename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
int _resid = 0;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_resid = (int) (BA.ObjectToNumber(_ref.GetStaticField(BA.ObjectToString(_ref.GetStaticField("anywheresoftware.b4a.BA","packageName"))+".R$drawable",_drawablename)));
_ref.Target = _ref.GetContext((_ba.processBA==null?_ba:_ba.processBA));
_ref.Target = _ref.RunMethod("getResources");
_p.setBackground((android.graphics.drawable.Drawable)(_ref.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int")));
return "";
}
/**
 * Calls View.setAlpha, where 0 is fully transparent and 1 is opaque.
 */
public static String  _setopacity(anywheresoftware.b4a.BA _ba,float _a,anywheresoftware.b4a.objects.ConcreteViewWrapper _p) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflection = null;
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflection.Target = (Object)(_p.getObject());
_reflection.RunMethod2("setAlpha",BA.NumberToString(_a),"java.lang.float");
return "";
}
/**
 * Calls View.setPadding with the four values in pixels, in left, top, right, bottom order.
 */
public static String  _setviewpadding(anywheresoftware.b4a.BA _ba,Object _p,int _left,int _top,int _right,int _bottom) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _p;
_ref.RunMethod4("setPadding",new Object[]{(Object)(_left),(Object)(_top),(Object)(_right),(Object)(_bottom)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
return "";
}
/**
 * Returns the _i2-th field, counted from 1, after splitting on single spaces. "dev_mount sdcard
 * /mnt/sdcard" with 3 gives "/mnt/sdcard". Consecutive spaces produce empty fields that still
 * count, and an index past the end throws.
 */
public static String  _sgw(anywheresoftware.b4a.BA _ba,String _strdata,int _i2) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_strdata));
return BA.ObjectToString(_lst.Get((int) (_i2-1)));
}
/**
 * Sends _content as plain text through a SEND intent wrapped in a chooser titled _name.
 */
public static String  _sharefriend(anywheresoftware.b4a.BA _ba,String _name,String _content) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType("text/*");
_i.PutExtra("android.intent.extra.TEXT",(Object)(_content));
_i.WrapAsIntentChooser(_name);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,(Object)(_i.getObject()));
return "";
}
/**
 * Loads the image file and returns its square thumbnail from getbmpthumb, which recycles the
 * loaded bitmap. If loading fails, it returns the shared generic picture icon, unscaled and not
 * sized to _width.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _showpicthumb(anywheresoftware.b4a.BA _ba,String _filepath,String _filename,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
boolean _isfail = false;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_isfail = anywheresoftware.b4a.keywords.Common.False;
try { 
_bmp.Initialize(_filepath,_filename);
 } 
       catch (Exception e) {
			(_ba.processBA==null?_ba:_ba.processBA).setLastException(e);
_isfail = anywheresoftware.b4a.keywords.Common.True;
 };
if (_isfail) { 
// This is the shared icon from codeconst, so callers must not recycle what this branch returns.
return mostCurrent._codeconst._filejpg;
 }else {
return _getbmpthumb(_ba,_bmp,_width,_height);
 }
}
/**
 * Formats a tick value as "yyyy-MM-dd HH:mm". Setting the formats changes the global DateTime
 * formats, so later Date and Time calls elsewhere use them too.
 */
public static String  _timeformat(anywheresoftware.b4a.BA _ba,long _t) throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
return anywheresoftware.b4a.keywords.Common.DateTime.Date(_t)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_t);
}
public static String  _vibrate(anywheresoftware.b4a.BA _ba,long[] _pattern,boolean _repeat) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _vm = null;
int _start = 0;
_vm = new anywheresoftware.b4a.agraham.reflection.Reflection();
_start = 0;
// Repeat index 0 loops the pattern, -1 plays it once
if (_repeat) { 
// Repeat index 0 loops the pattern, and -1 plays it once. Android's pattern alternates wait and
// vibrate durations in milliseconds, starting with a wait.
_start = (int) (0);}
else {
_start = (int) (-1);};
_vm.Target = _vm.GetContext((_ba.processBA==null?_ba:_ba.processBA));
_vm.Target = _vm.RunMethod2("getSystemService","vibrator","java.lang.String");
// "[J" is the JVM type name for long[], which selects the vibrate(long[], int) overload.
_vm.RunMethod4("vibrate",new Object[]{(Object)(_pattern),(Object)(_start)},new String[]{"[J","java.lang.int"});
return "";
}
/**
 * Tests whether _path is writable by writing "test" to test.tmp, reading it back and deleting it.
 * It returns true only when the read-back text matches. Any exception is logged and gives false,
 * and an existing test.tmp in that folder is overwritten and deleted.
 */
public static boolean  _writetest(anywheresoftware.b4a.BA _ba,String _path) throws Exception{
String _str = "";
_str = "";
try { 
anywheresoftware.b4a.keywords.Common.File.WriteString(_path,"test.tmp","test");
_str = anywheresoftware.b4a.keywords.Common.File.ReadString(_path,"test.tmp");
anywheresoftware.b4a.keywords.Common.File.Delete(_path,"test.tmp");
 } 
       catch (Exception e) {
			(_ba.processBA==null?_ba:_ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage());
return anywheresoftware.b4a.keywords.Common.False;
 };
return _str.equals("test");
}
}
