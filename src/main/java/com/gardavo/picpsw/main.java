/*
 * Runs the app's main screen on the B4A activity model. The lifecycle methods at the top build
 * processBA once per process, wait for the first layout pass, then raise globals, activity_create
 * and activity_resume, and forward key, menu, focus and result events to the subs below. Those
 * subs are static and share state through process-wide fields and codeconst, while the views live
 * on the current instance. The settings, picker, lock and encryption modules are created on first
 * use and report back through subs such as _encryptfinish, _jobdone and _lockpswsetfinish.
 */
package com.gardavo.picpsw;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Launcher activity: splash, lock screen, the album list, settings, the picture picker and the
 * wait window. The static subs reach the views through mostCurrent.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Null between onPause and the next onCreate or onResume. WaitForLayout and ResumeMessage
	 * check it before touching the instance.
	 */
	public static main mostCurrent;
	/**
	 * Cleared in each onCreate and set once the new layout has been measured.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals, so process globals are built at most once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so it does not keep a paused activity alive.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isFirst is true only until the first activity_create has been raised. Process-wide state
        // is therefore built once per process, and later instances reuse processBA.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gardavo.picpsw", "com.gardavo.picpsw.main");
			
            processBA.loadHtSubs(this.getClass());
	        // The display density is stored for later dip-to-pixel conversions.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A paused instance that was not finishing is kept in previousOne. It is finished here
			// so that at most one live main is left.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The title bar is always removed, and this happens before setContentView as
        // requestFeature requires.
        if (true) {
            getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);       }
        mostCurrent = this;

		
        // The old activity BA is dropped before the new layout exists. Events raised in this
        // window therefore have no activity context.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Views have no size inside onCreate, so initialisation is put off until the layout has
        // been measured.
        WaitForLayout wl = new WaitForLayout();
		// The first measurement check runs 5 ms later on the main handler.
		BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
            // This stops if initialisation already ran, or if the activity was paused before the
            // first layout.
            if (afterFirstLayout || mostCurrent == null)
                return;
            // A width of 0 means no layout pass has happened yet. The check is retried every 5 ms
            // until one has.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The layout params are pinned to the measured size, so later size queries return real
            // pixel values.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout check was pending. Only the
        // current instance initialises.
        if (this != mostCurrent)
			return;
		// The activity BA is parented on processBA, so both share the same event subs.
		activityBA = new BA(this, layout, processBA, "com.gardavo.picpsw", "com.gardavo.picpsw.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for the views of this layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        // The "activity" prefix gives activity events names such as activity_keypress.
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only for the first instance, and CREATE hands the BAs to
        // the shell.
        if (BA.shellMode) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: process globals, then activity globals, then activity_create.
        // activity_create reads timers and views that the first two steps create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// From here on, isFirst is false for every later instance in this process.
		isFirst = false;
		// activity_create may finish or replace the activity, so resume is raised only if this is
		// still the current instance.
		if (this != mostCurrent)
			return;
        // Only the first resume of an instance is raised here. Later resumes come through
        // ResumeMessage.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so this code still runs on API levels
        // below 11. A failure is only logged.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * The list is created on first use and kept for this instance's options menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false shows no menu when no items were added.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 asks for the item to be shown in the action bar. It is
				        // applied only to items flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the framework culture, so they match the lower-case
			// sub names, for example "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler sub exists, which saves a lookup miss on every
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The menu item's title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Null means not looked up yet. After the first key, the cached Boolean is used.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Whether the handler exists is looked up once per instance and then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18 the back key is handled in a posted runnable instead of inline. The key
            // is reported as consumed at once.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                // The key code is stored so the posted runnable can raise the event later.
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys are handled inline. A false result lets the system handle the key.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // The activity wrapper is the sender, and the handler's Boolean result decides whether
            // the key is consumed.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result from the handler consumes the key. A false result on back
            // finishes the activity, and other keys fall through to the system.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
		
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key, the same rule as for key
			// presses.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		// The latest intent is stored so later getIntent calls see it. No event is raised.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if the pause comes before the first layout. In that case no activity
        // events have been raised, so none are raised here.
        if (_activity == null)
            return;
		// Any open message box is dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		// isFinishing is passed as UserClosed, true when the activity is closing rather than only
		// going to the background.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
		processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// previousOne is cleared for any destroyed instance, so the next onCreate finds nothing to
		// finish.
		previousOne = null;
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this; 
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first resume activityBA is still null. activity_resume is then raised from
        // afterFirstLayout instead.
        if (activityBA != null) { 
            // The resume event is posted rather than raised inline, and ResumeMessage checks again
            // that this instance is still current.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
		}
	}
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            // The message is ignored if another instance became current, or if this one was paused
            // before it ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		      // Results go to processBA, which routes them to whatever started the intent.
		      processBA.onActivityResult(requestCode, resultCode, data);
              
		}
	private static void initializeGlobals() {
		// The globals sub creates this instance's view wrappers and modules.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
        // The process globals of every module run once per process.
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                // main's globals run first, then codeconst's, then the rest, so modules
                // initialised later can use both.
                main._process_globals();
                codeconst._process_globals();
                // The system property picpsw.server, when set, replaces the coded server address.
                codeconst._serveipport = System.getProperty("picpsw.server", codeconst._serveipport);
                codefunction._process_globals();
                downloadservice._process_globals();
                httputils2service._process_globals();
                searchfile._process_globals();
                showdiricon._process_globals();
                showfileicon._process_globals();
                myalbum._process_globals();
                pushservice._process_globals();
                encryptdecryptsrv._process_globals();
                downloadappsrv._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _isalbumshow = false;
/**
 * One-shot flag: when true, the next activity_resume does not show the lock screen.
 */
