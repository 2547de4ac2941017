/*
 * Drives a full-screen picker inside a host panel. It first lists every folder recorded in
 * codeconst.imgfilelist with its image count, lets the user open folders and toggle image files
 * into a list of "dir/name" paths, then shows an album chooser over a blurred screenshot and
 * passes the selection and the album's dir to the callback's encryptFile sub. Initialize must run
 * first; initfilelist then arms a 10 ms timer whose tick builds the top-level list, and each
 * folder tap moves up one slot in a fixed array of 15 list views, tracked by dirlevel. Thumbnails
 * are loaded by queuing lists of entries to the showdiricon and showfileicon services. Panel moves
 * share one tween slot driven by a 10 ms timer, and its completion callback acts on tweentag and
 * then calls hideDisablePanel, pairing with the showDisablePanel call made when cancel or encrypt
 * is tapped.
 */
package com.gardavo.picpsw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class mediafileexplorerselect extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances: it is filled by reflection on the first
     * initialization and reused after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call, so later calls keep the same BA. class_globals is
     * raised on every call, though, so calling initialize again rebuilds every field below.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gardavo.picpsw.mediafileexplorerselect");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            // The CREATE event is raised only when running under the shell BA.
            if (ba.getClass().getName().endsWith("ShellBA")) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.mediafileexplorerselect", ba);
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
    public Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbg = null;
/**
 * One list view per folder depth. Slot dirlevel is the visible one, and showfilelist stops at
 * index 14, the last slot.
 */
public customlistview[] _listview_filelist = null;
/**
 * Index of the list view on top. initfilelist sets it to -1 so that the first showfilelist call
 * moves it to 0.
 */
public int _dirlevel = 0;
public float _fesscale = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_top = null;
/**
 * Folder last shown by showfilelist. Opening the same folder again is skipped while it matches, so
 * back and resetfiletype clear it to let a folder be reopened.
 */
public String _lastdir = "";
public anywheresoftware.b4a.objects.LabelWrapper _lb_title = null;
/**
 * Selected files as "dir/name" strings. Toggling an entry adds or removes its path, and the count
 * drives lb_hint and btn_encrypt.
 */
public anywheresoftware.b4a.objects.collections.List _selectedfilelist = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_back = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bottom = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_hint = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_encrypt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_line = null;
public progresscircle _pcircle = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_notfile = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_filehint = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_mid = null;
public anywheresoftware.b4a.objects.Timer _timerloadfiles = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancel = null;
/**
 * Host object that receives showDisablePanel, hideDisablePanel and encryptFile through CallSubNew.
 */
public Object _callback = null;
/**
 * Cooperative stop flag for the file-building loop in showfilelist. The loop checks it once per
 * file, clears it and returns early.
 */
public boolean _iscancel = false;
public anywheresoftware.b4a.objects.LabelWrapper _lbtemp = null;
public anywheresoftware.b4a.objects.collections.List _picdirlist = null;
/**
 * Time in ms of the last accepted back or overlay tap. Both handlers ignore taps that come within
 * 500 ms of it.
 */
public long _anitimetick = 0L;
/**
 * Tells the tween completion callback what to do: 0 after the cancel close, 1 after the album
 * panel opens, and -1 when no action is pending.
 */
public int _tweentag = 0;
public com.rootsoft.tweenengine.RSTween[] _tweenani = null;
public com.rootsoft.tweenengine.RSTweenManager _manager = null;
public com.rootsoft.tweenengine.RSTweenConstants _constants = null;
public com.rootsoft.tweenengine.RSTweenCallback _tcallback = null;
public anywheresoftware.b4a.objects.Timer _timerani = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_black = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_dirlist = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_selectdir = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivbg = null;
/**
 * Full-size screenshot and its downscaled copy. Both are recycled in pnl_black_click when the
 * album overlay closes.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _originalbmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scaledbmp = null;
public com.maximus.UIUtils.UIUtils _uiu = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_ok = null;
/**
 * Wraps the album label the user last tapped in the chooser, or null when none is picked.
 * btn_ok_click reads the album index from its tag.
 */
public anywheresoftware.b4a.objects.LabelWrapper _cld = null;
public main _main = null;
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

/**
 * Event target of blurOnThread with prefix "Blur". It receives the blurred bitmap, shows it behind
 * the translucent pnl_black overlay, and then opens the album panel when the overlay was requested
 * by encrypt.
 */
