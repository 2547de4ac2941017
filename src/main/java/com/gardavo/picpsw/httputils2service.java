/*
 * Service that runs every httpjob. _submitjob gives each job a new task id, stores it in
 * _taskidtojob and executes its request on the shared client _hc, whose response events come back
 * carrying that id. Plain jobs read the body as a UTF-8 string. Jobs tagged with codeconst._jobtag
 * stream the body to a file and finish in response_streamfinish. Every path ends in _completejob,
 * which drops the id and calls JobDone on the job's target. service_create must run before any
 * submit, because it initialises the client and the map.
 */
package com.gardavo.picpsw;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.http.HttpClientWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class httputils2service extends Service {
	static httputils2service mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.gardavo.picpsw", "com.gardavo.picpsw.httputils2service");
			try {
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.httputils2service", processBA, _service);
		}
		BA.LogInfo("** Service (httputils2service) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleStart(intent);
		return Service.START_NOT_STICKY;
	}
	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (httputils2service) Start **");
		if (processBA.htSubs.get("service_start") != null)
			processBA.raiseEvent(null, "service_start");
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (httputils2service) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public static class httputils2service_BR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent intent1 = new Intent(context, httputils2service.class);
		if (intent != null)
			intent1.putExtra("b4a_internal_intent", intent);
		context.startService(intent1);
	}
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The "hc" prefix routes client events to _hc_responsesuccess and _hc_responseerror.
 */
public static HttpClientWrapper _hc = null;
public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
/**
 * Ids start at 1 and only grow within the process, so a live job's id is never reused while it is
 * in the map.
 */
public static int _taskcounter = 0;
public static String  _process_globals() throws Exception{
_hc = new HttpClientWrapper();
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_taskcounter = 0;
return "";
}
public static String  _service_create() throws Exception{
_hc.Initialize("hc");
_taskidtojob.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start() throws Exception{
return "";
}
public static String  _submitjob(httpjob _job) throws Exception{
// The id is incremented before use. The first job gets 1 and is mapped before any response can
// arrive.
_taskcounter = (int) (_taskcounter+1);
_taskidtojob.Put((Object)(_taskcounter),(Object)(_job));
// a download whose url was cleared while it waited (cancelled) is not fetched
if (_job._tag instanceof codeconst._jobtag && ((codeconst._jobtag)(_job._tag)).Data.url.equals("")) { 
// The cancelled job is finished at once with failure, and its target still receives JobDone.
_completejob(_taskcounter,anywheresoftware.b4a.keywords.Common.False);
 }else {
// The task id is passed so the asynchronous response events can find the job again.
_hc.Execute(processBA,_job._req,_taskcounter);
 };
return "";
}
public static String  _hc_responsesuccess(HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
httpjob _job = null;
codeconst._jobtag _tag = null;
_job = (httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_job._tag instanceof codeconst._jobtag) { 
// file download: the body goes through the tag's counting stream into Data.FS
_tag = (codeconst._jobtag)(_job._tag);
// The counting stream wraps the file stream in Data.FS, so the bytes written can be tracked
// against Total.
_tag.CountingStream.Initialize((java.io.OutputStream)(_tag.Data.FS.getObject()));
_tag.Total = _response.getContentLength();
// The "response" prefix routes completion to _response_streamfinish. True closes the output stream
// when the copy ends.
_response.GetAsynchronously(processBA,"response",(java.io.OutputStream)(_tag.CountingStream.getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
 }else {
// The body is read whole as UTF-8 and the response released before completion.
_job._body = _response.GetString("UTF8");
_response.Release();
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
_completejob(_taskid,_success);
return "";
}
public static String  _hc_responseerror(HttpClientWrapper.HttpResponeWrapper _response,String _reason,int _statuscode,int _taskid) throws Exception{
// A failure can arrive without a response object, so only a non-null one is released.
if (_response != null) { 
_response.Release();};
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _completejob(int _taskid,boolean _success) throws Exception{
httpjob _job = null;
// The job is read before its entry is removed. A second completion for the same id would find no
// job.
_job = (httpjob)(_taskidtojob.Get((Object)(_taskid)));
_taskidtojob.Remove((Object)(_taskid));
_job._success = _success;
// JobDone is delivered by a delayed call, so the target handles it after the current event
// returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_job._target,"JobDone",(Object)(_job));
return "";
}
}
