/*
 * Runs a 3x3 gesture-pattern lock that either checks a drawn pattern against the stored one or
 * lets the user set a new one in two matching passes. Touches on _pnl_pltop go to
 * _pnl_pltop_touch, which hit-tests with _isinpoint against the centres in _xy laid out by
 * _initlockpic. It records visited point indexes in order in _ls, draws the live line on _cvs and
 * fixed segments on _cvsbg. On finger up the comma-joined indexes are checked or stored, failed
 * points turn red, and _timertmp resets the grid one second later. Closing slides _pnlbg with a
 * tween stepped by _timerani, whose callback calls subs on _callback. _initialize must run first,
 * then _setlockpswstyle to pick the mode.
 */
package com.gardavo.picpsw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class lockpsw extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Sub-name-to-method map, static so it is shared by every instance; the first innerInitialize
     * fills it by reflection and later instances reuse it.
     */
    static private HashMap<String, Method> htSubs;
    /**
     * Builds the BA only once per instance but raises class_globals on every call, so calling
     * _initialize again rebuilds every field, including _ls and the view wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba =new BA(_ba, this, htSubs, "com.gardavo.picpsw.lockpsw");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
            // The CREATE event is raised only when running under a ShellBA.
            if (ba.getClass().getName().endsWith("ShellBA")) {
                
                ba.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.lockpsw", ba);
            }
        }
        // class_globals replaces every field with a fresh object, which is why _initialize calls
        // this before it assigns _callback and _pnlbg.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbg = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtemp = null;
public anywheresoftware.b4a.objects.Timer _timertmp = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_plbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_pltop = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsbg = null;
/**
 * Side of one grid cell in pixels, set by _initlockpic from the width of _pnl_plbg.
 */
public int _itemw = 0;
/**
 * Half-side of the square hit area around each point centre; it is one third of _itemw, not one
 * half, so hit squares are smaller than the cells.
 */
public int _itemwhalf = 0;
/**
 * Centre coordinates of the nine grid points in _pnl_plbg space, indexed 0 to 8 row by row.
 */
public com.gardavo.picpsw.codeconst._tposxy[] _xy = null;
/**
 * Point indexes in the order they were touched; the touch handler adds an index only if it is not
 * already present, so no index repeats.
 */
public anywheresoftware.b4a.objects.collections.List _ls = null;
/**
 * Start of the live line drawn under the finger; 0,0 after a reset, which _isinpoint normally maps
 * to -1, meaning no anchor point.
 */
public int _srcx = 0;
public int _srcy = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_smalllock = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _smalliv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _iv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_icon = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_title = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnforgetpsw = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_title = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_hint = null;
public Object _callback = null;
public com.rootsoft.tweenengine.RSTween[] _tweenani = null;
public com.rootsoft.tweenengine.RSTweenManager _manager = null;
public com.rootsoft.tweenengine.RSTweenConstants _constants = null;
public com.rootsoft.tweenengine.RSTweenCallback _tcallback = null;
public anywheresoftware.b4a.objects.Timer _timerani = null;
public anywheresoftware.b4a.objects.Timer _timerhintpsw = null;
/**
 * First drawn pattern as a comma string; in verify mode it holds the attempt being checked.
 */
public String _pswstr1 = "";
public String _pswstr2 = "";
/**
 * True when the user is setting a new pattern, false when a drawn pattern is checked against
 * codeconst._lockpswstr.
 */
public boolean _isusersetpsw = false;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_black = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlforgetpsw = null;
public anywheresoftware.b4a.objects.EditTextWrapper _et_forgetpsw = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public anywheresoftware.b4a.objects.IME _lpime = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_forgetpsw = null;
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
 * Closes the lock panel with a tween, and _tweencallback_onevent finishes the close. In set mode,
 * if no pattern has been stored yet, the caller first gets lockPswSetFinish. Set mode tweens
 * _pnlbg with type 2 toward full screen height, and verify mode tweens it with type 10 toward 0.
 */
