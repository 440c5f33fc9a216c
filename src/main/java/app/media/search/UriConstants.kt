package app.media.search

import android.net.Uri
import android.provider.DocumentsContract

object UriConstants {
    /** The Android/data folder of the primary storage, as the system folder picker grants it. */
    val TREE_URI: Uri = DocumentsContract.buildTreeDocumentUri(
        "com.android.externalstorage.documents", "primary:Android/data"
    )
}
