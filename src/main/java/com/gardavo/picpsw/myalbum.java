/*
 * Shows one encrypted photo album as a three-column thumbnail grid in which the user can select,
 * delete or export pictures. The Android lifecycle methods at the top build a BA runtime and wait
 * for the first layout pass. They then raise activity_create, activity_resume, activity_pause and
 * key events, which the static underscore methods below handle, reaching the live views through
 * the static mostCurrent. Timers drive the loading: timer_tmp ends the splash screen,
 * timerLoadAlbum calls _readalbumpics, and timerAni steps the tween manager that slides the export
 * panel in. Thumbnails are decrypted from the album folder under codeconst._folderout, cached
 * under imgCache, and matched by index across ivlist, piclist, selectpiclist and encryptpiclist.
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

public class myalbum extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and set to null in onPause, so the static handlers below, which
	 * reach views through it, must not run while the activity is paused.
	 */
	public static myalbum mostCurrent;
	/**
	 * Reset to false by every onCreate and set by WaitForLayout once the layout has a width, so
	 * afterFirstLayout runs only once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it chooses whether
	 * onCreate builds processBA, and it is passed to activity_create as firstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so that only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process-wide BA and the device scale are set up only once per process; later
        // instances reuse them.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gardavo.picpsw", "com.gardavo.picpsw.myalbum");
			
            // Lets processBA find this class's event subs by name, which raiseEvent and subExists
            // rely on.
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// The weak reference can already be cleared, and the new instance must not finish
			// itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (myalbum).");
				p.finish();
			}
		}
        if (true) {
            // The no-title feature must be requested before setContentView below, or Android
            // rejects it.
            getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);       }
        mostCurrent = this;

		
        // Cleared here and refilled in afterFirstLayout, so that no activity BA is exposed until
        // the new one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// Polls every 5 ms on the main handler until the new layout has been measured.
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Static runnable that re-posts itself until mostCurrent's layout has a non-zero width, then
	 * copies the measured size into the layout params and hands over to afterFirstLayout; it gives
	 * up when the activity is gone or layout already finished.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
            if (afterFirstLayout || mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA on the measured layout, resets the per-activity globals and
	 * raises activity_create followed by activity_resume, so event code always sees real view
	 * sizes.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while layout was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gardavo.picpsw", "com.gardavo.picpsw.myalbum");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids and the dismissing flag start fresh for each created activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.shellMode) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.myalbum", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first and activity globals second, so every view wrapper field
        // exists before activity_create touches it.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (myalbum) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so the handler still sees true on the first run.
		isFirst = false;
		// Rechecked because onPause clears mostCurrent, and activity_create may not leave this
		// instance current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (myalbum) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection to rebuild
        // the menu from menuItems.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items before the options menu is created; onCreateOptionsMenu turns each into an
	 * Android MenuItem.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false when no item was added means no menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, called by reflection
				        // because the method exists only from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event name is lowercased with BA.cul so it matches the lowercase sub names
			// used for raiseEvent.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler sub exists, so nothing is dispatched otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the sender of the <eventName>_click event.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * This class object is what the helper modules receive in their _initialize calls below as
     * their owner.
     */
    public static Class<?> getObject() {
		return myalbum.class;
	}
	/**
	 * Null means the sub lookup has not run yet; the answers are cached after the first key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above the back key is handled later through the handler and reported
            // as consumed at once, so the system never acts on it directly.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys are handled synchronously, and only a consumed key stops the default
                // handling.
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
        /**
         * Raises activity_keypress; a null or true result means the key was consumed, while a
         * false result for the back key finishes the activity here.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			// Same rule as keypress: a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		// Stores the new intent so later getIntent calls return it instead of the launch intent.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before its first layout has run; nothing was
        // raised yet, so nothing is reported.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (myalbum) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		// isFinishing is passed as UserClosed, so activity_pause can tell closing from being
		// covered.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
		processBA.setActivityPaused(true);
        // From here on the static handlers see no current activity until onResume.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this; 
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // A null activityBA means the first layout has not happened yet; afterFirstLayout will
        // raise the resume event itself.
        if (activityBA != null) { 
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
		}
	}
    /**
     * Posted from onResume; it raises activity_resume only if the activity it captured is still
     * mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (myalbum) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		      // Results of started activities are handed to processBA, which routes them to
		      // whoever requested them.
		      processBA.onActivityResult(requestCode, resultCode, data);
              
		}
	private static void initializeGlobals() {
		// Raises the "globals" sub, which is _globals below, creating fresh wrappers for this
		// activity.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
             try {
                // Calls initializeProcessGlobals on the package's main class by reflection; any
                // failure becomes a RuntimeException and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
/**
 * piclist holds the cache path of each shown thumbnail, at the index stored in that ImageView's
 * tag.
 */
public anywheresoftware.b4a.objects.collections.List _piclist = null;
/**
 * selectpiclist and encryptpiclist are parallel: the same index gives a selected thumbnail's cache
 * path and its encrypted file path.
 */
public anywheresoftware.b4a.objects.collections.List _selectpiclist = null;
public anywheresoftware.b4a.objects.collections.List _encryptpiclist = null;
/**
 * ImageViews in grid order; their index matches piclist.
 */
public anywheresoftware.b4a.objects.collections.List _ivlist = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_hint = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_export = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_mid = null;
public progresscircle _pcircle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_filehint = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_notfile = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_title = null;
/**
 * Panel hosting the export view; a left of 0 means it is on screen, which backbtnclick tests.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_ep = null;
public exportpic _ep = null;
/**
 * Full-screen transparent panel brought to the front to block touches while the export panel
 * slides in.
 */