public String  _btnback_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,"showDisablePanel");
if (_isusersetpsw) { 
if ((_codeconst._lockpswstr).equals("")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,"lockPswSetFinish");};};
if (_isusersetpsw) { 
_starttweenani("panel",BA.NumberToString(0),(Object)(_pnlbg.getObject()),BA.NumberToString(2),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)),(Object)(1),anywheresoftware.b4a.keywords.Common.True);
 }else {
_starttweenani("panel",BA.NumberToString(0),(Object)(_pnlbg.getObject()),BA.NumberToString(10),BA.NumberToString(0),(Object)(1),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _btnback_down() throws Exception{
_btnback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (17),(int) (125),(int) (233)));
return "";
}
public String  _btnback_up() throws Exception{
_btnback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
return "";
}
/**
 * Returns True when it handles the event itself. In set mode with _pnlbg at top 0 it closes the
 * panel. While the dark overlay is visible it only returns True and leaves the overlay open. In
 * every other case it returns False.
 */
public boolean  _btnbackclick() throws Exception{
if (_pnlbg.getTop()==0 && _isusersetpsw) { 
_btnback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else 
{ if (_pnl_black.getVisible()) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }}
;
return false;
}
/**
 * Opens the forgotten-password overlay and brings up the keyboard for the text field;
 * _lp_heightchanged then moves the input panel into view.
 */
public String  _btnforgetpsw_click() throws Exception{
_pnl_black.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lpime.ShowKeyboard((android.widget.EditText)(_et_forgetpsw.getObject()));
return "";
}
public String  _btnforgetpsw_down() throws Exception{
_btnforgetpsw.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (17),(int) (125),(int) (233)));
return "";
}
public String  _btnforgetpsw_up() throws Exception{
_btnforgetpsw.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
return "";
}
/**
 * Only an exact match with codeconst._picpsw removes the pattern. The stored pattern is cleared in
 * memory and in the app info map, and the map is saved to file. Main is then told either through a
 * flag it can read later, when it is paused, or through a delayed clearLockPSW call.
 */
