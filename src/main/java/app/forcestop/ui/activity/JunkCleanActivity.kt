/*
 * Scans for junk files, shows scan progress and results, and deletes the items the user has
 * selected. onCreate builds the view binding, creates a JunkCleanViewModel, starts its SDK setup
 * on the IO dispatcher, and registers the activity's and view model's LiveData with
 * JunkCleanObservers, each under its own numeric code. notifyItemSelected rebuilds selectList from
 * the tree adapter's selected children and posts their byte total to cleanSize. cleaningJunk hands
 * a copy of that list to cleanFile. selectList is the state shared across threads, and every
 * access to it in this class is synchronized on the list itself. Back presses and cancel requests
 * either finish the activity or show a dialog that depends on the view model's scan state.
 */
package app.forcestop.ui.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.forcestop.bean.JunkCleanGroupBean
import app.forcestop.bean.JunkCleanItemBean
import app.forcestop.ui.widget.recyclerview.JunkScanItem
import app.forcestop.ui.widget.view.JunkGroupView
import app.forcestop.ui.widget.view.progress.RoundedSolidProgressBar
import app.forcestop.listener.AdCallback
import app.forcestop.listener.JunkCleanCancelDialogListener
import app.forcestop.listener.JunkCleanClickListener
import app.forcestop.listener.JunkCleanObservers
import app.forcestop.listener.JunkCleanStopDialogListener
import app.forcestop.listener.ScanCallback
import app.forcestop.listener.SourceAwareActivity
import com.cookiedevs.killapps.databinding.JunkCleanBinding
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter
import com.baozi.treerecyclerview.adpater.TreeRecyclerType
import com.baozi.treerecyclerview.item.TreeSelectItemGroup
import com.cookiedevs.killapps.R
import app.dialog.NormalCancelDialog
import app.forcestop.helper.FunctionEndingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.libpag.PAGView
import app.forcestop.page.PageType as BatteryType
import app.permission.PermissionChecker
import analytics.Analytics
import app.forcestop.util.PermissionFlow
import statusbar.StatusBarUtils
import app.media.search.FormatUtil
import app.forcestop.permission.JunkCleanViewModel
import app.forcestop.permission.cleanFile
import java.text.DecimalFormat
import java.util.ArrayList

