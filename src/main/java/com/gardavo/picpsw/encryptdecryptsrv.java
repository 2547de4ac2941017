/*
 * Android service whose only own state is _isrunning, true from service_create until
 * service_destroy. onCreate builds the process-wide processBA once, runs main's process globals
 * through reflection so they exist even when the service starts before the activity, loads the sub
 * table and raises service_create. Each start raises service_start when that sub exists and
 * returns START_NOT_STICKY. The nested receiver turns any broadcast into a start of this service.
 */
package com.gardavo.picpsw;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class encryptdecryptsrv extends Service {
	static encryptdecryptsrv mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	public static Class<?> getObject() {
		return encryptdecryptsrv.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.gardavo.picpsw", "com.gardavo.picpsw.encryptdecryptsrv");
			try {
				// The class is found as the package name plus ".main". Any reflection failure is
				// rethrown and aborts creation.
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.encryptdecryptsrv", processBA, _service);
		}
		BA.LogInfo("** Service (encryptdecryptsrv) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleStart(intent);
		// START_NOT_STICKY: the system does not recreate the service after killing it unless it is
		// started again.
		return Service.START_NOT_STICKY;
	}
	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (encryptdecryptsrv) Start **");
		// A missing service_start sub is skipped, so the start is only logged.
		if (processBA.htSubs.get("service_start") != null)
			processBA.raiseEvent(null, "service_start");
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (encryptdecryptsrv) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		// Only the service reference is cleared. processBA and its loaded subs stay for the next
		// onCreate in the same process.
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public static class encryptdecryptsrv_BR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent intent1 = new Intent(context, encryptdecryptsrv.class);
		// The broadcast is passed along under the b4a_internal_intent extra. A null intent starts
		// the service without it.
		if (intent != null)
			intent1.putExtra("b4a_internal_intent", intent);
		context.startService(intent1);
	}
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Other modules can read this to tell whether the service currently exists.
 */
public static boolean _isrunning = false;
public static String  _process_globals() throws Exception{
_isrunning = false;
return "";
}
public static String  _service_create() throws Exception{
_isrunning = true;
return "";
}
public static String  _service_destroy() throws Exception{
_isrunning = false;
return "";
}
public static String  _service_start() throws Exception{
return "";
}
}
