package appcache

import cache.CacheBean

/** An installed app's cache folder on external storage, with the files in it. */
data class AppCashItem(
    val packageName: String,
    val appName: String?,
    val size: Long,
    val files: ArrayList<CacheBean>
)