public anywheresoftware.b4a.objects.PanelWrapper _p_disable = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtemp = null;
/**
 * Layout scale copied from codeconst._scale; space and sizes below are multiplied by it.
 */
public static float _mascale = 0f;
public static int _column = 0;
public static int _space = 0;
/**
 * Side length of one grid cell, computed in _readalbumpics from the scroll view width.
 */
public static int _itemwh = 0;
public static int _piccount = 0;
/**
 * Folder holding this album's encrypted files, set by _readalbumpics; iv_click builds encrypted
 * paths from it.
 */
public static String _encryptdir = "";
public com.rootsoft.tweenengine.RSTween[] _tweenani = null;
public static anywheresoftware.b4a.objects.Timer _timerani = null;
public static anywheresoftware.b4a.objects.Timer _timerloadalbum = null;
public com.rootsoft.tweenengine.RSTweenManager _manager = null;
public com.rootsoft.tweenengine.RSTweenConstants _constants = null;
public com.rootsoft.tweenengine.RSTweenCallback _callback = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_wait = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_wait = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bntclosewaitwin = null;
public Object _vcallback = null;
public edpic _edp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_back = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_delete = null;
/**
 * Time of the last handled back press, used by backbtnclick to absorb quick repeats.
 */
public static long _anitimetick = 0L;
public anywheresoftware.b4a.objects.PanelWrapper _pnllockpsw = null;
public lockpsw _lockp = null;
/**
 * True once an album load has been scheduled, so create, the splash timer and lockpswfinish do not
 * start it twice.
 */
public static boolean _isloadalbum = false;
public anywheresoftware.b4a.objects.IME _myime = null;
public static String _albumname = "";
public static String _albumdir = "";
/**
 * When true the next activity_resume skips the lock screen and clears the flag.
 */
public static boolean _hidelockpsw = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _splashwindow = null;
public static anywheresoftware.b4a.objects.Timer _timer_tmp = null;
/**
 * Set at the end of activity_create; timer_tmp_tick removes the splash only after that point.
 */
