/*
 * Stand-in for the B4A runtime's BALayout: a ViewGroup that places each child at an absolute
 * left/top with a given width/height (pixels). Inflated from XML, it reads android:layout_x,
 * layout_y, layout_width and layout_height (in dp) of its children.
 */
package anywheresoftware.b4a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    public BALayout(Context context) {
        super(context);
    }

    public BALayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing here reads the scale: Android turns the layouts' dp into pixels when they are inflated. */
    public static void setDeviceScale(float scale) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            ViewGroup.LayoutParams p = child.getLayoutParams();
            child.measure(spec(p.width), spec(p.height));
        }
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private static int spec(int size) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            ViewGroup.LayoutParams p = child.getLayoutParams();
            int left = 0, top = 0;
            if (p instanceof LayoutParams) {
                left = ((LayoutParams) p).left;
                top = ((LayoutParams) p).top;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams)
            return new LayoutParams(((LayoutParams) p).left, ((LayoutParams) p).top, p.width, p.height);
        return new LayoutParams(0, 0, p.width, p.height);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // obtainStyledAttributes wants the attribute ids in ascending order.
        int[] ids = {android.R.attr.layout_width, android.R.attr.layout_height,
                android.R.attr.layout_x, android.R.attr.layout_y};
        int[] sorted = ids.clone();
        java.util.Arrays.sort(sorted);
        TypedArray a = getContext().obtainStyledAttributes(attrs, sorted);
        int w = a.getLayoutDimension(java.util.Arrays.binarySearch(sorted, ids[0]), LayoutParams.WRAP_CONTENT);
        int h = a.getLayoutDimension(java.util.Arrays.binarySearch(sorted, ids[1]), LayoutParams.WRAP_CONTENT);
        int x = a.getDimensionPixelOffset(java.util.Arrays.binarySearch(sorted, ids[2]), 0);
        int y = a.getDimensionPixelOffset(java.util.Arrays.binarySearch(sorted, ids[3]), 0);
        a.recycle();
        return new LayoutParams(x, y, w, h);
    }

    /** Absolute position and size of a child, in pixels. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left;
        public int top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }
}
