package cache

/** One cached file of an app. */
data class CacheBean(val path: String, val size: Long)
