package fragments

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.dialog.RateDialog
import app.forcestop.ui.activity.AboutActivity
import app.forcestop.ui.activity.SettingActivity
import app.forcestop.ui.activity.SlideFragmentBaseActivity
import com.cookiedevs.killapps.R

/**
 * The click on one entry of the Mine tab, told apart by the index MineFragment gives it.
 */
class MineItemClickListener(private val fragment: MineFragment, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            MineFragment.INDEX_ABOUT -> open(Intent(fragment.requireContext(), AboutActivity::class.java))
            MineFragment.INDEX_FEEDBACK -> fragment.sendFeedbackEmail()
            MineFragment.INDEX_RATE_US -> RateDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogStyle)
                listener = ShareDialogClickListener(fragment)
            }.show(fragment.childFragmentManager, "rate_dialog")
            // The share page is the slide host's "fragment_share" page, as the privacy page is.
            MineFragment.INDEX_SHARE -> open(
                Intent("fragment_share").setClass(fragment.requireContext(), SlideFragmentBaseActivity::class.java)
            )
            MineFragment.INDEX_SETTING -> open(Intent(fragment.requireContext(), SettingActivity::class.java))
        }
    }

    private fun open(intent: Intent) {
        fragment.startActivity(intent)
        fragment.requireActivity().overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
    }
}
