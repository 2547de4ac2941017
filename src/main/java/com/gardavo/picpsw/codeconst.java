package com.gardavo.picpsw;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

/**
 * Code module holding process-wide state for the activities and services. It is never used as an
 * instance; callers read and write the static fields directly.
 */
public class codeconst {
	private static codeconst mostCurrent = new codeconst();
public static Object getObject() {
    // A code module has no object to hand out, so this always throws and callers must go through
    // the static fields.
    throw new RuntimeException("Code module does not support this method.");
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _serveip = "";
public static String _serveipport = "";
public static boolean _isvalueinit = false;
public static double _scale = 0;
public static int _ver = 0;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _filejpg = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _newfolder = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _albumicon = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imagefail = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _filedir = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _arrowright = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fileselected = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _filenotselect = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_switch = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lockpointwhite = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lockpointblue = null;
public static String _folderout = "";
public static String _imeistr = "";
public static String _osverstr = "";
public static String _devnamestr = "";
public static int _flag_activity_new_task = 0;
public static int _flag_activity_clear_top = 0;
public static int _nid_update = 0;
public static String _appname = "";
public static boolean _showupdatehint = false;
public static anywheresoftware.b4a.objects.collections.Map _appinfomap = null;
public static anywheresoftware.b4a.objects.collections.Map _piclistmap = null;
public static int _updatever = 0;
public static com.umeng.analytics.MobclickAgent _um = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public static boolean _updatedexitapp = false;
public static boolean _cancelupdate = false;
public static boolean _firstcheckver = false;
public static boolean _firstgetpush = false;
public com.gardavo.picpsw.main _main = null;
public com.gardavo.picpsw.codefunction _codefunction = null;
public com.gardavo.picpsw.downloadservice _downloadservice = null;
public com.gardavo.picpsw.httputils2service _httputils2service = null;
public com.gardavo.picpsw.searchfile _searchfile = null;
public com.gardavo.picpsw.showdiricon _showdiricon = null;
public com.gardavo.picpsw.showfileicon _showfileicon = null;
public com.gardavo.picpsw.myalbum _myalbum = null;
public com.gardavo.picpsw.pushservice _pushservice = null;
public com.gardavo.picpsw.encryptdecryptsrv _encryptdecryptsrv = null;
public com.gardavo.picpsw.downloadappsrv _downloadappsrv = null;
public static anywheresoftware.b4a.objects.collections.Map _imgfilelist = null;
public static anywheresoftware.b4a.objects.collections.Map _imgfirstfile = null;
public static double _scaler = 0;
public static int _blurfactor = 0;
public static anywheresoftware.b4a.objects.collections.List _albumlist = null;
public static String _picpsw = "";
public static int _itemhw = 0;
public static boolean _showlockpsw = false;
public static boolean _ishidepath = false;
public static String _lockpswstr = "";
public static boolean _isstartedsrv = false;
public static int _prouctid = 0;
public static boolean _isclearlockpsw = false;
public static boolean _isshowsplash = false;
/**
 * Sets every process global to its starting value. Until it runs, the bitmaps, maps and lists are
 * null. Running it again replaces them with new empty objects, dropping anything loaded or
 * collected. It always returns an empty string.
 */
public static String  _process_globals() throws Exception{
		_serveip="http://203.0.113.10";
_serveipport="http://203.0.113.10:8086";
_isvalueinit=false;
_scale=0;
_ver=1;
// Each bitmap wrapper starts empty and has to be loaded before it can be drawn.
_filejpg=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_newfolder=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_albumicon=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imagefail=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_filedir=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_arrowright=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_fileselected=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_filenotselect=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_switch=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_lockpointwhite=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_lockpointblue=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_folderout="";
_imeistr="";
_osverstr="";
_devnamestr="";
_flag_activity_new_task=134217728;
_flag_activity_clear_top=131072;
_nid_update=18;
_appname="图片密守";
_showupdatehint=false;
_appinfomap=new anywheresoftware.b4a.objects.collections.Map();
_piclistmap=new anywheresoftware.b4a.objects.collections.Map();
_updatever=1;
_um=new com.umeng.analytics.MobclickAgent();
_mp=new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_updatedexitapp=false;
_cancelupdate=false;
// These two flags start true, while every other boolean here starts false.
_firstcheckver=true;
_firstgetpush=true;
_imgfilelist=new anywheresoftware.b4a.objects.collections.Map();
_imgfirstfile=new anywheresoftware.b4a.objects.collections.Map();
_scaler=2;
_blurfactor=12;
_albumlist=new anywheresoftware.b4a.objects.collections.List();
_picpsw="123456";
_itemhw=0;
_showlockpsw=false;
_ishidepath=false;
_lockpswstr="";
_isstartedsrv=false;
_prouctid=1;
_isclearlockpsw=false;
_isshowsplash=false;
		return "";
	}
/**
 * Record type for a download job. Fields are null or zero until Initialize runs, and IsInitialized
 * records whether it has.
 */
public static class _jobtag{
public boolean IsInitialized;
public com.gardavo.picpsw.codeconst._downloaddata Data;
public CountingStreams.CountingOutput CountingStream;
public long Total;
/**
 * Each call builds a new Data and a new counting stream and resets Total to 0. Calling it again on
 * a job in progress drops the earlier ones.
 */
public void Initialize() {
IsInitialized = true;
Data = new com.gardavo.picpsw.codeconst._downloaddata();
CountingStream = new CountingStreams.CountingOutput();
Total = 0L;
}
@Override
		public String toString() {
			// Renders the record's fields as text for logging, using the runtime's type formatter.
			return BA.TypeToString(this, false);
		}}
/**
 * Download description. After Initialize, url and EventName are empty strings and FS is a fresh
 * output stream wrapper.
 */
public static class _downloaddata{
public boolean IsInitialized;
public String url;
public Object Target;
public String EventName;
public File.OutputStreamWrapper FS;
public void Initialize() {
IsInitialized = true;
url = "";
Target = new Object();
EventName = "";
FS = new File.OutputStreamWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Integer x/y pair. Initialize sets both to 0.
 */
public static class _tposxy{
public boolean IsInitialized;
public int x;
public int y;
public void Initialize() {
IsInitialized = true;
x = 0;
y = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Links an album directory to the label and icon views that show it. The views are new wrappers
 * and still have to be set up before use.
 */
public static class _albuminfo{
public boolean IsInitialized;
public String dir;
public LabelWrapper LB_albumName;
public ImageViewWrapper IV_Icon;
public void Initialize() {
IsInitialized = true;
dir = "";
LB_albumName = new LabelWrapper();
IV_Icon = new ImageViewWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * File entry in a listing. isLoadPic starts false after Initialize, and both image views are new
 * wrappers.
 */
public static class _filedirinfo{
public boolean IsInitialized;
public String Dir;
public String fileName;
public ImageViewWrapper checkIcon;
public ImageViewWrapper ico;
public boolean isLoadPic;
public void Initialize() {
IsInitialized = true;
Dir = "";
fileName = "";
checkIcon = new ImageViewWrapper();
ico = new ImageViewWrapper();
isLoadPic = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
