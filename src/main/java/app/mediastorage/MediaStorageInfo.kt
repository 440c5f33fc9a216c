/*
 * Holds one media item's id, name, content Uri, size and type.
 */
package app.mediastorage

import android.net.Uri

data class MediaStorageInfo(
    val id: Long,
    val displayName: String?,
    val contentUri: Uri,
    val size: Long,
    val fileType: String
)
