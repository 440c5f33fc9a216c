package cleaner

import android.app.Activity
import android.content.Intent
import android.provider.DocumentsContract
import app.media.search.UriConstants

/**
 * A request for the user to grant the Android/data folder through the system folder picker; the
 * picker's result goes to [JunkScanner.handleResult] from the activity's onActivityResult.
 */
class FolderAccessRequest {
    fun launch(activity: Activity) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            .putExtra(DocumentsContract.EXTRA_INITIAL_URI, UriConstants.TREE_URI)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 0x7A
    }
}
