/*
 * Builds and runs a scrollable settings screen inside a panel that the caller hands in. A security
 * group (image password field, two animated switches, gesture and disguise rows) sits above an
 * about group (update check, share, rate, feedback). Layout flows top-down through the shared
 * _grouptop cursor, so _initialize must run first and must build the security group before the
 * about group. Switch flips, panel slides and the feedback window are driven by timers and a tween
 * manager, and settled choices are saved through _codefunction. Feedback is packed on the UI
 * thread, sent over XML-RPC on a worker thread, and answered in _sendsugesstfinish, which releases
 * the semaphore the worker waits on.
 */
package com.gardavo.picpsw;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class appsetting extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflective lookup of subs runs once and every later instance reuses the same
     * table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // ba is null only until the first call, so the BA is built once per instance.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.gardavo.picpsw.appsetting"); 
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
  
            // CREATE is raised only when the BA class name ends with "ShellBA".
            if (ba.getClass().getName().endsWith("ShellBA")) {
				ba.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.appsetting", ba);
			}
        }
        // Raised on every call, so _class_globals replaces all fields even when an instance is
        // initialized again.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpnlbg = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_main = null;
/**
 * Scale factor copied from _codeconst._scale in _initialize; it multiplies row heights, insets and
 * corner radii throughout.
 */
public float _asscale = 0f;
/**
 * Layout cursor: the y where the next group starts. Each add-group method starts there and leaves
 * it at its own bottom plus 2%y.
 */
public float _grouptop = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bg = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtemp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_back = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_title = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlabout = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlabout1 = null;
/**
 * Holds a single tween; _starttweenani indexes it with a numeric string, so only index "0" is
 * valid.
 */
public com.rootsoft.tweenengine.RSTween[] _tweenani = null;
public com.rootsoft.tweenengine.RSTweenManager _manager = null;
public com.rootsoft.tweenengine.RSTweenConstants _constants = null;
public com.rootsoft.tweenengine.RSTweenCallback _callback = null;
/**
 * Ticks every 10 ms while a tween runs and advances _manager; the tween callback stops it.
 */
public anywheresoftware.b4a.objects.Timer _timerani = null;
/**
 * One-shot 10 ms timer, started when the gesture lock has just been switched on.
 */
public anywheresoftware.b4a.objects.Timer _timershowlock = null;
/**
 * One-shot 500 ms delay between hiding the keyboard and sliding the screen out.
 */
public anywheresoftware.b4a.objects.Timer _timertmp = null;
/**
 * 10 ms frame timer shared by both switches. While it runs, a click on either switch starts
 * nothing new.
 */
public anywheresoftware.b4a.objects.Timer _timer_switch = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_switch1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_switch2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_switch1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_switch2 = null;
/**
 * 0 when _timer_switch is animating switch 1 (gesture lock), 1 when it is animating switch 2 (path
 * display).
 */
public int _switchtag = 0;
/**
 * Left edge of the clip window into _codeconst._bmp_switch. 0 shows the left half and _switchw the
 * right half; values in between are animation frames.
 */
public float _moveleft = 0f;
/**
 * Added to _moveleft on each tick. It is plus or minus a fifth of _switchw, so a flip takes five
 * steps.
 */
public float _movespace = 0f;
/**
 * Switch size: the full height of _codeconst._bmp_switch and half its width, because the two
 * states lie side by side in that strip.
 */
public float _switchh = 0f;
public float _switchw = 0f;
public anywheresoftware.b4a.objects.ButtonWrapper _btnshowpath = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfixlockpsw = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncal = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnote = null;
/**
 * New-version badge on the update row, toggled by _shownewicon and _hidenewicon.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _ivnew = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_suggestion = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_swinbg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_send = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_stitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_hint = null;
/**
 * The tag holds the attached picture's file path, or "" when none is attached; _btn_send_click
 * tests it.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_addpic = null;
public anywheresoftware.b4a.phone.Phone.ContentChooser _chooserpic = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_delpic = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivbg = null;
/**
 * Screenshot taken for the feedback backdrop. It and its scaled copy are recycled when the window
 * closes.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _originalbmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scaledbmp = null;
public com.maximus.UIUtils.UIUtils _uiu = null;
/**
 * Time of the last accepted tap on the feedback backdrop, used for the 500 ms debounce.
 */
public long _anitimetick = 0L;
public anywheresoftware.b4a.agraham.threading.Threading _thread_sendsugesst = null;
/**
 * Set to locked before each send. The worker waits on it after posting its result, and
 * _sendsugesstfinish unlocks it.
 */
public anywheresoftware.b4a.agraham.threading.Threading.SemaphoreWrapper _lock_sendsugesst = null;
public com.rootsoft.xmlrpc.XMLRPC _xmlrpcsuggestion = null;
public anywheresoftware.b4a.objects.EditTextWrapper _et_imgpsw = null;
public anywheresoftware.b4a.objects.IME _asime = null;
public anywheresoftware.b4a.objects.EditTextWrapper _et_suggestion = null;
/**
 * True while the keyboard is up, as tracked by _settings_heightchanged; it decides whether back
 * must hide the keyboard first.
 */
public boolean _isshowime = false;
public com.gardavo.picpsw.main _main = null;
public com.gardavo.picpsw.codefunction _codefunction = null;
public com.gardavo.picpsw.codeconst _codeconst = null;
public com.gardavo.picpsw.downloadservice _downloadservice = null;
public com.gardavo.picpsw.httputils2service _httputils2service = null;
public com.gardavo.picpsw.searchfile _searchfile = null;
public com.gardavo.picpsw.showdiricon _showdiricon = null;
public com.gardavo.picpsw.showfileicon _showfileicon = null;
public com.gardavo.picpsw.myalbum _myalbum = null;
public com.gardavo.picpsw.pushservice _pushservice = null;
public com.gardavo.picpsw.encryptdecryptsrv _encryptdecryptsrv = null;
public com.gardavo.picpsw.downloadappsrv _downloadappsrv = null;
/**
 * Builds the about group as one panel at _grouptop and stacks a header and four rows of equal
 * height down a running _y. The panel starts 100 dip tall and is resized once the last row is
 * placed. _grouptop then moves to the panel's bottom. Must run after _addsafeinfogroup, whose end
 * sets _grouptop.
 */
public String  _addaboutgroup() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btnaboutbg = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncheckver = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnshare = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnapprate = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsuggestion = null;
int _edge = 0;
int _btnhig = 0;
int _y = 0;
float _ivsize = 0f;
_btnaboutbg = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncheckver = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnshare = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnapprate = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsuggestion = new anywheresoftware.b4a.objects.ButtonWrapper();
// _edge is 2% of the screen width and pads the badge inside its row.
_edge = __c.PerXToCurrent((float) (2),ba);
_pnlabout1.Initialize(ba,"PnlAbout");
_sv_main.getPanel().AddView((android.view.View)(_pnlabout1.getObject()),__c.PerXToCurrent((float) (2),ba),(int) (_grouptop),_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),__c.DipToCurrent(100));
// Row height is 50 dip scaled by _asscale. For example, 50 dip at density 1.5 is 75 px, and
// _asscale 1.2 makes it 90 px.
_btnhig = (int) (__c.DipToCurrent(50)*_asscale);
_y = (int) (0);
_btnaboutbg.Initialize(ba,"");
_pnlabout1.AddView((android.view.View)(_btnaboutbg.getObject()),(int) (0),_y,_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),_btnhig);
// Header row: left-aligned, middle template, no pressed image. The empty event name means it
// raises no click sub.
_setbtnstatestyle(_btnaboutbg,"关于","",(int) (1),(int) (0),__c.False);
_y = (int) (_y+_btnaboutbg.getHeight());
_btncheckver.Initialize(ba,"btnCheckVer");
_pnlabout1.AddView((android.view.View)(_btncheckver.getObject()),(int) (0),_y,_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),_btnhig);
// The non-empty second text adds a grey subtitle with the app version, which switches
// _setbtnstatestyle to its two-line layout.
_setbtnstatestyle(_btncheckver,"检查更新","当前版本 V"+_codefunction._getappver(ba),(int) (0),(int) (1),__c.True);
// "new version" badge at the right end of the check-update row
_ivsize = (float) (_btnhig-_edge*2);
// The badge is square, row height minus twice _edge. With 90 px rows and _edge 14 it is 62 px,
// placed _edge*2 from the row's right end and _edge below its top.
_ivnew.Initialize(ba,"");
_pnlabout1.AddView((android.view.View)(_ivnew.getObject()),(int) (_btncheckver.getWidth()-_ivsize-_edge*2),(int) (_y+_edge),(int) (_ivsize),(int) (_ivsize));
_ivnew.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"update_new.png").getObject()));
_ivnew.setGravity(__c.Gravity.FILL);
// The badge starts visible only when _codeconst._ver is below _codeconst._updatever.
if (_codeconst._ver>=_codeconst._updatever) { 
_ivnew.setVisible(__c.False);
 }else {
_ivnew.setVisible(__c.True);
 };