public String  _blur_end(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
int _panelleft = 0;
_ivbg.setBitmap(_b.getObject());
_ivbg.BringToFront();
_pnl_black.BringToFront();
_ivbg.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_black.setVisible(anywheresoftware.b4a.keywords.Common.True);
// pnl_black tag 1: the album picker was requested by btn_encrypt
switch (BA.switchObjectToInt(_pnl_black.getTag(),(int) (1))) {
case 0: {
// Left position that centers the panel horizontally. For example, on a 1080 px wide screen with an
// 800 px panel it gives 540 - 400 = 140.
_panelleft = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-_pnl_selectdir.getWidth()/(double)2);
// The album rows are rebuilt before the panel moves in, so they reflect the current
// codeconst.albumlist.
_initdirlist();
// Setting tweentag to 1 makes the completion callback only invalidate the overlay and then release
// the disable panel.
_tweentag = (int) (1);
_starttweenani("panel",BA.NumberToString(0),(Object)(_pnl_selectdir.getObject()),BA.NumberToString(1),BA.NumberToString(_panelleft),(Object)(0.8),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
return "";
}
/**
 * Goes up one folder level. Setting iscancel also stops a folder listing that is still being
 * built.
 */
public String  _btn_back_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_anitimetick>=500) { 
_anitimetick = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_iscancel = anywheresoftware.b4a.keywords.Common.True;
// Example: from level 2 this becomes 1, so list view 1 is raised and list view 2, the one being
// left, is scrolled back to its top.
_dirlevel = (int) (_dirlevel-1);
// At level 0 there is nothing to go back to, so the level is clamped and no view changes.
if (_dirlevel<0) { 
_dirlevel = (int) (0);
 }else {
if (_dirlevel==0) { 
_btn_back.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
_listview_filelist[_dirlevel]._asview().BringToFront();
// Clearing lastdir lets the folder just left be opened again, which the equality check in
// showfilelist would otherwise skip.
_lastdir = "";
codefunction._scrollto(ba,(int) (0),(anywheresoftware.b4a.objects.ScrollViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ScrollViewWrapper(), (android.widget.ScrollView)(_listview_filelist[(int) (_dirlevel+1)]._asview().getObject())));
 };
 };
return "";
}
public String  _btn_back_down() throws Exception{
// Pressed state: the button text takes the accent colour at partial alpha, and the up handler
// restores full alpha.
_btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (17),(int) (125),(int) (233)));
return "";
}
public String  _btn_back_up() throws Exception{
_btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
return "";
}
/**
 * Closes the picker. It blocks the host UI, stops any listing in progress, and animates pnlbg
 * toward the full screen height. Tweentag 0 makes the completion callback reset the lists and park
 * pnlbg off to the right.
 */
public String  _btn_cancel_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,"showDisablePanel");
_iscancel = anywheresoftware.b4a.keywords.Common.True;
_tweentag = (int) (0);
_starttweenani("panel",BA.NumberToString(0),(Object)(_pnlbg.getObject()),BA.NumberToString(2),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)),(Object)(0.8),anywheresoftware.b4a.keywords.Common.True);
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
 * Starts the album chooser. It blocks the host UI, marks the overlay with tag 1, and captures and
 * blurs the current screen. The chooser itself opens later, in blur_end, once the blur thread
 * finishes.
 */
public String  _btn_encrypt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,"showDisablePanel");
_pnl_black.setTag((Object)(1));
_originalbmp = codefunction._scrshot(ba);
// The screenshot is shrunk by codeconst scaler before blurring; a scaler of 2 turns 1080x1920 into
// 540x960.
_scaledbmp = codefunction._createscaledbitmap(ba,_originalbmp,(int) (_originalbmp.getWidth()/(double)codeconst._scaler),(int) (_originalbmp.getHeight()/(double)codeconst._scaler));
// the blurred screenshot arrives in Blur_End
_uiu.blurOnThread(ba,(android.graphics.Bitmap)(_scaledbmp.getObject()),codeconst._blurfactor,"Blur");
return "";
}
/**
 * Confirms the album choice. The overlay is closed and cld is cleared before encryptFile is
 * called, so the next time the chooser opens, no album is preselected.
 */
