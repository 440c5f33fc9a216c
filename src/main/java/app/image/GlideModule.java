/*
 * Declares one hook that receives a Context, the Glide instance and its Registry.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface GlideModule {
    void registerComponents(Context context, Glide glide, Registry registry);
}