public static boolean _isloadend = false;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpicon = null;
public main _main = null;
public codefunction _codefunction = null;
public codeconst _codeconst = null;
public downloadservice _downloadservice = null;
public httputils2service _httputils2service = null;
public searchfile _searchfile = null;
public showdiricon _showdiricon = null;
public showfileicon _showfileicon = null;
public pushservice _pushservice = null;
public encryptdecryptsrv _encryptdecryptsrv = null;
public downloadappsrv _downloadappsrv = null;
/**
 * Builds the screen after layout: loads the myalbum layout, sets text sizes and paddings relative
 * to a hidden label, initialises lists, timers and tweens, and shows the splash once per process.
 * It then decides who starts the album load: this method via timerLoadAlbum, the splash timer, or
 * the lock screen on finishing.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
boolean _isfirstvalueinit = false;
anywheresoftware.b4a.objects.StringUtils _stu = null;
if (_firsttime) { 
// The splash timer fires once after 3.5 seconds; timer_tmp_tick disables it on the first tick.
_timer_tmp.Initialize(processBA,"timer_tmp",(long) (3500));
 };
// A hidden label, 100%x wide and 10 px high at the top left, is the reference view that _getfont
// receives for every text size set below.
mostCurrent._lbtemp.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbtemp.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbtemp.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (10));
mostCurrent._lbtemp.setText("\u56fe\u7247\u52a0\u5bc6\u5668");
mostCurrent._activity.LoadLayout("myalbum",mostCurrent.activityBA);
// The scroll panel starts exactly as tall as the scroll view until pictures are added.
mostCurrent._sv.getPanel().setHeight(mostCurrent._sv.getHeight());
// Back stays disabled until _readalbumpics finishes; activity_keypress consumes every key while it
// is disabled.
mostCurrent._btn_back.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Defaults are loaded only once, and the album name and folder are taken from
// codeconst._appinfomap.
if (mostCurrent._codeconst._isvalueinit==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._codefunction._initdefaultvalue(mostCurrent.activityBA);
_albumname = BA.ObjectToString(mostCurrent._codeconst._appinfomap.Get((Object)("albumName")));
_albumdir = BA.ObjectToString(mostCurrent._codeconst._appinfomap.Get((Object)("albumDir")));
 };
_isfirstvalueinit = anywheresoftware.b4a.keywords.Common.False;
 // the splash screen is shown only once per process
if (mostCurrent._codeconst._isshowsplash==anywheresoftware.b4a.keywords.Common.False) { 
_isfirstvalueinit = anywheresoftware.b4a.keywords.Common.True;
// Marks the lock screen as hidden so that the resume which follows this first create does not show
// it; timer_tmp_tick shows it after the splash instead.
_hidelockpsw = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._codeconst._isshowsplash = anywheresoftware.b4a.keywords.Common.True;
_splashscreen();
 };
mostCurrent._myime.Initialize("myIME");
mostCurrent._myime.AddHeightChangedEvent(mostCurrent.activityBA);
mostCurrent._lb_title.setTextSize((float) (mostCurrent._codefunction._getfont(mostCurrent.activityBA,mostCurrent._lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent(10))));
mostCurrent._btn_back.setTextSize((float) (mostCurrent._codefunction._getfont(mostCurrent.activityBA,mostCurrent._lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent(9))));
mostCurrent._btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
mostCurrent._btn_export.setTextSize((float) (mostCurrent._codefunction._getfont(mostCurrent.activityBA,mostCurrent._lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent(8))));
mostCurrent._btn_delete.setTextSize((float) (mostCurrent._codefunction._getfont(mostCurrent.activityBA,mostCurrent._lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent(8))));
mostCurrent._lb_hint.setTextSize((float) (mostCurrent._codefunction._getfont(mostCurrent.activityBA,mostCurrent._lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent(7))));
mostCurrent._codefunction._setviewpadding(mostCurrent.activityBA,(android.view.View)(mostCurrent._btn_back.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._codefunction._setviewpadding(mostCurrent.activityBA,(android.view.View)(mostCurrent._btn_delete.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0),(int) (0));
mostCurrent._codefunction._setviewpadding(mostCurrent.activityBA,(android.view.View)(mostCurrent._btn_export.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0),(int) (0));
_mascale = (float) (mostCurrent._codeconst._scale);
// Gap between cells, for example 20 dip at density 2 and scale 1 gives 40 px.
_space = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))*_mascale);
mostCurrent._piclist.Initialize();
mostCurrent._selectpiclist.Initialize();
mostCurrent._encryptpiclist.Initialize();
mostCurrent._ivlist.Initialize();
// The album is read half a second after this timer is enabled, outside the create event.
_timerloadalbum.Initialize(processBA,"timerLoadAlbum",(long) (500));
// The progress circle is placed near the middle of pnl_mid: its left and top are the panel centre
// minus 150 * scale, and the top is moved up by a further 1% of the screen height.
mostCurrent._pcircle._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._pnl_mid.getObject()))),(int) (mostCurrent._pnl_mid.getWidth()/(double)2-150*_mascale),(int) (mostCurrent._pnl_mid.getHeight()/(double)2-150*_mascale-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)),(int) (234*_mascale+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_mascale),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_mascale),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"face_new_default.png"));
mostCurrent._pnl_mid.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._manager.Initialize();
// Only one tween slot exists, index 0, used for the export panel slide.
mostCurrent._tweenani[(int) (0)].Initialize(processBA,"Tween");
mostCurrent._callback.Initialize(processBA,"TweenCallback");
// Every 10 ms _timerani_tick advances the tween manager.
_timerani.Initialize(processBA,"timerAni",(long) (10));
mostCurrent._tweenani[(int) (0)].registerPanelAccessor();
// The blocking panel is added behind everything and stays transparent; _showdisablepanel and
// _hidedisablepanel only change its z-order.
mostCurrent._p_disable.Initialize(mostCurrent.activityBA,"P_Disable");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._p_disable.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._p_disable.SendToBack();
mostCurrent._p_disable.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_stu = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._lb_wait.setTextSize((float) (mostCurrent._codefunction._getfont(mostCurrent.activityBA,mostCurrent._lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent(9))));
mostCurrent._lb_wait.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// The label height is measured from its wrapped text and then centred in pnl_wait, e.g. a 400 px
// panel and a 60 px label give a top of 170.
mostCurrent._lb_wait.setHeight(_stu.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lb_wait.getObject()),mostCurrent._lb_wait.getText()));
mostCurrent._lb_wait.setTop((int) ((mostCurrent._pnl_wait.getHeight()-mostCurrent._lb_wait.getHeight())/(double)2));
mostCurrent._lb_wait.setLeft((int) (0));
if (_albumname.trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lb_title.setText(_albumname.trim());
 };
_initfilelist();
_isloadalbum = anywheresoftware.b4a.keywords.Common.False;
// Restarts the encrypt/decrypt service if it had been started before but is not running now.
if (mostCurrent._codeconst._isstartedsrv==anywheresoftware.b4a.keywords.Common.True && mostCurrent._encryptdecryptsrv._isrunning==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._encryptdecryptsrv.getObject()));
 };
// Loads the album directly only on a create that did not show the splash, with an album folder
// set, the lock screen flagged hidden and its panel not at top 0; otherwise the splash timer or
// lockpswfinish starts the load.
if (_isfirstvalueinit==anywheresoftware.b4a.keywords.Common.False && _albumdir.trim().equals("")==anywheresoftware.b4a.keywords.Common.False && _hidelockpsw==anywheresoftware.b4a.keywords.Common.True && mostCurrent._pnllockpsw.getTop()!=0) { 
_isloadalbum = anywheresoftware.b4a.keywords.Common.True;
_timerloadalbum.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// Tells timer_tmp_tick that the views it removes now exist.
_isloadend = anywheresoftware.b4a.keywords.Common.True;
 // the splash timer has already fired: remove the splash screen here
if (_timer_tmp.getEnabled()==anywheresoftware.b4a.keywords.Common.False && mostCurrent._splashwindow.IsInitialized()) { 
// The splash bitmap is recycled before the view is removed, to free its full-screen memory.
mostCurrent._codefunction._recyclebmp(mostCurrent.activityBA,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._splashwindow.getBitmap()))));
mostCurrent._splashwindow.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._splashwindow.RemoveView();
if (mostCurrent._codeconst._showlockpsw==anywheresoftware.b4a.keywords.Common.True && mostCurrent._codeconst._lockpswstr.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_showlockpsw();
 };
 };
return "";
}
/**
 * Handles keys in priority order: disabled back button, lock panel, splash, wait panel, then the
 * back key itself. It returns true in each shown branch, so the framework's own back handling in
 * runDirectly is not reached from here.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// While the album is still loading every key is swallowed.
if (mostCurrent._btn_back.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
// A lock panel at top 0 is on screen; its own back handler decides, and on false the app goes to
// the home screen.
if (mostCurrent._pnllockpsw.getTop()==0 && mostCurrent._lockp.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._lockp._btnbackclick()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._codefunction._gohome(mostCurrent.activityBA);
 };
 }else if(mostCurrent._splashwindow.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && mostCurrent._splashwindow.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._pnl_wait.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Only when backbtnclick did not consume the press are the album and lists cleared and the
// activity finished with the slide animation.
if (_backbtnclick()==anywheresoftware.b4a.keywords.Common.False) { 
_albumname = "";
_albumdir = "";
_timerani.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._piclist.Clear();
mostCurrent._selectpiclist.Clear();
mostCurrent._encryptpiclist.Clear();
mostCurrent._ivlist.Clear();
mostCurrent._activity.Finish();
mostCurrent._codefunction._setanimation(mostCurrent.activityBA,"left_right","left_right1");
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * On a real close the main module is told the album is gone and the thumbnail bitmaps are
 * recycled; on a plain pause it is told the album is still shown so the lock can be applied on
 * return.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._main._isalbumshow = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._hidelockpsw = anywheresoftware.b4a.keywords.Common.True;
_recycleivbmp();
 }else {
mostCurrent._main._isalbumshow = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._hidelockpsw = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Shows the lock screen on resume when a lock password is set, unless hidelockpsw asks to skip it
// once; the else branch clears that one-time skip.
if (mostCurrent._codeconst._showlockpsw==anywheresoftware.b4a.keywords.Common.True && mostCurrent._codeconst._lockpswstr.equals("")==anywheresoftware.b4a.keywords.Common.False && _hidelockpsw==anywheresoftware.b4a.keywords.Common.False) { 
_showlockpsw();
 }else {
_hidelockpsw = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Returns true when the back press is consumed. A press within 300 ms of the previous one is not
 * recorded again and is consumed only if the export panel is shown; otherwise the time is recorded
 * and the export panel, if on screen, handles it.
 */