_y = (int) (_y+_btncheckver.getHeight());
_btnshare.Initialize(ba,"btnShare");
_pnlabout1.AddView((android.view.View)(_btnshare.getObject()),(int) (0),_y,_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),_btnhig);
_setbtnstatestyle(_btnshare,"推荐给好友","",(int) (0),(int) (1),__c.True);
_y = (int) (_y+_btnshare.getHeight());
_btnapprate.Initialize(ba,"btnAppRate");
_pnlabout1.AddView((android.view.View)(_btnapprate.getObject()),(int) (0),_y,_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),_btnhig);
_setbtnstatestyle(_btnapprate,"去应用商店打分","",(int) (0),(int) (1),__c.True);
_y = (int) (_y+_btnapprate.getHeight());
_btnsuggestion.Initialize(ba,"btnSuggestion");
_pnlabout1.AddView((android.view.View)(_btnsuggestion.getObject()),(int) (0),_y,_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),_btnhig);
// Position 2 selects the bottom template, which closes the rounded group visually.
_setbtnstatestyle(_btnsuggestion,"意见问题反馈","",(int) (0),(int) (2),__c.True);
// Panel height is the last row's bottom plus 2%y, which gives the gap below the group.
_pnlabout1.setHeight((int) (_btnsuggestion.getTop()+_btnsuggestion.getHeight()+__c.PerYToCurrent((float) (2),ba)));
_grouptop = (float) (_pnlabout1.getTop()+_pnlabout1.getHeight());
return "";
}
/**
 * Builds the security group straight on the scroll view's inner panel, row by row from _grouptop.
 * It adds the password field over its own underline and two switch panels. The switches are first
 * drawn from the stored settings, and the disguise rows are pulled up when the gesture lock is
 * off. _asscale, _switchw, _switchh and _moveleft must already be set, as _initialize does.
 */
public String  _addsafeinfogroup() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btnpswbg = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnshowpswrect = null;
anywheresoftware.b4a.objects.ButtonWrapper _btngesturepsw = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
int _btnhig = 0;
int _y = 0;
float _btnfont = 0f;
anywheresoftware.b4a.objects.drawable.ColorDrawable _switchbg = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rclip = null;
_btnpswbg = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnshowpswrect = new anywheresoftware.b4a.objects.ButtonWrapper();
_btngesturepsw = new anywheresoftware.b4a.objects.ButtonWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_switchbg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_rclip = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Light-grey background behind each switch panel, with a corner radius of 5*_asscale.
_switchbg.Initialize(__c.Colors.LightGray,(int) (5*_asscale));
_btnfont = (float) (_codefunction._getfont(ba,_lbtemp,__c.DipToCurrent(8)));
_btnhig = (int) (__c.DipToCurrent(50)*_asscale);
_y = (int) (_grouptop);
_btnpswbg.Initialize(ba,"");
_sv_main.getPanel().AddView((android.view.View)(_btnpswbg.getObject()),__c.PerXToCurrent((float) (2),ba),(int) (_grouptop),_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),_btnhig);
_codefunction._setbtnstatestyle(ba,_btnpswbg,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(__c.Null)),"安全设置","",_btnfont,(float) (0),(int) (1),(int) (0),__c.False);
_y = (int) (_y+_btnpswbg.getHeight());
_btnshowpswrect.Initialize(ba,"");
_sv_main.getPanel().AddView((android.view.View)(_btnshowpswrect.getObject()),__c.PerXToCurrent((float) (2),ba),_y,_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),_btnhig);
// This row has no event name; input goes to the EditText laid over it.
_setbtnstatestyle(_btnshowpswrect,"图片加密密码：","",(int) (0),(int) (1),__c.False);
// underline of the password field
_lb.Initialize(ba,"");
// The underline starts 150 dip (scaled) from the left, 7 dip above the row bottom, and is 1 dip
// high. Its width is set next so that it ends 10 dip short of the row's right edge.
_sv_main.getPanel().AddView((android.view.View)(_lb.getObject()),(int) (__c.DipToCurrent(150)*_asscale),(int) (_btnshowpswrect.getTop()+_btnshowpswrect.getHeight()-__c.DipToCurrent(7)*_asscale),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (1)));
_lb.setWidth((int) (_btnshowpswrect.getWidth()-__c.DipToCurrent(10)*_asscale-_lb.getLeft()));
_lb.setColor(__c.Colors.RGB((int) (230),(int) (230),(int) (230)));
_et_imgpsw.Initialize(ba,"etPSW");
// The field takes the underline's left and width and spans from 7 dip below the row top to 7 dip
// above the underline, so the two stay aligned.
_sv_main.getPanel().AddView((android.view.View)(_et_imgpsw.getObject()),_lb.getLeft(),(int) (_btnshowpswrect.getTop()+__c.DipToCurrent(7)*_asscale),_lb.getWidth(),(int) (_lb.getTop()-__c.DipToCurrent(7)*_asscale-_btnshowpswrect.getTop()));
_et_imgpsw.setColor(__c.Colors.Transparent);
_et_imgpsw.setTextSize((float) (_codefunction._getfont(ba,_lbtemp,__c.DipToCurrent(8))));
_et_imgpsw.setTextColor(__c.Colors.Black);
_et_imgpsw.setText(_codeconst._picpsw);
// Input type 1 plus an accepted-characters list: typed characters outside the list are rejected.
_asime.SetCustomFilter(_et_imgpsw.getObject(),(int) (1),".@^()-_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ");
_y = (int) (_y+_btnshowpswrect.getHeight());
_btngesturepsw.Initialize(ba,"");
_sv_main.getPanel().AddView((android.view.View)(_btngesturepsw.getObject()),__c.PerXToCurrent((float) (2),ba),_y,_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),_btnhig);
_setbtnstatestyle(_btngesturepsw,"手势密码","",(int) (0),(int) (1),__c.False);
_pnl_switch1.Initialize(ba,"");
// x is the row width minus _switchw minus 10 dip. y centres the switch: top + (rowHeight -
// _switchh)/2, so a 90 px row with a 40 px switch gives 25 px below the row top. The panel is 1
// dip wider than the image.
_sv_main.getPanel().AddView((android.view.View)(_pnl_switch1.getObject()),(int) (_btngesturepsw.getWidth()-_switchw-__c.DipToCurrent(10)*_asscale),(int) (_btngesturepsw.getTop()+(_btngesturepsw.getHeight()-_switchh)/(double)2),(int) (_switchw+__c.DipToCurrent((int) (1))),(int) (_switchh));
_pnl_switch1.setBackground(_switchbg.getObject());
_iv_switch1.Initialize(ba,"IVSwitch1");
_pnl_switch1.AddView((android.view.View)(_iv_switch1.getObject()),__c.DipToCurrent((int) (1)),(int) (0),(int) (_switchw),(int) (_switchh));
// Tag True means the gesture lock is off, the inverse of _codeconst._showlockpsw. Every later test
// of this tag uses that meaning.
_iv_switch1.setTag((Object)(__c.Not(_codeconst._showlockpsw)));
if (BA.ObjectToBoolean(_iv_switch1.getTag())) { 
// Off state: the clip starts at _moveleft, which _initialize set to _switchw, so the right half of
// the strip shows.
_rclip.Initialize((int) (_moveleft),(int) (0),(int) (_switchw*2),(int) (_switchh));
_drawswitch(_iv_switch1,_codeconst._bmp_switch,_rclip,(int) (5*_asscale));
 }else {
// On state: the image moves to x 0 and the clip is the left half shifted by 1 dip.
_iv_switch1.setLeft((int) (0));
_rclip.Initialize(__c.DipToCurrent((int) (1)),(int) (0),(int) (_switchw+__c.DipToCurrent((int) (1))),(int) (_switchh));
_drawswitch(_iv_switch1,_codeconst._bmp_switch,_rclip,(int) (5*_asscale));
 };
_y = (int) (_y+_btngesturepsw.getHeight());
_btnshowpath.Initialize(ba,"");
_sv_main.getPanel().AddView((android.view.View)(_btnshowpath.getObject()),__c.PerXToCurrent((float) (2),ba),_y,_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),_btnhig);
_setbtnstatestyle(_btnshowpath,"显示手势轨迹","",(int) (0),(int) (1),__c.False);
_pnl_switch2.Initialize(ba,"");
_sv_main.getPanel().AddView((android.view.View)(_pnl_switch2.getObject()),(int) (_btnshowpath.getWidth()-_switchw-__c.DipToCurrent(10)*_asscale),(int) (_btnshowpath.getTop()+(_btnshowpath.getHeight()-_switchh)/(double)2),(int) (_switchw+__c.DipToCurrent((int) (1))),(int) (_switchh));
_pnl_switch2.setBackground(_switchbg.getObject());
_iv_switch2.Initialize(ba,"IVSwitch2");
_pnl_switch2.AddView((android.view.View)(_iv_switch2.getObject()),__c.DipToCurrent((int) (1)),(int) (0),(int) (_switchw),(int) (_switchh));
// Unlike switch 1, this tag mirrors the stored flag directly: True means _codeconst._ishidepath is
// set.
_iv_switch2.setTag((Object)(_codeconst._ishidepath));
if (BA.ObjectToBoolean(_iv_switch2.getTag())) { 
_rclip.Initialize((int) (_moveleft),(int) (0),(int) (_switchw*2),(int) (_switchh));
_drawswitch(_iv_switch2,_codeconst._bmp_switch,_rclip,(int) (5*_asscale));
 }else {
_iv_switch2.setLeft((int) (0));
_rclip.Initialize(__c.DipToCurrent((int) (1)),(int) (0),(int) (_switchw+__c.DipToCurrent((int) (1))),(int) (_switchh));
_drawswitch(_iv_switch2,_codeconst._bmp_switch,_rclip,(int) (5*_asscale));
 };
