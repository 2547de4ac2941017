// Stand-in for rootsoft's RSTweenManager (com.rootsoft.tweenengine): a Universal Tween Engine TweenManager.
package com.rootsoft.tweenengine;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

public class RSTweenManager {
    private TweenManager manager;

    public void Initialize() {
        manager = new TweenManager();
    }

    /** Adding starts the tween. */
    public void addTween(Tween tween) {
        manager.add(tween);
    }

    public void killAllTweens() {
        manager.killAll();
    }

    public void StartTween() {
        manager.resume();
    }

    public void Update(float delta) {
        manager.update(delta);
    }
}
