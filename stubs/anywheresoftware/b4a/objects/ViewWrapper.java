// Stand-in for the B4A runtime's ViewWrapper: the base of the view wrappers (position, size, state, events).
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Holds v, tags it "" and hooks the events the module has subs for. */
    protected void init(BA ba, T v, String eventName) {
        setObject(v);
        v.setTag("");
        hook(ba, v, eventName);
    }

    /** Raises name_click, _longclick, and by view type _down/_up, _touch, _enterpressed, _scrollchanged. */
    public static void hook(BA ba, View v, String name) {
        if (name.isEmpty())
            return;
        if (ba.subExists(name + "_click"))
            v.setOnClickListener(x -> ba.raiseEvent(x, name + "_click"));
        if (ba.subExists(name + "_longclick"))
            v.setOnLongClickListener(x -> {
                ba.raiseEvent(x, name + "_longclick");
                return true;
            });
        if (v instanceof Button && (ba.subExists(name + "_down") || ba.subExists(name + "_up")))
            v.setOnTouchListener((x, e) -> {
                int a = e.getActionMasked();
                if (a == MotionEvent.ACTION_DOWN)
                    ba.raiseEvent(x, name + "_down");
                else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL)
                    ba.raiseEvent(x, name + "_up");
                return false;
            });
        if (v instanceof BALayout && ba.subExists(name + "_touch"))
            v.setOnTouchListener((x, e) -> {
                Object r = ba.raiseEvent(x, name + "_touch", e.getActionMasked(), e.getX(), e.getY());
                return !(r instanceof Boolean) || (Boolean) r;
            });
        if (v instanceof EditText && ba.subExists(name + "_enterpressed"))
            ((EditText) v).setOnEditorActionListener((x, id, e) -> {
                if (e == null || e.getAction() == KeyEvent.ACTION_DOWN)
                    ba.raiseEvent(x, name + "_enterpressed");
                return true;
            });
        if (v instanceof ScrollView && ba.subExists(name + "_scrollchanged"))
            v.setOnScrollChangeListener((x, sx, sy, ox, oy) -> ba.raiseEvent(x, name + "_scrollchanged", sy));
    }

    private BALayout.LayoutParams pos() {
        return (BALayout.LayoutParams) getObject().getLayoutParams();
    }

    private void relayout() {
        getObject().requestLayout();
    }

    public int getLeft() {
        return getObject().getLayoutParams() instanceof BALayout.LayoutParams ? pos().left : getObject().getLeft();
    }

    public void setLeft(int left) {
        pos().left = left;
        relayout();
    }

    public int getTop() {
        return getObject().getLayoutParams() instanceof BALayout.LayoutParams ? pos().top : getObject().getTop();
    }

    public void setTop(int top) {
        pos().top = top;
        relayout();
    }

    /** The width set on the view (px), else its laid-out width. */
    public int getWidth() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p != null && p.width >= 0 ? p.width : getObject().getWidth();
    }

    public void setWidth(int width) {
        getObject().getLayoutParams().width = width;
        relayout();
    }

    public int getHeight() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p != null && p.height >= 0 ? p.height : getObject().getHeight();
    }

    public void setHeight(int height) {
        getObject().getLayoutParams().height = height;
        relayout();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void SendToBack() {
        ViewGroup p = (ViewGroup) getObject().getParent();
        p.removeView(getObject());
        p.addView(getObject(), 0);
    }

    public void RemoveView() {
        ViewGroup p = (ViewGroup) getObject().getParent();
        if (p != null)
            p.removeView(getObject());
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    /** Base of the label, button and edit text wrappers. */
    public static class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
        public String getText() {
            return getObject().getText().toString();
        }

        public void setText(Object text) {
            getObject().setText(BA.ObjectToCharSequence(text));
        }

        public void setTextSize(float size) {
            getObject().setTextSize(size);
        }

        public void setTextColor(int color) {
            getObject().setTextColor(color);
        }

        public void setGravity(int gravity) {
            getObject().setGravity(gravity);
        }
    }
}