_y = (int) (_y+_btnshowpath.getHeight());
_btnfixlockpsw.Initialize(ba,"btnFixLockPSW");
_sv_main.getPanel().AddView((android.view.View)(_btnfixlockpsw.getObject()),__c.PerXToCurrent((float) (2),ba),_y,_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),_btnhig);
_setbtnstatestyle(_btnfixlockpsw,"修改手势密码","",(int) (0),(int) (1),__c.True);
_y = (int) (_y+_btnfixlockpsw.getHeight());
_btncal.Initialize(ba,"btnCal");
_sv_main.getPanel().AddView((android.view.View)(_btncal.getObject()),__c.PerXToCurrent((float) (2),ba),_y,_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),_btnhig);
_setbtnstatestyle(_btncal,"伪装成计算器","默认主界面是个计算器，起到伪装的作用！",(int) (0),(int) (1),__c.True);
_y = (int) (_y+_btncal.getHeight());
_btnnote.Initialize(ba,"btnNote");
_sv_main.getPanel().AddView((android.view.View)(_btnnote.getObject()),__c.PerXToCurrent((float) (2),ba),_y,_sv_main.getWidth()-__c.PerXToCurrent((float) (4),ba),_btnhig);
// Position 2 closes the group with the bottom template, and the subtitle gives the row two lines.
_setbtnstatestyle(_btnnote,"伪装成记事本","默认主界面是个记事本，起到伪装的作用！",(int) (0),(int) (2),__c.True);
// gesture lock off: hide the gesture rows and move the disguise rows up
if (BA.ObjectToBoolean(_iv_switch1.getTag())) { 
// The gesture rows are only hidden, not removed, so _timerswitch_tick can show them again and move
// these two rows back down.
_btncal.setTop(_btnshowpath.getTop());
_btnnote.setTop((int) (_btncal.getTop()+_btncal.getHeight()));
_btnshowpath.setVisible(__c.False);
_btnfixlockpsw.setVisible(__c.False);
 };
// _grouptop ends below the note row plus 2%y, where the about group will start.
_grouptop = (float) (_btnnote.getTop()+_btnnote.getHeight()+__c.PerYToCurrent((float) (2),ba));
return "";
}
/**
 * Event raised when the blur started in _btnsuggestion_click finishes, carrying the blurred
 * bitmap. It shows the bitmap as a backdrop, puts the feedback panel over it, and slides the
 * feedback window in from the right.
 */
public String  _blur_end(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
int _l = 0;
_ivbg.setBitmap(_b.getObject());
// The backdrop is raised first and then the panel, so the panel ends up above the blurred image.
_ivbg.BringToFront();
_pnl_suggestion.BringToFront();
_ivbg.setVisible(__c.True);
_pnl_suggestion.setVisible(__c.True);
_et_suggestion.setEnabled(__c.True);
// The target left centres the window at 50%x minus half its width. A 720 px screen and a 600 px
// window give 60.
_l = (int) (__c.PerXToCurrent((float) (50),ba)-_pnl_swinbg.getWidth()/(double)2);
// Tween type 1 on a panel, duration 0.8, with callback. The window starts at 100%x, where
// _initialize and _pnl_suggestion_click park it.
_starttweenani("panel",BA.NumberToString(0),(Object)(_pnl_swinbg.getObject()),BA.NumberToString(1),BA.NumberToString(_l),0.8,__c.True);
return "";
}
/**
 * Leaves the settings screen by sliding _mainpnlbg to 100%x. If the keyboard is up, it is hidden
 * first and the slide waits 500 ms through _timertmp, which repeats the same two calls.
 */
public String  _btn_back_click() throws Exception{
if (_isshowime) { 
_asime.HideKeyboard(ba);
_timertmp.setEnabled(__c.True);
 }else {
// main's showDisablePanel here and hideDisablePanel in _tweencallback_onevent bracket the slide.
__c.CallSubNew(ba,(Object)(_main.getObject()),"showDisablePanel");
_starttweenani("panel",BA.NumberToString(0),(Object)(_mainpnlbg.getObject()),BA.NumberToString(1),BA.NumberToString(__c.PerXToCurrent((float) (100),ba)),0.8,__c.True);
 };
return "";
}
/**
 * Sends the feedback text, plus the attached picture if there is one, on _thread_sendsugesst. It
 * shows a progress dialog that cannot be cancelled and disables the text box until
 * _sendsugesstfinish runs. Blank or whitespace-only text only shows a toast.
 */
public String  _btn_send_click() throws Exception{
Object[] _args = null;
String[] _s = null;
String _l = "";
File.OutputStreamWrapper _imgos = null;
anywheresoftware.b4a.agraham.encryption.Base64 _base64 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.randomaccessfile.CompressedStreams _cs = null;
byte[] _b = null;
if (_et_suggestion.getText().trim().equals("")) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("亲，您还没有填写意见和问题哦！"),__c.True);
 }else {
// One argument slot: the whole String[] goes into slot 0 as the single parameter of
// _sendsugesststart.
_args = new Object[1];
for (int i = 0; i < _args.length; i++) {
_args[i] = new Object();
}
__c.ProgressDialogShow2(ba,"正在递交...",__c.False);
_et_suggestion.setEnabled(__c.False);
// DoEvents lets the dialog and the disabled box draw before the slower work below.
__c.DoEvents();
// The device id is fetched only when it is still empty.
if (_codeconst._imeistr.equals("")) { 
_codefunction._getdevinfo(ba);
 };
_l = BA.NumberToString(_codeconst._prouctid)+":"+_codeconst._imeistr+":"+_unicodeescape(_et_suggestion.getText());
_l = _codefunction._encoderstr(ba,_l);
// A picture counts only when the tag is non-empty and the file still exists; otherwise only the
// text is sent.
if ((_iv_addpic.getTag().equals("") == false) && (__c.File.Exists(BA.ObjectToString(_iv_addpic.getTag()),""))) { 
// attach the picture as zlib-compressed, Base64-encoded JPEG
_imgos = new File.OutputStreamWrapper();
_base64 = new anywheresoftware.b4a.agraham.encryption.Base64();
_s = new String[]{"",""};
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cs = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_s[(int) (0)] = _l;
// The byte buffer starts at 1000 bytes and grows as the JPEG is written into it.
_imgos.InitializeToBytesArray((int) (1000));
// The file is reloaded from its path and re-encoded as JPEG at quality 70, then zlib-compressed
// and Base64-encoded below.
__c.LoadBitmap(BA.ObjectToString(_iv_addpic.getTag()),"").WriteToStream((java.io.OutputStream)(_imgos.getObject()),(int) (70),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_b = _cs.CompressBytes(_imgos.ToBytesArray(),"zlib");
_s[(int) (1)] = _base64.EncodeBtoS(_b,(int) (0),_b.length);
_imgos.Close();
// A two-element array makes _sendsugesststart call uploadPicSuggest instead of Suggestion.
_args[0] = _s;
// The lock starts locked, so the worker's WaitFor after posting actually waits for
// _sendsugesstfinish.
_lock_sendsugesst.Initialize(__c.True);
_thread_sendsugesst.Start(this,"sendSugesstStart",_args);
// This return keeps the text-only send below from also running.
return "";
 };
// Text-only path: a one-element array selects the Suggestion call.
_s = new String[]{_l};
_args[0] = _s;
_lock_sendsugesst.Initialize(__c.True);
_thread_sendsugesst.Start(this,"sendSugesstStart",_args);
 };
return "";
}
/**
 * Sets main's _hidelockpsw flag before _codefunction._rateapp runs.
 */
public String  _btnapprate_click() throws Exception{
_main._hidelockpsw = __c.True;
_codefunction._rateapp(ba);
return "";
}
/**
 * Back-key handler. It closes the feedback window when it is open and otherwise runs the screen's
 * back action. Both paths return True.
 */
public boolean  _btnbackclick() throws Exception{
if (_pnl_suggestion.getVisible()) { 
_pnl_suggestion_click();
if (true) return __c.True;
 }else {
_btn_back_click();
if (true) return __c.True;
 };
return false;
}
/**
 * Shows a modal hint, then passes main's downloadApp a fixed package address for the calculator
 * disguise.
 */
public String  _btncal_click() throws Exception{
__c.Msgbox2(BA.ObjectToCharSequence("亲，如果图标没有变，请重启系统或者更改桌面主题即可！"),BA.ObjectToCharSequence("提示"),"确定","","",(android.graphics.Bitmap)(__c.Null),ba);
__c.CallSubNew2(ba,(Object)(_main.getObject()),"downloadApp",(Object)("http://www.appsite.example/downloads/picpsw0.apk"));
return "";
}
public String  _btncheckver_click() throws Exception{
// Clearing _firstcheckver and setting _showupdatehint before _checknewver runs marks this check as
// started by the user.
_codeconst._firstcheckver = __c.False;
__c.ProgressDialogShow2(ba,"正在检查更新...",__c.False);
_codeconst._showupdatehint = __c.True;
_codefunction._checknewver(ba);
return "";
}
/**
 * Asks main to show the gesture lock screen with True.
 */
