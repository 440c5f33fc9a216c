/*
 * Runs the junk clean and big file pages under Robolectric on real files written to the shadow
 * external storage, with all-files access switched through the app op the pages check. setUp
 * serves the notification service the pages bind and adds the storage volume. Each test then
 * writes files of known sizes, opens a page, waits with runUntil for the background work, and
 * clicks checkboxes, list rows and dialogs. The assertions compare sums of those sizes with what
 * the pages report and check which files remain on disk. tearDown calls closeAll, so a scan or
 * bind still running cannot spill into the next test.
 */
package app.forcestop

import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DeleteBigFilesHintDialog
import app.dialog.PermissionJunkCleanDialog
import app.forcestop.permission.JunkCleanViewModel.ScanState
import app.forcestop.service.KillNotificationService
import app.forcestop.ui.activity.BigFileDetailActivity
import app.forcestop.ui.activity.BigFilesActivity
import app.forcestop.ui.activity.JunkCleanActivity
import app.forcestop.ui.widget.recyclerview.JunkScanGroup
import app.forcestop.ui.widget.recyclerview.JunkScanItem
import com.cookiedevs.killapps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JunkBigFilesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each read creates the directory if it is missing, so files can be written under it at any
     * point in a test.
     */
    private val storage: File get() = Environment.getExternalStorageDirectory().also { it.mkdirs() }

    @Before
    fun setUp() {
        // the notification service each page binds, as the system would run it
        serve(KillNotificationService::class.java)
        // the user's storage volume, which the all-files access check looks at
        ShadowEnvironment.addExternalDir("emulated")
    }

    @After
    fun tearDown() = closeAll()

    /**
     * Creates the file under storage along with its parent folders. setLength gives it the byte
     * size without writing any content, so even a 15 MB video costs no data.
     */
    private fun file(path: String, size: Long): File = File(storage, path).apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    /** Lets the main looper and the background dispatchers run until done() or 15 s of real time. */
    private fun runUntil(done: () -> Boolean) = runUntil("the scan", 15_000, Duration.ofMillis(100), done)

    /** All-files access as the settings screen grants it (the app op). */
    private fun allFilesAccess(granted: Boolean) {
        // MODE_ALLOWED counts as granted and MODE_ERRORED as refused.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            "android:manage_external_storage", app.applicationInfo.uid, app.packageName,
            if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        )
    }

    /**
     * A RecyclerView creates view holders only when laid out. Measuring it exactly at 1080 x 1920
     * and laying it out lets findViewHolderForAdapterPosition return holders for the visible rows.
     */
    private fun RecyclerView.layoutNow() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun junkScanShowsGroupsAndCleansOnlyTickedFiles() {
        allFilesAccess(true)
        val apkA = file("Download/a.apk", 3000)
        val apkB = file("Download/b.apk", 5000)
        val tmp = file("Documents/x.tmp", 700)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.cached"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.cached" }
        })
        // The cache folder sits under the installed package's name in Android/data.
        val cached = file("Android/data/com.example.cached/cache/c1.bin", 1200)

        val activity = Robolectric.buildActivity(JunkCleanActivity::class.java).setup().get()
        // Waits until the background scan has put rows into the adapter.
        runUntil { activity.adapter.itemCount > 0 }
        assertEquals(ScanState.SCAN_FINISH, activity.junkCleanViewModel.stateLive.value)
        // 3000 + 5000 + 700 + 1200 = 9900 bytes, the total the scan must report.
        assertEquals(3000L + 5000 + 700 + 1200, activity.scanJunkFileSize.value)

        val recycler = activity.binding.junkRecycler
        recycler.layoutNow()
        val groups = activity.adapter.data.filterIsInstance<JunkScanGroup>()
        assertEquals(3, groups.size) // app cache, temporary files, APK files
        // tick every group, then untick b.apk
        for (group in groups) {
            val position = activity.adapter.data.indexOf(group)
            // Groups and items share one flat data list, so a group's index there is its adapter
            // position; its holder's checkbox is clicked.
            recycler.findViewHolderForAdapterPosition(position)!!.itemView
                .findViewById<CheckBox>(R.id.item_check_box).performClick()
            // The list is laid out again after each click, because ticking can rebind rows and the
            // next holder is looked up afresh.
            recycler.layoutNow()
        }
        val itemB = activity.adapter.data.filterIsInstance<JunkScanItem>().first { it.data!!.path == apkB.path }
        recycler.findViewHolderForAdapterPosition(activity.adapter.data.indexOf(itemB))!!.itemView
            .findViewById<CheckBox>(R.id.item_check_box).performClick()
        // With every group ticked and b.apk unticked, 9900 - 5000 = 4900 bytes are selected.
        runUntil { activity.cleanSize.value == 3000L + 700 + 1200 }

        activity.binding.btnCleanJunk.performClick()
        // Cleaning runs in the background, so the test waits for JUNK_CLEAN_FINISH before checking
        // that only the unticked file remains.
        runUntil { activity.junkCleanViewModel.stateLive.value == ScanState.JUNK_CLEAN_FINISH }
        assertFalse(apkA.exists())
        assertFalse(tmp.exists())
        assertFalse(cached.exists())
        assertTrue(apkB.exists())
    }

    @Test
    fun junkCleanWithoutAllFilesAccessAsksFirst() {
        allFilesAccess(false)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Without access, the start call shows PermissionJunkCleanDialog on the host and starts no
        // activity.
        JunkCleanActivity.start(host, "test") {}
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(host.supportFragmentManager.fragments.firstOrNull { it is PermissionJunkCleanDialog })
        assertNull(shadowOf(host).nextStartedActivity)

        allFilesAccess(true)
        JunkCleanActivity.start(host, "test") {}
        // With access, start opens JunkCleanActivity directly. The queue was empty after the null
        // check, so this read sees only the new start.
        assertEquals(JunkCleanActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun bigFilesFindsVideosAndDeletesTheChosenOne() {
        allFilesAccess(true)
        // mb is 1,048,576 bytes; sizes are shown in the form "x.0 MB".
        val mb = 1024L * 1024
        val video1 = file("Movies/one.mp4", 12 * mb)
        val video2 = file("Movies/two.mp4", 15 * mb)
        file("Pictures/big.jpg", 11 * mb)
        file("Movies/small.mp4", 1024)

        val main = Robolectric.buildActivity(BigFilesActivity::class.java).setup().get()
        val videoSize = main.binding.bigFileVideo.findViewById<TextView>(R.id.tv_size)
        // 12 MB + 15 MB gives "27.0 MB". The 1024-byte small.mp4 is not in that sum, and the 11 MB
        // jpg counts under pictures.
        runUntil { videoSize.text.toString() == "27.0 MB" }
        assertEquals("11.0 MB", main.binding.bigFilePicture.findViewById<TextView>(R.id.tv_size).text.toString())

        main.binding.bigFileVideo.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The click passes the category as file_type VIDEO, and the same intent then opens the
        // detail page.
        assertEquals("VIDEO", intent.getStringExtra("file_type"))
        val detail = Robolectric.buildActivity(BigFileDetailActivity::class.java, intent).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.rc_big_file)
        // Only the two large videos are listed.
        runUntil { list.adapter!!.itemCount == 2 }
        assertEquals(app.getString(R.string.big_file_num_hint, "Video", 2),
            detail.findViewById<TextView>(R.id.tv_file_num_item).text.toString())

        list.layoutNow()
        // The existing note puts the larger file first, so position 0 is two.mp4.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the larger one comes first
        // Selecting two.mp4 sets the selected size to 15 * 1,048,576 bytes.
        runUntil { detail.viewModel.selectedSize.value == 15 * mb }
        detail.findViewById<View>(R.id.btn_clean_files).performClick()
        // Runs the dialog's fragment transaction, so single() below finds it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = detail.supportFragmentManager.fragments.filterIsInstance<DeleteBigFilesHintDialog>().single()
        dialog.requireView().findViewById<View>(R.id.tv_sure).performClick()
        // Deletion runs asynchronously; the list drops to one row when it is done.
        runUntil { list.adapter!!.itemCount == 1 }

        assertFalse(video2.exists())
        assertTrue(video1.exists())
        assertEquals(app.getString(R.string.big_file_num_hint, "Video", 1),
            detail.findViewById<TextView>(R.id.tv_file_num_item).text.toString())
    }

    @Test
    fun theDeleteQuestionClosesWhenThePageIsRecreated() {
        allFilesAccess(true)
        val video = file("Movies/one.mp4", 12L * 1024 * 1024)
        // Opens the detail page directly with file_type VIDEO, without passing through the big
        // files page.
        val controller = Robolectric.buildActivity(BigFileDetailActivity::class.java,
            Intent(app, BigFileDetailActivity::class.java).putExtra("file_type", "VIDEO")).setup()
        controller.get().findViewById<View>(R.id.btn_clean_files).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one delete dialog is open before the rotation.
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is DeleteBigFilesHintDialog })
        // a rotation: the system re-creates the page and the dialog, without the dialog's callbacks
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation no delete dialog remains, and the video is still on disk because the
        // question was never answered.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is DeleteBigFilesHintDialog })
        assertTrue(video.exists())
    }
}
