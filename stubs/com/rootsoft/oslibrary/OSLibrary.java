// Stand-in for rootsoft's OSLibrary (com.rootsoft.oslibrary): operating system info.
package com.rootsoft.oslibrary;

import android.os.Build;

public class OSLibrary {
    public String getRelease() {
        return Build.VERSION.RELEASE;
    }
}