public String  _btnfixlockpsw_click() throws Exception{
__c.CallSubNew2(ba,(Object)(_main.getObject()),"showLockPSW",(Object)(__c.True));
return "";
}
/**
 * Same as _btncal_click but with the package address for the note disguise.
 */
public String  _btnnote_click() throws Exception{
__c.Msgbox2(BA.ObjectToCharSequence("亲，如果图标没有变，请重启系统或者更改桌面主题即可！"),BA.ObjectToCharSequence("提示"),"确定","","",(android.graphics.Bitmap)(__c.Null),ba);
__c.CallSubNew2(ba,(Object)(_main.getObject()),"downloadApp",(Object)("http://www.appsite.example/downloads/picpsw1.apk"));
return "";
}
/**
 * Sets main's _hidelockpsw flag, then shares a fixed recommendation text that ends with a download
 * address.
 */
public String  _btnshare_click() throws Exception{
_main._hidelockpsw = __c.True;
_codefunction._sharefriend(ba,"推荐给好友","亲，我发现了一款图片加密工具，非常好用和安全，赶紧下载使用吧！"+"\n"+"http://www.appsite.example/downloads/picpsw.apk");
return "";
}
/**
 * Opens the feedback window in two steps: this method grabs the screen and starts the blur, and
 * _blur_end finishes once the blurred bitmap arrives.
 */
public String  _btnsuggestion_click() throws Exception{
__c.CallSubNew(ba,(Object)(_main.getObject()),"showDisablePanel");
// blurred screenshot as the background of the feedback panel
_originalbmp = _codefunction._scrshot(ba);
// Each side is divided by _codeconst._scaler before blurring. A 720x1280 shot with a scaler of 4
// becomes 180x320.
_scaledbmp = _codefunction._createscaledbitmap(ba,_originalbmp,(int) (_originalbmp.getWidth()/(double)_codeconst._scaler),(int) (_originalbmp.getHeight()/(double)_codeconst._scaler));
// The blur runs off the UI thread with _codeconst._blurfactor and raises the Blur event, which
// _blur_end handles.
_uiu.blurOnThread(ba,_scaledbmp.getObject(),_codeconst._blurfactor,"Blur");
return "";
}
/**
 * Result of the picture chooser for feedback. main's flag is set whatever the outcome. On success
 * the path is resolved, the thumbnail replaced, the path stored in the tag and the delete icon
 * shown. On cancel nothing else changes.
 */
public String  _chooserpic_result(boolean _success,String _dir,String _filename) throws Exception{
String _fp = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_main._hidelockpsw = __c.True;
if (_success) { 
// The chooser may return either an absolute path or a content URI; _getpathfromcontentresult
// handles both.
_fp = _getpathfromcontentresult(_filename);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject((android.graphics.Bitmap)(_iv_addpic.getBitmap()));
// The thumbnail currently shown is recycled before the view gets the new one.
_codefunction._recyclebmp(ba,_bmp);
_iv_addpic.setBitmap(_codefunction._showpicthumb(ba,_dir,_filename,_iv_addpic.getHeight(),_iv_addpic.getWidth()).getObject());
_iv_addpic.setTag((Object)(_fp));
_iv_delpic.setVisible(__c.True);
 };
return "";
}
/**
 * Resets every field of this class to a fresh wrapper or zero. innerInitialize raises it on each
 * initialize, so views, timers and tweens from an earlier use are replaced.
 */
public String  _class_globals() throws Exception{
_mainpnlbg = new anywheresoftware.b4a.objects.PanelWrapper();
_sv_main = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_asscale = 0f;
_grouptop = 0f;
_pnl_bg = new anywheresoftware.b4a.objects.PanelWrapper();
_lbtemp = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_back = new anywheresoftware.b4a.objects.ButtonWrapper();
_lb_title = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlabout = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlabout1 = new anywheresoftware.b4a.objects.PanelWrapper();
// The tween array has one slot, filled right below.
_tweenani = new com.rootsoft.tweenengine.RSTween[(int) (1)];
{
int d0 = _tweenani.length;
for (int i0 = 0;i0 < d0;i0++) {
_tweenani[i0] = new com.rootsoft.tweenengine.RSTween();
}
}
;
_manager = new com.rootsoft.tweenengine.RSTweenManager();
_constants = new com.rootsoft.tweenengine.RSTweenConstants();
_callback = new com.rootsoft.tweenengine.RSTweenCallback();
_timerani = new anywheresoftware.b4a.objects.Timer();
_timershowlock = new anywheresoftware.b4a.objects.Timer();
_timertmp = new anywheresoftware.b4a.objects.Timer();
_timer_switch = new anywheresoftware.b4a.objects.Timer();
_iv_switch1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv_switch2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnl_switch1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_switch2 = new anywheresoftware.b4a.objects.PanelWrapper();
_switchtag = (int) (0);
_moveleft = 0f;
_movespace = 0f;
_switchh = 0f;
_switchw = 0f;
_btnshowpath = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnfixlockpsw = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncal = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnnote = new anywheresoftware.b4a.objects.ButtonWrapper();
_ivnew = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnl_suggestion = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_swinbg = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_send = new anywheresoftware.b4a.objects.ButtonWrapper();
_lb_stitle = new anywheresoftware.b4a.objects.LabelWrapper();
_l_hint = new anywheresoftware.b4a.objects.LabelWrapper();
_iv_addpic = new anywheresoftware.b4a.objects.ImageViewWrapper();
_chooserpic = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_iv_delpic = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivbg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_originalbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_scaledbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_uiu = new com.maximus.UIUtils.UIUtils();
_anitimetick = 0L;
_thread_sendsugesst = new anywheresoftware.b4a.agraham.threading.Threading();
_lock_sendsugesst = new anywheresoftware.b4a.agraham.threading.Threading.SemaphoreWrapper();
_xmlrpcsuggestion = new com.rootsoft.xmlrpc.XMLRPC();
_et_imgpsw = new anywheresoftware.b4a.objects.EditTextWrapper();
_asime = new anywheresoftware.b4a.objects.IME();
_et_suggestion = new anywheresoftware.b4a.objects.EditTextWrapper();
_isshowime = __c.False;
return "";
}
/**
 * Forces switch 1 into the off position (tag True) without animation. It hides the gesture rows,
 * moves the disguise rows and the about panel up, and resizes the scroll content. It does not
 * store the setting.
 */
public String  _closelockpsw() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rclip = null;
_rclip = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// _moveleft = _switchw selects the right half of the strip, the off image.
_moveleft = _switchw;
_iv_switch1.setTag((Object)(__c.True));
_iv_switch1.setLeft(__c.DipToCurrent((int) (1)));
_rclip.Initialize((int) (_moveleft),(int) (0),(int) (_switchw+_moveleft),(int) (_switchh));
_drawswitch(_iv_switch1,_codeconst._bmp_switch,_rclip,(int) (5*_asscale));
_btncal.setTop(_btnshowpath.getTop());
_btnnote.setTop((int) (_btncal.getTop()+_btncal.getHeight()));
_btnshowpath.setVisible(__c.False);
_btnfixlockpsw.setVisible(__c.False);
// The about panel follows the note row with a 2%y gap.
_pnlabout1.setTop((int) (_btnnote.getTop()+_btnnote.getHeight()+__c.PerYToCurrent((float) (2),ba)));
// Content height is the about panel's bottom, but it is raised to the scroll view's own height
// when shorter.
_sv_main.getPanel().setHeight((int) (_pnlabout1.getTop()+_pnlabout1.getHeight()));
if (_sv_main.getPanel().getHeight()<_sv_main.getHeight()) { 
_sv_main.getPanel().setHeight(_sv_main.getHeight());};
return "";
}
/**
 * Renders one switch frame. The _rclip region of the strip is drawn into a new bitmap the size of
 * the image view, scaled if the sizes differ. Its corners are rounded by _edge and it becomes the
 * view's image.
 */
public String  _drawswitch(anywheresoftware.b4a.objects.ImageViewWrapper _iv,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rclip,int _edge) throws Exception{
com.rootsoft.imageprocessing.RSImageEffects _rs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_new = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _destrect = null;
int _width = 0;
int _height = 0;
_rs = new com.rootsoft.imageprocessing.RSImageEffects();
_bmp_new = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_destrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_width = _iv.getWidth();
_height = _iv.getHeight();
_destrect.Initialize((int) (0),(int) (0),_width,_height);
_bmp_new.InitializeMutable(_width,_height);
_canvas.Initialize2(_bmp_new.getObject());
// copy the visible part of the switch strip into the image view
_canvas.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_destrect.getObject()));
_iv.setBitmap(_rs.RoundCorner((android.graphics.Bitmap)(_bmp_new.getObject()),_edge));
return "";
}
/**
 * Commits a new image password when Enter is pressed. Lengths 6 to 20 are accepted, so 5
 * characters only toasts and 20 passes. Before overwriting, a modal dialog shows the old password.
 * The new one is saved and the keyboard hidden. A rejected entry stays in the field until
 * _settings_heightchanged restores the stored value.
 */
