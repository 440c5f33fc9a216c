/*
 * Resolves color state lists for a context and caches the ones it inflates from XML, keyed by the
 * Resources and Theme pair and then by resource ID. A cached entry is dropped once the resources'
 * configuration differs from the one it was built with. IDs that resolve to plain color values, or
 * whose XML fails to inflate, go to the framework's getColorStateList and are not cached. Drawable
 * loading is handed off with no caching here.
 */
package app.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.o0_2;

import compat.ColorStateListInflater;
import compat.ResourceLoader;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ResourceColors {

    public static ColorStateList loadColorStateList(Context context, int i) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // The key pairs the Resources with the Theme, so the same ID under two themes gets
        // separate cache entries.
        ResourceLoader.ColorKey key = new ResourceLoader.ColorKey(resources, theme);
        ColorStateList list = null;
        ColorStateList result = null;
        // The lock is taken once to read and once to store, and it is not held while inflating, so
        // two threads that miss together may both inflate the same ID.
        synchronized (ResourceLoader.cacheLock) {
            SparseArray<ResourceLoader.ColorEntry> array = ResourceLoader.colorStateListCache.get(key);
            if (array != null && array.size() > 0) {
                ResourceLoader.ColorEntry entry = array.get(i);
                if (entry != null) {
                    // A cached entry is only valid for the configuration it was created with.
                    if (entry.configuration.equals(resources.getConfiguration())) {
                        result = entry.value;
                    } else {
                        array.remove(i);
                    }
                }
            }
        }
        if (result == null) {
            // One TypedValue per thread is reused for the lookup instead of allocating one on each
            // call.
            ThreadLocal<TypedValue> typedValueHolder = ResourceLoader.typedValueHolder;
            TypedValue value = typedValueHolder.get();
            if (value == null) {
                value = new TypedValue();
                typedValueHolder.set(value);
            }
            // resolveRefs is true, so aliases are followed. A resource defined as #FF0000 arrives
            // with a color-int type and skips inflation, while a selector file in res/color
            // arrives as a file path and is parsed.
            resources.getValue(i, value, true);
            int type = value.type;
            // Plain color values are left to the framework; only XML color lists are inflated here.
            if (!(type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT)) {
                XmlResourceParser xml = resources.getXml(i);
                try {
                    list = ColorStateListInflater.inflate(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                } finally {
                    xml.close();
                }
            }
            if (list != null) {
                synchronized (ResourceLoader.cacheLock) {
                    WeakHashMap<ResourceLoader.ColorKey, SparseArray<ResourceLoader.ColorEntry>> cache = ResourceLoader.colorStateListCache;
                    SparseArray<ResourceLoader.ColorEntry> array = cache.get(key);
                    if (array == null) {
                        array = new SparseArray<>();
                        cache.put(key, array);
                    }
                    array.append(i, new ResourceLoader.ColorEntry(list, key.resources.getConfiguration()));
                    result = list;
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                result = resources.getColorStateList(i, theme);
            } else {
                result = resources.getColorStateList(i);
            }
        }
        return result;
    }

    public static Drawable loadDrawable(Context context, int i) {
        return o0_2.d().f(context, i);
    }
}
