/*
 * Polls a server for push messages and posts each one as a notification. The Android lifecycle
 * methods create one process-wide BA on first creation and forward create, start and destroy to
 * the _service_* subs, which are looked up by name. Each start arms a 5-second timeout timer,
 * schedules the next start 30 minutes later and sends a GET to the /getmyip path. A successful
 * response leads to _getpushinfo, which makes the getPushMsg XML-RPC call and hands the reply to
 * _get_pushdata, which turns it into notifications. The timeout, the error handlers and the end of
 * message handling all call StopService.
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

import com.rootsoft.xmlrpc.XMLRPC;

import java.lang.reflect.Method;

//Service
public class pushservice extends android.app.Service {
	/**
	 * Set in onCreate and cleared in onDestroy. The static subs below reach _codeconst and
	 * _codefunction through it, so they throw a NullPointerException if called while no instance
	 * exists.
	 */
	static pushservice mostCurrent;
	/**
	 * Shared by every start of this service in the process. onCreate builds it only while it is
	 * null, and onDestroy does not clear it.
	 */
	public static BA processBA;
	private ServiceHelper _service;
			/**
			 * Receives a broadcast and starts this service, carrying the received intent in the
			 * b4a_internal_intent extra that handleStart unwraps.
			 */
			public static class pushservice_BR extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				android.content.Intent in = new android.content.Intent(context, pushservice.class);
				if (intent != null)
					in.putExtra("b4a_internal_intent", intent);
				context.startService(in);
			}

		}
	public static Class<?> getObject() {
		return pushservice.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
		// Only the first creation in the process runs the global setup. A service re-created later
		// reuses processBA and its sub table.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.gardavo.picpsw", "com.gardavo.picpsw.pushservice");
			try {
				// Calls the static initializeProcessGlobals of the package's main class by
				// reflection. Any failure is rethrown unchecked, which aborts creation.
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.pushservice", processBA, _service);
		}
		BA.LogInfo("** Service (pushservice) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
		// With START_STICKY, Android restarts the service after its process is killed. The intent
		// may then be null, and the wrapper passed to _service_start stays empty.
		return Service.START_STICKY;
	}
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (pushservice) Start **");
		Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// _service_start in this class takes an intent wrapper, so this branch runs here.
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
		BA.LogInfo("** Service (pushservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		// service and mostCurrent are cleared only after service_destroy is raised, so they are
		// still usable inside that sub.
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static XMLRPC _xmlrpcpush = null;
public static anywheresoftware.b4a.objects.Timer _timertmp = null;
public static anywheresoftware.b4a.http.HttpClientWrapper _hc = null;
public static anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _req = null;
public main _main = null;
public codefunction _codefunction = null;
public codeconst _codeconst = null;
public downloadservice _downloadservice = null;
public httputils2service _httputils2service = null;
public searchfile _searchfile = null;
public showdiricon _showdiricon = null;
public showfileicon _showfileicon = null;
public myalbum _myalbum = null;
public encryptdecryptsrv _encryptdecryptsrv = null;
public downloadappsrv _downloadappsrv = null;
/**
 * Expects the decoded reply to be a JSON array of message maps. It plays a sound and vibrates once
 * for the batch, then posts one notification per map that has msgText. Each return stops the
 * service, and an exception propagates to _getpushinfo, which also stops it.
 */
public static String  _get_pushdata(String _encodedstr) throws Exception{
String _jsonstr = "";
String _notiurl = "";
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _pushlist = null;
anywheresoftware.b4a.objects.collections.Map _pushmap = null;
barkernetdesign.customnotification.CustomNotification _cn = null;
int _icnt = 0;
String _title = "";
String _content = "";
_jsonstr = "";
_notiurl = "";
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_pushlist = new anywheresoftware.b4a.objects.collections.List();
_pushmap = new anywheresoftware.b4a.objects.collections.Map();
_cn = new barkernetdesign.customnotification.CustomNotification();
_jsonstr = mostCurrent._codefunction._decoderstr(processBA,_encodedstr);
// Text of four characters or fewer, such as "[]" or "[{}]", or text not starting with "[" counts
// as no messages and ends the service.
if (_jsonstr.length()<=4 || _jsonstr.startsWith("[")==false) {
anywheresoftware.b4a.keywords.Common.StopService(processBA,pushservice.getObject());
if (true) return "";
 };
_jp.Initialize(_jsonstr);
_pushlist = _jp.NextArray();
_pushmap.Initialize();
_pushmap.Clear();
if (_pushlist.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,pushservice.getObject());
if (true) return "";
 };
// The sound and the vibration happen once per reply, before any notification is posted.
mostCurrent._codeconst._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"htcbell.mp3");
mostCurrent._codeconst._mp.Play();
// Vibrates for the millisecond timings 0, 300, 100 and 500, once.
mostCurrent._codefunction._vibrate(processBA,new long[]{(long)(0),(long)(300),(long)(100),(long)(500)},anywheresoftware.b4a.keywords.Common.False);
{
final int step10 = 1;
final int limit10 = (int) (_pushlist.getSize()-1);
for (_icnt = (int) (0); (step10 > 0 && _icnt <= limit10) || (step10 < 0 && _icnt >= limit10); _icnt = ((int)(0 + _icnt + step10))) {
_notiurl = "";
// Each array element is cast to a map, so an element that is not a JSON object throws.
_pushmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pushlist.Get(_icnt)));
// Elements without msgText get no notification, but they still use up their index, so notification
// ids follow array positions.
if (_pushmap.ContainsKey((Object)("msgText"))) { 
if ((_pushmap.Get((Object)("msgType"))).equals((Object)("1"))) { 
 };
_title = BA.ObjectToString(_pushmap.Get((Object)("msgTitle")));
_content = BA.ObjectToString(_pushmap.Get((Object)("msgText")));
if ((_notiurl).equals("")) { 
// _notiurl is reset at the top of each pass, so this always takes the message's msgUrl.
_notiurl = BA.ObjectToString(_pushmap.Get((Object)("msgUrl")));};
_cn.Initialize(1);
_cn.setIcon(processBA,"icon");
_cn.SetImage(processBA,"image",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png").getObject()));
_cn.SetTextColor(processBA,"title",anywheresoftware.b4a.keywords.Common.Colors.White);
_cn.SetTextColor(processBA,"text",anywheresoftware.b4a.keywords.Common.Colors.Gray);
_cn.SetText(processBA,"title",_title);
_cn.SetText(processBA,"text",_content);
// The HH:mm format is set on the shared DateTime formatter, so it stays in effect afterwards.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
_cn.SetText(processBA,"un_time",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_cn.setTickerText(_content);
_cn.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_cn.setNoClear(anywheresoftware.b4a.keywords.Common.False);
_cn.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_cn.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_cn.setDefaultLED(anywheresoftware.b4a.keywords.Common.False);
// Tapping the notification targets the main activity. A non-empty URL is attached as the tag.
_cn.SetIntent(main.getObject());
if (anywheresoftware.b4a.keywords.Common.Not((_notiurl).equals(""))) { 
_cn.SetTag(_notiurl);};
// the message index serves as the notification id
_cn.Notify(processBA,_icnt);
 }
}
};
anywheresoftware.b4a.keywords.Common.StopService(processBA,pushservice.getObject());
return "";
}
/**
 * Builds the request parameter from the device data in _codeconst, encodes it with _encoderstr,
 * calls getPushMsg and passes the reply to _get_pushdata. Having no connection, or any exception
 * from the call or the parsing, stops the service.
 */