public String  _etpsw_enterpressed() throws Exception{
com.gardavo.picpsw.stringencryptdecrypt _sed = null;
String _r = "";
String _newpsw = "";
_sed = new com.gardavo.picpsw.stringencryptdecrypt();
_sed._initialize(ba);
_newpsw = _et_imgpsw.getText();
if (_newpsw.length()>=6 && _newpsw.length()<=20) { 
__c.Msgbox2(BA.ObjectToCharSequence("亲，请记住旧密码啊，否则以前加密的图片将无法解密！"+"\n"+"旧密码："+_codeconst._picpsw),BA.ObjectToCharSequence("提示"),"确定","","",(android.graphics.Bitmap)(__c.Null),ba);
_codeconst._picpsw = _newpsw;
// Only this encrypted form, made with stringencryptdecrypt under a fixed key string, goes into the
// app-info map under "picPSW". _codeconst._picpsw keeps the plain text.
_r = _sed._crypt(_newpsw,"YOUR_CRYPT_KEY");
_codeconst._appinfomap.Put((Object)("picPSW"),(Object)(_r));
_codefunction._saveappinfofile(ba);
_asime.HideKeyboard(ba);
__c.ToastMessageShow(BA.ObjectToCharSequence("加密密码设置成功！"),__c.True);
// On success the method returns the string form of False.
if (true) return BA.ObjectToString(__c.False);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("密码长度为6-20位，请重新输入！"),__c.True);
 };
return "";
}
/**
 * Turns a chooser result into a file path. A name starting with "/" is returned unchanged.
 * Anything else is parsed as a Uri, and the content resolver is queried through reflection for its
 * "_data" column.
 */
public String  _getpathfromcontentresult(String _filename) throws Exception{
String _path = "";
String _s = "";
String[] _pro = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _rf = null;
Object _uri = null;
if (_filename.startsWith("/")) { 
_path = _filename;
 }else {
// resolve a content:// uri to a file path through the content resolver
_pro = new String[]{"_data"};
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rf = new anywheresoftware.b4a.agraham.reflection.Reflection();
_uri = new Object();
_uri = _rf.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)(_filename)},new String[]{"java.lang.String"});
_rf.Target = (Object)(_rf.GetContext(ba));
_rf.Target = _rf.RunMethod("getContentResolver");
_cursor1.setObject((android.database.Cursor)(_rf.RunMethod4("query",new Object[]{_uri,(Object)(_pro),__c.Null,__c.Null,__c.Null},new String[]{"android.net.Uri","[Ljava.lang.String;","java.lang.String","[Ljava.lang.String;","java.lang.String"})));
// Reads row 0, so the query must return at least one row with a _data column.
_cursor1.setPosition((int) (0));
_s = _cursor1.GetString("_data");
_cursor1.Close();
_path = _s;
 };
if (true) return _path;
return "";
}
/**
 * Does the same as _closelockpsw and also re-enables switch 1. It stores showLockPSW as false in
 * the app-info file.
 */
public String  _hidelockpswbtn() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rclip = null;
_rclip = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_moveleft = _switchw;
_iv_switch1.setTag((Object)(__c.True));
_iv_switch1.setLeft(__c.DipToCurrent((int) (1)));
_rclip.Initialize((int) (_moveleft),(int) (0),(int) (_switchw+_moveleft),(int) (_switchh));
_drawswitch(_iv_switch1,_codeconst._bmp_switch,_rclip,(int) (5*_asscale));
_btncal.setTop(_btnshowpath.getTop());
_btnnote.setTop((int) (_btncal.getTop()+_btncal.getHeight()));
_btnshowpath.setVisible(__c.False);
_btnfixlockpsw.setVisible(__c.False);
_pnlabout1.setTop((int) (_btnnote.getTop()+_btnnote.getHeight()+__c.PerYToCurrent((float) (2),ba)));
_sv_main.getPanel().setHeight((int) (_pnlabout1.getTop()+_pnlabout1.getHeight()));
if (_sv_main.getPanel().getHeight()<_sv_main.getHeight()) { 
_sv_main.getPanel().setHeight(_sv_main.getHeight());};
_iv_switch1.setEnabled(__c.True);
if (_iv_switch1.getTag().equals((Object)(__c.False))) { 
_timershowlock.setEnabled(__c.True);};
_codeconst._showlockpsw = __c.False;
_codeconst._appinfomap.Put((Object)("showLockPSW"),(Object)(__c.False));
_codefunction._saveappinfofile(ba);
return "";
}
public String  _hidenewicon() throws Exception{
_ivnew.setVisible(__c.False);
return "";
}
/**
 * Entry point; it must be called before any other method. It loads the layout into the given
 * panel, which binds views such as _sv_main and _lb_title. It then derives scale and switch sizes,
 * builds both groups, and sets up tweens, timers, the chooser, the XML-RPC client and the worker
 * thread.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _mpnl) throws Exception{
// Must come first: it creates ba and resets every field through _class_globals, which would
// replace anything assigned earlier.
innerInitialize(_ba);
_mainpnlbg = _mpnl;
_mainpnlbg.LoadLayout("layout_setting",ba);
// hidden label used as the reference for font size calculations
_lbtemp.Initialize(ba,"");
// The reference label must be added and given its text before any _getfont call below.
_lbtemp.setVisible(__c.False);
_mainpnlbg.AddView((android.view.View)(_lbtemp.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),(int) (10));
_lbtemp.setText(BA.ObjectToCharSequence("图片加密"));
_lb_title.setTextSize((float) (_codefunction._getfont(ba,_lbtemp,__c.DipToCurrent((int) (10)))));
_asscale = (float) (_codeconst._scale);
// The first group starts 2%y below the top of the scroll content.
_grouptop = (float) (__c.PerYToCurrent((float) (2),ba));
_timer_switch.Initialize(ba,"timerSwitch",(long) (10));
_switchh = (float) (_codeconst._bmp_switch.getHeight());
// The switch is half the strip's width; a 160 px strip gives 80.
_switchw = (float) (_codeconst._bmp_switch.getWidth()/(double)2);
// The clip starts on the right half, the off image, which _addsafeinfogroup relies on when tag 1
// is True.
_moveleft = _switchw;
_asime.Initialize("");
// The security group must be built before the about group, because the about group starts at the
// _grouptop it leaves.
_addsafeinfogroup();
_addaboutgroup();
// Content height comes from the final _grouptop but is never less than the scroll view's height.
_sv_main.getPanel().setHeight((int) (_grouptop));
if (_sv_main.getPanel().getHeight()<_sv_main.getHeight()) { 
_sv_main.getPanel().setHeight(_sv_main.getHeight());};
_codefunction._enabledscrollbar(ba,(Object)(_sv_main.getObject()),__c.False);
_manager.Initialize();
_tweenani[(int) (0)].Initialize(ba,"Tween");
_callback.Initialize(ba,"TweenCallback");
_timerani.Initialize(ba,"timerAni",(long) (10));
_timertmp.Initialize(ba,"timerTmp",(long) (500));
// The panel accessor is registered so that PanelTo can animate panels in _starttweenani.
_tweenani[(int) (0)].registerPanelAccessor();
_lb_stitle.setTextSize((float) (_codefunction._getfont(ba,_lbtemp,__c.DipToCurrent((int) (10)))));
_et_suggestion.setTextSize((float) (_codefunction._getfont(ba,_lbtemp,__c.DipToCurrent((int) (8)))));
_btn_send.setTextSize((float) (_codefunction._getfont(ba,_lbtemp,__c.DipToCurrent((int) (8)))));
_l_hint.setTextSize((float) (_codefunction._getfont(ba,_lbtemp,__c.DipToCurrent((int) (8)))));
_pnl_suggestion.setColor(__c.Colors.ARGB((int) (150),(int) (192),(int) (192),(int) (192)));
_chooserpic.Initialize("chooserPic");
// The feedback window is parked off-screen to the right and centred vertically; _blur_end slides
// it in.
_pnl_swinbg.setTop((int) (__c.PerYToCurrent((float) (50),ba)-_pnl_swinbg.getHeight()/(double)2));
_pnl_swinbg.setLeft(__c.PerXToCurrent((float) (100),ba));
_codefunction._draworangebtn(ba,_btn_send);
_timershowlock.Initialize(ba,"timerShowLock",(long) (10));
_xmlrpcsuggestion.initialize(ba,"XMLRPC");
// The XML-RPC endpoint is _codeconst._serveipport followed by "/fts".
_xmlrpcsuggestion.initXMLRPCClient(_codeconst._serveipport+"/fts");
_thread_sendsugesst.Initialise(ba,"ThreadEvents");
return "";
}
/**
 * Opens the chooser only when no picture is attached, which is when the delete icon is hidden. To
 * change a picture, the user must delete it first.
 */
public String  _iv_addpic_click() throws Exception{
if (_iv_delpic.getVisible()==__c.False) { 
_chooserpic.Show(ba,"image/*","请选择图片文件");
 };
return "";
}
/**
 * Detaches the feedback picture: it recycles the thumbnail, clears the tag to "" and restores the
 * placeholder image. _pnl_suggestion_click also uses it to reset the window.
 */
