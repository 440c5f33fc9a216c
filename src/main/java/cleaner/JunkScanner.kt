package cleaner

import adcache.AdCashItem
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import appcache.AppCashItem
import cache.CacheBean
import com.cloud.cleanjunksdk.cache.FileLister
import engine.ScanRegion
import files.ApkItem
import files.TempItem
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * Scans external storage for junk: ad cache folders, APK files, the cache folders of installed apps
 * (Android/data/<package>/cache) and, last, temporary files. The walk runs on the calling thread
 * (not the main thread); every callback runs on the main thread, one after the other.
 */
class JunkScanner(
    private val context: Context,
    private val region: ScanRegion,
    private val timeoutMillis: Long
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The folder granted through the system picker, if the user picked one. */
    var treeUri: Uri? = null

    fun handleResult(resultCode: Int, data: Intent?) {
        treeUri = data?.data
    }

    /** withAppCache also looks into the installed apps' cache folders. */
    fun scan(listener: MediaScanListener, withAppCache: Boolean) {
        post { listener.onStart() }
        try {
            val root = Environment.getExternalStorageDirectory()
            val files = ArrayList<File>()
            val dirs = ArrayList<File>()
            walk(root, files, dirs, System.currentTimeMillis() + timeoutMillis)
            post { listener.onCacheScanDone() }

            for (dir in dirs) {
                if (dir.name.lowercase() in AD_FOLDERS) {
                    val item = AdCashItem(dir.name, dir.path, sizeOf(dir))
                    post { listener.onAdCashFound(item) }
                }
            }
            post { listener.onAdScanDone() }

            for (file in files) {
                if (file.extension.equals("apk", true)) {
                    val item = ApkItem(file.name, file.path, file.length(), null)
                    post { listener.onApkFound(item) }
                }
            }
            post { listener.onApkScanDone() }

            if (withAppCache) {
                val pm = context.packageManager
                for (app in pm.getInstalledApplications(0)) {
                    val cacheDir = File(root, "Android/data/${app.packageName}/cache")
                    val cached = ArrayList<File>()
                    walk(cacheDir, cached, ArrayList(), Long.MAX_VALUE)
                    if (cached.isEmpty()) continue
                    val beans = ArrayList(cached.map { CacheBean(it.path, it.length()) })
                    val label = pm.getApplicationLabel(app).toString()
                    val item = AppCashItem(app.packageName, label, beans.sumOf { it.size }, beans)
                    post { listener.onAppCashFound(item) }
                }
            }
            post { listener.onAppCashScanDone() }

            // The temporary files come last: their done callback is the one that completes the scan.
            for (file in files) {
                if (file.extension.lowercase() in TEMP_EXTENSIONS) {
                    val item = TempItem(file.name, file.path, file.length())
                    post { listener.onTempItem(item); listener.onTempFound(item) }
                }
            }
            post { listener.onTempScanDone() }
            post { listener.onScanIdle() }
        } catch (e: Exception) {
            post { listener.onScanError(-1, e) }
        }
    }

    /**
     * Runs the callback on the main thread and waits for it, so what it posts to the main thread
     * comes before the next callback.
     */
    private fun post(block: () -> Unit) {
        val done = CountDownLatch(1)
        mainHandler.post {
            try {
                block()
            } finally {
                done.countDown()
            }
        }
        done.await()
    }

    /** Lists files and folders below dir with the SDK's lister; Android/data and Android/obb are left to the app-cache step. */
    private fun walk(dir: File, files: MutableList<File>, dirs: MutableList<File>, deadline: Long) {
        if (System.currentTimeMillis() > deadline) return
        val listing = FileLister.list2(dir.path, null) as FileLister.DirectoryListing? ?: return
        listing.takeFiles()?.forEach { files.add(File(dir, it)) }
        listing.takeDirs()?.forEach { name ->
            val child = File(dir, name)
            if (child.path == File(Environment.getExternalStorageDirectory(), "Android/data").path ||
                child.path == File(Environment.getExternalStorageDirectory(), "Android/obb").path
            ) return@forEach
            dirs.add(child)
            walk(child, files, dirs, deadline)
        }
        listing.release()
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

    companion object {
        val TEMP_EXTENSIONS = setOf("tmp", "temp")
        val AD_FOLDERS = setOf(".adcache", "adcache", "ad_cache", ".ads", "ads_cache")
    }
}