public String  _btn_ok_click() throws Exception{
codeconst._albuminfo _tmpalbum = null;
if (_cld!= null && _cld.IsInitialized()) { 
// The tag was set in initdirlist to the album's index in codeconst.albumlist.
_tmpalbum = (codeconst._albuminfo)(codeconst._albumlist.Get((int)(BA.ObjectToNumber(_cld.getTag()))));
// pnl_black_click has its own 500 ms guard, so a tap that comes that soon after an animated tap
// leaves the overlay showing.
_pnl_black_click();
_cld.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,"encryptFile",(Object)(_selectedfilelist),(Object)(_tmpalbum.dir));
 }else {
// No album has been tapped yet, so a toast asks the user to choose one.
anywheresoftware.b4a.keywords.Common.ToastMessageShow("请选择相册",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Hardware back handling, in this order: it closes the album overlay first, otherwise goes up a
 * folder, and at the top level cancels the picker. It always returns true, so the key event is
 * consumed.
 */
public boolean  _btnbackclick() throws Exception{
if (_pnl_black.getVisible()) { 
_pnl_black_click();
 }else if (_dirlevel>0) { 
_btn_back_click();
 }else {
_btn_cancel_click();
 }
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Resets every field to a fresh wrapper. It runs from innerInitialize before initialize wires the
 * views from the layout, so anything built before that would be replaced.
 */
public String  _class_globals() throws Exception{
_pnlbg = new anywheresoftware.b4a.objects.PanelWrapper();
// Fifteen list view objects are created here, but each one is initialized and added to pnlbg only
// the first time showfilelist reaches its level.
_listview_filelist = new customlistview[(int) (15)];
{
int d0 = _listview_filelist.length;
for (int i0 = 0;i0 < d0;i0++) {
_listview_filelist[i0] = new customlistview();
}
}
;
_dirlevel = (int) (0);
_fesscale = 0f;
_pnl_top = new anywheresoftware.b4a.objects.PanelWrapper();
_lastdir = "";
_lb_title = new anywheresoftware.b4a.objects.LabelWrapper();
_selectedfilelist = new anywheresoftware.b4a.objects.collections.List();
_btn_back = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnl_bottom = new anywheresoftware.b4a.objects.PanelWrapper();
_lb_hint = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_encrypt = new anywheresoftware.b4a.objects.ButtonWrapper();
_lb_line = new anywheresoftware.b4a.objects.LabelWrapper();
_pcircle = new progresscircle();
_iv_notfile = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lb_filehint = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_mid = new anywheresoftware.b4a.objects.PanelWrapper();
_timerloadfiles = new anywheresoftware.b4a.objects.Timer();
_btn_cancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_callback = new Object();
_iscancel = anywheresoftware.b4a.keywords.Common.False;
_lbtemp = new anywheresoftware.b4a.objects.LabelWrapper();
_picdirlist = new anywheresoftware.b4a.objects.collections.List();
_anitimetick = (long) (0);
// -1 means no tween completion action is pending.
_tweentag = (int) (-1);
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
_tcallback = new com.rootsoft.tweenengine.RSTweenCallback();
_timerani = new anywheresoftware.b4a.objects.Timer();
_pnl_black = new anywheresoftware.b4a.objects.PanelWrapper();
_sv_dirlist = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_pnl_selectdir = new anywheresoftware.b4a.objects.PanelWrapper();
_ivbg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_originalbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_scaledbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_uiu = new com.maximus.UIUtils.UIUtils();
_btn_ok = new anywheresoftware.b4a.objects.ButtonWrapper();
_cld = new anywheresoftware.b4a.objects.LabelWrapper();
// cld starts out wrapping null, so IsInitialized is false until an album label is tapped.
_cld.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Unselects files. It walks the entries of the current level, resets the check icon of each
 * selected file, and stops early once the selection list is empty. Then it clears the whole list,
 * which also drops paths picked at other levels, whose icons are left unchanged.
 */
public String  _clearselectfile() throws Exception{
int _i = 0;
codeconst._filedirinfo _tmpdir = null;
String _filepath = "";
int _index = 0;
{
final int step5 = (int) (1);
final int limit5 = (int) (_listview_filelist[_dirlevel]._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_tmpdir = (codeconst._filedirinfo)(_listview_filelist[_dirlevel]._getvalue(_i));
// Folder entries have an empty fileName and are never in the selection.
if ((_tmpdir.fileName).equals("") == false) { 
_filepath = _tmpdir.Dir+"/"+_tmpdir.fileName;
_index = _selectedfilelist.IndexOf((Object)(_filepath));
if (_index>=0) { 
_selectedfilelist.RemoveAt(_index);
_tmpdir.checkIcon.setBitmap((android.graphics.Bitmap)(codeconst._filenotselect.getObject()));
 };
if (_selectedfilelist.getSize()==0) { 
if (true) break;};
 };
 }
};
_selectedfilelist.Clear();
_lb_hint.setText("已选 0 个文件");
_btn_encrypt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Rebuilds the album rows inside sv_dirlist from codeconst.albumlist. Each row is a label firing
 * lb_dir_click, stacked with a 1 dip gap.
 */
public String  _initdirlist() throws Exception{
codeconst._albuminfo _tmpalbum = null;
float _fontsize = 0f;
int _labelheight = 0;
int _top = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb_dir = null;
_fontsize = (float) (codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Row height scales with fesscale. For example, 50 dip at a fesscale of 1.2 gives 60 dip.
_labelheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))*_fesscale);
_sv_dirlist.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (245)));
_sv_dirlist.getPanel().RemoveAllViews();
_top = (int) (0);
{
final int step13 = (int) (1);
final int limit13 = (int) (codeconst._albumlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_tmpalbum = (codeconst._albuminfo)(codeconst._albumlist.Get(_i));
_lb_dir = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_dir.Initialize(ba,"lb_dir");
_sv_dirlist.getPanel().AddView((android.view.View)(_lb_dir.getObject()),(int) (0),_top,_sv_dirlist.getWidth(),_labelheight);
// Each row is placed at the running top offset, which then grows by one row plus the 1 dip gap.
_top = (int) (_top+_labelheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lb_dir.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lb_dir.setTextSize(_fontsize);
_lb_dir.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lb_dir.setText(_tmpalbum.LB_albumName.getText());
_lb_dir.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// the tag is the album's index in albumlist
_lb_dir.setTag((Object)(_i));
 }
};
// The inner panel height is set to the stacked rows so the scroll range matches the content. It is
// raised to the viewport height when there are few rows.
_sv_dirlist.getPanel().setHeight(_top);
if (_sv_dirlist.getPanel().getHeight()<_sv_dirlist.getHeight()) { 
_sv_dirlist.getPanel().setHeight(_sv_dirlist.getHeight());
 };
return "";
}
/**
 * Prepares a new browse session. Level -1 makes the first showfilelist land on list view 0, and
 * the 10 ms timer defers building the folder list to timerloadfiles_tick.
 */
public String  _initfilelist() throws Exception{
_btn_back.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_dirlevel = (int) (-1);
_selectedfilelist.Clear();
_lb_hint.setText("已选 0 个文件");
_timerloadfiles.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Sets up the picker inside the given panel. innerInitialize must run first, because class_globals
 * replaces every field. After that, LoadLayout fills the view fields, the font sizes and paddings
 * are applied, the progress ring is placed, and the timers and tween objects are wired to their
 * event subs.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,Object _cback) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _oribmp = null;
_callback = _cback;
_pnlbg = _panel;
_pnlbg.LoadLayout("selectmediaFile",ba);
_lbtemp.Initialize(ba,"");
_lbtemp.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The hidden label is added so that codefunction._getfont can measure against a real view that
// matches the panel width.
_pnlbg.AddView((android.view.View)(_lbtemp.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (10));
// hidden label used as the reference for font sizes
_lbtemp.setText("图片加密器");
_lb_title.setTextSize((float) (codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))));
_btn_cancel.setTextSize((float) (codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)))));
_btn_back.setTextSize((float) (codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)))));
_btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_btn_cancel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
_btn_encrypt.setTextSize((float) (codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)))));
_lb_filehint.setTextSize((float) (codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)))));
_lb_hint.setTextSize((float) (codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)))));
// fesscale multiplies the dip sizes used for rows and icons throughout this class.
_fesscale = (float) (codeconst._scale);
codefunction._setviewpadding(ba,(Object)(_btn_cancel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
codefunction._setviewpadding(ba,(Object)(_btn_back.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
codefunction._setviewpadding(ba,(Object)(_btn_encrypt.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0),(int) (0));
_selectedfilelist.Initialize();
_picdirlist.Initialize();
_oribmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"face_new_default.png");
// The ring is centered in pnl_mid, shifted left and up by 150 * fesscale and up by 1% of the
// screen height, with its size and stroke also scaled by fesscale.
_pcircle._initialize(ba,(anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_pnl_mid.getObject())),(int) (_pnl_mid.getWidth()/(double)2-150*_fesscale),(int) (_pnl_mid.getHeight()/(double)2-150*_fesscale-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),(int) (234*_fesscale+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_fesscale),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_fesscale),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Transparent,_oribmp);
_pnl_mid.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The 10 ms timers only fire once enabled, by initfilelist and starttweenani.
_timerloadfiles.Initialize(ba,"timerLoadFiles",(long) (10));
_manager.Initialize();
_tweenani[(int) (0)].Initialize(ba,"Tween");
_tcallback.Initialize(ba,"TweenCallback");
_timerani.Initialize(ba,"timerTweenAni",(long) (10));
// This registration lets tween 0 animate panel wrappers, which starttweenani uses through PanelTo.
_tweenani[(int) (0)].registerPanelAccessor();
_pnl_black.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (192),(int) (192),(int) (192)));
// The album panel starts vertically centered and parked just past the right edge, where
// pnl_black_click returns it.
_pnl_selectdir.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_pnl_selectdir.getHeight()/(double)2));
_pnl_selectdir.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
codefunction._enabledscrollbar(ba,(Object)(_sv_dirlist.getObject()),anywheresoftware.b4a.keywords.Common.False);
codefunction._draworangebtn(ba,_btn_ok);
return "";
}
/**
 * Restores the picker after it closes. List 0 is cleared and scrolled to the top, and a cancelled
 * session also drops its selection. Called from the tween callback when tweentag is 0.
 */
