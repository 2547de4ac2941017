// Stand-in for the B4A runtime's ServiceHelper: what the project's services create in onCreate.
package anywheresoftware.b4a.objects;

import android.app.Service;

public class ServiceHelper {
    /** The services here run in the background only, so there is nothing to set up per service. */
    public ServiceHelper(Service service) {
    }

    /** Nothing process-wide to prepare: the services schedule themselves with StartServiceAt. */
    public static void init() {
    }
}
