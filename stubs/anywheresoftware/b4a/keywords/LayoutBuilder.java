// Stand-in for the B4A runtime's LayoutBuilder: loads the layouts and scales them for the designer scripts.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class LayoutBuilder {
    private static double scaleRate;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales positions and sizes by 1 + rate * (screen diagonal / 320x480 dp diagonal - 1). */
    public static void scaleAll(HashMap<String, ViewWrapper<?>> views) {
        DisplayMetrics m = BA.applicationContext.getResources().getDisplayMetrics();
        double f = 1 + scaleRate * (Math.hypot(m.widthPixels, m.heightPixels) / m.density / Math.hypot(320, 480) - 1);
        for (ViewWrapper<?> v : views.values()) {
            v.setLeft((int) (v.getLeft() * f));
            v.setTop((int) (v.getTop() * f));
            v.setWidth((int) (v.getWidth() * f));
            v.setHeight((int) (v.getHeight() * f));
        }
    }

    /**
     * Inflates res/layout/name.xml (lower-cased) into parent. Each view with an id is bound to the
     * module's field _id (a class-module instance, else ba's activity), gets its events under that
     * name and the tag "" unless set; then designerscripts.LS_name.LS_general runs if it exists.
     */
    public static void loadLayout(ViewGroup parent, String name, BA ba, int width, int height) throws Exception {
        name = name.toLowerCase(BA.cul);
        Context c = parent.getContext();
        Resources res = c.getResources();
        // This stub inflates an Android XML layout resource, unlike B4A, which loads the
        // designer's .bal layout file from the app's assets.
        ViewGroup root = (ViewGroup) LayoutInflater.from(c).inflate(res.getIdentifier(name, "layout", c.getPackageName()), null);
        Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        HashMap<String, ViewWrapper<?>> views = new HashMap<>();
        bind(root, module, ba, views);
        while (root.getChildCount() > 0) {
            View v = root.getChildAt(0);
            root.removeViewAt(0);
            parent.addView(v);
        }
        Class<?> script;
        try {
            script = Class.forName(module.getClass().getPackage().getName() + ".designerscripts.LS_" + name);
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            script.getMethod("LS_general", HashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, width, height, res.getDisplayMetrics().density);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(ViewGroup group, Object module, BA ba, HashMap<String, ViewWrapper<?>> views) throws Exception {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v.getId() != View.NO_ID) {
                String n = v.getResources().getResourceEntryName(v.getId());
                ViewWrapper w = null;
                try {
                    Field f = module.getClass().getField("_" + n);
                    if (ViewWrapper.class.isAssignableFrom(f.getType())) {
                        w = (ViewWrapper) f.get(module);
                        if (w == null) {
                            w = (ViewWrapper) f.getType().getConstructor().newInstance();
                            f.set(module, w);
                        }
                    }
                } catch (NoSuchFieldException e) {
                    // a view the module does not bind
                }
                if (w == null)
                    w = new ConcreteViewWrapper();
                w.setObject(v);
                if (v.getTag() == null)
                    v.setTag("");
                ViewWrapper.hook(ba, v, n);
                views.put(n, w);
            }
            if (v instanceof ViewGroup)
                bind((ViewGroup) v, module, ba, views);
        }
    }
}
