package cleaner

import adcache.AdCashItem
import appcache.AppCashItem
import files.ApkItem
import files.TempItem

/** Callbacks of a junk scan, delivered on the main thread in the order the scan finds things. */
interface MediaScanListener {
    fun onStart()
    fun onCacheScanDone()
    fun onTempItem(temp: TempItem)
    fun onTempFound(temp: TempItem)
    fun onTempScanDone()
    fun onAdCashFound(ad: AdCashItem?)
    fun onAdScanDone()
    fun onApkFound(apk: ApkItem)
    fun onApkScanDone()
    fun onAppCashFound(app: AppCashItem?)
    fun onAppCashScanDone()
    fun onScanIdle()
    fun onScanStopped()
    fun onScanReset()
    fun onScanError(errorCode: Int, error: Throwable)
}
