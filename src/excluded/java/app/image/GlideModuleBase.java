package app.image;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.i_2;

public abstract class GlideModuleBase implements GlideModule {

    /**
     * Empty default, so subclasses override this only when they register components.
     */
    @Override
    public void registerComponents(Context context, c_2 glide, i_2 registry) {
    }
}