public String  _initpnlbg() throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _tmpsv = null;
_tmpsv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
if (_listview_filelist[(int) (0)].IsInitialized()) { 
_listview_filelist[(int) (0)]._clear();
_tmpsv.setObject((android.widget.ScrollView)(_listview_filelist[(int) (0)]._asview().getObject()));
_tmpsv.setScrollPosition((int) (0));
_tmpsv.BringToFront();
 };
// The selection is kept unless iscancel is set, and btn_cancel_click always sets it before this
// runs.
if (_iscancel) { 
_selectedfilelist.Clear();
 };
_pnl_mid.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_back.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_btn_cancel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
return "";
}
/**
 * Moves the album highlight. The previously tapped label goes back to white, then cld is pointed
 * at the sender and coloured.
 */
public String  _lb_dir_click() throws Exception{
if (_cld!= null && _cld.IsInitialized()) { 
_cld.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
_cld.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_cld.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (87),(int) (135),(int) (215)));
return "";
}
/**
 * Row tap on any level. A folder entry opens the next level, and a file entry toggles its path in
 * the selection, swaps its check icon, and refreshes the counter and the encrypt button.
 */
public String  _listview_itemclick(int _index,Object _value) throws Exception{
codeconst._filedirinfo _fld = null;
String _filepath = "";
int _index1 = 0;
_fld = (codeconst._filedirinfo)(_value);
if ((_fld.fileName).equals("")) { 
// an empty file name marks a folder entry
_showfilelist(_fld.Dir,anywheresoftware.b4a.keywords.Common.False);
 }else {
// The selection key is Dir + "/" + fileName, the same form clearselectfile builds and encryptFile
// receives.
_filepath = _fld.Dir+"/"+_fld.fileName;
_index1 = _selectedfilelist.IndexOf((Object)(_filepath));
if (_index1>=0) { 
_selectedfilelist.RemoveAt(_index1);
_fld.checkIcon.setBitmap((android.graphics.Bitmap)(codeconst._filenotselect.getObject()));
 }else {
_selectedfilelist.Add((Object)(_filepath));
_fld.checkIcon.setBitmap((android.graphics.Bitmap)(codeconst._fileselected.getObject()));
 };
_lb_hint.setText("已选 "+BA.NumberToString(_selectedfilelist.getSize())+" 个文件");
// Encrypt is enabled only while at least one file is selected.
if (_selectedfilelist.getSize()>0) { 
_btn_encrypt.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_btn_encrypt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public String  _listview_itemlongclick(int _index,Object _value) throws Exception{
return "";
}
/**
 * When a list stops scrolling, the visible range firstindex..lastindex, inclusive, is scanned for
 * picture files whose thumbnail is not yet loaded. Those entries are queued to the thumbnail
 * service.
 */
public String  _listview_stopscroll(int _firstindex,int _lastindex) throws Exception{
customlistview _listview = null;
anywheresoftware.b4a.objects.collections.List _tmplist = null;
int _i = 0;
codeconst._filedirinfo _fld = null;
// The Sender check limits this to events that come from a customlistview.
if (anywheresoftware.b4a.keywords.Common.Sender(ba) instanceof customlistview) { 
_tmplist = new anywheresoftware.b4a.objects.collections.List();
_listview = (customlistview)(anywheresoftware.b4a.keywords.Common.Sender(ba));
_tmplist.Initialize();
{
final int step5 = 1;
final int limit5 = _lastindex;
_i = _firstindex ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_fld = (codeconst._filedirinfo)(_listview._getvalue(_i));
if (anywheresoftware.b4a.keywords.Common.Not(_fld.isLoadPic) && codefunction._ispicfile(ba,_fld.fileName)) { 
_tmplist.Add((Object)(_fld));
 };
 }
};
_loadfilethumb(_tmplist);
 };
return "";
}
/**
 * Queues the folder entries to the showdiricon service's showPicDirIcon sub. An empty list queues
 * nothing.
 */
public String  _loaddirthumb(anywheresoftware.b4a.objects.collections.List _ll) throws Exception{
if (_ll.getSize()>0) { 
// CallSubDelayed2 queues the call instead of running it now, so the list is fully built before
// thumbnails start.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(showdiricon.getObject()),"showPicDirIcon",(Object)(_ll));};
return "";
}
/**
 * Same as loaddirthumb, but it sends file entries to showfileicon's showPicFileIcon.
 */
public String  _loadfilethumb(anywheresoftware.b4a.objects.collections.List _ll) throws Exception{
if (_ll.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(showfileicon.getObject()),"showPicFileIcon",(Object)(_ll));};
return "";
}
/**
 * Closes the album overlay. Taps within 500 ms of the last accepted one are ignored, so a tap
 * cannot land during the opening tween. Tag 1 also parks pnl_selectdir off-screen again, and both
 * screenshot bitmaps are recycled.
 */
public String  _pnl_black_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_anitimetick>=500) { 
_anitimetick = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
switch (BA.switchObjectToInt(_pnl_black.getTag(),(int) (1))) {
case 0: {
_pnl_selectdir.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_pnl_selectdir.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_pnl_selectdir.getHeight()/(double)2));
 break; }
}
;
_pnl_black.setVisible(anywheresoftware.b4a.keywords.Common.False);
_ivbg.setVisible(anywheresoftware.b4a.keywords.Common.False);
codefunction._recyclebmp(ba,_originalbmp);
codefunction._recyclebmp(ba,_scaledbmp);
 };
