/*
 * Lets the user pick a destination folder in a panel that slides away when done. initialize loads
 * the layout, sizes the text, sets up the tween engine and builds a column of root buttons: the
 * album, the filesystem root, and one button per detected storage path. Picking a root button or a
 * folder row calls selectexportdir, which pushes a level onto a pool of 15 list views, each
 * listing the non-hidden subfolders of one path; back pops a level. _dirlevel and _lastdir are
 * shared state that every navigation method keeps in step. OK and cancel both slide the panel out
 * with a tween; its callback either hands the open level's path to myalbum's decryptFile or just
 * restores the album, and then resets through initfilelist.
 */
package com.gardavo.picpsw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Framework-managed class; callSub at the bottom records the sender of each dispatched event
 * before the sub is looked up through the htSubs table.
 */
public class exportpic extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; it is filled from this class's methods on the
     * first initialization only and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only the first time, but raises class_globals on every call. Calling
     * initialize again therefore re-creates every field below and drops the previous views and
     * navigation state.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gardavo.picpsw.exportpic");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (ba.getClass().getName().endsWith("ShellBA")) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.exportpic", ba);
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbg = null;
/**
 * One list view per folder depth, indexed by _dirlevel; 15 slots cap how deep navigation can go.
 * The slots are created in class_globals but are only initialized and attached on first use in
 * selectexportdir.
 */
public com.gardavo.picpsw.customlistview[] _listview_filelist = null;
/**
 * -1 while the root buttons are showing; otherwise it is the index of the list view in front
 * (0..14).
 */
public int _dirlevel = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbtemp = null;
/**
 * Copied from codeconst._scale in initialize and multiplied into dip sizes. Until then it is 0,
 * which would make button and row heights 0.
 */
public float _epscale = 0f;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_ok = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_back = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_title = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_hint = null;
/**
 * Path of the level in front, except that the root "/" is stored as "", so child paths built as
 * _lastdir+"/"+name come out as "/name" and not "//name".
 */
public String _lastdir = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnl_top = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_dir = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_dirbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_dirbg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bottom = null;
public anywheresoftware.b4a.objects.Timer _timerani = null;
/**
 * Single-slot array; starttweenani receives the slot index as a numeric string ("0").
 */
public com.rootsoft.tweenengine.RSTween[] _tweenani = null;
public com.rootsoft.tweenengine.RSTweenManager _manager = null;
public com.rootsoft.tweenengine.RSTweenConstants _constants = null;
public com.rootsoft.tweenengine.RSTweenCallback _callback = null;
/**
 * Set by the OK (1) and cancel (0) handlers before their tween starts; the tween callback reads it
 * to choose what to do after the slide.
 */
public int _tweentag = 0;
/**
 * Time of the last accepted back click, used to ignore repeats within 500 ms.
 */
public long _anitimetick = 0L;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_dirfrom = null;
/**
 * Storage paths from getsdpaths; entry i belongs to the root button tagged i+2.
 */
public anywheresoftware.b4a.objects.collections.List _sdlist = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_notdir = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_notdir = null;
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
 * Pops one level. A click within 500 ms of the last accepted one is ignored and leaves the
 * timestamp unchanged. Dropping below level 0 returns to the root buttons and disables OK.
 * Otherwise the previous list comes to front and _lastdir moves up one segment, for example
 * "/storage/x/DCIM" becomes "/storage/x".
 */
public String  _btn_back_click() throws Exception{
 if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_anitimetick<500) { 
return "";};
_anitimetick = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_dirlevel -= 1;
 if (_dirlevel<0) { 
 _dirlevel = -1;
_btn_back.setVisible(anywheresoftware.b4a.keywords.Common.False);
_sv_dirfrom.setVisible(anywheresoftware.b4a.keywords.Common.True);
_sv_dirfrom.BringToFront();
_btn_ok.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lb_hint.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
 if (_dirlevel==0) { 
_btn_back.setText("<返回");};
_listview_filelist[_dirlevel]._asview().BringToFront();
_lastdir = _getuplvpath(_lastdir);
_lb_dir.setText((Object)(_lastdir));
 // A one-character result can only be "/", so it is stored as "" to match the root convention used
 // when building child paths.
 if (_lastdir.length()==1) { 
_lastdir = "";
_lb_hint.setText((Object)("已选定：/"));
 }else {
_lb_hint.setText((Object)("已选定："+_codefunction._extractfilename(ba,_lastdir)));
 };
// Scrolls the list that was just left (index _dirlevel+1) back to the top, so it starts unscrolled
// when that slot is reused.
_codefunction._scrollto(ba,(int) (0),(anywheresoftware.b4a.objects.ScrollViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ScrollViewWrapper(), (android.widget.ScrollView)(_listview_filelist[_dirlevel+1]._asview().getObject()))));
 };
