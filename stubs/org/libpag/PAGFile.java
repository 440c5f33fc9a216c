// Stand-in for libpag's PAGFile (org.libpag), whose native code cannot load on a JVM. It records
// which animation was asked for and how long it should play; nothing is decoded.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {
    private final String path;
    // microseconds, as in libpag
    private long duration = 1_000_000L;

    private PAGFile(String path) {
        this.path = path;
    }

    public static PAGFile Load(AssetManager manager, String path) {
        return new PAGFile(path);
    }

    public String path() {
        return path;
    }

    public long duration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