public static boolean  _backbtnclick() throws Exception{
 // a repeated back press within 300 ms is only consumed while the export panel is shown
if (_anitimetick!=0 && anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_anitimetick<=300) { 
return mostCurrent._pnl_ep.getLeft()==0;
 };
_anitimetick = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (mostCurrent._pnl_ep.getLeft()==0) { 
return mostCurrent._ep._btnbackclick();
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _bntclosewaitwin_click() throws Exception{
// Forwards the cancel to whatever object was stored by _showcancelwaitbtn, through its
// userCancelWait sub.
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,mostCurrent._vcallback,"userCancelWait");
return "";
}
public static String  _btn_back_click() throws Exception{
_albumname = "";
_albumdir = "";
_timerani.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
mostCurrent._codefunction._setanimation(mostCurrent.activityBA,"left_right","left_right1");
return "";
}
public static String  _btn_back_down() throws Exception{
// Pressed state keeps the same blue with alpha 150; _btn_back_up restores alpha 255.
mostCurrent._btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (17),(int) (125),(int) (233)));
return "";
}
public static String  _btn_back_up() throws Exception{
mostCurrent._btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
return "";
}
/**
 * Deletes every selected picture after a confirmation dialog, then clears the grid and reloads the
 * album through timerLoadAlbum.
 */
public static String  _btn_delete_click() throws Exception{
if (mostCurrent._selectpiclist.getSize()>0) { 
// Msgbox2 blocks until the user answers; only the positive button deletes.
if (anywheresoftware.b4a.keywords.Common.Msgbox2("亲，您确定删除这些文件吗？","提示","确定","取消","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._selectpiclist.getSize()-1);
for (int i = (int) (0) ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4)) ) {
// Both the cached thumbnail and the encrypted file at the same index are removed, relying on the
// two lists being parallel.
anywheresoftware.b4a.keywords.Common.File.Delete(BA.ObjectToString(mostCurrent._selectpiclist.Get(i)),"");
anywheresoftware.b4a.keywords.Common.File.Delete(BA.ObjectToString(mostCurrent._encryptpiclist.Get(i)),"");
 }
};
mostCurrent._selectpiclist.Clear();
mostCurrent._encryptpiclist.Clear();
// Both lists are already empty here, so this mainly resets the hint and disables the delete and
// export buttons.
_clearselectfile();
mostCurrent._sv.getPanel().RemoveAllViews();
mostCurrent._ivlist.Clear();
mostCurrent._piclist.Clear();
// The grid is rebuilt from scratch from the folder on the next timer tick.
_timerloadalbum.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("删除成功，正在重新读取文件！",anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _btn_export_click() throws Exception{
// Touches are blocked until the tween callback calls _hidedisablepanel.
_showdisablepanel();
if (mostCurrent._ep.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The export view is built lazily on first use and given this class as owner.
mostCurrent._ep._initialize(mostCurrent.activityBA,mostCurrent._pnl_ep,getObject());
mostCurrent._pnl_ep.BringToFront();
 };
mostCurrent._pnl_ep.setTop((int) (0));
// The panel starts one screen width to the right and is tweened to x = 0.
mostCurrent._pnl_ep.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Starts tween slot 0 on the panel with target 0, callback on, all running tweens killed and the
// animation started at once.
_starttweenani("panel",BA.NumberToString(0),(Object)(mostCurrent._pnl_ep.getObject()),"1",BA.NumberToString(0),1,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Restores the undecorated thumbnail of every selected picture and empties both selection lists,
 * then resets the hint and buttons.
 */
public static String  _clearselectfile() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
String _picpath = "";
int _key = 0;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._ivlist.getSize()-1);
for (int _i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
// One wrapper is reused for every view; its tag is the index into piclist.
_iv.setObject((android.widget.ImageView)(mostCurrent._ivlist.Get(_i)));
_picpath = BA.ObjectToString(mostCurrent._piclist.Get((int) (BA.ObjectToNumber(_iv.getTag()))));
_key = mostCurrent._selectpiclist.IndexOf((Object)(_picpath));
if (_key>-1) { 
// The marked bitmap is recycled and replaced by a fresh load of the cached thumbnail, which
// removes the selection mark.
mostCurrent._codefunction._recyclebmp(mostCurrent.activityBA,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_iv.getBitmap()))));
_iv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_picpath,"").getObject()));
mostCurrent._selectpiclist.RemoveAt(_key);
mostCurrent._encryptpiclist.RemoveAt(_key);
 };
