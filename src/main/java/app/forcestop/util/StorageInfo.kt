package app.forcestop.util

/** A size split in two for display: the number and its unit (see CommonUtils.getStorageInfo). */
data class StorageInfo(val frontInfo: String, val backInfo: String)
