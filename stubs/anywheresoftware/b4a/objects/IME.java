// Stand-in for the B4A runtime's IME object: soft keyboard and the visible-height event.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Raises event_heightchanged(newHeight, oldHeight) when the visible height of ba's activity
     * changes; posted on the main looper, so that it runs after the layout pass.
     */
    public void AddHeightChangedEvent(BA ba) {
        View root = ba.vg;
        int[] last = {root.getHeight()};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            int[] at = new int[2];
            root.getWindowVisibleDisplayFrame(r);
            root.getLocationOnScreen(at);
            int h = Math.min(root.getHeight(), r.bottom - at[1]);
            if (h != last[0]) {
                int old = last[0];
                last[0] = h;
                BA.handler.post(() -> ba.raiseEvent(this, eventName + "_heightchanged", h, old));
            }
        });
    }

    private static InputMethodManager imm(Context c) {
        return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void HideKeyboard(BA ba) {
        imm(ba.context).hideSoftInputFromWindow(ba.vg.getWindowToken(), 0);
    }

    public void ShowKeyboard(View view) {
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Sets the input type and drops typed characters that are not in acceptedChars. */
    public void SetCustomFilter(EditText editText, int inputType, String acceptedChars) {
        editText.setInputType(inputType);
        editText.setFilters(new InputFilter[]{(src, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++)
                if (acceptedChars.indexOf(src.charAt(i)) >= 0)
                    sb.append(src.charAt(i));
            return sb.length() == end - start ? null : sb;
        }});
    }
}
