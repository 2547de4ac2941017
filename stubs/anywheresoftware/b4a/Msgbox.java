// Stand-in for the B4A runtime's Msgbox: keeps the open dialogs so a pausing activity can close them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    public static final ArrayList<Dialog> dialogs = new ArrayList<>();
    public static Dialog progress;

    /** Closes the open message boxes, and the progress dialog when includeProgress is set. */
    public static void dismiss(boolean includeProgress) {
        isDismissing = true;
        for (Dialog d : new ArrayList<>(dialogs))
            d.dismiss();
        dialogs.clear();
        if (includeProgress)
            anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
    }
}
