/*
 * Passes virus scanner callbacks on to AntiViralActivity. Each progress step updates the progress
 * view and adds any reported app to riskApps, and every ending hands a list to onScanFinished.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.AntiViralActivity
import app.forcestop.prefs.AppPrefs
import scandata.AppInfo as AppScanInfo
import scanner.ScanCallback

/**
 * 病毒扫描回调
 */
internal class AntiViralScanListener(private val activity: AntiViralActivity) : ScanCallback() {
    /**
     * Cancel and error both finish with the apps gathered so far in riskApps.
     */
    override fun onScanCanceled() {
        activity.onScanFinished(activity.riskApps)
    }

    override fun onScanError(errorCode: Int, errorMessage: String?) {
        activity.onScanFinished(activity.riskApps)
    }

    override fun onScanSuccess(list: MutableList<AppScanInfo>?) {
        activity.onScanFinished(list)
        // The scan time is saved only when the scan succeeds.
        AppPrefs.getInstance(activity).putLong(true, "key_scan_viral_time", System.currentTimeMillis())
    }

    override fun onScanStart() {
    }

    override fun onScanProgressChanged(
        progress: Int, maxProgress: Int, result: AppScanInfo?
    ) {
        activity.updateProgress(progress, maxProgress)
        result?.let {
            activity.binding.scanningAppText.text = it.appName
            activity.riskApps?.add(it)
        }

    }
}