public String  _btnok_click() throws Exception{
if ((_et_forgetpsw.getText()).equals(_codeconst._picpsw)) { 
_codeconst._lockpswstr = "";
_codeconst._showlockpsw = anywheresoftware.b4a.keywords.Common.False;
_codeconst._appinfomap.Put((Object)("showLockPSW"),(Object)(_codeconst._showlockpsw));
_codeconst._appinfomap.Put((Object)("lockPsw"),(Object)(""));
_codefunction._saveappinfofile(ba);
if (_main._ispause) { 
_codeconst._isclearlockpsw = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(_main.getObject()),"clearLockPSW");
 };
// The overlay must be hidden before closing, because _tweencallback_onevent skips the finish
// callbacks while _pnl_black is visible.
_pnl_black_click();
_btnback_click();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("亲，手势密码取消成功！",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("亲，您输入的密码不正确请重新输入！",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Allocates every field; the three grid arrays get nine fresh elements each, and _tweenani gets
 * one tween.
 */
public String  _class_globals() throws Exception{
_pnlbg = new anywheresoftware.b4a.objects.PanelWrapper();
_lbtemp = new anywheresoftware.b4a.objects.LabelWrapper();
_timertmp = new anywheresoftware.b4a.objects.Timer();
_pnl_plbg = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_pltop = new anywheresoftware.b4a.objects.PanelWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvsbg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_itemw = 0;
_itemwhalf = 0;
_xy = new com.gardavo.picpsw.codeconst._tposxy[(int) (9)];
{
int d1 = _xy.length;
for (int i1 = 0;i1 < d1;i1++) {
_xy[i1] = new com.gardavo.picpsw.codeconst._tposxy();
}
}
;
_ls = new anywheresoftware.b4a.objects.collections.List();
_srcx = 0;
_srcy = 0;
_pnl_smalllock = new anywheresoftware.b4a.objects.PanelWrapper();
_smalliv = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (9)];
{
int d1 = _smalliv.length;
for (int i1 = 0;i1 < d1;i1++) {
_smalliv[i1] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (9)];
{
int d1 = _iv.length;
for (int i1 = 0;i1 < d1;i1++) {
_iv[i1] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_iv_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnl_title = new anywheresoftware.b4a.objects.PanelWrapper();
_btnforgetpsw = new anywheresoftware.b4a.objects.ButtonWrapper();
_l_title = new anywheresoftware.b4a.objects.LabelWrapper();
_btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
_l_hint = new anywheresoftware.b4a.objects.LabelWrapper();
_callback = new Object();
_tweenani = new com.rootsoft.tweenengine.RSTween[(int) (1)];
{
int d1 = _tweenani.length;
for (int i1 = 0;i1 < d1;i1++) {
_tweenani[i1] = new com.rootsoft.tweenengine.RSTween();
}
}
;
_manager = new com.rootsoft.tweenengine.RSTweenManager();
_constants = new com.rootsoft.tweenengine.RSTweenConstants();
_tcallback = new com.rootsoft.tweenengine.RSTweenCallback();
_timerani = new anywheresoftware.b4a.objects.Timer();
_timerhintpsw = new anywheresoftware.b4a.objects.Timer();
_pswstr1 = "";
_pswstr2 = "";
_isusersetpsw = false;
_pnl_black = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlforgetpsw = new anywheresoftware.b4a.objects.PanelWrapper();
_et_forgetpsw = new anywheresoftware.b4a.objects.EditTextWrapper();
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_lpime = new anywheresoftware.b4a.objects.IME();
_l_forgetpsw = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Resets all nine preview dots to the white point bitmap so the preview shows no pattern.
 */
public String  _clearsamllivstyle() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_smalliv.length-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_smalliv[_i].setBitmap((android.graphics.Bitmap)(_codeconst._lockpointwhite.getObject()));
 }
};
return "";
}
/**
 * Lays out the small preview grid with the same geometry as _initlockpic. Example: a width of 300
 * gives padding 30 and cell side (300-120)/3 = 60. Index 4 is in column 1, so x = 2*30+60 = 120,
 * and in row 2, so y = 2*30+60 = 120.
 */
public String  _createsmalllock() throws Exception{
int _padding = 0;
int _row = 0;
int _w = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _i = 0;
int _tempx = 0;
int _tempy = 0;
// four paddings of 10% width around three columns
_padding = (int) (_pnl_smalllock.getWidth()*0.1);
_w = (int) ((_pnl_smalllock.getWidth()-_padding*4)/(double)3);
// This bitmap is replaced by the LoadBitmap result on the next line.
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"eqe.png");
{
final int step6 = 1;
final int limit6 = (int) (_smalliv.length-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_tempx = (int) (_i%3);
_tempx = (int) ((_tempx+1)*_padding+_tempx*_w);
// a new row starts at every third point
if (_i%3==0) { 
// _row starts at 0 and becomes 1, 2 and 3 at indexes 0, 3 and 6, so each row's y is computed once
// and reused for the next two points.
_row = (int) (_row+1);
_tempy = (int) (_row*_padding+(_row-1)*_w);
 };
_smalliv[_i].Initialize(ba,"");
_pnl_smalllock.AddView((android.view.View)(_smalliv[_i].getObject()),_tempx,_tempy,_w,_w);
_smalliv[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_smalliv[_i].setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
 }
};
return "";
}
/**
 * Clears the top canvas and draws a red 8-dip stroke through the centres of all recorded points in
 * touch order, showing a rejected pattern. It does nothing when _ls is empty.
 */
public String  _dawredline() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _p = null;
int _i = 0;
int _index = 0;
if (_ls.getSize()==0) { 
if (true) return "";};
_p = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_index = (int) (BA.ObjectToNumber(_ls.Get((int) (0))));
_p.Initialize((float) (_xy[_index].x),(float) (_xy[_index].y));
{
final int step4 = 1;
final int limit4 = (int) (_ls.getSize()-1);
_i = (int) (1) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_index = (int) (BA.ObjectToNumber(_ls.Get(_i)));
_p.LineTo((float) (_xy[_index].x),(float) (_xy[_index].y));
 }
};
_cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_cvs.DrawPath(_p.getObject(),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
return "";
}
/**
 * Paints one grid point onto the view's own canvas in two layers, first the area image and then
 * the button image, each scaled to the view size. Status 0 uses the default images, 1 uses green
 * with the touch button and 2 uses red with the touch button. Any other status only runs the
 * DrawColor call. Each scaled bitmap is recycled right after it is drawn.
 */
public String  _drawlockpattern(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _status) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _newbmp = null;
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_c.Initialize(_v.getObject());
_c.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// status: 0 = normal, 1 = touched, 2 = wrong
switch (BA.switchObjectToInt(_status,(int) (0),(int) (1),(int) (2))) {
case 0: {
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lock_pattern_point_area_default.png");
_newbmp = _codefunction._createscaledbitmap(ba,_bmp,_v.getWidth(),_v.getHeight());
_r.Initialize((int) (0),(int) (0),_v.getWidth(),_v.getHeight());
_c.DrawBitmap(_newbmp.getObject(),(android.graphics.Rect)(_r.getObject()),(android.graphics.Rect)(_r.getObject()));
_codefunction._recyclebmp(ba,_newbmp);
_newbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lock_pattern_btn_derault.png");
_newbmp = _codefunction._createscaledbitmap(ba,_newbmp,_v.getWidth(),_v.getHeight());
_c.DrawBitmap(_newbmp.getObject(),(android.graphics.Rect)(_r.getObject()),(android.graphics.Rect)(_r.getObject()));
_codefunction._recyclebmp(ba,_newbmp);
 break; }
case 1: {
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lock_pattern_point_area_green.png");
_newbmp = _codefunction._createscaledbitmap(ba,_bmp,_v.getWidth(),_v.getHeight());
_r.Initialize((int) (0),(int) (0),_v.getWidth(),_v.getHeight());
_c.DrawBitmap(_newbmp.getObject(),(android.graphics.Rect)(_r.getObject()),(android.graphics.Rect)(_r.getObject()));
_codefunction._recyclebmp(ba,_newbmp);
_newbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lock_pattern_btn_touch.png");
_newbmp = _codefunction._createscaledbitmap(ba,_newbmp,_v.getWidth(),_v.getHeight());
_c.DrawBitmap(_newbmp.getObject(),(android.graphics.Rect)(_r.getObject()),(android.graphics.Rect)(_r.getObject()));
_codefunction._recyclebmp(ba,_newbmp);
 break; }
case 2: {
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lock_pattern_point_area_red.png");
_newbmp = _codefunction._createscaledbitmap(ba,_bmp,_v.getWidth(),_v.getHeight());
_r.Initialize((int) (0),(int) (0),_v.getWidth(),_v.getHeight());
_c.DrawBitmap(_newbmp.getObject(),(android.graphics.Rect)(_r.getObject()),(android.graphics.Rect)(_r.getObject()));
_codefunction._recyclebmp(ba,_newbmp);
_newbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lock_pattern_btn_touch.png");
_newbmp = _codefunction._createscaledbitmap(ba,_newbmp,_v.getWidth(),_v.getHeight());
_c.DrawBitmap(_newbmp.getObject(),(android.graphics.Rect)(_r.getObject()),(android.graphics.Rect)(_r.getObject()));
_codefunction._recyclebmp(ba,_newbmp);
 break; }
}
;
return "";
}
/**
 * Joins the recorded indexes with commas, so touching 0, 4 and 8 gives "0,4,8". _ls must not be
 * empty, because index 0 is read unguarded; on finger up the touch handler calls this only with
 * three or more points.
 */
public String  _getpswstr() throws Exception{
String _str = "";
int _i = 0;
_str = BA.ObjectToString(_ls.Get((int) (0)));
{
final int step2 = 1;
final int limit2 = (int) (_ls.getSize()-1);
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_str = _str+","+BA.ObjectToString(_ls.Get(_i));
 }
};
if (true) return _str;
return "";
}
/**
 * Order matters here. LoadLayout must create and size the views before _initlockpic reads the
 * width of _pnl_plbg, and the canvases are bound to the panels only after that.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,Object _cb) throws Exception{
innerInitialize(_ba);
_callback = _cb;
_pnlbg = _panel;
_timertmp.Initialize(ba,"timerTmp",(long) (1000));
_timerhintpsw.Initialize(ba,"timerHintPSW",(long) (4000));
_panel.LoadLayout("lockpsw",ba);
// 初始化手势密码操作区域
_initlockpic();
_cvs.Initialize((android.view.View)(_pnl_pltop.getObject()));
_cvsbg.Initialize((android.view.View)(_pnl_plbg.getObject()));
// Hidden label that serves only as the measuring reference for codefunction._getfont when the text
// sizes below are set.
_lbtemp.Initialize(ba,"");
_lbtemp.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlbg.AddView((android.view.View)(_lbtemp.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (10));
_lbtemp.setText("图片加密");
_l_title.setTextSize(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_l_hint.setTextSize(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))));
_btnback.setTextSize(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))));
_codefunction._setviewpadding(ba,(Object)(_btnback.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_btnforgetpsw.setTextSize(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))));
_l_forgetpsw.setTextSize(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_et_forgetpsw.setTextSize(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))));
_btnok.setTextSize(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))));
_codefunction._setviewpadding(ba,(Object)(_btnok.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0),(int) (0));
_ls.Initialize();
_createsmalllock();
_btnback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
_lpime.Initialize("");
// Limits what can be typed into the password field to the listed characters.
_lpime.SetCustomFilter((android.widget.EditText)(_et_forgetpsw.getObject()),(int) (1),".@^()-_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ");
// Parks the input panel just past the right screen edge until _lp_heightchanged slides it in.
_pnlforgetpsw.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_codefunction._draworangebtn(ba,_btnok);
_manager.Initialize();
_tweenani[(int) (0)].Initialize(ba,"Tween");
_tcallback.Initialize(ba,"TweenCallback");
// Tween frames are advanced by _timertweenani_tick every 10 ms while _timerani is enabled.
_timerani.Initialize(ba,"timerTweenAni",(long) (10));
_tweenani[(int) (0)].registerPanelAccessor();
return "";
}
/**
 * Places the nine point views and records their centres. Example: a width of 600 gives padding 60,
 * _itemw (600-240)/3 = 120 and _itemwhalf 40. Point 0 then spans 60 to 180, its centre is 120,120,
 * and a touch counts when both coordinates fall within 80 to 160.
 */
