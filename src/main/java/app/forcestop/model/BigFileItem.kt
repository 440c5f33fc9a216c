package app.forcestop.model

/** The total size of one big-file category, split into number and unit (e.g. "1.5", "GB"). */
data class BigFileItem(val total: String, val unit: String)
