/*
 * Scans external storage on a background thread and records, for each folder that holds pictures,
 * its picture count and its first picture. The lifecycle code creates one process-wide BA on first
 * creation and forwards start events to _service_start. Each start schedules the next run five
 * minutes later, empties the two maps in _codeconst and runs _searchfilelist from the external
 * root at depth 0 on a thread. When that thread ends, threadSF_Ended stops the service.
 */
package com.gardavo.picpsw;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

//Service
public class searchfile extends android.app.Service {
	static searchfile mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
			public static class searchfile_BR extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				android.content.Intent in = new android.content.Intent(context, searchfile.class);
				if (intent != null)
					in.putExtra("b4a_internal_intent", intent);
				context.startService(in);
			}

		}
	public static Class<?> getObject() {
		return searchfile.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.gardavo.picpsw", "com.gardavo.picpsw.searchfile");
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		processBA.setActivityPaused(false);
		if (BA.shellMode) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.searchfile", processBA, _service);
		}
		BA.LogInfo("** Service (searchfile) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
		// With START_NOT_STICKY, Android does not recreate a killed service; the next run comes
		// from the alarm set in _service_start.
		return Service.START_NOT_STICKY;
	}
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (searchfile) Start **");
		Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			if (startEvent.getParameterTypes().length > 0) {
				IntentWrapper iw = new IntentWrapper();
				if (intent != null) {
					// a broadcast receiver forwards its own intent wrapped in this extra
					if (intent.hasExtra("b4a_internal_intent"))
						iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
					else
						iw.setObject(intent);
				}
				processBA.raiseEvent(null, "service_start", iw);
			}
			else {
				processBA.raiseEvent(null, "service_start");
			}
		}
	}
	@Override
	public IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (searchfile) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public codefunction _codefunction = null;
public codeconst _codeconst = null;
public downloadservice _downloadservice = null;
public httputils2service _httputils2service = null;
public showdiricon _showdiricon = null;
public showfileicon _showfileicon = null;
public myalbum _myalbum = null;
public pushservice _pushservice = null;
public encryptdecryptsrv _encryptdecryptsrv = null;
public downloadappsrv _downloadappsrv = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Counts non-empty, non-hidden picture files in each folder. A parent's total never includes
 * pictures from its subfolders, which recursion counts separately.
 */
public static String  _searchfilelist(String _subpath,int _deepstep) throws Exception{
anywheresoftware.b4a.objects.collections.List _vallist = null;
int _pictotal = 0;
int _icnt = 0;
String _val = "";
if (_subpath.equals("")) { 
if (true) return "";};
// descend at most three levels below the starting folder
if (_deepstep>3) { 
if (true) return "";};
_vallist = new anywheresoftware.b4a.objects.collections.List();
_vallist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_subpath);
if (_vallist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _vallist.getSize()<=0) { 
if (true) return "";};
_pictotal = (int) (0);
// Sorting first makes the recorded first picture the alphabetically first name, ignoring case.
_vallist.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
{
final int step7 = 1;
final int limit7 = (int) (_vallist.getSize()-1);
for (_icnt = (int) (0); (step7 > 0 && _icnt <= limit7) || (step7 < 0 && _icnt >= limit7); _icnt = ((int)(0 + _icnt + step7))) {
_val = BA.ObjectToString(_vallist.Get(_icnt));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_subpath,_val)) { 
// hidden folders are skipped
if (anywheresoftware.b4a.keywords.Common.Not(_val.substring((int) (0),(int) (1)).equals("."))) { 
_searchfilelist(_subpath+"/"+_val,(int) (_deepstep+1));
 };
 }else {
// Zero-byte files and names starting with "." are excluded before the picture check.
if (anywheresoftware.b4a.keywords.Common.Not(_val.substring((int) (0),(int) (1)).equals(".")) && anywheresoftware.b4a.keywords.Common.File.Size(_subpath,_val)>0) { 
if (mostCurrent._codefunction._ispicfile(processBA,_val)) { 
_pictotal = (int) (_pictotal+1);
if (_pictotal==1) { 
// Only the first match is stored, keyed by the folder's full path, which is built by joining names
// with "/".
mostCurrent._codeconst._imgfirstfile.Put((Object)(_subpath),(Object)(_val));};
 };
 };
 }
}
};
if (_pictotal>0) { 
// Folders without pictures get no entry. For example, 12 pictures directly in /storage/x/DCIM
// store 12 under that path.
mostCurrent._codeconst._imgfilelist.Put((Object)(_subpath),(Object)(_pictotal));};
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _threadsf = null;
try {
// Schedules the next scan 5 × 60,000 = 300,000 ms ahead before anything else, so scanning recurs
// even when storage is unavailable.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,searchfile.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+5*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute,anywheresoftware.b4a.keywords.Common.False);
// When external storage is not writable, no thread starts, so threadSF_Ended never fires and the
// service is not stopped here.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
// Each scan starts from empty maps, so folders that lost their pictures are dropped.
mostCurrent._codeconst._imgfilelist.Initialize();
mostCurrent._codeconst._imgfirstfile.Initialize();
_threadsf = new anywheresoftware.b4a.agraham.threading.Threading();
_threadsf.Initialise(processBA,"threadSF");
// Runs searchFileList, looked up by name on this class, on a new thread, so the maps in _codeconst
// are written off the main thread.
_threadsf.Start(searchfile.getObject(),"searchFileList",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()),(Object)(0)});
 };
 } 
       catch (Exception e5) {
			// Errors from scheduling or from starting the thread are only recorded; the service
			// keeps running.
			processBA.setLastException(e5);
 };
return "";
}
public static String  _threadsf_ended(boolean _success,String _message) throws Exception{
// Fires when the scan thread finishes, whether or not it succeeded.
anywheresoftware.b4a.keywords.Common.StopService(processBA,searchfile.getObject());
return "";
}
}