public String  _initlockpic() throws Exception{
int _padding = 0;
int _row = 0;
int _i = 0;
int _tempx = 0;
int _tempy = 0;
// four paddings of 10% width around three columns
_padding = (int) (_pnl_plbg.getWidth()*0.1);
_itemw = (int) ((_pnl_plbg.getWidth()-_padding*4)/(double)3);
_itemwhalf = (int) (_itemw/(double)3);
_tempx = 0;
_tempy = 0;
{
final int step7 = 1;
final int limit7 = (int) (_smalliv.length-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_tempx = (int) (_i%3);
_tempx = (int) ((_tempx+1)*_padding+_tempx*_itemw);
// a new row starts at every third point
if (_i%3==0) { 
_row = (int) (_row+1);
_tempy = (int) (_row*_padding+(_row-1)*_itemw);
 };
_iv[_i].Initialize(ba,"");
_pnl_plbg.AddView((android.view.View)(_iv[_i].getObject()),_tempx,_tempy,_itemw,_itemw);
_iv[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Centres come from the position just passed to AddView plus half a cell, so they share the
// coordinate space of the touch events on the overlaid panel only when the two panels line up.
_xy[_i].x = (int) (_iv[_i].getLeft()+_itemw/(double)2);
_xy[_i].y = (int) (_iv[_i].getTop()+_itemw/(double)2);
// 绘制手势密码图形
_drawlockpattern((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv[_i].getObject())),(int) (0));
 }
};
return "";
}
/**
 * Returns the index of the first point whose hit square, centre plus or minus _itemwhalf with
 * inclusive edges, contains x,y, or -1 when none does. Example: with _itemwhalf 40 and centre
 * 120,120, the point 160,80 hits and 161,80 misses.
 */
