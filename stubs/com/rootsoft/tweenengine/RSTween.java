// Stand-in for rootsoft's RSTween (com.rootsoft.tweenengine): builds Universal Tween Engine tweens of views.
package com.rootsoft.tweenengine;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;

public class RSTween {
    /** Tween types: 1 left, 2 top (BALayout.LayoutParams, px), 10 alpha. */
    private static final TweenAccessor<View> VIEW_ACCESSOR = new TweenAccessor<View>() {
        @Override
        public int getValues(View v, int type, float[] values) {
            BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
            values[0] = type == 1 ? lp.left : type == 2 ? lp.top : v.getAlpha();
            return 1;
        }

        @Override
        public void setValues(View v, int type, float[] values) {
            if (type == 10) {
                v.setAlpha(values[0]);
                return;
            }
            BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
            if (type == 1)
                lp.left = Math.round(values[0]);
            else
                lp.top = Math.round(values[0]);
            v.requestLayout();
        }
    };
    private Tween tween;

    /** The callers raise no events of the tween itself. */
    public void Initialize(BA ba, String eventName) {
    }

    public void registerPanelAccessor() {
        Tween.registerAccessor(View.class, VIEW_ACCESSOR);
    }

    public void PanelTo(PanelWrapper panel, int type, float duration) {
        tween = Tween.to(panel.getObject(), type, duration);
    }

    public void ImageTo(ImageViewWrapper image, int type, float duration) {
        tween = Tween.to(image.getObject(), type, duration);
    }

    public void LabelTo(LabelWrapper label, int type, float duration) {
        tween = Tween.to(label.getObject(), type, duration);
    }

    public void setTarget(float value1, float value2) {
        tween.target(value1, value2);
    }

    public void setCallback(TweenCallback callback) {
        tween.setCallback(callback);
    }

    public Tween getTween() {
        return tween;
    }
}
