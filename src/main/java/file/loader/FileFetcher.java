/*
 * Glide Resource that wraps a non-null File and hands it back unchanged. It reports a fixed size
 * of 1, and recycling releases nothing.
 */
package file.loader;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.util.Objects;

public class FileFetcher implements Resource {

    public final Object file;

    public FileFetcher(File file) {
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public Class getResourceClass() {
        // Returns the runtime class of the wrapped object, which is a File because the constructor
        // only accepts one.
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public void recycle() {
        // Intentionally empty.
    }

    @Override
    public final int getSize() {
        return 1;
    }

}
