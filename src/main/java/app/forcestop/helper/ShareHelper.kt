/*
 * Opens a system share chooser for an intent and shows a toast if starting it throws. It also
 * checks whether an intent resolves to any activity. One shared instance is kept, built on the
 * application context, and mShareContent is read from resources once, when the helper is built.
 */
package app.forcestop.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.forcestop.util.ToastHolder
import com.cookiedevs.killapps.R

class ShareHelper(val context: Context) {

    val mShareContent: String = context.getString(R.string.share_content_text)

    fun startShare(intent: Intent, toastResId: Int) {
        val chooser =
            Intent.createChooser(intent, context.resources.getString(R.string.share_title_for_chooser))
        // NEW_TASK is needed to start an activity from a non-activity context such as the
        // application context that getInstance uses.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        var shareResult = false
        try {
            context.startActivity(chooser)
            // For the shared instance this is false, since it holds the application context, so
            // the transition applies only to helpers built directly with an Activity.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
            }
            shareResult = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!shareResult) {
            // The previous toast is cancelled first, so repeated failures do not queue up toasts.
            val prevToast = ToastHolder.lastToast
            prevToast?.cancel()

            val toast = Toast.makeText(context, toastResId, Toast.LENGTH_SHORT)
            ToastHolder.lastToast = toast
            toast.show()
        }
    }

    /**
     * resolveActivity returns null when no installed activity handles the intent.
     */
    fun isResolvable(intent: Intent): Boolean = intent.resolveActivity(context.packageManager) != null

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        @JvmField
        var instance: ShareHelper? = null

        /**
         * The shared helper, created on first use.
         */
        @JvmStatic
        fun getInstance(context: Context): ShareHelper =
            instance ?: synchronized(ShareHelper::class.java) {
                // The check is repeated inside the lock so that two threads cannot each create a
                // helper, and @Volatile makes the stored instance visible to other threads. The
                // context given on later calls is ignored.
                instance ?: ShareHelper(context.applicationContext).also { instance = it }
            }
    }
}