// Stops early once every selected item has been restored.
if (mostCurrent._selectpiclist.getSize()==0) { 
if (true) break;};
 }
};
mostCurrent._selectpiclist.Clear();
mostCurrent._encryptpiclist.Clear();
mostCurrent._lb_hint.setText("已选 "+BA.NumberToString(mostCurrent._selectpiclist.getSize())+" "+"个文件");
mostCurrent._btn_delete.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_export.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Lazily initialises the decryption helper and passes it all selected encrypted paths with the
 * given string.
 */
public static String  _decryptfile(String _resultstr) throws Exception{
if (mostCurrent._edp.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._edp._initialize(processBA,getObject());};
mostCurrent._edp._decryptfile(mostCurrent._encryptpiclist,_resultstr);
return "";
}
/**
 * Resets the selection, hint and buttons.
 */
public static String  _decryptfinish() throws Exception{
_clearselectfile();
return "";
}
/**
 * Raised through "globals" for each new activity instance: creates fresh wrappers for every view
 * and resets the per-activity values, so no view from a destroyed instance is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._piclist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._selectpiclist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._encryptpiclist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._ivlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lb_hint = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btn_export = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnl_mid = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pcircle = new progresscircle();
mostCurrent._lb_filehint = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._iv_notfile = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lb_title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_ep = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ep = new exportpic();
mostCurrent._p_disable = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtemp = new anywheresoftware.b4a.objects.LabelWrapper();
_mascale = 0f;
// The grid always has three columns; _readalbumpics derives the cell size from it.
_column = (int) (3);
_space = (int) (0);
_itemwh = (int) (0);
_piccount = (int) (0);
_encryptdir = "";
mostCurrent._tweenani = new com.rootsoft.tweenengine.RSTween[(int) (1)];
{
int d0 = mostCurrent._tweenani.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._tweenani[i0] = new com.rootsoft.tweenengine.RSTween();
}
}
;
mostCurrent._manager = new com.rootsoft.tweenengine.RSTweenManager();
mostCurrent._constants = new com.rootsoft.tweenengine.RSTweenConstants();
mostCurrent._callback = new com.rootsoft.tweenengine.RSTweenCallback();
mostCurrent._pnl_wait = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lb_wait = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bntclosewaitwin = new anywheresoftware.b4a.objects.ButtonWrapper();
// Placeholder until _showcancelwaitbtn stores a real callback target.
mostCurrent._vcallback = new Object();
mostCurrent._edp = new edpic();
mostCurrent._btn_back = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_delete = new anywheresoftware.b4a.objects.ButtonWrapper();
_anitimetick = 0L;
mostCurrent._pnllockpsw = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lockp = new lockpsw();
_isloadalbum = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._myime = new anywheresoftware.b4a.objects.IME();
mostCurrent._splashwindow = new anywheresoftware.b4a.objects.ImageViewWrapper();
_isloadend = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bmpicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
public static String  _hidedisablepanel() throws Exception{
mostCurrent._p_disable.SendToBack();
return "";
}
public static String  _hidewaitwin() throws Exception{
mostCurrent._pnl_wait.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bntclosewaitwin.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _initfilelist() throws Exception{
mostCurrent._lb_hint.setText("已选 "+BA.NumberToString(0)+" "+"个文件");
return "";
}
/**
 * Toggles the selection of the tapped thumbnail. Selecting draws a white veil and a corner mark
 * onto the view and appends to both selection lists; deselecting reloads the cached thumbnail. It
 * then updates the count hint and enables the delete and export buttons only while something is
 * selected.
 */
public static String  _iv_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rd = null;
String _picpath = "";
int _key = 0;
int _w = 0;
int _pad = 0;
int _l = 0;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_rs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rd = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_iv.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The sender's tag is its index, which maps it to its cache path in piclist.
_picpath = BA.ObjectToString(mostCurrent._piclist.Get((int) (BA.ObjectToNumber(_iv.getTag()))));
_key = mostCurrent._selectpiclist.IndexOf((Object)(_picpath));
_canvas.Initialize((android.view.View)(_iv.getObject()));
 // not selected yet: dim the thumbnail and draw the selection mark in its top right corner
if (_key==-1) { 
// Mark size is a quarter of the view height, padded by a third of that from the top and right
// edges; a 200 x 200 view gives w = 50, pad = 16, l = 134, so the mark fills (134,16)-(184,66).
_w = (int) (_iv.getHeight()/(double)4);
_pad = (int) (_w/(double)3);
_l = (int) (_iv.getWidth()-_w-_pad);
_canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (255)));
// The mark bitmap is loaded from assets and scaled to w only once, then reused for later taps.
if (mostCurrent._bmpicon.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fzu.png");
mostCurrent._bmpicon = mostCurrent._codefunction._createscaledbitmap(mostCurrent.activityBA,mostCurrent._bmpicon,_w,_w);
 };
