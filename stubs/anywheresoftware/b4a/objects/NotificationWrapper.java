// Stand-in for B4A's NotificationWrapper (anywheresoftware.b4a.objects): cancels notifications by id.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    public void Initialize() {
        setObject(new Notification());
    }

    public void Cancel(int id) {
        BA.applicationContext.getSystemService(NotificationManager.class).cancel(id);
    }
}