return "";
}
public String  _pnl_bottom_click() throws Exception{
return "";
}
public String  _pnl_mid_click() throws Exception{
return "";
}
public String  _pnl_selectdir_click() throws Exception{
return "";
}
public String  _pnl_top_click() throws Exception{
return "";
}
/**
 * Clearing lastdir lets the next showfilelist call reopen the same folder, and encrypt is
 * disabled.
 */
public String  _resetfiletype() throws Exception{
_lastdir = "";
_btn_encrypt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds one level of the browser. With ispic set, it lists every folder in codeconst.imgfilelist.
 * Otherwise it lists the picture files directly inside dirname, each with a check icon, a
 * thumbnail, its name, and its size and date. Each call moves up one list-view level and reuses or
 * creates that level's view.
 */
public String  _showfilelist(String _dirname,boolean _ispic) throws Exception{
anywheresoftware.b4a.objects.collections.List _flist = null;
customlistview _listview = null;
String _tmpdir = "";
int _dirindex = 0;
String _tmpfn = "";
int _forcount = 0;
int _imgcount = 0;
boolean _islargeflist = false;
String _dirnametmp = "";
int _slashpos = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnltmp = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbtmp = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iconimgtmp = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivright = null;
int _position = 0;
long _i = 0;
codeconst._filedirinfo _fld = null;
codeconst._filedirinfo _fdinfo = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbei = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivtmp = null;
String _fullpath = "";
int _percent = 0;
// Reopening the folder currently shown is a no-op and does not change the level, but the top-level
// picture listing is always rebuilt.
if (anywheresoftware.b4a.keywords.Common.Not(_ispic) && (_dirname).equals(_lastdir)) { 
if (true) return "";};
_dirlevel = (int) (_dirlevel+1);
// Depth is capped at the 15 list views. At level 14 a further folder tap restores the level and
// returns without changing anything.
if (_dirlevel>_listview_filelist.length-1) { 
_dirlevel = (int) (_listview_filelist.length-1);
if (true) return "";
 };
// A fresh listing clears any earlier cancel request, so only a back or cancel tap during this call
// stops it.
_iscancel = anywheresoftware.b4a.keywords.Common.False;
// One-character names store an empty lastdir; for the initial "" call, lastdir stays empty through
// the else branch.
if (_dirname.length()==1) { 
_lastdir = "";
 }else {
_lastdir = _dirname;
 };
if (_dirlevel>0) { 
if (anywheresoftware.b4a.keywords.Common.Not(_btn_back.getEnabled())) { 
_btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (17),(int) (125),(int) (233)));
_btn_back.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
_btn_back.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn_back.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
_listview = _listview_filelist[_dirlevel];
// An initialized view from an earlier visit is cleared and raised. Otherwise it is created once,
// filling the area between pnl_top and pnl_bottom.
if (_listview.IsInitialized()) { 
_listview._clear();
_listview._asview().BringToFront();
 }else {
_listview._initialize(ba,this,"ListView");
_pnlbg.AddView((android.view.View)(_listview._asview().getObject()),(int) (0),_pnl_top.getHeight(),_pnlbg.getWidth(),(int) (_pnlbg.getHeight()-_pnl_top.getHeight()-_pnl_bottom.getHeight()));
_listview._setdivheight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_listview._setdivcolor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_listview._asview().BringToFront();
 };
if (_ispic) { 
// top level: one entry per folder that contains images
_picdirlist.Clear();
_position = -1;
{
final int step34 = 1;
final int limit34 = (int) (codeconst._imgfilelist.getSize()-1);
_dirindex = (int) (0) ;
for (;_dirindex <= limit34 ;_dirindex = _dirindex + step34 ) {
_pnltmp = new anywheresoftware.b4a.objects.PanelWrapper();
_lblbtmp = new anywheresoftware.b4a.objects.LabelWrapper();
_iconimgtmp = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivright = new anywheresoftware.b4a.objects.ImageViewWrapper();
_fld = new codeconst._filedirinfo();
_tmpdir = BA.ObjectToString(codeconst._imgfilelist.GetKeyAt(_dirindex));
// The label shows only the last path segment. For example, "/sdcard/DCIM/Camera" is shown as
// "Camera".
_slashpos = _tmpdir.lastIndexOf("/");
if (_slashpos==-1) { 
_dirnametmp = _tmpdir;
 }else {
_dirnametmp = _tmpdir.substring((int) (_slashpos+1));
 };
_fld.Initialize();
_fld.Dir = _tmpdir;
// An empty fileName marks this entry as a folder for listview_itemclick and clearselectfile.
_fld.fileName = "";
_pnltmp.Initialize(ba,"");
_pnltmp.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_position = _position+1;
// insertat returns the index used, and that value becomes the base for the next entry.
_position = _listview._insertat(_position,_pnltmp,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))*_fesscale),(Object)(_fld));
_iconimgtmp.Initialize(ba,"");
_ivright.Initialize(ba,"");
_pnltmp.AddView((android.view.View)(_iconimgtmp.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale),(int) (_pnltmp.getHeight()-2*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale)),(int) (_pnltmp.getHeight()-2*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale)));
_iconimgtmp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iconimgtmp.setBitmap((android.graphics.Bitmap)(codeconst._filedir.getObject()));
_fld.ico = _iconimgtmp;
_pnltmp.AddView((android.view.View)(_ivright.getObject()),(int) (_pnltmp.getWidth()-2*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale)),(int) (2*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale),(int) (_pnltmp.getHeight()-4*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale)));
_ivright.setBitmap((android.graphics.Bitmap)(codeconst._arrowright.getObject()));
_ivright.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_lblbtmp.Initialize(ba,"");
_pnltmp.AddView((android.view.View)(_lblbtmp.getObject()),(int) (_iconimgtmp.getLeft()+_iconimgtmp.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_fesscale),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale),(int) (_ivright.getLeft()-(_iconimgtmp.getLeft()+_iconimgtmp.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_fesscale)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))*_fesscale),_iconimgtmp.getHeight());
codefunction._setellipsize(ba,_lblbtmp,"MIDDLE");
// The value stored for each folder key in imgfilelist is shown in brackets after the name.
_lblbtmp.setText(_dirnametmp+" （"+BA.ObjectToString(codeconst._imgfilelist.GetValueAt(_dirindex))+"）");
_lblbtmp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblbtmp.setTextSize((float) (codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)))));
_lblbtmp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Every folder entry is collected so that one queued call can load all the folder thumbnails.
_picdirlist.Add((Object)(_fld));
 }
};
_loaddirthumb(_picdirlist);
 }else {
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dirname);
if (_flist.IsInitialized() && _flist.getSize()>0) { 
_forcount = (int) (_flist.getSize()-1);
// The image count is read from imgfilelist for this folder. It decides both the progress ring and
// the loop cap.
_imgcount = (int) (BA.ObjectToNumber(codeconst._imgfilelist.Get((Object)(_dirname))));
// folders with many images show the progress ring while the list is built
_islargeflist = _imgcount>150;
if (_islargeflist) { 
_iv_notfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lb_filehint.setText("正在读取文件列表...");
_pcircle._clearprogress();
_pcircle._setbgshow(anywheresoftware.b4a.keywords.Common.True);
_pcircle._bringtofront();
_pnl_mid.BringToFront();
if (anywheresoftware.b4a.keywords.Common.Not(_pnl_mid.getVisible())) { 
_pnl_mid.setVisible(anywheresoftware.b4a.keywords.Common.True);};
 };
// With more than 1500 images, the loop stops at index 1500 of the sorted listing.
if (_imgcount>1500) { 
_forcount = (int) (1500);};
_flist.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
{
final int step92 = 1;
final int limit92 = _forcount;
_i = (int) (0) ;
for (;_i <= limit92 ;_i = _i + step92 ) {
// A back or cancel tap during a DoEvents pause sets iscancel, so the listing stops here and leaves
// the rows built so far.
if (_iscancel) { 
_iscancel = anywheresoftware.b4a.keywords.Common.False;
if (true) return "";
 };
_tmpfn = BA.ObjectToString(_flist.Get((int) (_i)));
if (anywheresoftware.b4a.keywords.Common.Not(_tmpfn.equals(""))) { 
// Subfolders and names starting with "." are skipped, so deeper levels list files only.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_dirname,_tmpfn) || (_tmpfn.substring((int) (0),(int) (1))).equals(".")) { 
if (true) continue;
 };
// Zero-length files are left out, and so is anything codefunction._ispicfile rejects.
if (anywheresoftware.b4a.keywords.Common.File.Size(_dirname,_tmpfn)>0) { 
if (codefunction._ispicfile(ba,_tmpfn)) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbei = new anywheresoftware.b4a.objects.LabelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivtmp = new anywheresoftware.b4a.objects.ImageViewWrapper();
_fdinfo = new codeconst._filedirinfo();
_fdinfo.Initialize();
_fdinfo.Dir = _dirname;
_fdinfo.fileName = _tmpfn;
// isLoadPic stays false until a thumbnail is set. listview_stopscroll uses it to decide which
// entries still need loading.
_fdinfo.isLoadPic = anywheresoftware.b4a.keywords.Common.False;
_fullpath = _lastdir+"/"+_tmpfn;
_pnl.Initialize(ba,"");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_listview._add(_pnl,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))*_fesscale),(Object)(_fdinfo));
_lb1.Initialize(ba,"");
_lbei.Initialize(ba,"");
_iv.Initialize(ba,"");
_ivtmp.Initialize(ba,"");
_pnl.AddView((android.view.View)(_iv.getObject()),(int) (_fesscale*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale*1.5),(int) (_pnl.getHeight()-3*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale)),(int) (_pnl.getHeight()-3*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale)));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The check icon reflects any earlier selection of this path, matched as lastdir + "/" + name.
if (_selectedfilelist.IndexOf((Object)(_lastdir+"/"+_tmpfn))>=0) { 
_iv.setBitmap((android.graphics.Bitmap)(codeconst._fileselected.getObject()));
 }else {
_iv.setBitmap((android.graphics.Bitmap)(codeconst._filenotselect.getObject()));
 };