_rs.Initialize((int) (0),(int) (0),mostCurrent._bmpicon.getWidth(),mostCurrent._bmpicon.getHeight());
_rd.Initialize((int) (_l),(int) (_pad),(int) (_w+_l),(int) (_w+_pad));
_canvas.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmpicon.getObject()),(android.graphics.Rect)(_rs.getObject()),(android.graphics.Rect)(_rd.getObject()));
mostCurrent._selectpiclist.Add((Object)(_picpath));
// The encrypted path is rebuilt from the album folder and the cached file's name, keeping index
// parity with selectpiclist.
mostCurrent._encryptpiclist.Add((Object)(_encryptdir+"/"+mostCurrent._codefunction._extractfilename(mostCurrent.activityBA,_picpath)));
 }else {
// A missing cache file falls back to the shared failure image.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_picpath,"")) { 
mostCurrent._codefunction._recyclebmp(mostCurrent.activityBA,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_iv.getBitmap()))));
_iv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_picpath,"").getObject()));
 }else {
_iv.setBitmap((android.graphics.Bitmap)(mostCurrent._codeconst._imagefail.getObject()));
 };
mostCurrent._selectpiclist.RemoveAt(_key);
mostCurrent._encryptpiclist.RemoveAt(_key);
 };
mostCurrent._lb_hint.setText("已选 "+BA.NumberToString(mostCurrent._selectpiclist.getSize())+" "+"个文件");
if (mostCurrent._selectpiclist.getSize()>0) { 
mostCurrent._btn_export.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_delete.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._btn_delete.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_export.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Starts the album load after the lock screen is passed, if a folder is set and no load was
 * scheduled yet.
 */
public static String  _lockpswfinish() throws Exception{
if (_albumdir.trim().equals("")==anywheresoftware.b4a.keywords.Common.False && _isloadalbum==anywheresoftware.b4a.keywords.Common.False) { 
_isloadalbum = anywheresoftware.b4a.keywords.Common.True;
_timerloadalbum.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _myime_heightchanged(int _newheight,int _oldheight) throws Exception{
// Keyboard height changes matter only while the lock panel is on screen, so they are forwarded to
// it then.
if (mostCurrent._pnllockpsw.getTop()==0 && mostCurrent._lockp.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lockp._lp_heightchanged(_newheight,_oldheight);
 };
return "";
}
public static String  _pnl_wait_click() throws Exception{
return "";
}
/**
 * Raised once per process before the first create; the timers created here outlive activity
 * instances.
 */
public static String  _process_globals() throws Exception{
_albumname = "";
_albumdir = "";
_hidelockpsw = anywheresoftware.b4a.keywords.Common.False;
_timerani = new anywheresoftware.b4a.objects.Timer();
_timerloadalbum = new anywheresoftware.b4a.objects.Timer();
_timer_tmp = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Fills the scroll panel with one ImageView per picture in the album's encrypted folder. Each
 * thumbnail is taken from the imgCache folder when present; otherwise the file is decrypted with
 * codeconst._picpsw, shrunk and written to the cache. Views are placed in a three-column grid, and
 * a progress circle is shown for more than ten files.
 */
public static String  _readalbumpics(String _pdir) throws Exception{
int _top = 0;
anywheresoftware.b4a.objects.collections.List _filelist = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpthumb = null;
Base64 _bs64 = null;
String _cachedir = "";
int _thumbwh = 0;
int _row = 0;
int _count = 0;
int _kk = 0;
int _left = 0;
boolean _show = false;
int _pc = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_bs64 = new Base64();
mostCurrent._sv.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Cached thumbnails are a third of the screen width minus 80 dip * scale, independent of the cell
// size they are shown at.
_thumbwh = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))*_mascale)/(double)3);
// Cell size fills the width after column + 1 gaps, e.g. width 720 with space 20 gives (720 - 80) /
// 3 = 213 px.
_itemwh = (int) ((mostCurrent._sv.getWidth()-(_column+1)*_space)/(double)_column);
mostCurrent._codeconst._itemhw = _itemwh;
 // decrypted thumbnails are cached in this folder
_cachedir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/imgCache/"+_pdir;
// Both the cache folder and the encrypted folder for this album are created when missing, so
// listing and writing below find them.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/imgCache",_pdir)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/imgCache",_pdir);
 };
_encryptdir = mostCurrent._codeconst._folderout+"/"+_pdir;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._codeconst._folderout,_pdir)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._codeconst._folderout,_pdir);
 };
_filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_encryptdir);
_piccount = _filelist.getSize();
 // the progress circle is only shown for larger albums