public static String  _getpushinfo() throws Exception{
String _extparam = "";
String _devinfostr = "";
String _encodestr = "";
if (mostCurrent._codefunction._isconnected(processBA)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,pushservice.getObject());
if (true) return "";
 };
_extparam = "";
_devinfostr = "";
_encodestr = "";
// Device data is gathered only while the IMEI string is still empty.
if ((mostCurrent._codeconst._imeistr).equals("")) { 
mostCurrent._codefunction._getdevinfo(processBA);};
_devinfostr = mostCurrent._codeconst._devnamestr+"_"+mostCurrent._codeconst._osverstr;
if (mostCurrent._codeconst._firstgetpush==anywheresoftware.b4a.keywords.Common.True) { 
// Format is productid:imei:devname_osver:ver:flag, e.g. "1:<imei>:<dev>_<os>:1:1" for product 1
// and version 1. The flag is 1 only on the first request while _firstgetpush is True,
// and 0 afterwards.
_extparam = BA.NumberToString(mostCurrent._codeconst._prouctid)+":"+mostCurrent._codeconst._imeistr+":"+_devinfostr+":"+BA.NumberToString(mostCurrent._codeconst._ver)+":1";
mostCurrent._codeconst._firstgetpush = anywheresoftware.b4a.keywords.Common.False;
 }else {
_extparam = BA.NumberToString(mostCurrent._codeconst._prouctid)+":"+mostCurrent._codeconst._imeistr+":"+_devinfostr+":"+BA.NumberToString(mostCurrent._codeconst._ver)+":0";
 };
_encodestr = mostCurrent._codefunction._encoderstr(processBA,_extparam);
try {
_get_pushdata(_xmlrpcpush.stringCall("getPushMsg",_encodestr));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.StopService(processBA,pushservice.getObject());
 };
return "";
}
/**
 * Reached when the /getmyip request fails. The timeout timer is disarmed before the service stops.
 */
public static String  _hc_responseerror(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,String _reason,int _statuscode,int _taskid) throws Exception{
if (_response != null) { 
_response.Release();};
_timertmp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,pushservice.getObject());
return "";
}
/**
 * The /getmyip answer serves only as a reachability check: its body is released unread, the
 * timeout is disarmed and the push request follows.
 */
public static String  _hc_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
_response.Release();
_timertmp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_getpushinfo();
return "";
}
public static String  _process_globals() throws Exception{
_xmlrpcpush = new XMLRPC();
_timertmp = new anywheresoftware.b4a.objects.Timer();
_hc = new anywheresoftware.b4a.http.HttpClientWrapper();
_req = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
return "";
}
public static String  _service_create() throws Exception{
_xmlrpcpush.initialize(processBA,"XMLRPC");
// The XML-RPC endpoint is the server address from _codeconst with /fts appended.
_xmlrpcpush.initXMLRPCClient(mostCurrent._codeconst._serveipport+"/fts");
// This is the 5,000 ms timeout for the /getmyip request. If neither response event disarms it
// first, timerTmp_Tick stops the service.
_timertmp.Initialize(processBA,"timerTmp",(long) (5000));
_hc.Initialize("hc");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Until _codeconst reports its values as initialized, a start does nothing: it sets no timer,
// schedules no next run and does not stop the service.
if (mostCurrent._codeconst._isvalueinit==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_timertmp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Schedules the next start 30 × 60,000 = 1,800,000 ms from now, before the request goes out, so
// polling continues even when this run fails. False means the alarm does not wake the device.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,pushservice.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+30*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute,anywheresoftware.b4a.keywords.Common.False);
_req.InitializeGet(mostCurrent._codeconst._serveipport+"/getmyip");
// The response events receive task id 2 but ignore it.
_hc.Execute(processBA,_req,(int) (2));
return "";
}
public static String  _timertmp_tick() throws Exception{
_timertmp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,pushservice.getObject());
return "";
}
}
