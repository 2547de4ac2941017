// Stand-in for the B4A runtime's StringUtils: text measuring.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StringUtils {
    /** Height (px) of text laid out in the label's width, font and spacing. */
    public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
        int w = ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), label)).getWidth();
        w = Math.max(1, w - label.getPaddingLeft() - label.getPaddingRight());
        return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), w)
                .setLineSpacing(label.getLineSpacingExtra(), label.getLineSpacingMultiplier())
                .setIncludePad(label.getIncludeFontPadding()).build().getHeight();
    }
}
