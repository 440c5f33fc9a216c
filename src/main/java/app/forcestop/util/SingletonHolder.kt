/*
 * Offers one lazily created SingletonHolder through lazyInstance; EMPTY is a constant null.
 */
package app.forcestop.util

/**
 * 用于生成指定对象的单例
 */
class SingletonHolder private constructor() {

    companion object {
        @JvmField
        val EMPTY : SingletonHolder? = null

        @JvmField
        val lazyInstance: Lazy<SingletonHolder> = lazy { SingletonHolder() }
    }
}
