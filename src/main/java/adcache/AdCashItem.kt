package adcache

/** A folder of cached ads: label is the folder name, name its path. */
data class AdCashItem(val label: String?, val name: String?, val size: Long)
