/*
 * Encrypts or decrypts a batch of image files one at a time and drives a wait window on a
 * caller-supplied object through named UI callbacks. _initialize must run first, because it sets
 * up the threading helper, the timer and the callback target. _encryptfile or _decryptfile then
 * resets the shared counters, shows the wait window and passes the list to thread_encryptFile or
 * thread_decryptFile through RunOnGuiThread. Each loop checks _isusercancel before every file and
 * updates _progress and _sufilecount. At the end it hides the window, calls encryptFinish or
 * decryptFinish and shows a summary toast.
 */
package com.gardavo.picpsw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

public class edpic extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the first instance loads the sub table and every later instance reuses it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Set only by _usercancelwait after the user confirms, and read at the top of each loop pass,
     * so the file already in progress still finishes.
     */
    public boolean _isusercancel = false;
    /**
     * Whole-number percentage of the list handled so far; the int cast truncates it.
     */
    public int _progress = 0;
    // 0 = all files processed, 1 = cancelled by the user
    public int _resultstatus = 0;
    /**
     * The gap between _imgfilecount and _sufilecount is the failure count reported in the
     * completion toast.
     */
    public int _imgfilecount = 0;
    public int _sufilecount = 0;
    /**
     * Used as a one-shot delay: _timersrv_tick disables the timer before it starts the service.
     */
    public Timer _timersrv = null;
    /**
     * Copied from codeconst._scale in _initialize and multiplied into the 80dip margin when the
     * thumbnail size is computed.
     */
    public float _edscale = 0.0F;
    public Base64 _b64 = null;
    public Threading _threaded = null;
    /**
     * Receives every UI callback (showWaitWin, updateWaitHint, hideWaitWin, the finish subs);
     * _initialize replaces the placeholder Object with the real target.
     */
    public Object _vcall = null;
    // 1 = encrypting, 2 = decrypting
    public int _edtype = 0;
    public boolean _deletefile = false;
    public main _main = null;
    public codefunction _codefunction = null;
    public codeconst _codeconst = null;
    public downloadservice _downloadservice = null;
    public httputils2service _httputils2service = null;
    public searchfile _searchfile = null;
    public showdiricon _showdiricon = null;
    public showfileicon _showfileicon = null;
    public myalbum _myalbum = null;
    public pushservice _pushservice = null;
    public encryptdecryptsrv _encryptdecryptsrv = null;
    public downloadappsrv _downloadappsrv = null;

    /**
     * Creates the BA only once per instance, then raises class_globals on every call, which resets
     * all fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gardavo.picpsw.edpic");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (ba.getClass().getName().endsWith("ShellBA"))
                ba.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.edpic",ba);
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
    
    public String _class_globals() throws Exception{
		this._isusercancel = false;
		this._progress = 0;
		this._resultstatus = 0;
		this._imgfilecount = 0;
		this._sufilecount = 0;
		this._timersrv = new anywheresoftware.b4a.objects.Timer();
		this._edscale = 0f;
		this._b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
		this._threaded = new anywheresoftware.b4a.agraham.threading.Threading();
		this._vcall = new Object();
		this._edtype = 0;
		this._deletefile = false;
		return "";
	}
/**
 * Decryption entry point: the counters are reset here because they are shared with encryption and
 * with earlier runs.
 */