if (_piccount>10) { 
_show = anywheresoftware.b4a.keywords.Common.True;};
if (_show) { 
mostCurrent._iv_notfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lb_filehint.setText("正在读取文件列表...");
mostCurrent._pcircle._clearprogress();
mostCurrent._pcircle._setbgshow(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pcircle._bringtofront();
mostCurrent._pnl_mid.BringToFront();
if (mostCurrent._pnl_mid.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnl_mid.setVisible(anywheresoftware.b4a.keywords.Common.True);};
 };
{
final int step45 = 1;
final int limit45 = _piccount-1;
for (int _i = (int) (0) ; (step45 > 0 && _i <= limit45) || (step45 < 0 && _i >= limit45); _i = ((int)(0 + _i + step45)) ) {
 // file names are Base64 of the original names; skip everything that is not a picture
try {
// A name that cannot be decoded counts as a non-picture and is skipped; the exception is only
// recorded.
if (mostCurrent._codefunction._ispicfile(mostCurrent.activityBA,_bs64.DecodeStoS(BA.ObjectToString(_filelist.Get(_i)).replace("%2F","/"),"UTF8"))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) continue;};
 } 
       catch (Exception e60) {
			processBA.setLastException(e60);
if (true) continue;
 };
// Position uses _count, the number of pictures placed so far, not _i, so skipped files leave no
// gaps; with space 20 and cell 100 the fourth picture (count 3) lands at left 20, top 140.
_kk = (int) (_count%_column);
_left = (int) ((_kk+1)*_space+_itemwh*_kk);
if (_kk==0) { 
_row = (int) (_row+1);
_top = (int) (_row*_space+(_row-1)*_itemwh);
 };
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"iv");
mostCurrent._sv.getPanel().AddView((android.view.View)(_iv.getObject()),_left,_top,_itemwh,_itemwh);
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
// A cached thumbnail that fails to load is decrypted again and the cache is rewritten.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_cachedir,BA.ObjectToString(_filelist.Get(_i)))) { 
try {
_iv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_cachedir,BA.ObjectToString(_filelist.Get(_i))).getObject()));
 } 
       catch (Exception e80) {
			processBA.setLastException(e80);
// A null or uninitialised result shows the shared failure image and writes nothing to the cache.
_bmp = mostCurrent._codefunction._decryptfiletobmp(mostCurrent.activityBA,_encryptdir+"/"+BA.ObjectToString(_filelist.Get(_i)),mostCurrent._codeconst._picpsw);
if (_bmp != null && _bmp.IsInitialized()) { 
_bmpthumb = mostCurrent._codefunction._getbmpthumb(mostCurrent.activityBA,_bmp,_thumbwh,_thumbwh);
mostCurrent._codefunction._imagetofile(mostCurrent.activityBA,_bmpthumb,_cachedir+"/"+BA.ObjectToString(_filelist.Get(_i)));
_iv.setBitmap((android.graphics.Bitmap)(_bmpthumb.getObject()));
 } else {
_iv.setBitmap((android.graphics.Bitmap)(mostCurrent._codeconst._imagefail.getObject()));
 };
 };
 } else {
_bmp = mostCurrent._codefunction._decryptfiletobmp(mostCurrent.activityBA,_encryptdir+"/"+BA.ObjectToString(_filelist.Get(_i)),mostCurrent._codeconst._picpsw);
if (_bmp != null && _bmp.IsInitialized()) { 
_bmpthumb = mostCurrent._codefunction._getbmpthumb(mostCurrent.activityBA,_bmp,_thumbwh,_thumbwh);
mostCurrent._codefunction._imagetofile(mostCurrent.activityBA,_bmpthumb,_cachedir+"/"+BA.ObjectToString(_filelist.Get(_i)));
_iv.setBitmap((android.graphics.Bitmap)(_bmpthumb.getObject()));
 } else {
_iv.setBitmap((android.graphics.Bitmap)(mostCurrent._codeconst._imagefail.getObject()));
 };
 };
// The tag is the view's index in ivlist, and piclist gets the cache path at that same index, which
// iv_click and clearselectfile depend on.
mostCurrent._ivlist.Add((Object)(_iv.getObject()));
_iv.setTag((Object)(mostCurrent._ivlist.getSize()-1));
mostCurrent._piclist.Add((Object)(_cachedir+"/"+BA.ObjectToString(_filelist.Get(_i))));
if (_show==anywheresoftware.b4a.keywords.Common.True) { 
// Progress uses the loop index over all files and is pushed only at whole tens, scaled onto 0 to
// 360; e.g. 20 files at i = 5 give 25 (skipped), at i = 4 give 20 and 72. DoEvents lets the circle
// repaint during the loop.
_pc = (int) (100*(_i/(double)_piccount));
if (_pc%10==0) { 
mostCurrent._pcircle._setprogress((int) (_pc*3.6));
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
if (_pc>=100) { 
_show = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pnl_mid.SendToBack();
 };
 };
// Counts only pictures that were placed.
_count = (int) (_count+1);
 }
};
if (_show==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnl_mid.SendToBack();};
if (_count>0) { 
// The panel height ends one gap below the last row, but never less than the scroll view.
mostCurrent._sv.getPanel().setHeight((int) (_top+_itemwh+_space));
if (mostCurrent._sv.getPanel().getHeight()<mostCurrent._sv.getHeight()) { 
mostCurrent._sv.getPanel().setHeight(mostCurrent._sv.getHeight());};
 }else {
// An empty album shows the no-file image and hint in pnl_mid without the progress ring.
mostCurrent._sv.getPanel().setHeight(mostCurrent._sv.getHeight());
mostCurrent._pcircle._setbgshow(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._iv_notfile.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lb_filehint.setText("当前相册没有文件");
mostCurrent._pnl_mid.BringToFront();
if (mostCurrent._pnl_mid.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnl_mid.setVisible(anywheresoftware.b4a.keywords.Common.True);};
 };
// Back presses are accepted again only once the grid is complete.
mostCurrent._btn_back.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Recycles every thumbnail bitmap except the shared failure image, which other views still use.
 */
public static String  _recycleivbmp() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._ivlist.getSize()-1);
for (int _i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_iv.setObject((android.widget.ImageView)(mostCurrent._ivlist.Get(_i)));
if (_iv.getBitmap()!= null) { 
if (_iv.getBitmap().equals((android.graphics.Bitmap)(mostCurrent._codeconst._imagefail.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._codefunction._recyclebmp(mostCurrent.activityBA,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_iv.getBitmap()))));
 };
 };
 }
};
return "";
}
/**
 * Stores the object whose userCancelWait sub the cancel button will call, and shows that button.
 */
