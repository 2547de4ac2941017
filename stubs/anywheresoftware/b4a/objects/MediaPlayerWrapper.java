// Stand-in for B4A's MediaPlayerWrapper (anywheresoftware.b4a.objects): android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    public void Initialize() {
        setObject(new MediaPlayer());
    }

    /** Loads and prepares a sound; the assets folder is read through an AssetFileDescriptor. */
    public void Load(String dir, String file) throws IOException {
        MediaPlayer mp = getObject();
        mp.reset();
        if (dir.equals(File.getDirAssets())) {
            try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file)) {
                mp.setDataSource(fd);
            }
        } else {
            mp.setDataSource(dir.isEmpty() || file.isEmpty() ? dir + file : dir + "/" + file);
        }
        mp.prepare();
    }

    public void Play() {
        getObject().start();
    }
}
