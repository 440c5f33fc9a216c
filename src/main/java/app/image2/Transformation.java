package app.image2;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/** Transforms a resource to the given output size. */
public interface Transformation<T> extends Key {

  /**
   * As a Key, each transformation must also write itself into the disk cache key.
   */
  Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
