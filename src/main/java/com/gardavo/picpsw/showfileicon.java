/*
 * Makes small thumbnails for a list of file entries and keeps them in a process-wide map keyed by
 * full path. onCreate builds the shared processBA once per process and raises service_create,
 * whose handler _service_create initializes _cache. _showpicfileicon then reuses or fills that
 * cache for each entry and puts the bitmap on the entry's icon. The nested receiver only turns a
 * broadcast into a start of this service.
 */
package com.gardavo.picpsw;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class showfileicon extends Service {
	static showfileicon mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	public static Class<?> getObject() {
		return showfileicon.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
		// processBA outlives the service within a process, so this set-up runs only on the first
		// create. That includes main's initializeProcessGlobals, which is called by reflection.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.gardavo.picpsw", "com.gardavo.picpsw.showfileicon");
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.showfileicon", processBA, _service);
		}
		BA.LogInfo("** Service (showfileicon) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleStart(intent);
		// Not sticky: once killed, the service is recreated only by a new start.
		return Service.START_NOT_STICKY;
	}
	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (showfileicon) Start **");
		if (processBA.htSubs.get("service_start") != null)
			processBA.raiseEvent(null, "service_start");
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (showfileicon) Destroy **");
		// The event is raised while processBA.service still points here; the links are cleared
		// after it.
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public static class showfileicon_BR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent intent1 = new Intent(context, showfileicon.class);
		if (intent != null)
			intent1.putExtra("b4a_internal_intent", intent);
		context.startService(intent1);
	}
}
public anywheresoftware.b4a.keywords.Common __c = null;
// full path (as mediafileexplorerselect builds it) -> thumbnail Bitmap
public static anywheresoftware.b4a.objects.collections.Map _cache = null;
public static String  _process_globals() throws Exception{
_cache = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _service_create() throws Exception{
// _process_globals only constructs the map; its Initialize call is here, in service_create.
_cache.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start() throws Exception{
return "";
}
public static String  _showpicfileicon(anywheresoftware.b4a.objects.collections.List _ll) throws Exception{
int _i = 0;
int _size = 0;
String _fullpath = "";
codeconst._filedirinfo _fld = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
// The thumbnail edge is 40 dip in pixels times codeconst._scale: density 2 gives 80 px, and a
// scale of 1.5 makes it 120.
_size = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))*codeconst._scale);
for (_i = 0; _i <= _ll.getSize()-1; _i++) {
_fld = (codeconst._filedirinfo)(_ll.Get(_i));
_fullpath = _fld.Dir+"/"+_fld.fileName;
// Any one-character Dir counts as root: Dir "/" with "a.jpg" gives "/a.jpg", not "//a.jpg".
if (_fld.Dir.length()==1) { 
_fullpath = "/"+_fld.fileName;};
// The map holds plain Bitmaps, so a hit is wrapped again. A miss makes a size-by-size thumbnail
// and stores its Bitmap under the same path.
if (_cache.ContainsKey((Object)(_fullpath))) { 
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_cache.Get((Object)(_fullpath))));
 }else {
_bmp = codefunction._showpicthumb(processBA,_fullpath,"",_size,_size);
_cache.Put((Object)(_fullpath),(Object)(_bmp.getObject()));
 };
_fld.ico.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_fld.isLoadPic = anywheresoftware.b4a.keywords.Common.True;
}
return "";
}
}
