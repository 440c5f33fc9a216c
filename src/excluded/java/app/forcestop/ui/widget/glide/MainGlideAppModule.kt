/*
 * Registers a DrawableModelLoaderFactory for String-to-Drawable models through the Glide module
 * hook b, which is given the context, the Glide instance and the registry. It inserts the factory
 * at the front of a list inside the registry, then clears a second collection.
 */
package app.forcestop.ui.widget.glide

import android.content.Context
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

import app.image.a_2

import loader.DrawableModelLoaderFactory

import u3.q_2

/**
 * 全局Glide配置
 */
class MainGlideAppModule : a_2() {
    /**
     * 把String到Drawable的模型加载器注册到最前面，并清空已缓存的加载器
     */
    override fun b(
        context: Context, glide: Glide, registry: Registry
    ) {
        val factory = DrawableModelLoaderFactory()
        val loaderRegistry = registry.a_5
        // Both monitors are held, so the insert and the clear form one step for any other thread
        // that locks the same objects.
        synchronized(loaderRegistry) {
            val loaderFactories = loaderRegistry.a
            synchronized(loaderFactories) {
                // Inserting at index 0 instead of appending puts this factory ahead of every entry
                // already in the list.
                loaderFactories.a.add(0, q_2.b_2(String::class.java, Drawable::class.java, factory))
            }
            loaderRegistry.b.a.clear()
        }
    }
}
