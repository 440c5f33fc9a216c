/*
 * Holds the state of a junk scan and clean as LiveData, plus the list of found items.
 * initJunkCleanSdk registers a package add/replace receiver and starts a ScanTask on a new thread.
 * Its ScanMonitor callback stores the JunkScanner and posts SCANNING; startScan needs that scanner
 * before it can run. startScan feeds found items through addSize into junkItems and sets the five
 * per-category done flags. onScanStepDone turns those flags into SCAN_FINISH or NO_JUNK, and
 * cleanFile later removes chosen items through deleteJunkItem.
 */
package app.forcestop.permission

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.forcestop.bean.JunkCleanGroupBean
import app.forcestop.bean.JunkCleanItemBean
import app.forcestop.bean.JunkType
import app.media.search.FormatUtil
import app.media.search.UriConstants
import cleaner.FolderAccessRequest
import cleaner.JunkScanner
import cleaner.PackageReceiverHolder
import cleaner.ScanMonitor
import cleaner.ScanResultListener
import engine.ScanRegion
import engine.ScanRunner
import engine.ScanTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class JunkCleanViewModel(val context: Application) : AndroidViewModel(context) {
    
    private val _totalSize = MutableLiveData<Long>(0L)
    val totalSizeLive: MutableLiveData<Long> = _totalSize
    
    /**
     * Created lazily, but stateLive reads it during construction, so both names refer to the same
     * instance from the start.
     */
    val _state by lazy { MutableLiveData<ScanState>() }
    val stateLive: MutableLiveData<ScanState> = _state
    
    val _cacheScanDone = MutableLiveData(false)
    val cacheScanDoneLive: MutableLiveData<Boolean> = _cacheScanDone
    
    val _adScanDone = MutableLiveData(false)
    val adScanDoneLive: MutableLiveData<Boolean> = _adScanDone
    
    val _apkScanDone = MutableLiveData(false)
    val apkScanDoneLive: MutableLiveData<Boolean> = _apkScanDone
    
    val _tempScanDone = MutableLiveData(false)
    val tempScanDoneLive: MutableLiveData<Boolean> = _tempScanDone
    
    val _appCashScanDone = MutableLiveData(false)
    val appCashScanDoneLive: MutableLiveData<Boolean> = _appCashScanDone
    
    val _currentLabel = MutableLiveData<String>()
    val currentLabelLive: MutableLiveData<String> = _currentLabel
    
    private val _scanComplete = MutableLiveData<Boolean>()
    val scanCompleteLive: MutableLiveData<Boolean> = _scanComplete
    
    /**
     * Filled by startScan's listener as items are found, one entry per APK, ad cache, app cache or
     * temp file.
     */
    val junkItems: MutableList<JunkCleanItemBean> = ArrayList()
    val junkGroups: MutableList<JunkCleanGroupBean> = ArrayList()
    
    // Available Scan Engine Instance
    var junkScanner: JunkScanner? = null

    /** A folder grant the engine waits for, launched by the page that shows it; none with all-files access. */
    var pendingAd: FolderAccessRequest? = null
    
    /**
     * Called after each category finishes and does nothing until all five flags read true. Then it
     * posts scan-complete and sets SCAN_FINISH directly. If the total is 0 it also posts NO_JUNK,
     * which is applied after SCAN_FINISH, so observers end on NO_JUNK.
     */
    fun onScanStepDone() {
        if (_cacheScanDone.value == true &&
            _apkScanDone.value == true &&
            _tempScanDone.value == true &&
            _adScanDone.value == true &&
            _appCashScanDone.value == true
        ) {
            _scanComplete.postValue(true)
            _state.value = ScanState.SCAN_FINISH
            if (_totalSize.value == 0L) {
                _state.postValue(ScanState.NO_JUNK)
            }
        }
    }
    
    /**
     * Adds the absolute value of size to the running total, so negative sizes still raise it; e.g.
     * total 500 and size -200 posts 700. A null size is ignored, and a null total starts from the
     * new size.
     */
    fun addSize(size: Long?) {
        if (size != null) {
            val currentTotal = _totalSize.value
            _totalSize.postValue(if (currentTotal != null) {
                currentTotal + Math.abs(size)
            } else {
                Math.abs(size)
            })
        }
    }
    
    /**
     * App cache entries are removed file by file from cacheBeans, with nothing deleted when that
     * list is null; every other type deletes the single file at item.path.
     */
    fun deleteJunkItem(item: JunkCleanItemBean) {
        when (item.type) {
            JunkType.APP_CASH -> {
                item.cacheBeans?.forEach { cache ->
                    FormatUtil.delete(File(cache.path))
                }
            }
            else -> FormatUtil.delete(File(item.path))
        }
    }
    
    /**
     * States posted to stateLive; NO_JUNK also covers a missing scanner, a scan error and the
     * monitor's no-junk callback.
     */
    enum class ScanState {
        BEFORE_SCAN,
        SCANNING,
        SCAN_FINISH,
        JUNK_CLEANING,
        JUNK_CLEAN_FINISH,
        NO_JUNK
    }

    init {
        // 检查是否已持久化目录读写授权
        val hasFullAccess = context.contentResolver.persistedUriPermissions.any {
            // Counts only a persisted grant on TREE_URI that carries both read and write
            // permission.
            it.uri == UriConstants.TREE_URI && it.isWritePermission && it.isReadPermission
        }
        MutableLiveData<Boolean>().value = hasFullAccess
    }

    suspend fun initJunkCleanSdk() {
        _state.postValue(ScanState.BEFORE_SCAN)
        // Receiver registration and runner setup run on the IO dispatcher; the scan itself runs on
        // its own thread, so this call returns without waiting for results.
        withContext(Dispatchers.IO) {
            val channel = ScanRegion.INTL
            
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REPLACED)
                // Package broadcasts carry a package: data URI, so the filter needs this scheme to
                // match them.
                addDataScheme("package")
            }
            // The holder gets the context before the receiver is registered.
            PackageReceiverHolder.context = context
            context.registerReceiver(PackageReceiverHolder.receiver, filter)
            
            val runner = ScanRunner(context, channel)
            // The listener keeps the scanner for startScan and posts SCANNING, or posts NO_JUNK
            // and ignores the reported type.
            runner.monitor = ScanMonitor(
                context,
                channel,
                30000,
                object : ScanResultListener {
                    override fun onScanner(scanner: JunkScanner) {
                        junkScanner = scanner
                        _state.postValue(ScanState.SCANNING)
                    }
                    override fun onNoJunk(type: Int) {
                        _state.postValue(ScanState.NO_JUNK)
                    }
                }
            )
            // A plain thread rather than a coroutine, so the scan keeps going after
            // initJunkCleanSdk returns.
            Thread(ScanTask(runner)).start()
        }
    }
}
