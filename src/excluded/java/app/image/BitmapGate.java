package app.image;

import android.graphics.Bitmap;

import app.holder.ValueHolder;

/**
 * Stateless holder for a single static check; the arguments play no part.
 */
public final class BitmapGate {

  // The bitmap is never accepted, whatever the state.
  public static boolean canShowBitmap(
      ImageState state, ValueHolder<Bitmap> resource) {

    return false;
  }
}
