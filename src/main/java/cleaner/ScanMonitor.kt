package cleaner

import android.content.Context
import engine.ScanRegion

/** What a scan reports to: the listener, and how long a scan may walk the storage (ms). */
class ScanMonitor(
    val context: Context,
    val region: ScanRegion,
    val timeoutMillis: Long,
    val listener: ScanResultListener
)
