/*
 * Draws a circular progress ring into a square mutable bitmap shown by one ImageView added to a
 * parent activity. _initialize must run before anything else: it stores size, stroke and colours,
 * creates the bitmap and view, and paints an empty ring. Every later change goes through _draw,
 * which repaints the whole bitmap from the stored fields.
 */
package com.gardavo.picpsw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class progresscircle extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by every instance; it is loaded from the class only on the first
     * initialization and then reused.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gardavo.picpsw.progresscircle");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (ba.getClass().getName().endsWith("ShellBA"))
                ba.raiseEvent2(null, true, "CREATE", true, "com.gardavo.picpsw.progresscircle", ba);
        }
        // Raised on every call, so the class globals are reset each time; _initialize therefore
        // assigns its arguments only after this returns.
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _centre = null;
public int _size = 0;
/**
 * Used both as the ring's stroke width and as the inset of the centre bitmap from each edge.
 */
public int _stroke = 0;
public int _colour = 0;
public int _bgcolour = 0;
public String  _class_globals() throws Exception{
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_centre = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_size = 0;
_stroke = 0;
_colour = 0;
_bgcolour = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent,int _left,int _top,int _vsize,int _strokewidth,int _vcolour,int _vbgcolour,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _centrebmp) throws Exception{
innerInitialize(_ba);
_size = _vsize;
_stroke = _strokewidth;
_colour = _vcolour;
_bgcolour = _vbgcolour;
_centre = _centrebmp;
// The bitmap and the view both take _size as width and height, so the bitmap fills the view
// exactly.
_bmp.InitializeMutable(_size,_size);
_iv.Initialize(ba,"");
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_parent.AddView((android.view.View)(_iv.getObject()),_left,_top,_size,_size);
_draw((int) (0));
return "";
}
// background disc, centre bitmap inside the ring, then an arc of the given degrees from 12 o'clock
public String  _draw(int _degrees) throws Exception{
android.graphics.Canvas _cv = null;
android.graphics.Paint _pt = null;
float _h = 0f;
android.graphics.RectF _ring = null;
_cv = new android.graphics.Canvas((android.graphics.Bitmap)(_bmp.getObject()));
// Clears to transparent first, so a later, shorter arc does not leave the earlier, longer arc
// visible.
_cv.drawColor(0,android.graphics.PorterDuff.Mode.CLEAR);
_pt = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
// The ring is inset by half the stroke so that the stroke stays inside the bitmap; with size 100
// and stroke 10, h is 5 and the ring spans 5 to 95.
_h = (float) (_stroke/2.0);
_ring = new android.graphics.RectF(_h,_h,_size-_h,_size-_h);
_pt.setColor(_bgcolour);
_cv.drawOval(_ring,_pt);
if (_centre != null && _centre.IsInitialized()) { 
// The centre bitmap is scaled into the area inside the stroke (10 to 90 in that example) and is
// skipped when it is null or uninitialized.
_cv.drawBitmap((android.graphics.Bitmap)(_centre.getObject()),null,new android.graphics.RectF(_stroke,_stroke,_size-_stroke,_size-_stroke),new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));};
_pt.setStyle(android.graphics.Paint.Style.STROKE);
_pt.setStrokeWidth(_stroke);
_pt.setColor(_colour);
// Starts at -90 degrees, the top, and sweeps clockwise by the given degrees; 0 draws no arc and
// 360 draws a full ring.
_cv.drawArc(_ring,(float) (-90),(float) (_degrees),false,_pt);
_iv.Invalidate();
return "";
}
public String  _clearprogress() throws Exception{
_draw((int) (0));
return "";
}
public String  _setprogress(int _degrees) throws Exception{
_draw(_degrees);
return "";
}
public String  _setbgshow(boolean _show) throws Exception{
_iv.setVisible(_show);
return "";
}
public String  _bringtofront() throws Exception{
_iv.BringToFront();
return "";
}
/**
 * Only records the sender and always reports that no sub was found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
