package files

/** A temporary file found on storage. */
data class TempItem(val name: String?, val path: String?, val size: Long)
