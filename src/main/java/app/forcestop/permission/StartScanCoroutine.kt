/*
 * Runs the junk scan with the scanner stored by initJunkCleanSdk, posting NO_JUNK at once if none
 * is set. A MediaScanListener turns each found APK, ad cache, app cache and temp item into a
 * JunkCleanItemBean. For each one it adds the absolute size to the total, shows the label and
 * appends the bean to junkItems. Each category's done callback sets its flag and calls
 * onScanStepDone, which ends the scan once all five are set. Errors post NO_JUNK, and the scan
 * call runs on the IO dispatcher.
 */
package app.forcestop.permission

import adcache.AdCashItem
import app.forcestop.bean.JunkCleanItemBean
import app.forcestop.bean.JunkType
import app.forcestop.permission.JunkCleanViewModel.ScanState
import appcache.AppCashItem
import cleaner.MediaScanListener
import files.ApkItem
import files.TempItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun JunkCleanViewModel.startScan() {
    val scanner = junkScanner ?: run {
        _state.postValue(ScanState.NO_JUNK)
        return
    }
    
    val listener = object : MediaScanListener {
        override fun onApkFound(apk: ApkItem) {
            addSize(apk.size)
            // For APKs the label comes from apk.name and the path from apk.label; nulls become
            // empty strings.
            val item = JunkCleanItemBean(
                labelName = apk.name ?: "", size = Math.abs(apk.size), drawable = apk.icon,
                type = JunkType.APK_FILE, path = apk.label ?: ""
            )
            _currentLabel.value = item.labelName
            junkItems.add(item)
        }
        
        override fun onApkScanDone() {
            _apkScanDone.postValue(true)
            onScanStepDone()
        }
        
        override fun onCacheScanDone() {
            _cacheScanDone.postValue(true)
            onScanStepDone()
        }
        
        // Null entries are skipped; here the label comes from ad.label and the path from ad.name.
        override fun onAdCashFound(ad: AdCashItem?) {
            if (ad != null) {
                addSize(ad.size)
                val item = JunkCleanItemBean(
                    labelName = ad.label ?: "", size = Math.abs(ad.size), drawable = null,
                    type = JunkType.AD_CASH, path = ad.name ?: ""
                )
                _currentLabel.value = item.labelName
                junkItems.add(item)
            }
        }

        override fun onAdScanDone() {
            _adScanDone.postValue(true)
            onScanStepDone()
        }

        override fun onAppCashFound(app: AppCashItem?) {
            if (app != null) {
                addSize(app.size)
                // The label falls back to the package name when the app name is null. The files go
                // into cacheBeans, which deleteJunkItem deletes one by one instead of using a
                // single path.
                val item = JunkCleanItemBean(
                    packageName = app.packageName, labelName = app.appName ?: app.packageName, size = Math.abs(app.size),
                    drawable = null, type = JunkType.APP_CASH, appName = app.appName ?: "", cacheBeans = app.files
                )
                _currentLabel.value = item.labelName
                junkItems.add(item)
            }
        }

        override fun onAppCashScanDone() {
            _appCashScanDone.postValue(true)
            onScanStepDone()
        }
        
        override fun onTempFound(temp: TempItem) {
            addSize(temp.size)
            val item = JunkCleanItemBean(
                labelName = temp.name ?: "", size = Math.abs(temp.size), drawable = null,
                type = JunkType.TEMP_FILE, path = temp.path ?: ""
            )
            _currentLabel.value = item.labelName
            junkItems.add(item)
        }
        
        override fun onTempScanDone() {
            // Set with value rather than postValue, so onScanStepDone reads this flag immediately.
            _tempScanDone.value = true
            onScanStepDone()
        }
        
        // Empty overrides
        override fun onStart() {}
        override fun onTempItem(temp: TempItem) {}
        override fun onScanIdle() {}
        override fun onScanStopped() {}
        override fun onScanReset() {}
        // Any scan error ends the flow as NO_JUNK; the error code and throwable are dropped.
        override fun onScanError(errorCode: Int, error: Throwable) {
            _state.postValue(ScanState.NO_JUNK)
        }    }
    
    withContext(Dispatchers.IO) {
        // Blocks this coroutine on the IO dispatcher while the scanner reports through the
        // listener callbacks.
        scanner.scan(listener, true)
    }
}
