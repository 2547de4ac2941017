// Stand-in for the B4A runtime's CanvasWrapper (with its BitmapWrapper, RectWrapper, PathWrapper): draws on a view or a mutable bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
    /** Read by reflection (codefunction._scrshot). */
    public Canvas canvas;
    private View view;

    /** Draws on the view's background: its bitmap when mutable and of the view's size, else a new one holding the old background. */
    public void Initialize(View v) {
        ConcreteViewWrapper vw = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v);
        int w = vw.getWidth(), h = vw.getHeight();
        Drawable bg = v.getBackground();
        android.graphics.drawable.BitmapDrawable bd = bg instanceof android.graphics.drawable.BitmapDrawable ? (android.graphics.drawable.BitmapDrawable) bg : null;
        Bitmap b = bd == null ? null : bd.getBitmap();
        if (b == null || !b.isMutable() || b.getWidth() != w || b.getHeight() != h) {
            b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (bg != null) {
                bg.setBounds(0, 0, w, h);
                bg.draw(new Canvas(b));
            }
            android.graphics.drawable.BitmapDrawable nd = new android.graphics.drawable.BitmapDrawable(v.getResources(), b);
            if (bd != null)
                nd.setGravity(bd.getGravity());
            v.setBackground(nd);
        }
        canvas = new Canvas(b);
        view = v;
    }

    public void Initialize2(Bitmap bitmap) {
        canvas = new Canvas(bitmap);
        view = null;
    }

    private void drawn() {
        if (view != null)
            view.invalidate();
    }

    private static Paint paint(int color, float strokeWidth, boolean filled) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStrokeWidth(strokeWidth);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        return p;
    }

    private static Paint textPaint(Typeface typeface, float size) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(size * BA.applicationContext.getResources().getDisplayMetrics().density);
        return p;
    }

    /** A fully transparent colour clears the canvas; any other is drawn over it. */
    public void DrawColor(int color) {
        canvas.drawColor(color, Color.alpha(color) == 0 ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_OVER);
        drawn();
    }

    public void DrawBitmap(Bitmap bitmap, Rect src, Rect dst) {
        canvas.drawBitmap(bitmap, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        drawn();
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        Paint p = paint(color, strokeWidth, false);
        p.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(x1, y1, x2, y2, p);
        drawn();
    }

    public void DrawPath(Path path, int color, boolean filled, float strokeWidth) {
        Paint p = paint(color, strokeWidth, filled);
        p.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(path, p);
        drawn();
    }

    /** size is a text size as given to labels (scaled by the density). */
    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align) {
        Paint p = textPaint(typeface, size);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
        drawn();
    }

    public float MeasureStringWidth(String text, Typeface typeface, float size) {
        return textPaint(typeface, size).measureText(text);
    }

    public float MeasureStringHeight(String text, Typeface typeface, float size) {
        Rect r = new Rect();
        textPaint(typeface, size).getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        private static Bitmap decode(String dir, String file, BitmapFactory.Options o) throws IOException {
            try (InputStream in = File.OpenInput(dir, file).getObject()) {
                return BitmapFactory.decodeStream(in, null, o);
            }
        }

        public void Initialize(String dir, String file) throws IOException {
            Bitmap b = decode(dir, file, null);
            if (b == null)
                throw new IOException("Not a bitmap: " + dir + "/" + file);
            setObject(b);
        }

        /** Decodes at the largest power-of-two reduction that still covers maxWidth x maxHeight. */
        public void InitializeSample(String dir, String file, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(dir, file, o);
            int s = 1;
            while (o.outWidth / (s * 2) >= maxWidth && o.outHeight / (s * 2) >= maxHeight)
                s *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = s;
            Bitmap b = decode(dir, file, o);
            if (b == null)
                throw new IOException("Not a bitmap: " + dir + "/" + file);
            setObject(b);
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }

        public void setLeft(int v) {
            getObject().left = v;
        }

        public void setTop(int v) {
            getObject().top = v;
        }

        public void setRight(int v) {
            getObject().right = v;
        }

        public void setBottom(int v) {
            getObject().bottom = v;
        }
    }

    public static class PathWrapper extends AbsObjectWrapper<Path> {
        public void Initialize(float x, float y) {
            Path p = new Path();
            p.moveTo(x, y);
            setObject(p);
        }

        public void LineTo(float x, float y) {
            getObject().lineTo(x, y);
        }
    }
}
