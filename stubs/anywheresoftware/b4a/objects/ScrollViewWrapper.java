// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView around an inner panel.
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public void Initialize(BA ba, String eventName) {
        init(ba, new ScrollView(ba.context), eventName);
    }

    /** The inner panel (a BALayout as tall as its set height), made on first use. */
    public PanelWrapper getPanel() {
        ScrollView sv = getObject();
        if (sv.getChildCount() == 0) {
            BALayout p = new BALayout(sv.getContext()) {
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, getLayoutParams().height), MeasureSpec.EXACTLY));
                }
            };
            p.setTag("");
            int w = getWidth();
            sv.addView(p, new FrameLayout.LayoutParams(w > 0 ? w : FrameLayout.LayoutParams.MATCH_PARENT, 0));
        }
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), sv.getChildAt(0));
    }

    public void setScrollPosition(int position) {
        getObject().scrollTo(0, position);
    }
}