_fdinfo.checkIcon = _iv;
_pnl.AddView((android.view.View)(_ivtmp.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_fesscale+(_iv.getLeft()+_iv.getWidth())),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale),(int) (_pnl.getHeight()-2*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale)),(int) (_pnl.getHeight()-2*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale)));
_ivtmp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_fdinfo.ico = _ivtmp;
// use the cached thumbnail when there is one
if (showfileicon._cache.IsInitialized() && showfileicon._cache.ContainsKey((Object)(_fullpath))) { 
_ivtmp.setBitmap((android.graphics.Bitmap)(showfileicon._cache.Get((Object)(_fullpath))));
// A cached thumbnail counts as loaded, so scrolling will not request it again.
_fdinfo.isLoadPic = anywheresoftware.b4a.keywords.Common.True;
 }else {
_ivtmp.setBitmap((android.graphics.Bitmap)(codefunction._getfileicon(ba,_tmpfn).getObject()));
 };
_pnl.AddView((android.view.View)(_lb1.getObject()),(int) (_ivtmp.getLeft()+_ivtmp.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_fesscale),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_fesscale),(int) (_pnl.getWidth()-(_ivtmp.getLeft()+_ivtmp.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_fesscale)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))*_fesscale),(int) (0.6*_pnl.getHeight()));
codefunction._setellipsize(ba,_lb1,"MIDDLE");
_lb1.setText(_tmpfn);
_lb1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lb1.setTextSize((float) (codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)))));
_pnl.AddView((android.view.View)(_lbei.getObject()),(int) (_ivtmp.getLeft()+_ivtmp.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_fesscale),(int) ((float) (0.6*_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_fesscale)),(int) (_pnl.getWidth()-(_ivtmp.getLeft()+_ivtmp.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*_fesscale)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))*_fesscale),(int) (0.4*_pnl.getHeight()));
_lbei.setText(codefunction._getfilesize(ba,anywheresoftware.b4a.keywords.Common.File.Size(_dirname,_tmpfn))+"  "+codefunction._timeformat(ba,anywheresoftware.b4a.keywords.Common.File.LastModified(_dirname,_tmpfn)));
_lbei.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbei.setTextSize((float) (codefunction._getfont(ba,_lbtemp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)))));
_lbei.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
if (_islargeflist) { 
// Progress in percent of the loop bound, converted to ring degrees. For example, i = 75 of
// forcount = 150 gives 50%, so setprogress gets 180.
_percent = (int) (100.0*((double) _i/_forcount));
// The ring is redrawn only on whole multiples of 10%. DoEvents lets the screen update and lets
// pending taps run, which can set iscancel.
if (_percent%10==0) { 
_pcircle._setprogress((int) (_percent*3.6));
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
// At 100% the progress panel goes behind the list, and the flag is cleared so the check after the
// loop does nothing.
if (_percent>=100) { 
_pnl_mid.SendToBack();
_islargeflist = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 };
 };
 };
 }
};
// Reached when the last picture file came before the loop bound. _i then equals forcount + 1, so
// with forcount = 200 the percent is (int) 100.5 = 100, the ring completes at 360 and the panel is
// sent back.
if (_islargeflist) { 
_percent = (int) (100.0*((double) _i/_forcount));
if (_percent%10==0) { 
_pcircle._setprogress((int) (_percent*3.6));
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
if (_percent>=100) { 
_pnl_mid.SendToBack();
 };
 };
 };
 };
