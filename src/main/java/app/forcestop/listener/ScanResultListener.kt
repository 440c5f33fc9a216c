package app.forcestop.listener

import app.forcestop.ui.activity.WifiScanActivity
import app.obroto.ScanListener
import app.obroto.ScanResult
import app.obroto.ThreatResult

/**
 * Wi-Fi scan callback (called on the main thread). Each finished check is shown and kept in
 * scanResults; completion shows the results, failure and cancel show the checks done so far.
 */
class ScanResultListener(private val activity: WifiScanActivity) : ScanListener() {
    override fun onStarted() {
    }

    override fun onNetworkFound(networkName: String?) {
    }

    override fun onProgress(finished: Int, length: Int, results: ThreatResult?) {
        results?.let {
            activity.binding.scanningText.text = it.attackType.name
            activity.scanResults.add(it)
        }
    }

    override fun onComplete(result: ScanResult?) {
        WifiScanActivity.onScanFinished(activity, result?.results)
    }

    override fun onFailed(failCode: Int) {
        WifiScanActivity.onScanFinished(activity, activity.scanResults)
    }

    override fun onCancelled() {
        WifiScanActivity.onScanFinished(activity, activity.scanResults)
    }
}