public int  _isinpoint(int _x,int _y) throws Exception{
int _i = 0;
boolean _inx = false;
boolean _iny = false;
{
final int step1 = 1;
final int limit1 = (int) (_xy.length-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_inx = (_x>=_xy[_i].x-_itemwhalf && _x<=_xy[_i].x+_itemwhalf);
_iny = (_y>=_xy[_i].y-_itemwhalf && _y<=_xy[_i].y+_itemwhalf);
if (_inx && _iny) { 
if (true) break;
 };
 }
};
// The loop ends with _i equal to the array length only when no break happened, so that value means
// no point was hit.
if (_i>=_xy.length) { 
if (true) return (int) (-1);};
if (true) return _i;
return 0;
}
/**
 * Called with the new and old heights. When the height shrinks, the input panel is moved so its
 * bottom sits on the new height and is slid to horizontal centre. When the height grows back, the
 * panel is centred vertically on the screen.
 */
public String  _lp_heightchanged(int _newheight,int _oldheight) throws Exception{
int _l = 0;
// 键盘弹起
if (_newheight<_oldheight) { 
_l = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-_pnlforgetpsw.getWidth()/(double)2);
_pnlforgetpsw.setTop((int) (_newheight-_pnlforgetpsw.getHeight()));
// A new tween is started only when the panel is not already at the centre, because _starttweenani
// kills any running tween.
if (_pnlforgetpsw.getLeft()!=_l) { 
_starttweenani("panel",BA.NumberToString(0),(Object)(_pnlforgetpsw.getObject()),BA.NumberToString(1),BA.NumberToString(_l),(Object)(1),anywheresoftware.b4a.keywords.Common.True);
 };
_pnl_black.Invalidate();
anywheresoftware.b4a.keywords.Common.DoEvents();
 }else {
_pnlforgetpsw.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_pnlforgetpsw.getHeight()/(double)2));
 };
