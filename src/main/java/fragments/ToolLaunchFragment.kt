package fragments

import analytics.Analytics
import androidx.fragment.app.Fragment
import app.forcestop.ui.activity.AntiViralActivity
import app.forcestop.ui.activity.BatterySaveActivity
import app.forcestop.ui.activity.BigFilesActivity
import app.forcestop.ui.activity.CpuCoolerActivity
import app.forcestop.ui.activity.DefaultUnitLambda
import app.forcestop.ui.activity.EmptyUnitLambda
import app.forcestop.ui.activity.JunkCleanActivity
import app.forcestop.ui.activity.KillQuickActivity
import app.forcestop.ui.activity.WifiScanActivity

/**
 * Base Fragment for launching the tool activities.
 * <p>
 *
 * The child Fragment should extend this Fragment.
 */
abstract class ToolLaunchFragment : Fragment() {

    /**
     * open antiviral activity
     */
    fun openAntiViral(launchFrom: String) {
        // Every opener calls requireActivity(), so calling one while this fragment is not attached
        // throws IllegalStateException and starts nothing.
        AntiViralActivity.start(requireActivity(), launchFrom, DefaultUnitLambda)
    }

    /**
     * open battery save activity
     */
    fun openBatterySave(launchFrom: String) {
        BatterySaveActivity.start(requireActivity(), false, launchFrom)
    }

    /**
     * open big files activity
     */
    fun openBigFiles(launchFrom: String) {
        BigFilesActivity.start(requireActivity(), launchFrom)
    }

    /**
     * open CPU cooler activity
     */
    fun openCpuCooler(launchFrom: String) {
        CpuCoolerActivity.Companion.start(requireActivity(), launchFrom)
    }

    /**
     * open junk clean activity
     */
    fun openJunkClean(launchFrom: String) {
        // Only the junk clean entry logs the launch source, and it logs it before the activity is
        // started.
        Analytics.log(launchFrom)
        JunkCleanActivity.start(requireActivity(), launchFrom, EmptyUnitLambda)
    }

    /**
     * open kill quick activity
     */
    fun openKillQuick(launchFrom: String) {
        KillQuickActivity.Companion.start(requireActivity(), launchFrom)
    }

    /**
     * open wifi scan activity
     */
    fun openWifiScan(launchFrom: String) {
        WifiScanActivity.start(requireActivity(), launchFrom)
    }

}