class JunkCleanActivity : SourceAwareActivity(), AdCallback, ScanCallback {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; if any required view
     * is absent, inflateBinding throws instead of returning a partial binding.
     */
    val binding: JunkCleanBinding by lazy { inflateBinding() }
    /**
     * Number of completed scans, raised one at a time by countScanComplete and observed under code
     * 11.
     */
    val counts: MutableLiveData<Int> = MutableLiveData()
    /**
     * Reset to 0.0 in onCreate before its observer (code 4) is registered.
     */
    val progressLiveData: MutableLiveData<Double> = MutableLiveData<Double>()
    val self = this
    val step2Bean: MutableList<JunkCleanGroupBean> = ArrayList<JunkCleanGroupBean>()
    /**
     * Byte total of the currently selected items; notifyItemSelected posts it from a background
     * thread, and it is observed under code 3.
     */
    val cleanSize: MutableLiveData<Long> = MutableLiveData<Long>()
    /**
     * Written by notifyItemSelected and copied by cleaningJunk; both hold the list's own monitor,
     * so a copy never sees a half-rebuilt list.
     */
    val selectList: MutableList<JunkCleanItemBean> = ArrayList<JunkCleanItemBean>()
    /**
     * Its data is the tree that notifyItemSelected walks to find selected items.
     */
    val adapter: TreeRecyclerAdapter = TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND)

    lateinit var line: View
    /**
     * Null until showCleanLine first inflates the stub; it then holds the inflated view so the
     * stub is never inflated twice.
     */
    var lineStub: View? = null
    var noJunkView: View? = null
    /**
     * Kept so dismissNormalDialog can close the cancel dialog from outside onCancelRequested.
     */
    var dialog: NormalCancelDialog? = null
    var lastUpdateTime: Long = 0
    val ANIM_DURATION_LONG = 100L
    val ANIM_DURATION_SHORT = 50L
    val ANIM_DURATION_EXTRA = 1000L
    lateinit var junkCleanViewModel: JunkCleanViewModel
    var lineAnimator: ObjectAnimator? = null
    val flagManager = FunctionEndingHelper()
    /**
     * Bound to the view model's total scanned size in onCreate, before the shortcut check, so it
     * is always set once onCreate has passed that point; the SCAN_FINISH cancel dialog reads it.
     */
    lateinit var scanJunkFileSize: MutableLiveData<Long>

    /**
     * Built only on first use, which is onActivityResult with RESULT_OK.
     */
    val startIntent: Intent by lazy {
        Intent(this@JunkCleanActivity, MainActivity2::class.java).apply {
            putExtra("from", "")
            putExtra("page_jump_tag", "open_junk_clean")
        }
    }

    // Binds every required view of the layout; the first missing one is reported by its id
    fun inflateBinding(): JunkCleanBinding {
        val view = layoutInflater.inflate(R.layout.activity_junk_clean, null, false)
        // id always holds the last id looked up, so when a lookup returns null and return@run
        // leaves the block, id names the missing view. For example, if back is absent, id is
        // R.id.back and the exception message carries that resource name.
        var id = R.id.ad_junk
        run {
            val adJunk = ViewBindings.findChildViewById<JunkGroupView>(view, id) ?: return@run
            id = R.id.apk_files
            val apkFiles = ViewBindings.findChildViewById<JunkGroupView>(view, id) ?: return@run
            id = R.id.back
            val back = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.btn_clean_junk
            val btnCleanJunk = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@run
            id = R.id.cache_junk
            val cacheJunk = ViewBindings.findChildViewById<JunkGroupView>(view, id) ?: return@run
            id = R.id.cs_scan_result
            val csScanResult = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.files_junk
            val filesJunk = ViewBindings.findChildViewById<JunkGroupView>(view, id) ?: return@run
            id = R.id.guideline4
            val guideline4 = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.guideline5
            val guideline5 = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.iv_scan_back
            val ivScanBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.junk_anim
            val junkAnim = ViewBindings.findChildViewById<PAGView>(view, id) ?: return@run
            id = R.id.junk_clean_item
            val junkCleanItem = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.junk_clean_title
            val junkCleanTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.junk_recycler
            val junkRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.ll_junk_size
            val llJunkSize = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.pag_result_anim
            val pagResultAnim = ViewBindings.findChildViewById<PAGView>(view, id) ?: return@run
            id = R.id.pag_result_anim_back
            val pagResultAnimBack = ViewBindings.findChildViewById<PAGView>(view, id) ?: return@run
            id = R.id.scan_progress
            val scanProgress = ViewBindings.findChildViewById<RoundedSolidProgressBar>(view, id) ?: return@run
            id = R.id.scan_progress_text
            val scanProgressText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.space_title
            val spaceTitle = ViewBindings.findChildViewById<Space>(view, id) ?: return@run
            id = R.id.temporary_files
            val temporaryFiles = ViewBindings.findChildViewById<JunkGroupView>(view, id) ?: return@run
            id = R.id.tv_clear_result_hint
            val tvClearResultHint = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_junk_size
            val tvJunkSize = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_junk_size_unit
            val tvJunkSizeUnit = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.view_stub_clean_line
            val viewStubCleanLine = ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@run
            id = R.id.view_stub_junk_cleaning
            val viewStubJunkCleaning = ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@run
            id = R.id.view_stub_no_junk
            val viewStubNoJunk = ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@run
            // Reached only when every lookup succeeded; the root is cast to ConstraintLayout, and
            // that cast fails if the layout's root has another type.
            return JunkCleanBinding(
                view as ConstraintLayout, adJunk, apkFiles, back, btnCleanJunk, cacheJunk,
                csScanResult, filesJunk, guideline4, guideline5, ivScanBack, junkAnim,
                junkCleanItem, junkCleanTitle, junkRecycler, llJunkSize, pagResultAnim,
                pagResultAnimBack, scanProgress, scanProgressText, spaceTitle, temporaryFiles,
                tvClearResultHint, tvJunkSize, tvJunkSizeUnit, viewStubCleanLine,
                viewStubJunkCleaning, viewStubNoJunk
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Fills the text with a vertical gradient that runs from y = 0 to y = textSize; with CLAMP,
     * any pixels past that span keep the end color.
     */
    fun setGradientText(view: AppCompatTextView) {
        val textSize = view.paint.textSize
        val gradient = LinearGradient(
            0f,
            0f,
            0f,
            textSize,
            Color.parseColor("#11D5EF"),
            Color.parseColor("#07DAB0"),
            Shader.TileMode.CLAMP
        )
        view.paint.shader = gradient
        view.invalidate()
    }

    /**
     * The stub is inflated on the first call only; every call then starts two animators of equal
     * length on the line image, one moving it down and one changing its alpha.
     */
    fun showCleanLine(
        binding: JunkCleanBinding,
        duration: Long
    ) {
        // A ViewStub leaves the hierarchy once inflated, so a second inflate would fail; lineStub
        // guards against that.
        if (lineStub == null) {
            binding.viewStubCleanLine.layoutResource = R.layout.view_stub_junk_clean_line
            lineStub = binding.viewStubCleanLine.inflate()
        }

        val current = lineStub
        if (current != null) {
            val iv = current.findViewById<ImageView>(R.id.iv_clean_line)
            if (iv != null) {
                // Moves the line from 0 to 50 px above the bottom of scanProgress; if scanProgress
                // has no height yet, the target is -50, so the line moves upward.
                val translationAnimator = ObjectAnimator.ofFloat(
                    iv,
                    View.TRANSLATION_Y,
                    0f,
                    (binding.scanProgress.height - 50).toFloat()
                ).apply {
                    setDuration(duration)
                }

                // Alpha goes 0.5 → 1 → 0.1, so the line fades out as it reaches the end of its
                // travel.
                ObjectAnimator.ofFloat(iv, "alpha", 0.5f, 1f, 0.1f).apply {
                    setDuration(duration)
                    start()
                }

                translationAnimator.start()
            }
        }
    }

    override fun getPageType(): BatteryType {
        return BatteryType.JUNK_CLEAN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setColor(this, resources.getColor(com.ralrolio.sdk.R.color.transparent), 0)
        StatusBarUtils.setColorRes(this, com.ralrolio.sdk.R.color.transparent)

        // create() returns a new instance on each onCreate; it is not kept in a ViewModelStore, so
        // the instance does not outlive the activity.
        junkCleanViewModel = AndroidViewModelFactory.getInstance(application)
            .create(JunkCleanViewModel::class.java)
        // The SDK setup runs on IO alongside the rest of onCreate; nothing here waits for it.
        lifecycleScope.launch(Dispatchers.IO) {
            junkCleanViewModel.initJunkCleanSdk()
        }

        this.scanJunkFileSize = junkCleanViewModel.totalSizeLive

        // getData() is nullable, so an intent without data never matches "shortcuts".
        if (self.getIntent().getData()?.toString() == "shortcuts") {
            Analytics.report("shortcuts")
            // Without all-files access, the shortcut flow hands off to MainActivity2 instead.
            // onCreate returns after finish(), so the setup below is skipped.
            if (!PermissionChecker.hasPermission(self, "android.permission.MANAGE_EXTERNAL_STORAGE")
            ) {
                val mainIntent = Intent(self, MainActivity2::class.java)
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mainIntent.putExtra("page_jump_tag", "open_junk_clean")
                mainIntent.putExtra("flag_show_splash", false)
                mainIntent.putExtra("from", "shortcuts")
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    self.startActivity(mainIntent)
                    self.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finish()
                return
            }
        }


        // Records that the junk-clean function was used.
        flagManager.saveCallTime(this, BatteryType.JUNK_CLEAN)
        // Code 0 follows serviceConnected, a value the base activity provides.
        JunkCleanObservers.observe(this, 0, serviceConnected, self)
        progressLiveData.value = 0.0
        binding.back.setOnClickListener(JunkCleanClickListener(self, 0))
        // The initial button label always starts from 0 bytes, so the else branch applies and the
        // label reads "0 B".
        val selectedSize = 0L
        val formatter = DecimalFormat("###.##")
        val unit = 1024L
        // Bytes are integer-divided by 1024 into KB, then divided by 1024 again for each larger
        // unit while the value stays above 1024. For example, 5,242,880 bytes gives 5120 KB, then
        // 5.0 MB.
        val sizeString = if (selectedSize > unit) {
            var sizeResult = (selectedSize / unit).toFloat()
            val unitLabel: String
            if (sizeResult > 1024) {
                sizeResult /= 1024
                if (sizeResult > 1024) {
                    sizeResult /= 1024
                    unitLabel = " GB"
                } else {
                    unitLabel = " MB"
                }
            } else {
                unitLabel = " KB"
            }
            FormatUtil.format(formatter, sizeResult, StringBuilder(), unitLabel)
        } else {
            "$selectedSize B"
        }
        binding.btnCleanJunk.text = self.getString(R.string.junk_clean_size_hint, sizeString)
        binding.btnCleanJunk.setOnClickListener(JunkCleanClickListener(self, 1))
        // Each source gets its own code, which JunkCleanObservers uses to tell which value
        // changed; all of them are tied to this activity's lifecycle.
        JunkCleanObservers.observe(this, 1, junkCleanViewModel.stateLive, self)
        JunkCleanObservers.observe(this, 2, junkCleanViewModel.scanCompleteLive, self)
        JunkCleanObservers.observe(this, 4, progressLiveData, self)
        JunkCleanObservers.observe(this, 3, cleanSize, self)
        JunkCleanObservers.observe(this, 11, counts, self)
        JunkCleanObservers.observe(this, 6, junkCleanViewModel.cacheScanDoneLive, self)
        JunkCleanObservers.observe(this, 7, junkCleanViewModel.tempScanDoneLive, self)
        JunkCleanObservers.observe(this, 8, junkCleanViewModel.adScanDoneLive, self)
        JunkCleanObservers.observe(this, 9, junkCleanViewModel.apkScanDoneLive, self)
        JunkCleanObservers.observe(this, 10, junkCleanViewModel.appCashScanDoneLive, self)


        Analytics.logEvent("clean_page_show")
    }

    /**
     * notificationService may be null, and the safe call skips deactivation in that case.
     */
    override fun onDestroy() {
        super.onDestroy()
        self.notificationService?.deactivateNotification()
    }

    fun cleaningJunk() {
        Analytics.logEvent("clean_start")
        // The clean runs on IO with a copy of selectList as filled by notifyItemSelected.
        lifecycleScope.launch(Dispatchers.IO) {
            // The copy is taken under the same lock notifyItemSelected holds, so a later rebuild
            // cannot change the list while cleanFile works through it.
            val snapshot = synchronized(selectList) { ArrayList(selectList) }
            junkCleanViewModel.cleanFile(snapshot)
        }
    }

    /**
     * In states other than SCANNING, SCAN_FINISH and JUNK_CLEANING, including a null state, the
     * activity simply finishes; in those three it asks for confirmation first.
     */
    fun onCancelRequested() {
        val state = junkCleanViewModel.stateLive.value

        when (state) {
            JunkCleanViewModel.ScanState.SCANNING,
            JunkCleanViewModel.ScanState.SCAN_FINISH,
            JunkCleanViewModel.ScanState.JUNK_CLEANING -> {
            }

            else -> {
                finish()
                return
            }
        }

        val cancelDialog = NormalCancelDialog()
        dialog = cancelDialog
        cancelDialog.apply {
            // The state is read again here; if it changed to another state since the first check,
            // the block returns without setting listeners or showing the dialog.
            when (junkCleanViewModel.stateLive.value) {

                JunkCleanViewModel.ScanState.SCANNING ->
                    setContentResId(R.string.junk_scanning_cancel_dialog_content)
                JunkCleanViewModel.ScanState.SCAN_FINISH -> {
                    val text = this@JunkCleanActivity.resources.getString(R.string.junk_scan_finish_cancel_dialog_content)
                    val builder = SpannableStringBuilder()
                    // A null total counts as 0, which formats as "0 B".
                    val valueSize = scanJunkFileSize.value ?: 0L
                    val formatter = DecimalFormat("###.##")
                    val unit = 1024L
                    val sizeString = when {
                        valueSize > unit -> {
                            val sizeKB = (valueSize / unit).toFloat()
                            val sizeResult: Float
                            val unitLabel: String
                            if (sizeKB > 1024) {
                                val sizeMB = sizeKB / 1024
                                if (sizeMB > 1024) {
                                    val sizeGB = sizeMB / 1024
                                    sizeResult = sizeGB
                                    unitLabel = " GB"
                                } else {
                                    sizeResult = sizeMB
                                    unitLabel = " MB"
                                }
                            } else {
                                sizeResult = sizeKB
                                unitLabel = " KB"
                            }
                            FormatUtil.format(formatter, sizeResult, StringBuilder(), unitLabel)
                        }
                        else -> "$valueSize B"
                    }
                    // The size is prepended in bold white before the localized text, so the dialog
                    // opens with the amount, for example "5.0 MB".
                    builder.append(
                        Html.fromHtml("<font size=\"36\" color=\"#ffffff\" ><b>$sizeString</b> </font>")
                    )
                    builder.append(text)
                    contentText = builder
                }
                JunkCleanViewModel.ScanState.JUNK_CLEANING ->
                    setContentResId(R.string.junk_cleaning_cancel_dialog_content)
                else -> return
            }
            // Each listener gets the activity, so the dialog's buttons act on this screen.
            setPositiveListener(JunkCleanStopDialogListener(self))
            setNegativeListener(JunkCleanCancelDialogListener(self))
            show(supportFragmentManager, "normal_cancel_dialog")
            // The event is logged after show(), based on the state read once more at that point.
            when (junkCleanViewModel.stateLive.value) {
                JunkCleanViewModel.ScanState.SCANNING -> {
                    Analytics.logEvent("clean_scan_dialog_show")
                }
                JunkCleanViewModel.ScanState.SCAN_FINISH -> {
                    Analytics.logEvent("clean_to_start_dialog_show")
                }
                JunkCleanViewModel.ScanState.JUNK_CLEANING -> {
                    Analytics.logEvent("clean_dialog_show")
                }
                else -> {
                }
            }

        }
    }

    override fun onBackPressed() {
        onCancelRequested()
    }

    /**
     * Every result finishes the activity. RESULT_OK first persists read and write access to any
     * returned tree URI, then passes the result to the scanner if it exists, then opens
     * MainActivity2 with the junk-clean jump tag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (Activity.RESULT_OK == resultCode) {
            if (data != null) {
                try {
                    val treeUri = data.data
                    if (treeUri != null) {
                        // Any exception while taking the permission is swallowed, and handleResult
                        // still runs afterwards.
                        contentResolver.takePersistableUriPermission(
                            treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                        grantUriPermission(
                            packageName, treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                    }
                } catch (ig: Exception) {
                }
            }
            junkCleanViewModel.junkScanner?.handleResult(resultCode, data)
        }
        if (resultCode == Activity.RESULT_OK) {
            // This runs after handleResult, so the scanner has handled the result before the next
            // screen starts.
            startActivity(startIntent)
        }
        finish()
    }

    fun dismissNormalDialog() {
        // isAdded skips a dialog that was never shown or is already gone; dismissAllowingStateLoss
        // still works after the state has been saved.
        if (dialog != null && dialog!!.isAdded) {
            dialog!!.dismissAllowingStateLoss()
        }
    }

    fun countScanComplete() {
        // LiveData.value may only be set on the main thread; running there also serializes the
        // read-and-increment. For example, null becomes 1 and 1 becomes 2.
        lifecycleScope.launch(Dispatchers.Main) {
            val count = counts.value ?: 0
            counts.value = count + 1
        }
    }

    /**
     * Runs on IO and holds the selectList lock while rebuilding, so cleaningJunk cannot copy a
     * partial list.
     */
    fun notifyItemSelected() {
        lifecycleScope.launch(Dispatchers.IO) {
            synchronized(selectList) {
            // Empties the list by removing a copy of its own contents before it is refilled.
            selectList.removeAll(selectList.toList())
            var selectSize = 0L
            adapter.data.forEach {
                if (it is TreeSelectItemGroup) {
                    // Every JunkScanItem among the selected children (selectItems) is counted. Items of
                    // other types are skipped.
                    it.selectItems.forEach {
                        if (it is JunkScanItem) {
                            val bean = it.data as JunkCleanItemBean
                            selectSize += bean.size
                            selectList.add(bean)
                        }
                    }
                    // This posts a running total after each group. For example, a first group with
                    // 100 and 200 selected, then a group with 50, posts 300 and then 350;
                    // postValue may merge these, and the last value is the full total.
                    cleanSize.postValue(selectSize)
                }
            }
            }
        }
    }

    companion object {
        /**
         * The intent carries "from" but is not started here; PermissionFlow receives it together
         * with activityStarted.
         */
        fun start(context: Context, from: String, activityStarted: () -> Unit) {
            val intent = Intent(context, JunkCleanActivity::class.java)
            intent.putExtra("from", from)
            PermissionFlow().requestStoragePermission(context, intent, activityStarted)
        }
    }

}
