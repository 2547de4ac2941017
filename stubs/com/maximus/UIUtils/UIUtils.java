// Stand-in for maximus's UIUtils (com.maximus.UIUtils): blurs a bitmap on a worker thread (own box blur).
package com.maximus.UIUtils;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class UIUtils {
    /** Raises event_end(BitmapWrapper) on the main thread with a blurred copy of bitmap. */
    public void blurOnThread(BA ba, Bitmap bitmap, int radius, String eventName) {
        new Thread(() -> {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] a = new int[w * h], b = new int[w * h];
            bitmap.getPixels(a, 0, w, 0, 0, w, h);
            boxPass(a, b, w, h, 1, w, radius);
            boxPass(b, a, h, w, w, 1, radius);
            CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
            bw.setObject(Bitmap.createBitmap(a, w, h, Bitmap.Config.ARGB_8888));
            BA.handler.post(() -> ba.raiseEvent(this, eventName + "_end", bw));
        }).start();
    }

    /** Averages each pixel with its neighbours within r along lines of len pixels (step apart), lines lineStep apart. */
    private static void boxPass(int[] in, int[] out, int len, int lines, int step, int lineStep, int r) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                int from = Math.max(0, i - r), to = Math.min(len - 1, i + r), n = to - from + 1;
                int sa = 0, sr = 0, sg = 0, sb = 0;
                for (int k = from; k <= to; k++) {
                    int c = in[base + k * step];
                    sa += c >>> 24;
                    sr += (c >> 16) & 255;
                    sg += (c >> 8) & 255;
                    sb += c & 255;
                }
                out[base + i * step] = (sa / n) << 24 | (sr / n) << 16 | (sg / n) << 8 | sb / n;
            }
        }
    }
}
