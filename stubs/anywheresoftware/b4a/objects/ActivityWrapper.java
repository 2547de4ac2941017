// Stand-in for the B4A runtime's ActivityWrapper: an activity's root panel.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    /** Wraps the root view of ba's activity and hooks its events. */
    public void reinitializeForShell(BA ba, String eventName) {
        setObject(ba.vg);
        hook(ba, ba.vg, eventName);
    }

    public void Finish() {
        ((Activity) getObject().getContext()).finish();
    }
}
