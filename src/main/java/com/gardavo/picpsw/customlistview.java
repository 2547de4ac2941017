/*
 * Builds a vertical list inside a ScrollView: each added panel is wrapped in a row container
 * placed at a computed top, and _panels and _items stay index-aligned. _initialize must run first;
 * it creates the BA through innerInitialize, whose class_globals call makes the scroll view, lists
 * and timer that it then sets up. An insert shifts every later row down by the new height plus the
 * divider, and grows the inner panel so it ends at the last row. Row clicks are mapped back to an
 * index and passed to the callback, and scroll changes are debounced by a 150 ms timer before the
 * visible index range is reported.
 */
package com.gardavo.picpsw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances. It is filled from the class by the first instance to initialise and
     * reused by the rest.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only once per instance, but class_globals is raised on every call. A
     * second _initialize therefore replaces the scroll view and both lists.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gardavo.picpsw.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (ba.getClass().getName().endsWith("ShellBA"))
                ba.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.customlistview", ba);
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
// row containers (the BALayout of each) and the row values, in list order
public anywheresoftware.b4a.objects.collections.List _panels = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
/**
 * Pixel gap between rows. It is read only when a row is inserted.
 */
public int _dividerheight = 0;
/**
 * Events are raised through this object's BA after a cast to B4AClass.ImplB4AClass, so it must be
 * a class instance, not an activity or service.
 */
public Object _callback = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.Timer _timerscroll = null;
public String  _class_globals() throws Exception{
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_panels = new anywheresoftware.b4a.objects.collections.List();
_items = new anywheresoftware.b4a.objects.collections.List();
_dividerheight = 0;
_callback = new Object();
_eventname = "";
_timerscroll = new anywheresoftware.b4a.objects.Timer();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
// The "sv" prefix routes scroll changes to _sv_scrollchanged.
_sv.Initialize(ba,"sv");
_sv.setColor(__c.Colors.White);
_panels.Initialize();
_items.Initialize();
_callback = _vcallback;
_eventname = _veventname;
// The "timerScroll" prefix routes ticks to _timerscroll_tick. The timer stays disabled until the
// first scroll change.
_timerscroll.Initialize(ba,"timerScroll",(long) (150));
return "";
}
public anywheresoftware.b4a.objects.ScrollViewWrapper  _asview() throws Exception{
return _sv;
}
/**
 * Appends by inserting at index getSize(), the end of the list.
 */
public String  _add(PanelWrapper _pnl,int _itemheight,Object _value) throws Exception{
_insertat(_items.getSize(),_pnl,_itemheight,_value);
return "";
}
/**
 * Out-of-range indexes are clamped to the end, and the index actually used is returned. Example
 * with heights 100 and divider 2: rows sit at 0 and 102. Inserting a 50-high row at 1 gives top
 * 0+100+2=102, moves the old row 1 to 102+50+2=154, and sets the inner height to 154+100=254.
 */
public int  _insertat(int _index,PanelWrapper _pnl,int _itemheight,Object _value) throws Exception{
PanelWrapper _p = null;
int _top = 0;
int _i = 0;
if (_index<0 || _index>_items.getSize()) { 
_index = _items.getSize();};
_top = 0;
// Index 0 starts at 0. Otherwise the new row starts one divider below the bottom of the row before
// it.
if (_index>0) { 
_p = _getpanel(_index-1);
_top = (int) (_p.getTop()+_p.getHeight()+_dividerheight);
 };
// The later rows are shifted before the insert, while indexes still refer to the old rows.
for (_i = _index; _i <= _items.getSize()-1; _i++) {
_p = _getpanel(_i);
_p.setTop((int) (_p.getTop()+_itemheight+_dividerheight));
}
_p = new PanelWrapper();
// The "panel" prefix sends clicks on every row container to _panel_click and _panel_longclick.
_p.Initialize(ba,"panel");
// Rows take the scroll view's width at insert time, and a later width change is not applied to
// them.
_p.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_sv.getWidth(),_itemheight);
_sv.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),_top,_sv.getWidth(),_itemheight);
// The raw layout object is stored, so IndexOf on the click sender can find it.
_panels.InsertAt(_index,(Object)(_p.getObject()));
_items.InsertAt(_index,_value);
// The inner height ends at the last row's bottom, with no trailing divider.
_p = _getpanel(_items.getSize()-1);
_sv.getPanel().setHeight((int) (_p.getTop()+_p.getHeight()));
return _index;
}
/**
 * Wraps the stored layout. An index outside 0..size-1 fails in List.Get.
 */