return "";
}
public String  _btn_back_down() throws Exception{
// Pressed feedback: the same blue at alpha 150; the up handler restores alpha 255.
_btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (17),(int) (125),(int) (233)));
return "";
}
public String  _btn_back_up() throws Exception{
_btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
return "";
}
/**
 * Starts the slide-out with _tweentag 0 and asks myalbum to show its disable panel. The tween
 * targets 100% of the screen height over duration 1, with a callback and after killing any running
 * tween; the callback then hides the disable panel again.
 */
public String  _btn_cancel_click() throws Exception{
_tweentag = (int) (0);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_myalbum.getObject()),"showDisablePanel");
_starttweenani("panel",BA.NumberToString(0),_pnlbg.getObject(),BA.NumberToString(2),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)),(Object)(1),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _btn_cancel_down() throws Exception{
_btn_cancel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (17),(int) (125),(int) (233)));
return "";
}
public String  _btn_cancel_up() throws Exception{
_btn_cancel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
return "";
}
/**
 * Same slide-out as cancel but with _tweentag 1, so the callback sends the selected path to
 * decryptFile. OK is only enabled while a level is open.
 */
public String  _btn_ok_click() throws Exception{
_tweentag = (int) (1);
_starttweenani("panel",BA.NumberToString(0),_pnlbg.getObject(),BA.NumberToString(2),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)),(Object)(1),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Routes a back request: it pops a level while any list is open, otherwise it cancels the whole
 * panel. It returns True in both cases.
 */