public String  _iv_delpic_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject((android.graphics.Bitmap)(_iv_addpic.getBitmap()));
_codefunction._recyclebmp(ba,_bmp);
_iv_addpic.setTag((Object)(""));
_iv_addpic.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"addpic.jpg").getObject()));
_iv_delpic.setVisible(__c.False);
return "";
}
/**
 * Starts the flip animation of switch 1. The switch is disabled at once to block repeat taps, and
 * _timerswitch_tick enables it again when the flip ends. Nothing starts while _timer_switch is
 * already running.
 */
public String  _ivswitch1_click() throws Exception{
_iv_switch1.setEnabled(__c.False);
if (_timer_switch.getEnabled()==__c.False) { 
if (BA.ObjectToBoolean(_iv_switch1.getTag())==__c.False) { 
// From on (tag False) to off: the step is +_switchw/5 and starts one step in. With _switchw 80 the
// frames are 16, 32, 48 and 64, and the flip stops at 80.
_movespace = (float) (_switchw/(double)5);
_moveleft = _movespace;
_iv_switch1.setLeft(__c.DipToCurrent((int) (2)));
 }else {
// From off to on: the step is negative and starts one step below _switchw, giving frames 64, 48,
// 32 and 16 and stopping at 0.
_movespace = (float) (-_switchw/(double)5);
_moveleft = _switchw+_movespace;
_iv_switch1.setLeft(__c.DipToCurrent((int) (0)));
 };
// Selects switch 1 for _timerswitch_tick.
_switchtag = (int) (0);
_timer_switch.setEnabled(__c.True);
 };
return "";
}
/**
 * Same flip as _ivswitch1_click for switch 2, with _switchtag 1.
 */
public String  _ivswitch2_click() throws Exception{
_iv_switch2.setEnabled(__c.False);
if (_timer_switch.getEnabled()==__c.False) { 
if (BA.ObjectToBoolean(_iv_switch2.getTag())==__c.False) { 
_movespace = (float) (_switchw/(double)5);
_moveleft = _movespace;
_iv_switch2.setLeft(__c.DipToCurrent((int) (2)));
 }else {
_movespace = (float) (-_switchw/(double)5);
_moveleft = _switchw+_movespace;
_iv_switch2.setLeft(__c.DipToCurrent((int) (0)));
 };
_switchtag = (int) (1);
_timer_switch.setEnabled(__c.True);
 };
return "";
}
/**
 * Left empty, so taps on the background panel do nothing.
 */
public String  _pnl_bg_click() throws Exception{
return "";
}
/**
 * Closes and resets the feedback window. It hides the panel and backdrop and recycles both
 * screenshot bitmaps. It parks the window off-screen, clears and disables the text, removes the
 * picture and asks main to hide the keyboard. Called on a backdrop tap, after a send and from
 * _btnbackclick.
 */
public String  _pnl_suggestion_click() throws Exception{
// ignore clicks closer than 500 ms to the previous one
if (__c.DateTime.getNow()-_anitimetick>=500) { 
_anitimetick = __c.DateTime.getNow();
_pnl_suggestion.setVisible(__c.False);
_ivbg.setVisible(__c.False);
_codefunction._recyclebmp(ba,_originalbmp);
_codefunction._recyclebmp(ba,_scaledbmp);
_pnl_swinbg.setLeft(__c.PerXToCurrent((float) (100),ba));
_pnl_swinbg.setTop((int) (__c.PerYToCurrent((float) (50),ba)-_pnl_swinbg.getHeight()/(double)2));
_et_suggestion.setText(BA.ObjectToCharSequence(""));
_et_suggestion.setEnabled(__c.False);
_iv_delpic_click();
// CallSubDelayed queues the call rather than running it at once.
__c.CallSubDelayed(ba,(Object)(_main.getObject()),"HideKeyboard");
 };
return "";
}
public String  _pnl_swinbg_click() throws Exception{
return "";
}
public String  _pnl_top_click() throws Exception{
return "";
}
public String  _pnlabout_click() throws Exception{
return "";
}
/**
 * Runs on the GUI thread with the server's reply. Only "ok" counts as success. Anything else,
 * including "fa" from the worker's error path, shows the failure message. Both paths hide the
 * dialog and close the window before the modal message.
 */
public String  _sendsugesstfinish(String _result) throws Exception{
if (_result.equals("ok")) { 
__c.ProgressDialogHide();
_pnl_suggestion_click();
__c.Msgbox2(BA.ObjectToCharSequence("亲，您的宝贵意见我们已经收到，谢谢您的支持！"),BA.ObjectToCharSequence("提示"),"","","确定",(android.graphics.Bitmap)(__c.Null),ba);
 }else {
__c.ProgressDialogHide();
_pnl_suggestion_click();
__c.Msgbox2(BA.ObjectToCharSequence("抱歉，发送失败请过段时间再来试试！"),BA.ObjectToCharSequence("提示"),"","","确定",(android.graphics.Bitmap)(__c.Null),ba);
 };
// The unlock comes last and releases the worker waiting in _sendsugesststart.
_lock_sendsugesst.Unlock();
return "";
}
/**
 * Runs on the worker thread. It calls Suggestion for one element or uploadPicSuggest for two. It
 * posts the reply to _sendsugesstfinish on the GUI thread and then waits up to 100 on the lock. An
 * exception is recorded in ba and reported as "fa", so the GUI side still gets a finish call.
 */
public String  _sendsugesststart(String[] _arr) throws Exception{
String _feedback = "";
try { 
if (_arr.length==1) { 
_feedback = _xmlrpcsuggestion.stringCall("Suggestion",_arr[(int) (0)]);
 }else {
_feedback = _xmlrpcsuggestion.stringCall2("uploadPicSuggest",_arr[(int) (0)],_arr[(int) (1)]);
 };
_thread_sendsugesst.RunOnGuiThread("sendSugesstFinish",new Object[]{(Object)(_feedback)});
_lock_sendsugesst.WaitFor((int) (100));
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
_thread_sendsugesst.RunOnGuiThread("sendSugesstFinish",new Object[]{(Object)("fa")});
_lock_sendsugesst.WaitFor((int) (100));
 };
return "";
}
/**
 * Paints a row button's background at the button's current size, so the button must already be
 * added with its final size. _pos picks the top, middle or bottom template (0, 1, 2). _halign is 0
 * for left or 1 for centre on single-line rows. A non-empty _ex gives two lines. _isline adds a
 * separate pressed image.
 */