// An empty level shows the "no file" image and a hint in pnl_mid. Which text appears depends on
// whether the top-level picture listing was requested.
if (_listview._getsize()<=0) { 
_pcircle._setbgshow(anywheresoftware.b4a.keywords.Common.False);
_iv_notfile.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (_ispic) { 
_lb_filehint.setText("没有找到图片文件");
 }else {
_lb_filehint.setText("当前文件夹没有文件");
 };
_pnl_mid.BringToFront();
if (anywheresoftware.b4a.keywords.Common.Not(_pnl_mid.getVisible())) { 
_pnl_mid.setVisible(anywheresoftware.b4a.keywords.Common.True);};
 };
// Rows are drawn for the current scroll position once the list is filled.
_listview._updatescreenitems();
return "";
}
/**
 * Configures tween slot index to animate target by the given tween type for the given duration. It
 * then replaces any running tween with this one and starts the 10 ms timer that advances the
 * manager.
 */
public String  _starttweenani(String _kind,String _index,Object _target,String _tweentype,String _endvalue,Object _duration,boolean _hascallback) throws Exception{
// index, tweentype and endvalue arrive as numeric strings. index indexes tweenAni, which has one
// slot, so only "0" is valid. endvalue is the tween's target value.
switch (BA.switchObjectToInt(_kind,"panel","image","label")) {
case 0: {
_tweenani[(int)(Double.parseDouble(_index))].PanelTo((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_target))),(int)(Double.parseDouble(_tweentype)),(float)(anywheresoftware.b4a.BA.ObjectToNumber(_duration)));
_tweenani[(int)(Double.parseDouble(_index))].setTarget((float)(Double.parseDouble(_endvalue)),(float) (0));
 break; }