public boolean  _btnbackclick() throws Exception{
 if (_dirlevel>-1) { 
_btn_back_click();
 }else {
_btn_cancel_click();
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * The Sender's tag selects the starting path. Tag 0 is DCIM under the external root, 1 is "/", and
 * 2..5 are _sdlist entries 0..3. loaddata True forces a new level even when the path equals
 * _lastdir. The root buttons are hidden afterwards in every case.
 */
public String  _btnfrom_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 switch (BA.switchObjectToInt(_b.getTag(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
_selectexportdir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/DCIM",anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
_selectexportdir("/",anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
_selectexportdir(BA.ObjectToString(_sdlist.Get((int) (0))),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
_selectexportdir(BA.ObjectToString(_sdlist.Get((int) (1))),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 4: {
_selectexportdir(BA.ObjectToString(_sdlist.Get((int) (2))),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 5: {
_selectexportdir(BA.ObjectToString(_sdlist.Get((int) (3))),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
_sv_dirfrom.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_back.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_ok.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Re-creates every field to its starting state. The 15 list view wrappers are new and
 * uninitialized, and selectexportdir relies on that to decide whether to initialize a slot or
 * clear it.
 */
public String  _class_globals() throws Exception{
_pnlbg = new anywheresoftware.b4a.objects.PanelWrapper();
// Pool size 15; selectexportdir clamps _dirlevel to length-1, so changing this number changes the
// maximum depth.
_listview_filelist = new com.gardavo.picpsw.customlistview[(int) (15)];
{
int d0 = _listview_filelist.length;
for (int i0 = 0;i0 < d0;i0++) {
_listview_filelist[i0] = new com.gardavo.picpsw.customlistview();
}
}
;
// Starts at -1 so the first selectexportdir call lands on slot 0.
_dirlevel = (int) (-1);
_lbtemp = new anywheresoftware.b4a.objects.LabelWrapper();
_epscale = 0f;
_btn_ok = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_back = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_cancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_lb_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_hint = new anywheresoftware.b4a.objects.LabelWrapper();
_lastdir = "";
_pnl_top = new anywheresoftware.b4a.objects.PanelWrapper();
_lb_dir = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_dirbg = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_dirbg = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_bottom = new anywheresoftware.b4a.objects.PanelWrapper();
_timerani = new anywheresoftware.b4a.objects.Timer();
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
_tweentag = (int) (0);
_anitimetick = (long) (0);
_sv_dirfrom = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sdlist = new anywheresoftware.b4a.objects.collections.List();
_l_notdir = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_notdir = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Cuts the path at its last slash, so "/a/b" gives "/a", and "/a" gives "", which is turned into
 * "/". The input must contain a slash; otherwise substring(0,-1) throws
 * StringIndexOutOfBoundsException. Callers only pass non-root paths.
 */
public String  _getuplvpath(String _cdir) throws Exception{
String _dir = "";
_dir = _cdir.substring((int) (0),_cdir.lastIndexOf("/"));
if (_dir.length()==0) { 
_dir = "/";};
return _dir;
}
/**
 * Stacks 2 to 6 buttons inside the root scroll view's panel and returns the content height. Only
 * the first four storage paths get buttons; any further entries have no button.
 */
public int  _adddirfrombtns() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _meb = null;
anywheresoftware.b4a.objects.ButtonWrapper _sb = null;
anywheresoftware.b4a.objects.ButtonWrapper _sbk1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _sbk2 = null;
anywheresoftware.b4a.objects.ButtonWrapper _sbk3 = null;
anywheresoftware.b4a.objects.ButtonWrapper _sbk4 = null;
float _fz = 0f;
int _sp = 0;
int _bw = 0;
int _bh = 0;
int _newtop = 0;
_meb = new anywheresoftware.b4a.objects.ButtonWrapper();
_sb = new anywheresoftware.b4a.objects.ButtonWrapper();
_sbk1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_sbk2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_sbk3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_sbk4 = new anywheresoftware.b4a.objects.ButtonWrapper();
_fz = (float)(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
// Horizontal margin is 2% of the screen width and the button width is 96%, so together they fill
// the width. Heights scale with _epscale, which initialize sets before calling here.
_sp = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba));
_bw = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),ba));
_bh = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))*_epscale);
_meb.Initialize(ba,"btnFrom");
// The first button sits at (sp, sp); each later one starts exactly at the previous one's bottom,
// with no gap.
_sv_dirfrom.getPanel().AddView((android.view.View)(_meb.getObject()),(int) (_sp),(int) (_sp),_bw,_bh);
_meb.setTag((Object)(0));
_codefunction._setbtnstatestyle(ba,_meb,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fdh.png"),"手机相册","",_fz,(float) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True);
_sb.Initialize(ba,"btnFrom");
_sv_dirfrom.getPanel().AddView((android.view.View)(_sb.getObject()),(int) (_sp),(int) (_meb.getTop()+_meb.getHeight()),_bw,_bh);
_sb.setTag((Object)(1));
// one extra button per detected storage path, the last one gets the bottom style
_sdlist = _codefunction._getsdpaths(ba);
if (_sdlist.getSize()==0) { 
_codefunction._setbtnstatestyle(ba,_sb,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fdg.png"),"手机内存","",_fz,(float) (0),(int) (0),(int) (2),anywheresoftware.b4a.keywords.Common.True);
// With no storage paths there are two buttons, so the height is sp + 2*bh + sp.
return (int) ((_sb.getTop()+_sb.getHeight()+_sp));
 }else {
_codefunction._setbtnstatestyle(ba,_sb,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fdg.png"),"手机内存","",_fz,(float) (0),(int) (0),(int) (1),anywheresoftware.b4a.keywords.Common.True);
// _newtop always holds the top of the next button to add, which is also the bottom of the last one
// placed.
_newtop = (int) (_sb.getTop()+_sb.getHeight());
_sbk1.Initialize(ba,"btnFrom");
_sv_dirfrom.getPanel().AddView((android.view.View)(_sbk1.getObject()),(int) (_sp),(int) (_newtop),_bw,_bh);
_sbk1.setTag((Object)(2));
if (_sdlist.getSize()==1) { 
_codefunction._setbtnstatestyle(ba,_sbk1,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fdf.png"),"SD卡内存","",_fz,(float) (0),(int) (0),(int) (2),anywheresoftware.b4a.keywords.Common.True);
 }else {
_codefunction._setbtnstatestyle(ba,_sbk1,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fdf.png"),"SD卡内存","",_fz,(float) (0),(int) (0),(int) (1),anywheresoftware.b4a.keywords.Common.True);
_newtop = (int) (_sbk1.getTop()+_sbk1.getHeight());
_sbk2.Initialize(ba,"btnFrom");
_sv_dirfrom.getPanel().AddView((android.view.View)(_sbk2.getObject()),(int) (_sp),(int) (_newtop),_bw,_bh);
_sbk2.setTag((Object)(3));
if (_sdlist.getSize()==2) { 
_codefunction._setbtnstatestyle(ba,_sbk2,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fdf.png"),"扩展卡内存","",_fz,(float) (0),(int) (0),(int) (2),anywheresoftware.b4a.keywords.Common.True);
 }else {
_codefunction._setbtnstatestyle(ba,_sbk2,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fdf.png"),"扩展卡1内存","",_fz,(float) (0),(int) (0),(int) (1),anywheresoftware.b4a.keywords.Common.True);
_newtop = (int) (_sbk2.getTop()+_sbk2.getHeight());
_sbk3.Initialize(ba,"btnFrom");
_sv_dirfrom.getPanel().AddView((android.view.View)(_sbk3.getObject()),(int) (_sp),(int) (_newtop),_bw,_bh);
_sbk3.setTag((Object)(4));
if (_sdlist.getSize()==3) { 
_codefunction._setbtnstatestyle(ba,_sbk3,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fdf.png"),"扩展卡2内存","",_fz,(float) (0),(int) (0),(int) (2),anywheresoftware.b4a.keywords.Common.True);
 }else {
_codefunction._setbtnstatestyle(ba,_sbk3,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fdf.png"),"扩展卡2内存","",_fz,(float) (0),(int) (0),(int) (1),anywheresoftware.b4a.keywords.Common.True);
_newtop = (int) (_sbk3.getTop()+_sbk3.getHeight());
_sbk4.Initialize(ba,"btnFrom");
_sv_dirfrom.getPanel().AddView((android.view.View)(_sbk4.getObject()),(int) (_sp),(int) (_newtop),_bw,_bh);
_sbk4.setTag((Object)(5));
_codefunction._setbtnstatestyle(ba,_sbk4,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fdf.png"),"扩展卡3内存","",_fz,(float) (0),(int) (0),(int) (2),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
// _newtop here is the top of the last button added, so adding bh + sp gives its bottom plus the
// margin. With one storage path: sp + 2bh + bh + sp = 2sp + 3bh.
return (int) (_newtop+_bh+_sp);
 }
}
/**
 * Returns to the root-button state after the panel slides out. The list views keep their rows but
 * stay behind the root scroll view until a new level is opened.
 */
public String  _initfilelist() throws Exception{
_btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
_btn_back.setText((Object)("<返回"));
_btn_back.setVisible(anywheresoftware.b4a.keywords.Common.False);
_sv_dirfrom.setVisible(anywheresoftware.b4a.keywords.Common.True);
_sv_dirfrom.BringToFront();
_dirlevel = (int) (-1);
_lastdir = "";
_lb_hint.setText((Object)(""));
_btn_ok.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * innerInitialize must run first: class_globals creates the wrappers that the rest of this method
 * configures. The layout is loaded into the caller's panel, and that panel becomes _pnlbg, the
 * panel the tweens move.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _formpanel,Object _cback) throws Exception{
innerInitialize(_ba);
_pnlbg = _formpanel;
_pnlbg.LoadLayout("exportpic",ba);
// Hidden reference label at full screen width, 10 px high, holding sample text. Every getfont call
// measures against it to turn a dip size into a text size.
_lbtemp.Initialize(ba,"");
_lbtemp.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlbg.AddView((android.view.View)(_lbtemp.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (10));
_lbtemp.setText((Object)("图片加密器"));
_lb_title.setTextSize((float)(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))));
_btn_cancel.setTextSize((float)(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)))));
_btn_back.setTextSize((float)(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)))));
_btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
_btn_back.setText((Object)("<返回"));
_btn_back.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_cancel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
_btn_ok.setTextSize((float)(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)))));
_btn_ok.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lb_hint.setTextSize((float)(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)))));
_codefunction._setellipsize(ba,_lb_hint,"END");
_l_notdir.setTextSize((float)(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)))));
// Must be set before _adddirfrombtns runs below, because button heights multiply by it.
_epscale = (float) (_codeconst._scale);
_codefunction._setviewpadding(ba,(android.view.View)(_btn_cancel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_codefunction._setviewpadding(ba,(android.view.View)(_btn_back.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_codefunction._setviewpadding(ba,(android.view.View)(_btn_ok.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0),(int) (0));
_lb_dir.setText((Object)(_lastdir));
_codefunction._setninepatchdrawable(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lb_dirbg.getObject()))),"search_box");
_codefunction._setellipsize(ba,_lb_dir,"MIDDLE");
// The tween manager is advanced only by the timerAni ticks; the timer runs every 10 ms once
// starttweenani enables it.
_manager.Initialize();
_tweenani[(int) (0)].Initialize(ba,"Tween");
_callback.Initialize(ba,"TweenCallback");
_timerani.Initialize(ba,"timerAni",(long) (10));
_tweenani[(int) (0)].registerPanelAccessor();
// The content height comes from the buttons but is never less than the scroll view's own height.
_sv_dirfrom.getPanel().setHeight(_adddirfrombtns());
if (_sv_dirfrom.getPanel().getHeight()<_sv_dirfrom.getHeight()) { 
_sv_dirfrom.getPanel().setHeight(_sv_dirfrom.getHeight());};
return "";
}
/**
 * _value is the filedirinfo stored with the row by _lv._add. loaddata False means a row whose Dir
 * equals _lastdir opens nothing.
 */
public String  _listview_itemclick(int _index,Object _value) throws Exception{
com.gardavo.picpsw.codeconst._filedirinfo _f = null;
_f = new com.gardavo.picpsw.codeconst._filedirinfo();
_f = (com.gardavo.picpsw.codeconst._filedirinfo)(_value);
// an empty file name marks a folder entry
if (_f.fileName.equals("")) { 
_selectexportdir(_f.Dir,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _pnl_notdir_click() throws Exception{
return "";
}
/**
 * Opens cdir as the next level. It runs only when forced by loaddata or when cdir differs from
 * _lastdir. It reuses or lazily creates the list view for the new depth, fills it with the sorted
 * non-hidden subfolders, and stores cdir in the view's tag for the OK path.
 */
public String  _selectexportdir(String _cdir,boolean _loaddata) throws Exception{
anywheresoftware.b4a.objects.collections.List _flist = null;
com.gardavo.picpsw.customlistview _lv = null;
int _filecount = 0;
long _i = 0L;
String _f = "";
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _fnlb = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
com.gardavo.picpsw.codeconst._filedirinfo _d = null;
float _pad = 0f;
if (_loaddata==anywheresoftware.b4a.keywords.Common.True || _cdir.equals(_lastdir)==anywheresoftware.b4a.keywords.Common.False) { 
_dirlevel = (int) (_dirlevel+1);
// Valid slots are 0..14. Asking for a sixteenth level falls to the else branch below, which keeps
// the current list unchanged.
if (_dirlevel<=_listview_filelist.length-1) { 
_lb_dir.setText((Object)(_cdir));
// A one-character path is "/", which is kept as "" in _lastdir while the hint shows "/".
if (_cdir.length()==1) { 
_lastdir = "";
_lb_hint.setText((Object)("已选定："+"/"));
 }else {
_lastdir = _cdir;
_lb_hint.setText((Object)("已选定："+_codefunction._extractfilename(ba,_cdir)));
 };
if (_lb_hint.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
_lb_hint.setVisible(anywheresoftware.b4a.keywords.Common.True);};
// Level 0 and deeper levels get different back-button captions; btn_back_click restores the
// level-0 caption when it pops to 0.
if (_dirlevel>0) { 
_btn_back.setText((Object)("<上一级"));
 }else {
_btn_back.setText((Object)("<返回"));
 };
_lv = new com.gardavo.picpsw.customlistview();
_lv = _listview_filelist[_dirlevel];
// A slot already used is cleared and brought forward. A new slot is initialized and placed between
// the bottom of the path bar (pnl_dirbg) and the top of pnl_bottom, at full panel width.
if (_lv.IsInitialized()) { 
_lv._clear();
_lv._asview().BringToFront();
 }else {
_lv._initialize(ba,this,"ListView");
_pnlbg.AddView((android.view.View)(_lv._asview().getObject()),(int) (0),(int) (_pnl_dirbg.getTop()+_pnl_dirbg.getHeight()),_pnlbg.getWidth(),(int) (_pnl_bottom.getTop()-(_pnl_dirbg.getTop()+_pnl_dirbg.getHeight())));
_lv._setdivheight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lv._setdivcolor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lv._asview().BringToFront();
 };
_filecount = (int) (0);
// The tag keeps the full path, "/" included, and the tween callback reads it as the export folder.
_lv._asview().setTag((Object)(_cdir));
_flist = new anywheresoftware.b4a.objects.collections.List();
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_cdir);
// An uninitialized or empty listing adds no rows, so _filecount stays 0 and the empty-folder
// overlay is shown.
if (_flist.IsInitialized() && _flist.getSize()>0) { 
// Ascending and case-insensitive, so "apple" sorts before "Banana".
_flist.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
{
final int step38 = 1;
final int limit38 = (int) (_flist.getSize()-1);
for (_i = (long) (0) ; (step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38); _i = ((long)(0 + _i + step38))) {
_f = BA.ObjectToString(_flist.Get((int) (_i)));
// Only directories become rows; plain files are skipped without being counted.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_cdir,_f)) { 
// hidden folders are skipped
if (_f.substring((int) (0),(int) (1)).equals(".")) { 
if (true) continue;};
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_fnlb = new anywheresoftware.b4a.objects.LabelWrapper();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_d = new com.gardavo.picpsw.codeconst._filedirinfo();
_filecount = (int) (_filecount+1);
_d.Initialize();
// Built from _lastdir rather than cdir, so the children of "/" become "/name".
_d.Dir = _lastdir+"/"+_f;
_d.fileName = "";
_p.Initialize(ba,"");
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Row height is 60 dip times the scale; _d is the value handed back to _listview_itemclick.
_lv._add(_p,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))*_epscale),_d);
_img.Initialize(ba,"");
_img1.Initialize(ba,"");
_pad = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_epscale);
// Square folder icon inset by pad on top and bottom. With scale 1 and a 60 dip row: pad 10, side
// 60-20 = 40.
_p.AddView((android.view.View)(_img.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_epscale),(int) (_pad),(int) (_p.getHeight()-_pad*2),(int) (_p.getHeight()-_pad*2));
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_img.setBitmap((android.graphics.Bitmap)(_codeconst._filedir.getObject()));
// Arrow column 10 dip wide, ending 10 dip from the right edge and inset by two pads vertically.
// For a 60 dip row it is 60-40 = 20 dip tall.
_p.AddView((android.view.View)(_img1.getObject()),(int) (_p.getWidth()-2*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_epscale),(int) (_pad*2),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_epscale),(int) (_p.getHeight()-4*_pad));
_img1.setBitmap((android.graphics.Bitmap)(_codeconst._arrowright.getObject()));
_img1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_fnlb.Initialize(ba,"");
// The name fills the space from 5 dip after the icon to 3 dip before the arrow and matches the
// icon's height.
_p.AddView((android.view.View)(_fnlb.getObject()),(int) (_img.getLeft()+_img.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_epscale),(int) (_pad),(int) (_img1.getLeft()-(_img.getLeft()+_img.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_epscale)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))*_epscale),_img.getHeight());
_codefunction._setellipsize(ba,_fnlb,"MIDDLE");
_fnlb.setText((Object)(_f));
_fnlb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_fnlb.setTextSize((float)(_codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)))));
_fnlb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 };
 }
};
 };