public String  _decryptfile(anywheresoftware.b4a.objects.collections.List _filelist,String _desfolder) throws Exception{
_edtype = 2;
_progress = (int) (0);
_resultstatus = (int) (0);
_sufilecount = (int) (0);
_isusercancel = __c.False;
_imgfilecount = _filelist.getSize();
__c.CallSubNew2(getActivityBA(),_vcall,"showCancelWaitBtn",this);
// The percentage appears only for multi-file lists; a single file shows just the label.
if (_filelist.getSize()>1) { 
__c.CallSubNew2(getActivityBA(),_vcall,"showWaitWin","正在解密图片 "+BA.NumberToString(_progress)+"%");
 }else {
__c.CallSubNew2(getActivityBA(),_vcall,"showWaitWin","正在解密图片 ");
 };
// The list is passed as its underlying java.util.List because RunOnGuiThread takes plain Objects,
// and the thread sub wraps it again.
_threaded.RunOnGuiThread("thread_decryptFile",new Object[]{(Object)(_filelist.getObject()),(Object)(_desfolder)});
return "";
}
public String  _encryptfile(anywheresoftware.b4a.objects.collections.List _filelist,String _desfolder,boolean _isdelete) throws Exception{
_edtype = 1;
_progress = (int) (0);
_resultstatus = (int) (0);
_sufilecount = (int) (0);
_isusercancel = __c.False;
_deletefile = _isdelete;
_imgfilecount = _filelist.getSize();
__c.CallSubNew2(getActivityBA(),_vcall,"showCancelWaitBtn",this);
if (_filelist.getSize()>1) { 
__c.CallSubNew2(getActivityBA(),_vcall,"showWaitWin","正在加密图片 "+BA.NumberToString(_progress)+"%");
 }else {
__c.CallSubNew2(getActivityBA(),_vcall,"showWaitWin","正在加密图片 ");
 };
_threaded.RunOnGuiThread("thread_encryptFile",new Object[]{(Object)(_filelist.getObject()),(Object)(_desfolder)});
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba,Object _vcallobj) throws Exception{
innerInitialize(ba);
// _class_globals, raised inside innerInitialize, has already created _threaded and _timersrv, so
// they can be initialised here.
_edscale = (float) (codeconst._scale);
_threaded.Initialise(this.ba,"threadEF");
_vcall = _vcallobj;
_timersrv.Initialize(this.ba,"timerSrv",(long) (50));
return "";
}
public String  _thread_decryptfile(Object _filelistobj,Object _pfolderobj) throws Exception{
anywheresoftware.b4a.objects.collections.List _filelist = null;
String _pfolder = "";
int _i = 0;
String _tsrc = "";
String _tfilename = "";
String _tdesfilename = "";
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist.setObject((java.util.List)(_filelistobj));
_pfolder = "";
_pfolder = BA.ObjectToString(_pfolderobj);
{
final int step4 = 1;
// With an empty list, limit4 is -1, so the loop body never runs and the toast reports completion
// with zero failures.
final int limit4 = (int) (_filelist.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
if (_isusercancel) { 
_resultstatus = (int) (1);
if (true) break;
 };
_tsrc = "";
_tsrc = BA.ObjectToString(_filelist.Get(_i));
_tfilename = "";
// the stored file name is the Base64 of the original name with "/" escaped as "%2F"
_tfilename = codefunction._extractfilename(getActivityBA(),_tsrc).replace("%2F","/");
_tdesfilename = "";
_tdesfilename = _pfolder+"/"+_b64.DecodeStoS(_tfilename,"UTF8");
// Only a return of 0 from codefunction._decryptfile counts as a success.
if (codefunction._decryptfile(getActivityBA(),_tsrc,_tdesfilename,codeconst._picpsw)==0) { 
_sufilecount = (int) (_sufilecount+1);
 };
// With 3 files, the progress after each file is 33, 66 and 100.
_progress = (int) (100*((double)(_i+1)/(double)_filelist.getSize()));
__c.CallSubNew2(getActivityBA(),_vcall,"updateWaitHint","正在解密图片 "+BA.NumberToString(_progress)+"%");
 }
};
__c.CallSubNew(getActivityBA(),_vcall,"hideWaitWin");
__c.CallSubNew(getActivityBA(),_vcall,"decryptFinish");
// A status of 0 maps to case 0 and a status of 1 to case 1; any other value matches neither case.
switch (BA.switchObjectToInt(_resultstatus,(int) (0),(int) (1))) {
case 0: {
if (_imgfilecount-_sufilecount==0) { 
__c.ToastMessageShow("图片解密完毕",__c.False);
 }else {
__c.ToastMessageShow("图片解密完毕，有 "+BA.NumberToString(_imgfilecount-_sufilecount)+" 张图片解密失败！",__c.True);
 };
break; }
case 1: {
__c.ToastMessageShow("用户取消解密，有 "+BA.NumberToString(_sufilecount)+" 张图片解密成功！",__c.True);
 break; }
}
;
return "";
}
public String  _thread_encryptfile(Object _filelistobj,Object _pfolderobj) throws Exception{
anywheresoftware.b4a.objects.collections.List _filelist = null;
String _pfolder = "";
int _i = 0;
int _thumbmaxsize = 0;
String _tsrc = "";
String _tfldername = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _picth = null;
String _tdesfilename = "";
String _tthumbfile = "";
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist.setObject((java.util.List)(_filelistobj));
_pfolder = "";
_pfolder = BA.ObjectToString(_pfolderobj);
_i = 0;
_thumbmaxsize = 0;
// The width is split into three thumbnails after the scaled margin. Example: width 1080px, 80dip =
// 240px, scale 1.0 gives (1080-240)/3 = 280.
_thumbmaxsize = (int) ((__c.PerXToCurrent((float) (100),getActivityBA())-__c.DipToCurrent((int) (80))*_edscale)/3.0);
_tsrc = "";
_tfldername = "";
_tdesfilename = "";
_picth = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// thumbnails are cached under imgCache/<folder>/
_tfldername = __c.File.getDirDefaultExternal()+"/imgCache/"+_pfolder+"/";
// Creates imgCache first and then the per-folder subdirectory, because the subdirectory needs its
// parent to exist.
if (__c.File.Exists(__c.File.getDirDefaultExternal(),"imgCache")==__c.False) { 
__c.File.MakeDir(__c.File.getDirDefaultExternal(),"imgCache");
 };
if (__c.File.Exists(__c.File.getDirDefaultExternal()+"/imgCache",_pfolder)==__c.False) { 
__c.File.MakeDir(__c.File.getDirDefaultExternal()+"/imgCache",_pfolder);
 };
{
final int step18 = 1;
final int limit18 = (int) (_filelist.getSize()-1);
for (_i = (int) (0) ; (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18)) ) {
if (_isusercancel) { 
_resultstatus = (int) (1);
if (true) break;
 };
_tsrc = BA.ObjectToString(_filelist.Get(_i));
// The output name is the Base64 of the source name, with "/" escaped so the name stays a single
// path segment; the decryption loop reverses this.
_tdesfilename = _b64.EncodeStoS(codefunction._extractfilename(getActivityBA(),_tsrc),"UTF8").replace("/","%2F");
_tthumbfile = _tfldername+_tdesfilename;
_picth = codefunction._showpicthumb(getActivityBA(),_tsrc,"",_thumbmaxsize,_thumbmaxsize);
_tdesfilename = codeconst._folderout+"/"+_pfolder+"/"+_tdesfilename;
// A file whose thumbnail equals codeconst._filejpg is skipped: nothing is written, it is not
// deleted, and it counts as a failure.
if (__c.Not(_picth.equals(codeconst._filejpg))) { 
// write the thumbnail to the cache, then encrypt the source file
codefunction._imagetofile(getActivityBA(),_picth,_tthumbfile);
codefunction._encryptfile(getActivityBA(),_tsrc,_tdesfilename,codeconst._picpsw);
// The counter goes up after the encrypt call whatever that call returns.
_sufilecount = (int) (_sufilecount+1);
// The source is deleted only after its encrypted copy has been written.
if (_deletefile) { 
__c.File.Delete(_tsrc,"");
 };
 };
_progress = (int) (100*((double)(_i+1)/(double)_filelist.getSize()));
__c.CallSubNew2(getActivityBA(),_vcall,"updateWaitHint","正在加密图片 "+BA.NumberToString(_progress)+"%");
 }
};
__c.CallSubNew(getActivityBA(),_vcall,"hideWaitWin");
__c.CallSubNew(getActivityBA(),_vcall,"encryptFinish");
// Starts encryptdecryptsrv 50 ms later through the timer, and only if it is enabled in codeconst
// and not already running.
if (codeconst._isstartedsrv) { 
if (encryptdecryptsrv._isrunning==__c.False) { 
_timersrv.setEnabled(__c.True);
 };
 };