case 1: {
_tweenani[(int)(Double.parseDouble(_index))].ImageTo((anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_target))),(int)(Double.parseDouble(_tweentype)),(float)(anywheresoftware.b4a.BA.ObjectToNumber(_duration)));
_tweenani[(int)(Double.parseDouble(_index))].setTarget((float)(Double.parseDouble(_endvalue)),(float) (0));
 break; }
case 2: {
_tweenani[(int)(Double.parseDouble(_index))].LabelTo((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_target))),(int)(Double.parseDouble(_tweentype)),(float)(anywheresoftware.b4a.BA.ObjectToNumber(_duration)));
_tweenani[(int)(Double.parseDouble(_index))].setTarget((float)(Double.parseDouble(_endvalue)),(float) (0));
 break; }
}
;
if (_hascallback) { 
// The completion callback is attached only when hascallback is true.
_tcallback.setListener(anywheresoftware.b4a.keywords.Common.True);
_tweenani[(int)(Double.parseDouble(_index))].setCallback(_tcallback.getTweenCallback());
 };
// Killing all tweens first means a new animation replaces one still in progress instead of running
// alongside it.
_manager.killAllTweens();
_manager.addTween(_tweenani[(int)(Double.parseDouble(_index))].getTween());
_manager.StartTween();
_timerani.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs once, because it disables its own timer. It builds the top-level folder list, deferred from
 * initfilelist.
 */
public String  _timerloadfiles_tick() throws Exception{
_timerloadfiles.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_showfilelist("",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _timertweenani_tick() throws Exception{
// The manager advances by a fixed 0.1 on each 10 ms tick instead of by the measured elapsed time.
// A 0.8 duration therefore completes after 8 ticks.
_manager.Update((float) (0.1));
return "";
}
/**
 * Runs when the tween callback fires. Tag 0 resets the lists and parks pnlbg at the right edge,
 * and tag 1 redraws the overlay. Every case then clears the tag and releases the host's disable
 * panel.
 */
public String  _tweencallback_onevent(int _phase) throws Exception{
switch (_tweentag) {
case 0: {
_initpnlbg();
_pnlbg.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
 break; }
case 1: {
_pnl_black.Invalidate();
 break; }
}
;
_tweentag = (int) (-1);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,"hideDisablePanel");
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	ba.sharedProcessBA.sender = sender;
	return BA.SubDelegator.SubNotFound;
}
}