public static boolean _hidelockpsw = false;
/**
 * True from activity_pause until the next activity_resume.
 */
public static boolean _ispause = false;
/**
 * The splash timer with a 3500 ms interval, created in _process_globals and initialised only on
 * the first create.
 */
public static anywheresoftware.b4a.objects.Timer _timer_tmp = null;
/**
 * Drives the tween manager every 10 ms while a slide runs.
 */
public static anywheresoftware.b4a.objects.Timer _timerani = null;
/**
 * Cleared by _globals and set at the end of activity_create. The splash is removed only once this
 * is set and the splash timer has fired.
 */
public static boolean _isloadend = false;
/**
 * The URL of the app download shown in the wait window, passed to CancelDownload when the user
 * cancels.
 */
public static String _downloadurl = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnl_set = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_top = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_icon = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_settings = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_title = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_line1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bottom = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_encryptpics = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_encryptpic = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_wait = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_wait = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bntclosewaitwin = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_guide = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_black = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllockpsw = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_album = null;
public anywheresoftware.b4a.objects.EditTextWrapper _et_albumname = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_newalbumok = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtemp = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_disable = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _splashwindow = null;
public anywheresoftware.b4a.objects.IME _myime = null;
/**
 * The module whose userCancelWait runs when the wait window's close button is pressed.
 */
public Object _vcallback = null;
public appsetting _aset = null;
public mediafileexplorerselect _mfes = null;
public lockpsw _lockp = null;
public edpic _edp = null;
/**
 * A one-element array. Every slide reuses tween 0.
 */
public com.rootsoft.tweenengine.RSTween[] _tweenani = null;
public com.rootsoft.tweenengine.RSTweenManager _manager = null;
public com.rootsoft.tweenengine.RSTweenCallback _callback = null;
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
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
// The timers are process globals that survive activity recreation, so they are initialised only
// once.
_timer_tmp.Initialize(processBA,"timer_tmp",(long) (3500));
_timerani.Initialize(processBA,"timerAni",(long) (10));
 };
// An invisible full-width label 10 px high. It holds a fixed sample text and is passed to _getfont
// as the measuring template.
mostCurrent._lbtemp.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbtemp.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbtemp.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (10));
mostCurrent._lbtemp.setText("\u56fe\u7247\u52a0\u5bc6\u5668");
// Views used below but not initialised here, such as pnl_bg, lb_title and pnl_wait, come from this
// layout.
mostCurrent._activity.LoadLayout("albumlist",mostCurrent.activityBA);
// This runs before codeconst values such as _isshowsplash and _appinfomap are read below.
mostCurrent._codefunction._initdefaultvalue(mostCurrent.activityBA);
 // the splash screen is shown only once per process