// Shows the overlay when the folder has no visible subfolders and brings it above the list just
// filled.
if (_filecount>0) { 
_pnl_notdir.setVisible(anywheresoftware.b4a.keywords.Common.False);}else {
_pnl_notdir.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_notdir.BringToFront();};
// Called once after all rows are added, so the list view lays out the whole set at once.
_lv._updatescreenitems();
 }else {
// no list view left for a deeper level
_dirlevel = (int) (_listview_filelist.length-1);
 };
 };
return "";
}
/**
 * Configures slot tweenidx to move ptarget, with all numeric values passed as strings and parsed
 * here. The type string picks the panel, image or label accessor; any other type skips setup, but
 * the slot's tween is still added. The second target coordinate is always 0. When asked to start,
 * it also enables the timer that advances the tween.
 */
public String  _starttweenani(String _ptyp,String _tweenidx,Object _ptarget,String _target_type,String _target_value,Object _tween_time,String _weencallback,String _killtween,boolean _tween_starttween) throws Exception{
switch (BA.switchObjectToInt(_ptyp,"panel","image","label")) {
case 0: {
_tweenani[(int)(Double.parseDouble(_tweenidx))].PanelTo((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_ptarget))),(int)(Double.parseDouble(_target_type)),(float)(BA.ObjectToNumber(_tween_time)));
_tweenani[(int)(Double.parseDouble(_tweenidx))].setTarget((float)(Double.parseDouble(_target_value)),(float) (0));
 break; }