return "";
}
/**
 * Undoes _btnforgetpsw_click: it hides the overlay, parks the input panel off screen, empties the
 * field and hides the keyboard.
 */
public String  _pnl_black_click() throws Exception{
_pnl_black.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlforgetpsw.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_et_forgetpsw.setText("");
_lpime.HideKeyboard(ba);
return "";
}
/**
 * While _pnl_plbg is disabled, which lasts from finger up until _timertmp_tick re-enables it, all
 * touches are ignored. In verify mode with the hidden-path setting on, lines are drawn in a
 * transparent colour so the pattern cannot be seen.
 */
public String  _pnl_pltop_touch(int _action,float _x,float _y) throws Exception{
int _color = 0;
int _index = 0;
int _i = 0;
com.gardavo.picpsw.stringencryptdecrypt _ec = null;
if (_pnl_plbg.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_color = 0;
if (_codeconst._ishidepath && _isusersetpsw==anywheresoftware.b4a.keywords.Common.False) { 
_color = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
 }else {
_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (255));
 };
// action: 0 = down, 1 = up, 2 = move
switch (BA.switchObjectToInt(_action,(int) (0),(int) (1),(int) (2))) {
case 0: {
_index = _isinpoint((int) (_x),(int) (_y));
if (_index!=-1) { 
// 手指按下到某一个点
if (_ls.IndexOf((Object)(_index))==-1) { 
_srcx = _xy[_index].x;
_srcy = _xy[_index].y;
// A zero-length line at the touch point; the live line starts from here on the first move.
_cvs.DrawLine(_x,_y,_x,_y,_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_pnl_pltop.Invalidate();
_setivstyle(_index,(int) (1));
_ls.Add((Object)(_index));
 };
 };
 break; }
case 1: {
// On release the live line is cleared and the grid is disabled so the result can be shown before
// any new input.
_cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnl_pltop.Invalidate();
// 临时禁止操作
_pnl_plbg.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// 没有点点，直接返回
if (_ls.getSize()==0) { 
// An empty release resets straight away and re-enables the grid without starting _timertmp.
_srcx = (int) (0);
_srcy = (int) (0);
_pnl_plbg.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break;
 }else if(_ls.getSize()<3){ 
{
final int step54 = 1;
final int limit54 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit54 ;_i = _i + step54 ) {
_setivstyle((int) (BA.ObjectToNumber(_ls.Get(_i))),(int) (2));
 }
};
_dawredline();
if (_isusersetpsw) { 
if ((_pnl_plbg.getTag()).equals((Object)(0))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("密码太短，请连接至少3个点",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("与上一次绘制图案不一致",anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("密码错误，请重试",anywheresoftware.b4a.keywords.Common.False);
 };
 }else 
{ // 不是用户设置密码
if (_isusersetpsw==anywheresoftware.b4a.keywords.Common.False) { 
_pswstr1 = _getpswstr();
// The attempt is compared as plain text with codeconst._lockpswstr. On a match the panel closes
// and the break skips _timertmp, so the grid stays disabled.
if ((_pswstr1).equals(_codeconst._lockpswstr)) { 
_btnback_click();
 break;
 }else {
{
final int step60 = 1;
final int limit60 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit60 ;_i = _i + step60 ) {
_setivstyle((int) (BA.ObjectToNumber(_ls.Get(_i))),(int) (2));
 }
};
_dawredline();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("密码错误，请重试",anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
// 用户第一次设置 (tag 0), tag 1 means the pattern is being confirmed
if ((_pnl_plbg.getTag()).equals((Object)(0))) { 
// The first pass lights the preview dots in blue, keeps the pattern in _pswstr1 and sets tag 1, so
// the next release is checked as the confirmation.
_setsmallivstyle();
_pswstr1 = _getpswstr();
_pnl_plbg.setTag((Object)(1));
_l_hint.setText("确认解锁图案");
 }else {
_pswstr2 = _getpswstr();
// 用户第二次设置
if ((_pswstr1).equals(_pswstr2)) { 
_ec = new com.gardavo.picpsw.stringencryptdecrypt();
_ec._initialize(ba);
_codeconst._lockpswstr = _pswstr1;
_pswstr1 = _ec._crypt(_pswstr1,"<crypt-key>");
_codeconst._appinfomap.Put((Object)("lockPsw"),(Object)(_pswstr1));
_codefunction._saveappinfofile(ba);
_btnback_click();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("设置成功",anywheresoftware.b4a.keywords.Common.True);
 break;
 }else {
{
final int step88 = 1;
final int limit88 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit88 ;_i = _i + step88 ) {
_setivstyle((int) (BA.ObjectToNumber(_ls.Get(_i))),(int) (2));
 }
};
_dawredline();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("与上一次绘制图案不一致",anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
 };
// Schedules the reset 1000 ms later; _timertmp_tick re-enables the grid.
_timertmp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
// 找不到当前按下的点
if (_isinpoint(_srcx,_srcy)==-1) { 
_index = _isinpoint((int) (_x),(int) (_y));
// 找不到新按下的，直接返回
if (_index==-1) { 
if (true) return "";};
_srcx = _xy[_index].x;
_srcy = _xy[_index].y;
 };
_cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_cvs.DrawLine(_srcx,_srcy,_x,_y,_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_pnl_pltop.Invalidate();
// Entering a point not yet in _ls fixes the segment from the old anchor onto _cvsbg, moves the
// anchor to the new centre and redraws the live line from there. A point is therefore added only
// the first time it is reached.
_index = _isinpoint((int) (_x),(int) (_y));
// 找到当前按下
if (_index!=-1) { 
// 找到新按下点
if (_ls.IndexOf((Object)(_index))==-1) { 
_cvsbg.DrawLine(_srcx,_srcy,_xy[_index].x,_xy[_index].y,_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_pnl_plbg.Invalidate();
_srcx = _xy[_index].x;
_srcy = _xy[_index].y;
_cvs.DrawLine(_srcx,_srcy,_x,_y,_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_pnl_pltop.Invalidate();
_setivstyle(_index,(int) (1));
_ls.Add((Object)(_index));
 };
 };
 break; }
}
;
return "";
}
public String  _pnlforgetpsw_click() throws Exception{
return "";
}
/**
 * In verify mode with the hidden-path setting on, status 1 is skipped so touched points stay
 * unmarked; statuses 0 and 2 are always drawn.
 */
public String  _setivstyle(int _index,int _status) throws Exception{
if (_codeconst._ishidepath==anywheresoftware.b4a.keywords.Common.True && _isusersetpsw==anywheresoftware.b4a.keywords.Common.False && _status==1) { 
if (true) return "";
 };
_drawlockpattern((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv[_index].getObject())),_status);
return "";
}
/**
 * Clears any leftover pattern before switching mode. Tag 0 marks the first drawing pass in set
 * mode. Set mode shows the title and preview grid, and verify mode shows the icon and the
 * forgotten-password button instead.
 */
public String  _setlockpswstyle(boolean _usersetpsw) throws Exception{
_timertmp_tick();
_isusersetpsw = _usersetpsw;
_pnl_plbg.setTag((Object)(0));
// 用户设置密码
if (_usersetpsw) { 
_iv_icon.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnforgetpsw.setVisible(anywheresoftware.b4a.keywords.Common.False);
_l_hint.setText("绘制解锁图案");
_pnl_title.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_smalllock.setVisible(anywheresoftware.b4a.keywords.Common.True);
_clearsamllivstyle();
 }else {
_iv_icon.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnforgetpsw.setVisible(anywheresoftware.b4a.keywords.Common.True);
_l_hint.setText("请绘制手势密码");
_pnl_title.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_smalllock.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Turns the preview dot blue for each recorded index, mirroring the first drawn pattern.
 */
public String  _setsmallivstyle() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_smalliv[(int) (BA.ObjectToNumber(_ls.Get(_i)))].setBitmap((android.graphics.Bitmap)(_codeconst._lockpointblue.getObject()));
 }
};
return "";
}
/**
 * Tween type, end value and index arrive as strings and are parsed. The index must be 0, since
 * _tweenani holds one tween. The end value is the first of the two tween targets; the second is
 * always 0.
 */
public String  _starttweenani(String _kind,String _index,Object _target,String _tweentype,String _endvalue,Object _duration,boolean _hascallback) throws Exception{
switch (BA.switchObjectToInt(_kind,"panel","image","label")) {
case 0: {
_tweenani[(int) (Double.parseDouble(_index))].PanelTo((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_target)),(int)(Double.parseDouble(_tweentype)),(float)(BA.ObjectToNumber(_duration)));
_tweenani[(int) (Double.parseDouble(_index))].setTarget((float)(Double.parseDouble(_endvalue)),(float)(0));
 break; }
case 1: {
_tweenani[(int) (Double.parseDouble(_index))].ImageTo((anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_target)),(int)(Double.parseDouble(_tweentype)),(float)(BA.ObjectToNumber(_duration)));
_tweenani[(int) (Double.parseDouble(_index))].setTarget((float)(Double.parseDouble(_endvalue)),(float)(0));
 break; }
case 2: {
_tweenani[(int) (Double.parseDouble(_index))].LabelTo((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_target)),(int)(Double.parseDouble(_tweentype)),(float)(BA.ObjectToNumber(_duration)));
_tweenani[(int) (Double.parseDouble(_index))].setTarget((float)(Double.parseDouble(_endvalue)),(float)(0));
 break; }
}
;
if (_hascallback) { 
_tcallback.setListener(anywheresoftware.b4a.keywords.Common.True);
_tweenani[(int) (Double.parseDouble(_index))].setCallback(_tcallback.getTweenCallback());
 };
// The manager runs only the new tween, so starting one cancels any animation still in progress.
_manager.killAllTweens();
_manager.addTween(_tweenani[(int) (Double.parseDouble(_index))].getTween());
_manager.StartTween();
// The tween advances only while _timerani runs; _tweencallback_onevent stops the timer.
_timerani.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Also called directly by _setlockpswstyle. It stops itself, redraws the recorded points in
 * default style, clears the live canvas, fills the line canvas with RGB 192,192,192, empties _ls,
 * resets the anchor and re-enables the grid.
 */
public String  _timertmp_tick() throws Exception{
int _i = 0;
_timertmp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
{
final int step2 = 1;
final int limit2 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_setivstyle((int) (BA.ObjectToNumber(_ls.Get(_i))),(int) (0));
 }
};
_cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_cvsbg.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (192),(int) (192),(int) (192)));
_pnl_plbg.Invalidate();
_ls.Clear();
_srcx = (int) (0);
_srcy = (int) (0);
_pnl_plbg.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _timertweenani_tick() throws Exception{
// Each 10 ms tick advances tween time by 0.1, so a duration of 1 takes about ten ticks.
_manager.Update((float) (0.1));
return "";
}
/**
 * When the overlay is visible, only the overlay is redrawn; this is the input-panel slide.
 * Otherwise a close has finished, and in verify mode the panel is parked below the screen at full
 * opacity. lockPSWFinish is called on _callback when that sub exists, and hideDisablePanel is
 * always called.
 */
public String  _tweencallback_onevent(int _event) throws Exception{
_timerani.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_pnl_black.getVisible()) { 
_pnl_black.Invalidate();
 }else {
if (_isusersetpsw==anywheresoftware.b4a.keywords.Common.False) { 
_pnlbg.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_codefunction._setopacity(ba,(float) (1),(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnlbg.getObject())));
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,"lockPSWFinish")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,"lockPSWFinish");};
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,"hideDisablePanel");
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and returns SubNotFound for every name, leaving the lookup to the htSubs map.
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