if (mostCurrent._codeconst._isshowsplash==anywheresoftware.b4a.keywords.Common.False) { 
// Trace of the first launch: this flag makes the activity_resume right after create skip the lock
// screen and reset the flag. When the splash is removed, _removesplash shows the lock instead.
_hidelockpsw = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._codeconst._isshowsplash = anywheresoftware.b4a.keywords.Common.True;
_splashscreen();
 };
// The "myIME" prefix routes keyboard height changes to _myime_heightchanged.
mostCurrent._myime.Initialize("myIME");
mostCurrent._myime.AddHeightChangedEvent(mostCurrent.activityBA);
// Text sizes come from _getfont with _lbtemp as the sample, at 10 dip for the title and 9 dip for
// the wait text.
mostCurrent._lb_title.setTextSize((float) (mostCurrent._codefunction._getfont(mostCurrent.activityBA,mostCurrent._lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent(10))));
mostCurrent._lb_wait.setTextSize((float) (mostCurrent._codefunction._getfont(mostCurrent.activityBA,mostCurrent._lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent(9))));
mostCurrent._manager.Initialize();
// The "TweenCallback" prefix sends tween completion to _tweencallback_onevent.
mostCurrent._tweenani[(int) (0)].Initialize(processBA,"Tween");
mostCurrent._callback.Initialize(processBA,"TweenCallback");
mostCurrent._tweenani[(int) (0)].registerPanelAccessor();
// A full-screen transparent panel kept at the back. _showdisablepanel brings it to the front to
// block touches while a panel slides in.
mostCurrent._p_disable.Initialize(mostCurrent.activityBA,"P_Disable");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._p_disable.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._p_disable.SendToBack();
mostCurrent._p_disable.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The album list scrolls inside pnl_bg.
mostCurrent._sv_album.Initialize(mostCurrent.activityBA,"");
// The scroll view takes pnl_bg's size at this moment.
mostCurrent._pnl_bg.AddView((android.view.View)(mostCurrent._sv_album.getObject()),(int) (0),(int) (0),mostCurrent._pnl_bg.getWidth(),mostCurrent._pnl_bg.getHeight());
// The new-album form: a name field and an OK button on the dimmed pnl_black.
mostCurrent._pnl_black.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (192),(int) (192),(int) (192)));
mostCurrent._et_albumname.Initialize(mostCurrent.activityBA,"et_albumname");
// The name field is placed at 10% across and 30% down, 80% wide and 50 dip high.
mostCurrent._pnl_black.AddView((android.view.View)(mostCurrent._et_albumname.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._et_albumname.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._et_albumname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._et_albumname.setHint("请输入相册名称");
mostCurrent._btn_newalbumok.Initialize(mostCurrent.activityBA,"btn_newalbumok");
// The OK button sits 10 dip below the field and spans 30% to 70% of the width.
mostCurrent._pnl_black.AddView((android.view.View)(mostCurrent._btn_newalbumok.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),(int) (mostCurrent._et_albumname.getTop()+mostCurrent._et_albumname.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btn_newalbumok.setText("确定");
mostCurrent._codefunction._draworangebtn(mostCurrent.activityBA,mostCurrent._btn_newalbumok);
mostCurrent._pnl_black.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ivbg.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_wait.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bntclosewaitwin.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The list is filled only after sv_album has been added to pnl_bg, because its rows take
// sv_album's width.
_loadalbumlist();
// The guide is shown until the user taps it away once.
mostCurrent._p_guide.setVisible(BA.ObjectToBoolean(mostCurrent._codeconst._appinfomap.Get((Object)("showGuide"))));
if (_firsttime) { 
// The searchfile and pushservice services are started only on the first create in a process.
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._searchfile.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._pushservice.getObject()));
 };
// The automatic update check runs on each create until its JobDone clears the flag.
if (mostCurrent._codeconst._firstcheckver) { 
mostCurrent._codefunction._checknewver(mostCurrent.activityBA);};
// Two paths remove the splash: _timer_tmp_tick if this flag is already set, otherwise the check
// below. On a later create the splash wrapper is a new uninitialised one from _globals, so neither
// path runs.
_isloadend = anywheresoftware.b4a.keywords.Common.True;
 // the splash timer has already fired: remove the splash screen here
if (_timer_tmp.getEnabled()==anywheresoftware.b4a.keywords.Common.False && mostCurrent._splashwindow.IsInitialized()) { 
_removesplash();};
return "";
}
/**
 * Back is handled by the panel on top; when none takes it, False lets the activity close.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Any key other than back returns False, so the system handles it.
if (_keycode!=anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
return anywheresoftware.b4a.keywords.Common.False;};
// A lock screen at top 0 is showing. If its back handler declines, the app goes to the home screen
// instead of closing.
if (mostCurrent._pnllockpsw.getTop()==0 && mostCurrent._lockp.IsInitialized()) { 
if (mostCurrent._lockp._btnbackclick()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._codefunction._gohome(mostCurrent.activityBA);};
 }else if(mostCurrent._splashwindow.IsInitialized() && mostCurrent._splashwindow.getVisible()) { 
 }else if(mostCurrent._pnl_wait.getVisible()) { 
 }else if(mostCurrent._p_guide.getVisible()) { 
// Back closes the guide and saves that it was seen.
_p_guide_click();
 }else if(mostCurrent._pnl_black.getVisible()) { 
// Back closes the new-album form and hides the keyboard.
_pnl_black_click();
 }else if(mostCurrent._pnl_set.getLeft()==0 && mostCurrent._aset.IsInitialized()) { 
// Settings at left 0 means the panel has slid in, and its own handler decides the result.
return mostCurrent._aset._btnbackclick();
 }else if(mostCurrent._pnl_encryptpic.getLeft()==0 && mostCurrent._pnl_encryptpic.getTop()==0 && mostCurrent._mfes.IsInitialized()) { 
return mostCurrent._mfes._btnbackclick();
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
// Reached for the lock screen, splash, wait window, guide and new-album form, so back is consumed
// there.
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// A paused main can be detected through this flag by other modules.
_ispause = anywheresoftware.b4a.keywords.Common.True;
if (_userclosed) { 
mostCurrent._activity.Finish();};
return "";
}
public static String  _activity_resume() throws Exception{
_ispause = anywheresoftware.b4a.keywords.Common.False;
// A pattern cleared while main was paused is handled now.
if (mostCurrent._codeconst._isclearlockpsw) { 
mostCurrent._codeconst._isclearlockpsw = anywheresoftware.b4a.keywords.Common.False;
_clearlockpsw();
 };
// The lock shows only when enabled, a pattern is stored and the one-shot flag is off. When it does
// not show, the flag is reset so only one resume is skipped.
if (mostCurrent._codeconst._showlockpsw && mostCurrent._codeconst._lockpswstr.equals("")==anywheresoftware.b4a.keywords.Common.False && _hidelockpsw==anywheresoftware.b4a.keywords.Common.False) { 
_showlockpsw(anywheresoftware.b4a.keywords.Common.False);
 }else {
_hidelockpsw = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _bntclosewaitwin_click() throws Exception{
// The registered callback's userCancelWait is run directly.
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,mostCurrent._vcallback,"userCancelWait");
return "";
}
public static String  _btn_encryptpics_click() throws Exception{
// Touches are blocked until _tweencallback_onevent runs at the end of the slide.
_showdisablepanel();
if (mostCurrent._mfes.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The picker is created on first use, with main as its callback for _encryptfile and
// _encryptfinish.
mostCurrent._mfes._initialize(mostCurrent.activityBA,mostCurrent._pnl_encryptpic,getObject());};
// The picker is parked past the right edge (and below, after a cancel); it slides in from the right.
mostCurrent._pnl_encryptpic.setTop((int) (0));
mostCurrent._pnl_encryptpic.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnl_encryptpic.BringToFront();
// The panel slides from its parked left position to 0,0.
_starttweenani(mostCurrent._pnl_encryptpic.getObject());
// The file list is reloaded each time the picker opens.
mostCurrent._mfes._initfilelist();
return "";
}
public static String  _btn_newalbumok_click() throws Exception{
String _name = "";
// Surrounding spaces are trimmed, so "  Trip " creates a folder named "Trip" and a name of only
// spaces counts as empty.
_name = mostCurrent._et_albumname.getText().trim();
// A toast is shown for an empty name and for a name whose folder already exists. In both cases the
// form stays open.
if (_name.equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("请输入相册名称",anywheresoftware.b4a.keywords.Common.True);
 }else if(anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._codeconst._folderout,_name)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("相册已存在，请换一个名称",anywheresoftware.b4a.keywords.Common.True);
 }else {
// After the folder is made, the form closes and the album list is rebuilt to include it.
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._codeconst._folderout,_name);
_pnl_black_click();
_loadalbumlist();
 };
return "";
}
public static String  _btn_settings_click() throws Exception{
_showdisablepanel();
if (mostCurrent._aset.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The settings module is created on first use, and the panel slides in from its current left.
mostCurrent._aset._initialize(mostCurrent.activityBA,mostCurrent._pnl_set);};
mostCurrent._pnl_set.BringToFront();
_starttweenani(mostCurrent._pnl_set.getObject());
return "";
}
public static String  _clearlockpsw() throws Exception{
// Only the settings module reacts. If it has never been opened, nothing happens.
if (mostCurrent._aset.IsInitialized()) { 
mostCurrent._aset._closelockpsw();};
return "";
}
public static String  _downloadapp(String _url) throws Exception{
// The URL is kept so _usercancelwait can name the download to cancel.
_downloadurl = _url;
_showwaitwin("玩命下载中... 0%");
// main is registered as the close button's callback, so cancelling runs _usercancelwait.
_showcancelwaitbtn(getObject());
mostCurrent._codefunction._downloadapp(mostCurrent.activityBA,_url,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _downloadappfail() throws Exception{
_hidewaitwin();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("下载失败，请检查您的网络！",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Called by the picker with the selected files and the chosen album folder.
 */
public static String  _encryptfile(anywheresoftware.b4a.objects.collections.List _filelist,String _albumdir) throws Exception{
boolean _isdelete = false;
// The modal dialog blocks until answered. Only the positive button deletes the originals.
_isdelete = anywheresoftware.b4a.keywords.Common.Msgbox2("亲，加密后是否删除原图片？","提示","删除","保留","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE;
if (mostCurrent._edp.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The encryption module is created on first use with processBA and main as its callback.
mostCurrent._edp._initialize(processBA,getObject());};
mostCurrent._edp._encryptfile(_filelist,_albumdir,_isdelete);
return "";
}
public static String  _encryptfinish() throws Exception{
// The selection is cleared before the picker is closed through its cancel handler, then the list
// is reloaded so album contents show.
mostCurrent._mfes._clearselectfile();
mostCurrent._mfes._btn_cancel_click();
_loadalbumlist();
return "";
}
public static String  _et_albumname_enterpressed() throws Exception{
_btn_newalbumok_click();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._pnl_set = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_top = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._iv_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btn_settings = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lb_title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb_line1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_bg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_bottom = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btn_encryptpics = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnl_encryptpic = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_wait = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lb_wait = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bntclosewaitwin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._p_guide = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_black = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ivbg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnllockpsw = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sv_album = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._et_albumname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btn_newalbumok = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbtemp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._p_disable = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._splashwindow = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._myime = new anywheresoftware.b4a.objects.IME();
mostCurrent._vcallback = new Object();
mostCurrent._aset = new appsetting();
mostCurrent._mfes = new mediafileexplorerselect();
mostCurrent._lockp = new lockpsw();
mostCurrent._edp = new edpic();
mostCurrent._tweenani = new com.rootsoft.tweenengine.RSTween[]{new com.rootsoft.tweenengine.RSTween()};
mostCurrent._manager = new com.rootsoft.tweenengine.RSTweenManager();
mostCurrent._callback = new com.rootsoft.tweenengine.RSTweenCallback();
// Reset for each instance, so the splash waits for this instance's activity_create.
_isloadend = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _hidedisablepanel() throws Exception{
mostCurrent._p_disable.SendToBack();
return "";
}
public static String  _hidekeyboard() throws Exception{
mostCurrent._myime.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static String  _hidewaitwin() throws Exception{
mostCurrent._pnl_wait.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bntclosewaitwin.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Answer of the update check started by codefunction._checknewver: {"ver": n, "url": "..."}.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _url = "";
// Only the version-check job is handled, and other jobs are ignored here.
if ((_job._jobname).equals("job_getVer")) { 
// Hides the progress dialog that a check started from the settings may have shown.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_job._getstring());
_m = _jp.NextObject();
mostCurrent._codeconst._updatever = (int) (BA.ObjectToNumber(_m.Get((Object)("ver"))));
_url = BA.ObjectToString(_m.Get((Object)("url")));
// Example: with _ver 5 and a reply ver of 6, a manual check asks before downloading, while an
// automatic check only shows the new-version icon in settings if that module exists.
if (mostCurrent._codeconst._updatever>mostCurrent._codeconst._ver) { 
if (mostCurrent._codeconst._showupdatehint) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2("发现新版本，是否立即下载更新？","提示","下载","取消","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._codefunction._downloadapp(mostCurrent.activityBA,_url,anywheresoftware.b4a.keywords.Common.True);};
 }else if(mostCurrent._aset.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)(mostCurrent._aset),"SHOWNEWICON");
 };
 }else {
if (mostCurrent._aset.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)(mostCurrent._aset),"HIDENEWICON");};
if (mostCurrent._codeconst._showupdatehint) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("当前已是最新版本",anywheresoftware.b4a.keywords.Common.False);};
 };
 }else if(mostCurrent._codeconst._showupdatehint) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("检查更新失败，请检查您的网络！",anywheresoftware.b4a.keywords.Common.True);
 };
