package app.image2;

import app.imageengine.Resource;

/**
 * An {@link Encoder} of {@link Resource}s.
 */
public interface ResourceEncoderProvider<T> extends Encoder<Resource<T>> {
  /**
   * Returns the value chosen for the given options.
   */
  com.bumptech.glide.load.c_2 getEncoder(Options options);
}
