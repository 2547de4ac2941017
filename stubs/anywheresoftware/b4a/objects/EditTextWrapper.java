// Stand-in for the B4A runtime's EditTextWrapper.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends ViewWrapper.TextViewWrapper<EditText> {
    public void Initialize(BA ba, String eventName) {
        EditText e = new EditText(ba.context);
        e.setSingleLine(true);
        init(ba, e, eventName);
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public void setSelectionStart(int start) {
        getObject().setSelection(start);
    }
}
