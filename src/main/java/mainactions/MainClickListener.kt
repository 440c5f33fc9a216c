package mainactions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import analytics.Analytics
import app.dialog.PermissionFloatRequestDialog
import app.dialog.RateDialog
import app.forcestop.coroutines.DismissOnlyCallback
import app.forcestop.coroutines.LaunchIntentDialogCallback
import app.forcestop.coroutines.MainDialogActionListener
import app.forcestop.prefs.AppPrefs
import app.forcestop.ui.activity.BatterySaveActivity
import app.forcestop.ui.activity.CpuCoolerActivity
import app.forcestop.ui.activity.KillQuickActivity
import app.forcestop.ui.activity.MainActivity
import app.forcestop.ui.activity.WhitelistActivity
import com.cookiedevs.killapps.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The clicks of the running-apps screen, told apart by [kind]: 0 back to top, 1 battery card,
 * 2 CPU card, 3 memory card, 4 leave edit mode, 5 whitelist, 6 drawer, 7 hide the first-run mask,
 * 8 kill quick, 9 kill all (or the selected apps), 10..15 drawer rows FAQ, share, feedback, rate,
 * privacy and the float-ball switch.
 */
class MainClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.binding.recyclerRunningApps.scrollToPosition(0)
            1 -> BatterySaveActivity.start(activity, false, "main")
            2 -> CpuCoolerActivity.start(activity, "main")
            3, 8 -> KillQuickActivity.start(activity, "main")
            4 -> {
                Log.d("AppReport", "reportExitModeEdit: source = 0")
                Analytics.params["source"] = 0
                Analytics.logEvent("main_click_cancel_select", Analytics.params)
                Analytics.params.clear()
                activity.runningAppsListAdapter.exitEditMode()
            }
            5 -> {
                activity.openedWhitelist = true
                activity.startActivity(Intent(activity, WhitelistActivity::class.java))
            }
            6 -> activity.binding.drawer.openDrawer(GravityCompat.START)
            7 -> activity.hideMask()
            9 -> killApps()
            10 -> activity.openSlideFragment("fragment_faq")
            11 -> activity.openSlideFragment("fragment_share")
            12 -> activity.sendFeedback()
            13 -> RateDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogStyle)
                listener = MainDialogActionListener(this@MainClickListener.activity)
            }.show(activity.supportFragmentManager, "rate_dialog")
            14 -> activity.openSlideFragment("fragment_privacy")
            15 -> switchFloatBall()
        }
    }

    /**
     * In mode 0 every listed app is stopped, otherwise only the selected ones. Nothing is sent
     * while the accessibility service is off (checkAccessibility then shows its dialog) or the
     * killer service is not bound yet.
     */
    private fun killApps() {
        val adapter = activity.runningAppsListAdapter
        val packages = if (adapter.mode == 0) {
            adapter.runningApps.map { it.info.packageName }
        } else {
            adapter.selectedApps.map { it.info.packageName }
        }
        if (packages.isEmpty() || !activity.checkAccessibility(packages[0])) return
        Analytics.reportKillApps(packages.size, "main", 1)
        activity.launch(Dispatchers.IO) {
            activity.killerServiceConnection?.killApps(packages)
        }
        if (adapter.mode != 0) {
            adapter.exitEditMode()
        }
    }

    /**
     * Without overlay permission the switch reads off: the choice is stored as on and the permission
     * asked for, as the settings screen does. Otherwise the stored choice is turned over.
     */
    private fun switchFloatBall() {
        val prefs = AppPrefs.getInstance(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            prefs.putBoolean(true, "is_show_float_ball", true)
            // The dialog's allow opens the overlay setting through the activity's settings launcher,
            // whose result updates the switch.
            PermissionFloatRequestDialog().apply {
                isCancelable = false
                setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogStyle)
                val main = this@MainClickListener.activity
                positiveListener = LaunchIntentDialogCallback(
                    main,
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + main.packageName))
                )
                negativeListener = DismissOnlyCallback()
            }.show(activity.supportFragmentManager, "permission_request_dialog")
        } else {
            prefs.putBoolean(true, "is_show_float_ball", !prefs.getBoolean(true, "is_show_float_ball", true))
        }
        activity.updateFloatBallSwitch()
    }
}