// After any version reply, later checks are silent unless _showupdatehint is set again, and
// activity_create stops checking.
mostCurrent._codeconst._showupdatehint = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._codeconst._firstcheckver = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Lists every folder under codeconst._folderout as an album in codeconst._albumlist, then the
 * new-album entry.
 */
public static String  _loadalbumlist() throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
codeconst._albuminfo _ai = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
String _name = "";
int _top = 0;
int _h = 0;
int _i = 0;
// A missing album root is created as the imagepassword folder under the external storage root.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._codeconst._folderout,"")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"imagepassword");};
// ListFiles can return an uninitialised list, which the IsInitialized check below skips so only
// the new-album row is added.
_lst = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._codeconst._folderout);
// The album list and the row views are rebuilt from scratch, so row tags and list indexes stay
// aligned.
mostCurrent._codeconst._albumlist.Initialize();
mostCurrent._sv_album.getPanel().RemoveAllViews();
// The row height is 60 dip times codeconst._scale.
_h = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))*mostCurrent._codeconst._scale);
if (_lst.IsInitialized()) { 
// Names are sorted case-insensitively in ascending order.
_lst.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
for (_i = 0; _i <= _lst.getSize()-1; _i++) {
_name = BA.ObjectToString(_lst.Get(_i));
// Plain files in the root are skipped. Only folders become albums.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._codeconst._folderout,_name)) { 
_ai = new codeconst._albuminfo();
_ai.Initialize();
_ai.dir = _name;
_pnl = _addalbumrow("pnl_album",_top,_h,_ai.IV_Icon,_ai.LB_albumName,mostCurrent._codeconst._albumicon,_name);
// The tag holds this album's index in _albumlist, which _pnl_album_click reads back.
_pnl.setTag((Object)(mostCurrent._codeconst._albumlist.getSize()));
mostCurrent._codeconst._albumlist.Add((Object)(_ai));
// Rows are 1 dip apart. With h=120 and 1 dip of 1 px the tops are 0, 121, 242.
_top = (int) (_top+_h+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 };
 }
 };
