package engine

import android.content.Context
import cleaner.JunkScanner
import cleaner.ScanMonitor

/** Makes the scanner and hands it to the monitor's listener. */
class ScanRunner(val context: Context, val region: ScanRegion) {
    var monitor: ScanMonitor? = null

    fun run() {
        val monitor = monitor ?: return
        monitor.listener.onScanner(JunkScanner(context, region, monitor.timeoutMillis))
    }
}
