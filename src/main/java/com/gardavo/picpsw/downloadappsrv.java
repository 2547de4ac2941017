/*
 * Downloads an app update package over HTTP, reports its progress to the main activity, and on
 * success opens the package installer and stops the service. _startdownload keys each httpjob by
 * its url in the shared _jobs map and starts it. While any job is in the map, a one-second timer
 * runs under a partial wake lock, reading each job's counting stream and pushing a percentage text
 * to main. _jobdone removes a finished job, stops the timer once the map is empty, and then either
 * hides main's wait window and installs, or tells main the download failed. _process_globals must
 * run before _service_create, which initializes the objects that _process_globals allocates.
 */
package com.gardavo.picpsw;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;


public class downloadappsrv extends  Service {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while an instance of the
	 * service is alive.
	 */
	static downloadappsrv mostCurrent;
	public static BA processBA;
    private  ServiceHelper _service; 

	@Override
	public void onCreate() {
		mostCurrent = this;
		// Only the first creation in a process builds the shared BA, runs main's
		// initializeProcessGlobals through reflection and loads the handler table. Later
		// re-creations reuse all of these.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.gardavo.picpsw", "com.gardavo.picpsw.downloadappsrv");
			try {
				// Any reflection failure is rethrown unchecked, which aborts the service's
				// creation.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.downloadappsrv", processBA, _service);
		}
        BA.LogInfo("** Service (downloadappsrv) Create **");
        processBA.raiseEvent(null, "service_create");
    }
    @Override
    public void onStart(Intent intent, int startId) {
        handleStart(intent);
    }   

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
       handleStart(intent);
       // The system will not recreate the service after killing it unless a new start request
       // arrives.
       return Service.START_NOT_STICKY;
    }
    
	private void handleStart(Intent intent) {
	    BA.LogInfo("** Service (downloadappsrv) Start **");
	    
        // If there is no handler, a start only logs. The handler's parameter count decides whether
        // it receives the intent wrapper, and _service_start here takes none.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
        	if (startEvent.getParameterTypes().length > 0) {
        		anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
        		if (intent != null) {
        			// Intents forwarded by the receiver carry the original intent as an extra.
        			if (intent.hasExtra("b4a_internal_intent"))
        				iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
        			else
        				iw.setObject(intent);
        		}
        		processBA.raiseEvent(null, "service_start", iw);
        	}
        	else
        		processBA.raiseEvent(null, "service_start");
            
        }
    }
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
	    BA.LogInfo("** Service (downloadappsrv) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
    }
public static String  _canceldownload(String _url) throws Exception{
codeconst._jobtag _tag = null;
// An unknown url is only logged. The method returns an empty string in every case.
if (_jobs.ContainsKey((Object)(_url))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Log("Ignoring cancel request.");
 }else {
_tag = (codeconst._jobtag) (((httpjob)(_jobs.Get((Object)(_url))))._tag);
// A running download is stopped by closing its stream; a pending one is marked by clearing its url.
if (_tag.CountingStream.IsInitialized()) { 
_tag.CountingStream.Close();
 }else {
_tag.Data.url = "";
 };
 };
return "";
}
/**
 * Undoes _starttimer, releasing the wake lock taken there.
 */
public static String  _endtimer() throws Exception{
_timer_info.setEnabled(Common.False);
_pw.ReleasePartialLock();
return "";
}
public static String  _finish() throws Exception{
// The installer activity is launched before the service stops itself.
_setupapk();
Common.StopService(processBA,downloadappsrv.getObject());
return "";
}
public static String  _jobdone(httpjob _j) throws Exception{
// The entry is removed only if _jobname equals the url key that _startdownload used.
_jobs.Remove(_j._jobname);
// The timer keeps running while other jobs remain, so their progress is still reported.
if (_jobs.getSize()==0) { 
_endtimer();
 };
if (_j._success) { 
Common.CallSubNew(processBA,(Object)(main.getObject()),"hideWaitWin");
_finish();
 }else {
Common.CallSubNew(processBA,(Object)(main.getObject()),"downloadAppFail");
 };
return "";
}
public static Class<?> getObject() {
		return downloadappsrv.class;
	}
/**
 * Maps a url to its httpjob, so there is at most one job per url.
 */
public static Map  _jobs = null;
/**
 * Once enabled, it raises timer_Info every 1000 ms, which is handled by _timer_info_tick.
 */
public static anywheresoftware.b4a.objects.Timer  _timer_info = null;
/**
 * The partial wake lock is held only while the timer is enabled.
 */
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState  _pw = null;
public Common __c = null;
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
public static String  _process_globals() throws Exception{
_jobs = new Map();
_timer_info = new anywheresoftware.b4a.objects.Timer();
_pw = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
public static String  _service_create() throws Exception{
_jobs.Initialize();
_timer_info.Initialize(processBA,"timer_Info",(long) (1000));
return "";
}
public static String  _service_destroy() throws Exception{
codefunction._cancelnotification(processBA,codeconst._nid_update);
return "";
}
public static String  _service_start() throws Exception{
return "";
}
public static String  _setupapk() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","file://"+File.Combine(codefunction._getcachedir(processBA),"/download/updateApp.apk"));
_in.SetType("application/vnd.android.package-archive");
Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
public static String  _startdownload(codeconst._downloaddata _data) throws Exception{
httpjob _job = null;
codeconst._jobtag _tag = null;
// A duplicate url is ignored. The timer is started only if it is not already running, so the wake
// lock is taken once.
if (_jobs.ContainsKey((Object)(_data.url))) { 
Common.Log("Ignoring duplicate request.");
 }else {
_job = new httpjob();
_job._initialize(processBA,_data.url,downloadappsrv.getObject());
_tag = new codeconst._jobtag();
_tag.Initialize();
_tag.Data = _data;
_job._tag = _tag;
_jobs.Put((Object)(_data.url),(Object)(_job));
_job._download(_data.url);
if (_timer_info.getEnabled()==Common.False) { 
_starttimer();
 };
 };
return "";
}
public static String  _starttimer() throws Exception{
_timer_info.setEnabled(Common.True);
_pw.PartialLock(processBA);
return "";
}
public static String  _timer_info_tick() throws Exception{
BA.IterableList group1;
int index1;
int groupLen1;
codeconst._jobtag _tag = null;
String _s = "";
group1 = _jobs.Values();
groupLen1 = group1.getSize();
for (index1 = 0; index1 < groupLen1;index1++){
_tag = (codeconst._jobtag)(((httpjob)(group1.Get(index1)))._tag);
if (_tag.CountingStream.IsInitialized()) { 
// Report the download progress to the main activity.
_s = "玩命下载中... "+BA.NumberToString((int) ((_tag.CountingStream.getCount()/(double)_tag.Total)*100))+"%";
Common.CallSubNew2(processBA,(Object)(main.getObject()),"updateWaitHint",(Object)(_s));
 };
 }
;
return "";
}
/**
 * Forwards any broadcast to the service, carrying the original intent in the b4a_internal_intent
 * extra for handleStart to unwrap.
 */
public static class downloadappsrv_BR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent intent1 = new Intent(context, downloadappsrv.class);
		if (intent != null) {
			intent1.putExtra("b4a_internal_intent", intent);
		}
		context.startService(intent1);
	}
}
}