// The new-album row always comes last and uses throwaway views, because nothing reads them later.
_addalbumrow("pnl_newalbum",_top,_h,new anywheresoftware.b4a.objects.ImageViewWrapper(),new anywheresoftware.b4a.objects.LabelWrapper(),mostCurrent._codeconst._newfolder,"新建相册");
// The scroll height ends at the bottom of the new-album row.
mostCurrent._sv_album.getPanel().setHeight((int) (_top+_h));
return "";
}
public static anywheresoftware.b4a.objects.PanelWrapper  _addalbumrow(String _event,int _top,int _h,anywheresoftware.b4a.objects.ImageViewWrapper _iv,anywheresoftware.b4a.objects.LabelWrapper _lb,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,String _text) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _pad = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pad = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_pnl.Initialize(mostCurrent.activityBA,_event);
mostCurrent._sv_album.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),_top,mostCurrent._sv_album.getWidth(),_h);
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_iv.Initialize(mostCurrent.activityBA,"");
// The icon is a square inset by pad. With h=120 and pad=10 it is 100 by 100 at (10,10).
_pnl.AddView((android.view.View)(_iv.getObject()),_pad,_pad,(int) (_h-2*_pad),(int) (_h-2*_pad));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_lb.Initialize(mostCurrent.activityBA,"");
// The label starts at x=h, just right of the icon area, and fills the rest of the row.
_pnl.AddView((android.view.View)(_lb.getObject()),_h,(int) (0),(int) (mostCurrent._sv_album.getWidth()-_h),_h);
_lb.setText(_text);
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lb.setTextSize((float) (mostCurrent._codefunction._getfont(mostCurrent.activityBA,mostCurrent._lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent(9))));
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
return _pnl;
}
public static String  _lockpswsetfinish() throws Exception{
if (mostCurrent._aset.IsInitialized()) { 
mostCurrent._aset._hidelockpswbtn();};
return "";
}
public static String  _myime_heightchanged(int _newheight,int _oldheight) throws Exception{
// Keyboard height changes go to the lock screen when it is showing, otherwise to settings when
// they have slid in, and are ignored otherwise.
if (mostCurrent._pnllockpsw.getTop()==0 && mostCurrent._lockp.IsInitialized()) { 
mostCurrent._lockp._lp_heightchanged(_newheight,_oldheight);
 }else if(mostCurrent._pnl_set.getLeft()==0 && mostCurrent._aset.IsInitialized()) { 
mostCurrent._aset._settings_heightchanged(_newheight,_oldheight);
 };
return "";
}
public static String  _p_guide_click() throws Exception{
mostCurrent._p_guide.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The flag is saved to the app info file, so the guide stays hidden in later runs.
mostCurrent._codeconst._appinfomap.Put((Object)("showGuide"),(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._codefunction._saveappinfofile(mostCurrent.activityBA);
return "";
}
public static String  _pnl_album_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
codeconst._albuminfo _ai = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender is the tapped album row, and its tag indexes _albumlist.
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_ai = (codeconst._albuminfo)(mostCurrent._codeconst._albumlist.Get((int) (BA.ObjectToNumber(_pnl.getTag()))));
mostCurrent._myalbum._albumname = _ai.LB_albumName.getText();
mostCurrent._myalbum._albumdir = _ai.dir;
// The chosen album is saved in the app info file as well as in myalbum's fields.
mostCurrent._codeconst._appinfomap.Put((Object)("albumName"),(Object)(mostCurrent._myalbum._albumname));
mostCurrent._codeconst._appinfomap.Put((Object)("albumDir"),(Object)(mostCurrent._myalbum._albumdir));
mostCurrent._codefunction._saveappinfofile(mostCurrent.activityBA);
// The user has just passed main's lock screen, so the album opens without it.
mostCurrent._myalbum._hidelockpsw = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._myalbum.getObject()));
// The transition animation is set right after StartActivity, so it applies to this switch.
mostCurrent._codefunction._setanimation(mostCurrent.activityBA,"right_left","right_left1");
return "";
}
public static String  _pnl_black_click() throws Exception{
mostCurrent._pnl_black.setVisible(anywheresoftware.b4a.keywords.Common.False);
_hidekeyboard();
return "";
}
public static String  _pnl_newalbum_click() throws Exception{
mostCurrent._et_albumname.setText("");
// The form is raised above the list and shown with an empty field, and the keyboard opens on it.
mostCurrent._pnl_black.BringToFront();
mostCurrent._pnl_black.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._myime.ShowKeyboard((android.view.View)(mostCurrent._et_albumname.getObject()));
return "";
}
public static String  _pnl_wait_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
_isalbumshow = anywheresoftware.b4a.keywords.Common.False;
_hidelockpsw = anywheresoftware.b4a.keywords.Common.False;
_ispause = anywheresoftware.b4a.keywords.Common.False;
_timer_tmp = new anywheresoftware.b4a.objects.Timer();
_timerani = new anywheresoftware.b4a.objects.Timer();
_downloadurl = "";
return "";
}
public static String  _removesplash() throws Exception{
// The splash bitmap is recycled before the view is removed, which frees its memory at once.
mostCurrent._codefunction._recyclebmp(mostCurrent.activityBA,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._splashwindow.getBitmap()))));
mostCurrent._splashwindow.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._splashwindow.RemoveView();
// This is where the first launch shows the lock screen that the earlier resume skipped.
if (mostCurrent._codeconst._showlockpsw && mostCurrent._codeconst._lockpswstr.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_showlockpsw(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static String  _showcancelwaitbtn(Object _callback) throws Exception{
// The callback is replaced on every call, so only the latest caller receives userCancelWait.
mostCurrent._vcallback = _callback;
mostCurrent._bntclosewaitwin.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _showdisablepanel() throws Exception{
mostCurrent._p_disable.BringToFront();
return "";
}
/**
 * Lock screen in set mode (from the settings) or verify mode.
 */
public static String  _showlockpsw(boolean _isset) throws Exception{
if (mostCurrent._lockp.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lockp._initialize(mostCurrent.activityBA,mostCurrent._pnllockpsw,getObject());};
// One lockpsw instance serves both modes, so its style is set on every show.
mostCurrent._lockp._setlockpswstyle(_isset);
mostCurrent._pnllockpsw.setTop((int) (0));
mostCurrent._pnllockpsw.setLeft((int) (0));
mostCurrent._pnllockpsw.BringToFront();
mostCurrent._pnllockpsw.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _showwaitwin(String _waitstr) throws Exception{
mostCurrent._lb_wait.setText(_waitstr);
mostCurrent._pnl_wait.BringToFront();
mostCurrent._pnl_wait.setVisible(anywheresoftware.b4a.keywords.Common.True);
// DoEvents lets the wait panel draw before the caller continues with blocking work.
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
public static String  _splashscreen() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The one-shot splash timer starts here. _timer_tmp_tick removes the splash only if
// activity_create has finished.
_timer_tmp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._splashwindow.Initialize(mostCurrent.activityBA,"SW");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._splashwindow.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._splashwindow.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._splashwindow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The asset image is loaded sampled to about the screen size instead of at full resolution.
_bmp.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splash.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._splashwindow.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
mostCurrent._splashwindow.BringToFront();
return "";
}
/**
 * Slides a panel in from the right to left 0; the tween callback then unblocks touches.
 */
public static String  _starttweenani(Object _aniview) throws Exception{
// The tween moves the given panel with the framework's panel accessor, and the target of 0,0 sets
// its final left and top.
mostCurrent._tweenani[(int) (0)].PanelTo((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_aniview))),(int) (1),(float) (0.8));
mostCurrent._tweenani[(int) (0)].setTarget((float) (0),(float) (0));
mostCurrent._callback.setListener(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tweenani[(int) (0)].setCallback(mostCurrent._callback.getTweenCallback());
// Any running slide is dropped, so only one panel animates at a time.
mostCurrent._manager.killAllTweens();
mostCurrent._manager.addTween(mostCurrent._tweenani[(int) (0)].getTween());
mostCurrent._manager.StartTween();
// The tween advances only while _timerani ticks. Each 10 ms tick moves the manager on by 0.1.
_timerani.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _timer_tmp_tick() throws Exception{
// The timer is stopped first, so the splash check runs once.
_timer_tmp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_isloadend) { 
_removesplash();};
return "";
}
public static String  _timerani_tick() throws Exception{
// Advances all tweens by a fixed 0.1 per tick rather than by real elapsed time.
mostCurrent._manager.Update((float) (0.1));
return "";
}
public static String  _tweencallback_onevent(int _type) throws Exception{
// The slide has finished, so the drive timer stops and the touch blocker goes back behind the
// views.
_timerani.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_hidedisablepanel();
return "";
}
public static String  _updatewaithint(String _waitstr) throws Exception{
mostCurrent._lb_wait.setText(_waitstr);
// Only the text changes, so this suits progress updates while the wait window is already visible.
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * The wait window's cancel during an app download stops that download.
 */
public static String  _usercancelwait() throws Exception{
// The stored URL tells the download service which download to cancel before the wait window is
// hidden.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._downloadappsrv.getObject()),"CancelDownload",(Object)(_downloadurl));
_hidewaitwin();
return "";
}
}
