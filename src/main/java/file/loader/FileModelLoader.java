/*
 * Glide ResourceDecoder that claims every model and wraps it in a FileFetcher; decode ignores
 * width, height and options, and a model that is not a File fails at the cast.
 */
package file.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;

public class FileModelLoader implements ResourceDecoder {

    public Resource decode(Object model, int width, int height, Options options) throws IOException {
        File file = (File) model;
        return new FileFetcher(file);
    }

    public boolean handles(Object model, Options options) throws IOException {
        return true;
    }

}
