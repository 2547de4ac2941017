// Stand-in for the B4A runtime's ImageViewWrapper: shows its bitmap as the view's background.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void Initialize(BA ba, String eventName) {
        init(ba, new ImageView(ba.context), eventName);
    }

    private BitmapDrawable drawable() {
        Drawable d = getObject().getBackground();
        return d instanceof BitmapDrawable ? (BitmapDrawable) d : null;
    }

    public Bitmap getBitmap() {
        BitmapDrawable d = drawable();
        return d == null ? null : d.getBitmap();
    }

    /** Keeps the gravity of the bitmap it replaces (FILL by default). */
    public void setBitmap(Bitmap bitmap) {
        BitmapDrawable old = drawable();
        BitmapDrawable d = new BitmapDrawable(getObject().getResources(), bitmap);
        d.setGravity(old == null ? Gravity.FILL : old.getGravity());
        getObject().setBackground(d);
    }

    public void setGravity(int gravity) {
        if (drawable() == null)
            setBitmap(null);
        drawable().setGravity(gravity);
        getObject().invalidate();
    }
}
