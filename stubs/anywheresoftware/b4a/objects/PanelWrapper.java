// Stand-in for the B4A runtime's PanelWrapper: a panel (BALayout) holding views at absolute positions.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void Initialize(BA ba, String eventName) {
        init(ba, new BALayout(ba.context), eventName);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    /** Loads res/layout/name.xml into this panel; see LayoutBuilder.loadLayout. */
    public void LoadLayout(String name, BA ba) throws Exception {
        LayoutBuilder.loadLayout(getObject(), name, ba, getWidth(), getHeight());
    }
}