public String  _setbtnstatestyle(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _s,String _ex,int _halign,int _pos,boolean _isline) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_n = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_s = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_temp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rclip = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rdest = null;
int _edge = 0;
int _w = 0;
int _h = 0;
int _wc = 0;
int _hc = 0;
int _ws = 0;
int _hs = 0;
int _wcs = 0;
int _hcs = 0;
float _lstrsize = 0f;
float _stsize = 0f;
float _txthig = 0f;
float _top = 0f;
float _txthigex = 0f;
float _topex = 0f;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd_n = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd_s = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
_bmp_n = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_s = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_temp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_rclip = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rdest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_bd_n = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd_s = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
// The slice edge is a fixed 8 px and is not scaled.
_edge = (int) (8);
_lstrsize = (float) (_codefunction._getfont(ba,_lbtemp,__c.DipToCurrent(8)));
_stsize = (float) (_codefunction._getfont(ba,_lbtemp,__c.DipToCurrent(7)));
switch (_pos) {
case 0: {
_bmp_temp.Initialize(__c.File.getDirAssets(),"setting_top_n.png");
 break; }
case 1: {
_bmp_temp.Initialize(__c.File.getDirAssets(),"setting_middle.png");
 break; }
case 2: {
_bmp_temp.Initialize(__c.File.getDirAssets(),"setting_bottom_n.png");
 break; }
}
;
_bmp_n.InitializeMutable(_btn.getWidth(),_btn.getHeight());
_canvas1.Initialize2(_bmp_n.getObject());
_w = _bmp_temp.getWidth();
_h = _bmp_temp.getHeight();
// _wc and _hc mark where the right and bottom slices begin in the template; _wcs and _hcs mark the
// same in the button-sized target.
_wc = (int) (_w-_edge);
_hc = (int) (_h-_edge);
_ws = _btn.getWidth();
_hs = _btn.getHeight();
_wcs = (int) (_ws-_edge);
_hcs = (int) (_hs-_edge);
// nine-patch: corners are copied as they are, edges and centre are stretched
_rclip.Initialize((int) (0),(int) (0),_edge,_edge);
// Example: a 40x40 template on a 600x90 button. The 8x8 corners are copied as they are. The top
// edge, source x 8..32, stretches to 8..592. The centre, (8,8)-(32,32), becomes (8,8)-(592,82).
_rdest.Initialize((int) (0),(int) (0),_edge,_edge);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize(_edge,(int) (0),_wc,_edge);
_rdest.Initialize(_edge,(int) (0),_wcs,_edge);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize(_wc,(int) (0),_w,_edge);
_rdest.Initialize(_wcs,(int) (0),_ws,_edge);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize((int) (0),_edge,_edge,_hc);
_rdest.Initialize((int) (0),_edge,_edge,_hcs);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize((int) (0),_hc,_edge,_h);
_rdest.Initialize((int) (0),_hcs,_edge,_hs);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize(_edge,_hc,_wc,_h);
_rdest.Initialize(_edge,_hcs,_wcs,_hs);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize(_wc,_hc,_w,_h);
_rdest.Initialize(_wcs,_hcs,_ws,_hs);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize(_wc,_edge,_w,_hc);
_rdest.Initialize(_wcs,_edge,_ws,_hcs);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize(_edge,_edge,_wc,_hc);
_rdest.Initialize(_edge,_edge,_wcs,_hcs);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
// The template is recycled once it is drawn; the pressed branch loads its own.
_codefunction._recyclebmp(ba,_bmp_temp);
if (_ex.equals("")) { 
// Single line: the baseline sits at height - (height - textHeight)/2. A height of 90 and text
// height of 30 put it at 60.
_txthig = (float) (_canvas1.MeasureStringHeight(_s,__c.Typeface.DEFAULT,_lstrsize));
_top = (float) ((_btn.getHeight()-_txthig)/(double)2);
switch (_halign) {
case 0: {
// Text starts 7 dip (scaled) from the left edge.
_canvas1.DrawText(ba,_s,__c.DipToCurrent(7)*_asscale,(float) (_btn.getHeight()-_top),__c.Typeface.DEFAULT,_lstrsize,__c.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 break; }
case 1: {
_canvas1.DrawText(ba,_s,(float) (_btn.getWidth()/(double)2),(float) (_btn.getHeight()-_top),__c.Typeface.DEFAULT,_lstrsize,__c.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 break; }
}
;
 }else {
_txthig = (float) (_canvas1.MeasureStringHeight(_s,__c.Typeface.DEFAULT,_lstrsize));
// Two lines: the title is centred in the upper half, with its baseline at h/2 - (h/2 -
// textHeight)/2. For h 90 and text 30 that is 45 - 7.5 = 37.5.
_top = (float) (((_btn.getHeight()/(double)2)-_txthig)/(double)2);
_canvas1.DrawText(ba,_s,__c.DipToCurrent(7)*_asscale,(float) ((_btn.getHeight()/(double)2)-_top),__c.Typeface.DEFAULT,_lstrsize,__c.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_txthigex = (float) (_canvas1.MeasureStringHeight(_s,__c.Typeface.DEFAULT,_stsize));
_topex = (float) (((_btn.getHeight()/(double)2)-_txthigex)/(double)2);
// The subtitle uses the smaller size in grey, with its baseline placed by the same formula in the
// lower half.
_canvas1.DrawText(ba,_ex,__c.DipToCurrent(7)*_asscale,(float) (_btn.getHeight()-_topex),__c.Typeface.DEFAULT,_stsize,__c.Colors.Gray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 };
_bd_n.Initialize((android.graphics.Bitmap)(_bmp_n.getObject()));
// pressed state image
if (_isline) { 
switch (_pos) {
case 0: {
_bmp_temp.Initialize(__c.File.getDirAssets(),"setting_top_s.png");
 break; }
case 1: {
_bmp_temp.Initialize(__c.File.getDirAssets(),"setting_middle_s.png");
 break; }
case 2: {
_bmp_temp.Initialize(__c.File.getDirAssets(),"setting_bottom_s.png");
 break; }
}
;
// The pressed bitmap is drawn on the same canvas object, now pointed at a new bitmap. It reuses
// the slice sizes from the normal template, so the pressed templates must be the same size.
_bmp_s.InitializeMutable(_btn.getWidth(),_btn.getHeight());
_canvas1.Initialize2(_bmp_s.getObject());
_rclip.Initialize((int) (0),(int) (0),_edge,_edge);
_rdest.Initialize((int) (0),(int) (0),_edge,_edge);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize(_edge,(int) (0),_wc,_edge);
_rdest.Initialize(_edge,(int) (0),_wcs,_edge);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize(_wc,(int) (0),_w,_edge);
_rdest.Initialize(_wcs,(int) (0),_ws,_edge);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize((int) (0),_edge,_edge,_hc);
_rdest.Initialize((int) (0),_edge,_edge,_hcs);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize((int) (0),_hc,_edge,_h);
_rdest.Initialize((int) (0),_hcs,_edge,_hs);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize(_edge,_hc,_wc,_h);
_rdest.Initialize(_edge,_hcs,_wcs,_hs);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize(_wc,_hc,_w,_h);
_rdest.Initialize(_wcs,_hcs,_ws,_hs);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize(_wc,_edge,_w,_hc);
_rdest.Initialize(_wcs,_edge,_ws,_hcs);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_rclip.Initialize(_edge,_edge,_wc,_hc);
_rdest.Initialize(_edge,_edge,_wcs,_hcs);
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp_temp.getObject()),(android.graphics.Rect)(_rclip.getObject()),(android.graphics.Rect)(_rdest.getObject()));
_codefunction._recyclebmp(ba,_bmp_temp);
if (_ex.equals("")) { 
_txthig = (float) (_canvas1.MeasureStringHeight(_s,__c.Typeface.DEFAULT,_lstrsize));
_top = (float) ((_btn.getHeight()-_txthig)/(double)2);
switch (_halign) {
case 0: {
_canvas1.DrawText(ba,_s,__c.DipToCurrent(7)*_asscale,(float) (_btn.getHeight()-_top),__c.Typeface.DEFAULT,_lstrsize,__c.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 break; }
case 1: {
_canvas1.DrawText(ba,_s,__c.DipToCurrent(7)*_asscale,(float) (_btn.getHeight()-_top),__c.Typeface.DEFAULT,_lstrsize,__c.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 break; }
}
;
 }else {
_txthig = (float) (_canvas1.MeasureStringHeight(_s,__c.Typeface.DEFAULT,_lstrsize));
_top = (float) (((_btn.getHeight()/(double)2)-_txthig)/(double)2);
_canvas1.DrawText(ba,_s,__c.DipToCurrent(7)*_asscale,(float) ((_btn.getHeight()/(double)2)-_top),__c.Typeface.DEFAULT,_lstrsize,__c.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_txthigex = (float) (_canvas1.MeasureStringHeight(_s,__c.Typeface.DEFAULT,_stsize));
_topex = (float) (((_btn.getHeight()/(double)2)-_txthigex)/(double)2);
_canvas1.DrawText(ba,_ex,__c.DipToCurrent(7)*_asscale,(float) (_btn.getHeight()-_topex),__c.Typeface.DEFAULT,_stsize,__c.Colors.Gray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 };
_bd_s.Initialize((android.graphics.Bitmap)(_bmp_s.getObject()));
 }else {
// Without _isline, the pressed state reuses the normal image, so a press shows no change.
_bd_s.Initialize((android.graphics.Bitmap)(_bmp_n.getObject()));
 };
_sld.Initialize();
// The pressed state is added first so it wins. Enabled and disabled both map to the normal image.
_sld.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_bd_s.getObject()));
_sld.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bd_n.getObject()));
_sld.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bd_n.getObject()));
_btn.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
return "";
}
/**
 * Treats changes in the activity height as the keyboard showing or hiding: taller means hidden and
 * shorter means shown. It keeps _isshowime in step and positions the feedback window or the
 * password field.
 */
public String  _settings_heightchanged(int _newheight,int _oldheight) throws Exception{
// the keyboard was hidden
if (_newheight>_oldheight) { 
_isshowime = __c.False;
if (_pnl_suggestion.getVisible()==__c.True) { 
// With the keyboard gone, the feedback window is centred vertically again.
_pnl_swinbg.setTop((int) (__c.PerYToCurrent((float) (50),ba)-_pnl_swinbg.getHeight()/(double)2));
 }else {
// Without the feedback window, closing the keyboard discards unconfirmed edits. The field is
// restored to the stored password with the cursor at the end.
_et_imgpsw.setText(BA.ObjectToCharSequence(_codeconst._picpsw));
_et_imgpsw.setSelectionStart(_et_imgpsw.getText().length());
 };
 }else {
_isshowime = __c.True;
if (_pnl_suggestion.getVisible()==__c.True) { 
// The window's bottom is placed on top of the keyboard. A new height of 700 and a 400 px window
// give a top of 300.
_pnl_swinbg.setTop((int) (_newheight-_pnl_swinbg.getHeight()));
_pnl_suggestion.Invalidate();
 }else {
// The toast reminds the user that Enter is needed to confirm the password.
__c.ToastMessageShow(BA.ObjectToCharSequence("亲，请按回车键确认修改！"),__c.True);
 };
 };
return "";
}
public String  _shownewicon() throws Exception{
_ivnew.setVisible(__c.True);
return "";
}
/**
 * Starts one tween. _kind picks a panel, image or label animation, and any other value skips the
 * setup. Index, type and end value arrive as numeric strings parsed by Double.parseDouble, so "0"
 * and "0.0" both work and non-numeric text throws. The end value is the first of two targets; the
 * second is fixed at 0.
 */
