package app.forcestop.listener

import android.content.Intent
import app.forcestop.ui.activity.BigFileDetailActivity
import app.mediastorage.MediaStorageInfo

/**
 * A tap on a picture's or video's thumbnail opens the file in a viewer app. Without one, or when
 * the file's uri may not be handed out, nothing opens.
 */
class CleanActionHandler(private val activity: BigFileDetailActivity) : (MediaStorageInfo) -> Unit {
    override fun invoke(info: MediaStorageInfo) {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(info.contentUri, "${info.fileType}/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
