/*
 * An Android service run through the B4A framework, whose lifecycle callbacks raise events to
 * empty service subs, plus a static helper that sets folder thumbnails. The static processBA is
 * built only by the first onCreate, which also runs main's initializeProcessGlobals by reflection;
 * later creations reuse it. The nested receiver starts the service whenever a broadcast arrives.
 */
package com.gardavo.picpsw;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class showdiricon extends Service {
	static showdiricon mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	public static Class<?> getObject() {
		return showdiricon.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.gardavo.picpsw", "com.gardavo.picpsw.showdiricon");
			try {
				// A failure here is rethrown unchecked, so the service is not created without the
				// process globals.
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.showdiricon", processBA, _service);
		}
		BA.LogInfo("** Service (showdiricon) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleStart(intent);
		// START_NOT_STICKY means the system does not restart the service by itself if the process
		// is killed after this start.
		return Service.START_NOT_STICKY;
	}
	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (showdiricon) Start **");
		// The event is raised only when a service_start sub is registered.
		if (processBA.htSubs.get("service_start") != null)
			processBA.raiseEvent(null, "service_start");
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (showdiricon) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		// processBA itself is kept; the next onCreate reattaches a new instance to it and unpauses
		// it.
		processBA.setActivityPaused(true);
	}
public static class showdiricon_BR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent intent1 = new Intent(context, showdiricon.class);
		if (intent != null)
			intent1.putExtra("b4a_internal_intent", intent);
		context.startService(intent1);
	}
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start() throws Exception{
return "";
}
// each folder row gets a thumbnail of the folder's first picture (found by searchfile)
public static String  _showpicdiricon(anywheresoftware.b4a.objects.collections.List _ll) throws Exception{
int _i = 0;
int _size = 0;
codeconst._filedirinfo _fld = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
// Thumbnail edge in pixels: 40 dip converted for the screen, times codeconst._scale, with any
// fraction dropped by the int cast.
_size = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))*codeconst._scale);
for (_i = 0; _i <= _ll.getSize()-1; _i++) {
_fld = (codeconst._filedirinfo)(_ll.Get(_i));
// Folders with no key in codeconst._imgfirstfile keep their current icon.
if (codeconst._imgfirstfile.ContainsKey((Object)(_fld.Dir))) { 
_bmp = codefunction._showpicthumb(processBA,_fld.Dir+"/"+BA.ObjectToString(codeconst._imgfirstfile.Get((Object)(_fld.Dir))),"",_size,_size);
// The icon is replaced only when the returned bitmap does not equal codeconst._filejpg.
if (anywheresoftware.b4a.keywords.Common.Not(_bmp.equals(codeconst._filejpg))) { 
_fld.ico.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));};
 };
}
return "";
}
}
