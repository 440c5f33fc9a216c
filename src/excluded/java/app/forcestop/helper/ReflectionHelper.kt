/*
 * Looks up a method by class name and method name through reflection, and returns null instead of
 * throwing when either is missing. The class is searched first through the thread's context class
 * loader, or this class's loader when that is null, then through this class's loader, then through
 * plain Class.forName.
 */
package app.forcestop.helper

import android.text.TextUtils
import c6.h_2
import java.lang.reflect.Method

open class ReflectionHelper(i: Int) {
    companion object {
        @JvmStatic
        fun findMethod(
            pluginName: String?,
            methodName: String?,
            vararg args: Class<*>?
        ): Method? {
            // Null or empty names return null before any class loading is tried.
            if (TextUtils.isEmpty(pluginName) || TextUtils.isEmpty(methodName)) {
                return null
            }
            try {
                var pluginClass: Class<*>? = null
                try {
                    var cl = Thread.currentThread().contextClassLoader
                    if (cl == null) {
                        cl = ReflectionHelper::class.java.classLoader
                    }
                    // Passing true runs the class's static initializers when it is first loaded.
                    pluginClass = Class.forName(pluginName, true, cl)
                } catch (e: ClassNotFoundException) {
                    try {
                        val cl = ReflectionHelper::class.java.classLoader
                        pluginClass = Class.forName(pluginName, true, cl)
                    } catch (e1: ClassNotFoundException) {
                        try {
                            pluginClass = Class.forName(pluginName)
                        } catch (e2: ClassNotFoundException) {
                            // not found by any class loader
                        }
                    }
                }
                // getMethod finds only public methods, inherited ones included, whose parameter
                // types match args exactly; if no loader found the class, the safe call gives
                // null.
                return pluginClass?.getMethod(methodName, *args)
            } catch (e: Throwable) {
                // NoSuchMethodException and any other throwable end up here and are handed to
                // h_2.c, then null is returned.
                h_2.c("TTClassLoader", "get method: $pluginName, $methodName", e)
            }
            return null
        }
    }
}