case 1: {
_tweenani[(int)(Double.parseDouble(_tweenidx))].ImageTo((anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_ptarget))),(int)(Double.parseDouble(_target_type)),(float)(BA.ObjectToNumber(_tween_time)));
_tweenani[(int)(Double.parseDouble(_tweenidx))].setTarget((float)(Double.parseDouble(_target_value)),(float) (0));
 break; }
case 2: {
_tweenani[(int)(Double.parseDouble(_tweenidx))].LabelTo((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_ptarget))),(int)(Double.parseDouble(_target_type)),(float)(BA.ObjectToNumber(_tween_time)));
_tweenani[(int)(Double.parseDouble(_tweenidx))].setTarget((float)(Double.parseDouble(_target_value)),(float) (0));
 break; }
}
;
// The boolean flags arrive as strings ("true"/"false") and are converted with ObjectToBoolean.
if (BA.ObjectToBoolean(_weencallback)) { 
_callback.setListener(anywheresoftware.b4a.keywords.Common.True);
_tweenani[(int)(Double.parseDouble(_tweenidx))].setCallback(_callback.getTweenCallback());
 };
// Killing first prevents an earlier slide from running alongside the new one on the same panel.
if (BA.ObjectToBoolean(_killtween)) { 
_manager.killAllTweens();};
_manager.addTween(_tweenani[(int)(Double.parseDouble(_tweenidx))].getTween());
if (_tween_starttween) { 
_manager.StartTween();
_timerani.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _timerani_tick() throws Exception{
// Each 10 ms tick advances the manager by a fixed 0.1, whatever time has actually passed, so a
// tween of duration 1 finishes after ten ticks.
_manager.Update((float) (0.1));
return "";
}
/**
 * Stops the timer and runs the same way for every event type. It then parks _pnlbg off-screen at
 * 100% of the width, acts on _tweentag and resets the navigation.
 */
public String  _tweencallback_onevent(int _eventtype) throws Exception{
_timerani.setEnabled(anywheresoftware.b4a.keywords.Common.False);
switch (_tweentag) {
case 0: {
_pnlbg.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_myalbum.getObject()),"hideDisablePanel");
 break; }
case 1: {
_pnlbg.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
// OK with no level open sends nothing; otherwise decryptFile receives the path stored in the front
// list view's tag.
if (_dirlevel>=0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_myalbum.getObject()),"decryptFile",BA.ObjectToString(_listview_filelist[_dirlevel]._asview().getTag()));
 };
 break; }
}
;
_initfilelist();
return "";
}
/**
 * Records the sender for each dispatched event so Sender(ba), used in _btnfrom_click, can return
 * it. It reports SubNotFound for every name, so the sub itself is resolved through htSubs.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