public String  _starttweenani(String _kind,String _index,Object _target,String _tweentype,String _endvalue,Object _duration,boolean _hascallback) throws Exception{
switch (BA.switchObjectToInt(_kind,"panel","image","label")) {
case 0: 
_tweenani[(int) (Double.parseDouble(_index))].PanelTo((anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(),(android.view.ViewGroup)(_target)),(int) (Double.parseDouble(_tweentype)),(float)(BA.ObjectToNumber(_duration)));
_tweenani[(int) (Double.parseDouble(_index))].setTarget((float) (Double.parseDouble(_endvalue)),(float) (0));
 break;
case 1: 
_tweenani[(int) (Double.parseDouble(_index))].ImageTo((anywheresoftware.b4a.objects.ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(),(android.widget.ImageView)(_target)),(int) (Double.parseDouble(_tweentype)),(float)(BA.ObjectToNumber(_duration)));
_tweenani[(int) (Double.parseDouble(_index))].setTarget((float) (Double.parseDouble(_endvalue)),(float) (0));
 break;
case 2: 
_tweenani[(int) (Double.parseDouble(_index))].LabelTo((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_target)),(int) (Double.parseDouble(_tweentype)),(float)(BA.ObjectToNumber(_duration)));
_tweenani[(int) (Double.parseDouble(_index))].setTarget((float) (Double.parseDouble(_endvalue)),(float) (0));
 break;
}
;
if (_hascallback) { 
// With a callback, the end of the tween raises _tweencallback_onevent.
_callback.setListener(__c.True);
_tweenani[(int) (Double.parseDouble(_index))].setCallback(_callback.getTweenCallback());
 };
// Killing all tweens first means starting one cancels any tween still running.
_manager.killAllTweens();
_manager.addTween(_tweenani[(int) (Double.parseDouble(_index))].getTween());
_manager.StartTween();
// _timerani drives the updates; the callback turns it off again.
_timerani.setEnabled(__c.True);
return "";
}
public String  _timerani_tick() throws Exception{
// Each 10 ms tick advances the manager by 0.1, so a duration of 0.8 completes after about eight
// ticks.
_manager.Update(0.1f);
return "";
}
/**
 * One-shot: if no gesture password is stored yet (_lockpswstr is empty), it asks main to show the
 * lock screen.
 */
public String  _timershowlock_tick() throws Exception{
_timershowlock.setEnabled(__c.False);
if (_codeconst._lockpswstr.equals("")) { 
__c.CallSubNew2(ba,(Object)(_main.getObject()),"showLockPSW",(Object)(__c.True));
 };
return "";
}
/**
 * Draws one frame for the switch chosen by _switchtag. The end test runs before drawing, so the
 * last frame is drawn at the exact end position. The tag flips only when the flip ends. With
 * _switchw 80 and a step of 16, moving right stops when _moveleft reaches 80.
 */
public String  _timerswitch_tick() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rclip = null;
_rclip = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
switch (_switchtag) {
case 0: {
if (BA.ObjectToBoolean(_iv_switch1.getTag())==__c.False) { 
if (_moveleft>=_switchw) { 
_timer_switch.setEnabled(__c.False);
_moveleft = _switchw;
_iv_switch1.setTag((Object)(__c.True));
_iv_switch1.setLeft(__c.DipToCurrent((int) (1)));
 };
 }else {
if (_moveleft<=0) { 
_timer_switch.setEnabled(__c.False);
_moveleft = (float) (0);
_iv_switch1.setTag((Object)(__c.False));
_iv_switch1.setLeft(__c.DipToCurrent((int) (0)));
 };
 };
_rclip.Initialize((int) (_moveleft),(int) (0),(int) (_switchw+_moveleft),(int) (_switchh));
_drawswitch(_iv_switch1,_codeconst._bmp_switch,_rclip,(int) (_asscale*5));
// animation finished: relayout the rows and store the setting
if (_timer_switch.getEnabled()==__c.False) { 
// Tag True means the lock is now off: the gesture rows hide and the disguise rows move up.
if (BA.ObjectToBoolean(_iv_switch1.getTag())) { 
_btncal.setTop(_btnshowpath.getTop());
_btnnote.setTop((int) (_btncal.getTop()+_btncal.getHeight()));
_btnshowpath.setVisible(__c.False);
_btnfixlockpsw.setVisible(__c.False);
 }else {
_btnshowpath.setVisible(__c.True);
_btnfixlockpsw.setVisible(__c.True);
// The gesture rows are back, so the disguise rows return below the change-password row.
_btncal.setTop((int) (_btnfixlockpsw.getTop()+_btnfixlockpsw.getHeight()));
_btnnote.setTop((int) (_btncal.getTop()+_btncal.getHeight()));
 };
// The about panel and the content height follow the moved rows; content is never shorter than the
// viewport.
_pnlabout1.setTop((int) (_btnnote.getTop()+_btnnote.getHeight()+__c.PerYToCurrent((float) (2),ba)));
_sv_main.getPanel().setHeight((int) (_pnlabout1.getTop()+_pnlabout1.getHeight()));
if (_sv_main.getPanel().getHeight()<_sv_main.getHeight()) { 
_sv_main.getPanel().setHeight(_sv_main.getHeight());};
_iv_switch1.setEnabled(__c.True);
// The lock has just been turned on, so _timershowlock starts and the lock screen appears if no
// password is set.
if (_iv_switch1.getTag().equals((Object)(__c.False))) { 
_timershowlock.setEnabled(__c.True);};
// The stored value is the inverse of the tag.
_codeconst._showlockpsw = __c.Not(BA.ObjectToBoolean(_iv_switch1.getTag()));
_codeconst._appinfomap.Put((Object)("showLockPSW"),(Object)(_codeconst._showlockpsw));
_codefunction._saveappinfofile(ba);
 };
 break; }
case 1: {
if (BA.ObjectToBoolean(_iv_switch2.getTag())==__c.False) { 
if (_moveleft>=_switchw) { 
_timer_switch.setEnabled(__c.False);
_moveleft = _switchw;
_iv_switch2.setTag((Object)(__c.True));
_iv_switch2.setLeft(__c.DipToCurrent((int) (1)));
 };
 }else {
if (_moveleft<=0) { 
_timer_switch.setEnabled(__c.False);
_moveleft = (float) (0);
_iv_switch2.setTag((Object)(__c.False));
_iv_switch2.setLeft(__c.DipToCurrent((int) (0)));
 };
 };
_rclip.Initialize((int) (_moveleft),(int) (0),(int) (_switchw+_moveleft),(int) (_switchh));
_drawswitch(_iv_switch2,_codeconst._bmp_switch,_rclip,(int) (_asscale*5));
if (_timer_switch.getEnabled()==__c.False) { 
_iv_switch2.setEnabled(__c.True);
if (BA.ObjectToBoolean(_iv_switch2.getTag())) { 
_codeconst._ishidepath = __c.True;
 }else {
_codeconst._ishidepath = __c.False;
 };
// For switch 2 the stored hidePath value equals the tag.
_codeconst._ishidepath = BA.ObjectToBoolean(_iv_switch2.getTag());
_codeconst._appinfomap.Put((Object)("hidePath"),(Object)(_codeconst._ishidepath));
_codefunction._saveappinfofile(ba);
 };
 break; }
}
;
// The step is applied after drawing. Each click sets a fresh start, so the extra step after the
// last frame has no effect.
_moveleft = (float) (_moveleft+_movespace);
return "";
}
/**
 * Deferred half of _btn_back_click: it runs once, 500 ms after the keyboard was hidden, and starts
 * the same slide-out.
 */
public String  _timertmp_tick() throws Exception{
_timertmp.setEnabled(__c.False);
__c.CallSubNew(ba,(Object)(_main.getObject()),"showDisablePanel");
_starttweenani("panel",BA.NumberToString(0),(Object)(_mainpnlbg.getObject()),BA.NumberToString(1),BA.NumberToString(__c.PerXToCurrent((float) (100),ba)),0.8,__c.True);
return "";
}
/**
 * End of a tween: it repaints the feedback panel if visible, asks main to hide its disable panel,
 * and stops _timerani.
 */
public String  _tweencallback_onevent(int _avalue) throws Exception{
if (_pnl_suggestion.getVisible()) { 
_pnl_suggestion.Invalidate();};
__c.CallSubNew(ba,(Object)(_main.getObject()),"hideDisablePanel");
_timerani.setEnabled(__c.False);
return "";
}
public String  _unicodeescape(String _code) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _s = null;
String _h = "";
int _x1 = 0;
int _x2 = 0;
// every character becomes a zero-padded \\uXXXX sequence
_s = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_s.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_code.length()-1);
_x1 = (int) (0) ;
for (;_x1 <= limit4 ;_x1 = _x1 + step4 ) {
_h = __c.Bit.ToHexString(__c.Asc(_code.charAt(_x1)));
_s.Append("\\u");
{
final int step7 = 1;
// The pad count is 4 minus the hex length; the loop does not run when that is zero.
final int limit7 = (int) (4-_h.length());
_x2 = (int) (1) ;
for (;_x2 <= limit7 ;_x2 = _x2 + step7 ) {
_s.Append("0");
 }
};
_s.Append(_h);
 }
};
if (true) return _s.ToString();
return "";
}
/**
 * Entry point for other modules' calls by name. It sets the sender, then matches the names
 * HIDENEWICON and SHOWNEWICON. Any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
if (BA.fastSubCompare(sub, "HIDENEWICON"))
	return _hidenewicon();
if (BA.fastSubCompare(sub, "SHOWNEWICON"))
	return _shownewicon();
return BA.SubDelegator.SubNotFound;
}
}