public PanelWrapper  _getpanel(int _index) throws Exception{
return (PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (BALayout)(_panels.Get(_index)));
}
/**
 * The divider height and colour are kept, so later rows use the same spacing.
 */
public String  _clear() throws Exception{
_sv.getPanel().RemoveAllViews();
_panels.Clear();
_items.Clear();
_sv.getPanel().setHeight((int) (0));
return "";
}
public int  _getsize() throws Exception{
return _items.getSize();
}
public Object  _getvalue(int _index) throws Exception{
return _items.Get(_index);
}
/**
 * Only rows inserted afterwards use the new gap; existing spacing is unchanged.
 */
public String  _setdivheight(int _height) throws Exception{
_dividerheight = _height;
return "";
}
public String  _setdivcolor(int _color) throws Exception{
// The divider gaps show the inner panel behind the rows, so its colour becomes the divider colour.
_sv.getPanel().setColor(_color);
return "";
}
public String  _panel_click() throws Exception{
_raiseitemevent("_itemclick");
return "";
}
public String  _panel_longclick() throws Exception{
_raiseitemevent("_itemlongclick");
return "";
}
public String  _raiseitemevent(String _suffix) throws Exception{
int _index = 0;
// The sender is the clicked row container. After a clear it is no longer in _panels, so the index
// is -1 and no event is raised.
_index = _panels.IndexOf(__c.Sender(ba));
// The event carries the row index and its stored value.
if (_index>=0) { 
((B4AClass.ImplB4AClass)(_callback)).ba.raiseEvent2(this,true,_eventname+_suffix,false,(Object)(_index),_items.Get(_index));};
return "";
}
public String  _sv_scrollchanged(int _position) throws Exception{
// the rows on screen are reported once scrolling has rested for one tick
_timerscroll.setEnabled(__c.False);
// Disabling and re-enabling restarts the countdown, so the tick comes 150 ms after the latest
// scroll change.
_timerscroll.setEnabled(__c.True);
return "";
}
public String  _timerscroll_tick() throws Exception{
// The timer is stopped first, so one rest gives exactly one report.
_timerscroll.setEnabled(__c.False);
_updatescreenitems();
return "";
}
public String  _updatescreenitems() throws Exception{
PanelWrapper _p = null;
int _scrolltop = 0;
int _first = 0;
int _last = 0;
int _i = 0;
// The scroll offset is read from the native ScrollView.
_scrolltop = ((android.widget.ScrollView)(_sv.getObject())).getScrollY();
_first = -1;
_last = -1;
// Rows are in top order, so the scan stops at the first row starting at or below the viewport
// bottom. A row counts when its bottom is past the scroll top. With scroll 300, height 400 and
// 100-high rows: row 3 is first, the scan stops at row 7 (top 700), and last is 6.
for (_i = 0; _i <= _items.getSize()-1; _i++) {
_p = _getpanel(_i);
if (_p.getTop()>=_scrolltop+_sv.getHeight()) { 
break;};
if (_p.getTop()+_p.getHeight()>_scrolltop) { 
if (_first<0) { 
_first = _i;};
_last = _i;
 };
}
// An empty list, or a viewport that shows no row, raises no event.
if (_first>=0) { 
((B4AClass.ImplB4AClass)(_callback)).ba.raiseEvent2(this,true,_eventname+"_stopscroll",false,(Object)(_first),(Object)(_last));};
return "";
}
/**
 * Only the sender is recorded. SubNotFound makes the BA fall back to the reflected htSubs table.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