switch (BA.switchObjectToInt(_resultstatus,(int) (0),(int) (1))) {
case 0: {
if (_imgfilecount-_sufilecount==0) { 
__c.ToastMessageShow("图片加密完毕",__c.False);
 }else {
__c.ToastMessageShow("图片加密完毕，有 "+BA.NumberToString(_imgfilecount-_sufilecount)+" 张图片加密失败！",__c.True);
 };
break; }
case 1: {
__c.ToastMessageShow("用户取消加密，有 "+BA.NumberToString(_sufilecount)+" 张图片加密成功！",__c.True);
 break; }
}
;
return "";
}
/**
 * Handler for the "threadEF" event prefix given in _initialize; it does nothing.
 */
public String  _threadef_ended(boolean _successed,String _resultmsg) throws Exception{
return "";
}
public String  _timersrv_tick() throws Exception{
_timersrv.setEnabled(__c.False);
__c.StartService(getActivityBA(),encryptdecryptsrv.getObject());
return "";
}
/**
 * With _edtype 0 no dialog appears, and _result stays 0, which never matches POSITIVE.
 */
public String  _usercancelwait() throws Exception{
int _result = 0;
_result = 0;
switch (_edtype) {
case 1: {
_result = __c.Msgbox2("亲，您确定放弃加密吗？","提示","确定","取消","",(android.graphics.Bitmap)(__c.Null),getActivityBA());
 break; }
case 2: {
_result = __c.Msgbox2("亲，您确定放弃解密吗？","提示","确定","取消","",(android.graphics.Bitmap)(__c.Null),getActivityBA());
 break; }
}
;
switch (BA.switchObjectToInt(_result,__c.DialogResponse.POSITIVE)) {
case 0: {
_isusercancel = __c.True;
 break; }
}
;
return "";
}
/**
 * Routes the upper-case sub names to their methods, casting args by position; any other name
 * returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
if (BA.fastSubCompare(sub, "DECRYPTFILE"))
	return _decryptfile((List) args[0], (String) args[1]);
if (BA.fastSubCompare(sub, "ENCRYPTFILE"))
	return _encryptfile((List) args[0], (String) args[1], ((Boolean) args[2]).booleanValue());
if (BA.fastSubCompare(sub, "USERCANCELWAIT"))
	return _usercancelwait();
return BA.SubDelegator.SubNotFound;
}
}
