/*
 * Gives GlideModule an empty registerComponents, so subclasses override it only when they have
 * something to register.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class GlideModuleBase implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
