package app.image;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.i_2;

@Deprecated
public interface GlideModule {
    /**
     * Implementations register their components here. GlideModuleBase supplies an empty default.
     */
    void registerComponents(Context context, c_2 glide, i_2 registry);
}
