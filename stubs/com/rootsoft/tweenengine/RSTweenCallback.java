// Stand-in for rootsoft's RSTweenCallback (com.rootsoft.tweenengine): raises event_onevent(type) when a tween completes.
package com.rootsoft.tweenengine;

import anywheresoftware.b4a.BA;
import aurelienribon.tweenengine.TweenCallback;

public class RSTweenCallback {
    private BA ba;
    private String eventName;
    private boolean listening;
    private final TweenCallback callback = (type, source) -> {
        if (listening)
            ba.raiseEvent(this, eventName, type);
    };

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName + "_onevent";
    }

    public void setListener(boolean listening) {
        this.listening = listening;
    }

    public TweenCallback getTweenCallback() {
        return callback;
    }
}
