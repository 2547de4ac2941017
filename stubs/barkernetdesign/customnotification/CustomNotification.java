// Stand-in for barkernetdesign's CustomNotification: a notification whose content is a RemoteViews of a layout in res/layout.
package barkernetdesign.customnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.widget.RemoteViews;

import anywheresoftware.b4a.BA;

public class CustomNotification {
    private RemoteViews views;
    private int icon, defaults;
    private String ticker, tag;
    private boolean autoCancel, noClear;
    private Class<?> activity;

    /** Type 1: layout twotextplusimage; 3: onetextplusimageplusprogress. */
    public void Initialize(int type) {
        Context c = BA.applicationContext;
        String layout = type == 1 ? "twotextplusimage" : "onetextplusimageplusprogress";
        views = new RemoteViews(c.getPackageName(), c.getResources().getIdentifier(layout, "layout", c.getPackageName()));
        defaults = Notification.DEFAULT_ALL;
        ticker = tag = null;
        autoCancel = noClear = false;
        activity = null;
    }

    private static int id(BA ba, String name, String type) {
        return ba.context.getResources().getIdentifier(name, type, ba.context.getPackageName());
    }

    public void setIcon(BA ba, String drawableName) {
        icon = id(ba, drawableName, "drawable");
    }

    public void SetText(BA ba, String viewName, String text) {
        views.setTextViewText(id(ba, viewName, "id"), text);
    }

    public void SetTextColor(BA ba, String viewName, int color) {
        views.setTextColor(id(ba, viewName, "id"), color);
    }

    public void SetTextSize(BA ba, String viewName, float size) {
        views.setTextViewTextSize(id(ba, viewName, "id"), TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void SetImage(BA ba, String viewName, Bitmap bitmap) {
        views.setImageViewBitmap(id(ba, viewName, "id"), bitmap);
    }

    public void SetProgress(BA ba, String viewName, int max, int progress, boolean indeterminate) {
        views.setProgressBar(id(ba, viewName, "id"), max, progress, indeterminate);
    }

    public void setTickerText(String text) {
        ticker = text;
    }

    public void setAutoCancel(boolean value) {
        autoCancel = value;
    }

    public void setNoClear(boolean value) {
        noClear = value;
    }

    private void setDefault(int flag, boolean on) {
        defaults = on ? defaults | flag : defaults & ~flag;
    }

    public void setDefaultSound(boolean on) {
        setDefault(Notification.DEFAULT_SOUND, on);
    }

    public void setDefaultVibrate(boolean on) {
        setDefault(Notification.DEFAULT_VIBRATE, on);
    }

    public void setDefaultLED(boolean on) {
        setDefault(Notification.DEFAULT_LIGHTS, on);
    }

    /** The activity (its class) that a tap on the notification starts. */
    public void SetIntent(Object activityClass) {
        activity = (Class<?>) activityClass;
    }

    /** Travels as the extra "Notification_Tag" of the intent that a tap starts. */
    public void SetTag(String value) {
        tag = value;
    }

    public void Notify(BA ba, int id) {
        Context c = ba.context;
        NotificationManager nm = c.getSystemService(NotificationManager.class);
        String channel = c.getPackageName();
        nm.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder b = new Notification.Builder(c, channel).setSmallIcon(icon).setCustomContentView(views)
                .setTicker(ticker).setAutoCancel(autoCancel).setDefaults(defaults);
        if (activity != null) {
            Intent i = new Intent(c, activity).putExtra("Notification_Tag", tag);
            b.setContentIntent(PendingIntent.getActivity(c, id, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Notification n = b.build();
        if (noClear)
            n.flags |= Notification.FLAG_NO_CLEAR;
        nm.notify(id, n);
    }
}
