/*
 * Acts on a star rating from RateDialog. Ratings 1 to 3 open the feedback email through the owning
 * MineFragment, and 4 or 5 open the share content link in the store package. Any other value
 * launches nothing, and the dialog is dismissed in every case.
 */
package fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.cookiedevs.killapps.R
import app.dialog.RateDialog

/**
 * The click event listener of the score dialog.
 */
class ShareDialogClickListener(private val fragment: MineFragment) : RateDialog.OnRateListener {

    override fun onRated(rate: Int, dialog: RateDialog) {
        when (rate) {
            in 1..3 -> {
                fragment.sendFeedbackEmail()
            }
            in 4..5 -> {
                fragment.context?.apply {
                    Intent(Intent.ACTION_VIEW)
                        .apply {
                            data = Uri.parse(getString(R.string.share_content_link))
                            setPackage("com.android.vending")
                        }
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .let {
                            try {
                                startActivity(it)
                                if (this is Activity) {
                                    overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                }
            }
        }
        // dismissAllowingStateLoss does not throw when the dialog's state has already been saved.
        dialog.dismissAllowingStateLoss()
    }
}