public static String  _showcancelwaitbtn(Object _callback) throws Exception{
mostCurrent._vcallback = _callback;
mostCurrent._bntclosewaitwin.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _showdisablepanel() throws Exception{
// Bringing the transparent panel to the front makes it catch all touches above the other views.
mostCurrent._p_disable.BringToFront();
return "";
}
/**
 * Lazily builds the lock view in pnllockpsw and places it at 0,0 on top; the handlers above treat
 * top 0 as the lock being on screen.
 */
public static String  _showlockpsw() throws Exception{
if (mostCurrent._lockp.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lockp._initialize(mostCurrent.activityBA,mostCurrent._pnllockpsw,getObject());};
mostCurrent._lockp._setlockpswstyle(anywheresoftware.b4a.keywords.Common.False);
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
// DoEvents lets the wait panel draw before the caller continues with long work.
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Covers the screen with a black ImageView showing splash.jpg, drawn into a screen-sized mutable
 * bitmap, and starts timer_tmp, which removes it later.
 */
public static String  _splashscreen() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sample = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rd = null;
_sample = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_rs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rd = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_timer_tmp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._splashwindow.Initialize(mostCurrent.activityBA,"SW");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._splashwindow.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._splashwindow.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._splashwindow.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._splashwindow.BringToFront();
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_canvas.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// The sample is loaded at roughly screen size, stretched over the full screen rect and recycled
// once copied into the mutable bitmap.
_sample.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splash.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_rs.Initialize((int) (0),(int) (0),_sample.getWidth(),_sample.getHeight());
_rd.Initialize((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_canvas.DrawBitmap((android.graphics.Bitmap)(_sample.getObject()),(android.graphics.Rect)(_rs.getObject()),(android.graphics.Rect)(_rd.getObject()));
mostCurrent._codefunction._recyclebmp(mostCurrent.activityBA,_sample);
mostCurrent._splashwindow.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Sets up tween slot _ani_index on a panel, image or label, using strings for most numbers and
 * flags, optionally attaches the shared callback and kills running tweens, adds it to the manager
 * and, if _isstart is set, starts it with timerAni.
 */
public static String  _starttweenani(String _aniname,String _ani_index,Object _aniview,String _ani_to,String _target,Object _anitype,String _usecallback,String _killanyanion,boolean _isstart) throws Exception{
// A name other than panel, image or label matches no case, so the tween is added without being
// aimed at a view.
switch (BA.switchObjectToInt(_aniname,"panel","image","label")) {
case 0: {
// Index, destination and target arrive as strings and are parsed with Double.parseDouble, so a
// non-numeric string throws.
mostCurrent._tweenani[(int) (Double.parseDouble(_ani_index))].PanelTo((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_aniview))),(int) (Double.parseDouble(_ani_to)),(float) (BA.ObjectToNumber(_anitype)));
mostCurrent._tweenani[(int) (Double.parseDouble(_ani_index))].setTarget((float) (Double.parseDouble(_target)),(float) (0));
 break; }
case 1: {
mostCurrent._tweenani[(int) (Double.parseDouble(_ani_index))].ImageTo((anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_aniview))),(int) (Double.parseDouble(_ani_to)),(float) (BA.ObjectToNumber(_anitype)));
mostCurrent._tweenani[(int) (Double.parseDouble(_ani_index))].setTarget((float) (Double.parseDouble(_target)),(float) (0));
 break; }
case 2: {
mostCurrent._tweenani[(int) (Double.parseDouble(_ani_index))].LabelTo((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_aniview))),(int) (Double.parseDouble(_ani_to)),(float) (BA.ObjectToNumber(_anitype)));
mostCurrent._tweenani[(int) (Double.parseDouble(_ani_index))].setTarget((float) (Double.parseDouble(_target)),(float) (0));
 break; }
}
;
// With the callback on, TweenCallback_OnEvent later calls _hidedisablepanel to release the touch
// block.
if (BA.ObjectToBoolean(_usecallback)) { 
mostCurrent._callback.setListener(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tweenani[(int) (Double.parseDouble(_ani_index))].setCallback(mostCurrent._callback.getTweenCallback());
 };
if (BA.ObjectToBoolean(_killanyanion)) { 
mostCurrent._manager.killAllTweens();
 };
mostCurrent._manager.addTween(mostCurrent._tweenani[(int) (Double.parseDouble(_ani_index))].getTween());
if (_isstart==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._manager.StartTween();
_timerani.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _sv_scrollchanged(int _position) throws Exception{
return "";
}
public static String  _timer_tmp_tick() throws Exception{
// Disables itself first so the splash logic runs once. When create has finished it removes the
// splash and either shows the lock screen or schedules the album load; the push service is started
// on both paths.
_timer_tmp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_isloadend==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._codefunction._recyclebmp(mostCurrent.activityBA,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._splashwindow.getBitmap()))));
mostCurrent._splashwindow.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._splashwindow.RemoveView();
// With a lock password the album load is left to lockpswfinish.
if (mostCurrent._codeconst._showlockpsw==anywheresoftware.b4a.keywords.Common.True && mostCurrent._codeconst._lockpswstr.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_showlockpsw();
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._pushservice.getObject()));
if (true) return "";
 };
if (_albumdir.trim().equals("")==anywheresoftware.b4a.keywords.Common.False && _isloadalbum==anywheresoftware.b4a.keywords.Common.False) { 
_isloadalbum = anywheresoftware.b4a.keywords.Common.True;
_timerloadalbum.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._pushservice.getObject()));
return "";
}
public static String  _timerani_tick() throws Exception{
// The manager advances by a fixed 0.1 per 10 ms tick, not by measured elapsed time.
mostCurrent._manager.Update((float) (0.1));
return "";
}
public static String  _timerloadalbum_tick() throws Exception{
// One-shot: the timer is disabled before reading so a slow load is not restarted.
_timerloadalbum.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_readalbumpics(_albumdir);
return "";
}
public static String  _tweencallback_onevent(int _type) throws Exception{
// The tween has reported back, so the touch block is lifted.
_hidedisablepanel();
return "";
}
public static String  _updatewaithint(String _waitstr) throws Exception{
mostCurrent._lb_wait.setText(_waitstr);
// DoEvents lets the new hint text draw while the caller keeps working.
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
}
