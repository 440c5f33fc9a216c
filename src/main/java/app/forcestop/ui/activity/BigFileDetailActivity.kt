/*
 * Builds the big-file detail screen and starts a background search for files of the media type
 * named in the launching intent. A loading animation is laid over the layout first. The search
 * writes into the view model, whose live data then feeds the list adapter, the header and the
 * selected-size display. The view model has to be assigned before the search starts and before the
 * observers and click listeners are attached, because those helpers receive the activity or the
 * view model.
 */
package app.forcestop.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.forcestop.MainApp
import app.forcestop.bean.MediaType
import app.forcestop.helper.PagAnimationListener
import app.forcestop.listener.AdCallback
import app.forcestop.listener.ActivityObserver
import app.forcestop.listener.BigFileClickListener
import app.forcestop.listener.BigFileHeaderObserver
import app.forcestop.listener.BigFileInfoClickAction
import app.forcestop.listener.CleanActionHandler
import app.forcestop.listener.ValueObserver
import app.forcestop.permission.BigFileDetailsViewModel
import app.forcestop.permission.ShowAdAfterCleanFinishCoroutine
import app.forcestop.permission.getFileByTypeCoroutine
import app.media.search.SearchFileHelper
import app.forcestop.ui.BigFilesAdapter
import com.cookiedevs.killapps.R
import com.ralrolio.sdk.R as SdkR
import androidx.transition.TransitionManager
import statusbar.StatusBarUtils
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGView
import app.forcestop.page.PageType as BatteryType
import widget.ChildDividerDecoration
import com.cookiedevs.killapps.databinding.BigFileDetailBinding

class BigFileDetailActivity : BaseActivity(),AdCallback {
  override fun getPageType(): BatteryType = BatteryType.BIG_FILES
  /**
   * Assigned partway through onCreate; any helper that reads it before that point throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModel: BigFileDetailsViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Inflated with no parent and not attached, so the root's layout params only take effect once
    // setContentView adds it to the window.
    val rootView = LayoutInflater.from(this).inflate(R.layout.activity_big_file_detail, null, false)
    // Each lookup fails at once with the missing resource name, rather than leaving a null view to
    // fail later.
    val btnCleanFiles = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btn_clean_files)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btn_clean_files))
    val guidelineEnd = ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline_end)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.guideline_end))
    val guidelineStart = ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline_start)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.guideline_start))
    val ivBigFileBack = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_big_file_back)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.iv_big_file_back))
    val rcBigFile = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rc_big_file)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.rc_big_file))
    val tvFileNumItem = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_file_num_item)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_file_num_item))
    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_title)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_title))
    val viewStubNoFiles = ViewBindings.findChildViewById<ViewStub>(rootView, R.id.view_stub_no_files)
      ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.view_stub_no_files))
    // The cast throws ClassCastException if the layout's root is ever changed from a
    // ConstraintLayout.
    val binding = BigFileDetailBinding(
      rootView as ConstraintLayout, btnCleanFiles, guidelineEnd, guidelineStart,
      ivBigFileBack, rcBigFile, tvFileNumItem, tvTitle, viewStubNoFiles
    )
    try {
      val frontView = LayoutInflater.from(this).inflate(R.layout.layout_activity_front_view_loading, null)
      val constraintSet = ConstraintSet()
      // Starts from the layout file's constraints, then stretches ll_front_back to the parent's
      // start, end and bottom edges and below the title.
      constraintSet.clone(this, R.layout.activity_big_file_detail)
      constraintSet.constrainWidth(R.id.ll_front_back, ConstraintSet.MATCH_CONSTRAINT)
      constraintSet.constrainHeight(R.id.ll_front_back, ConstraintSet.MATCH_CONSTRAINT)
      constraintSet.connect(R.id.ll_front_back, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
      constraintSet.connect(R.id.ll_front_back, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
      constraintSet.connect(R.id.ll_front_back, ConstraintSet.TOP, R.id.tv_title, ConstraintSet.BOTTOM)
      constraintSet.connect(R.id.ll_front_back, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
      // The overlay is added before applyTo, because applyTo only changes children already present
      // in the layout.
      binding.root.addView(frontView)
      // A null transition makes the constraint change animate with the default transition.
      TransitionManager.beginDelayedTransition(binding.root, null)
      constraintSet.applyTo(binding.root)
      val pagView = frontView.findViewById<PAGView>(R.id.pag_view)
      if (pagView != null) {
        // If the app instance is unset, the NullPointerException is caught below, so only the
        // overlay setup is skipped and the screen still loads.
        val app = MainApp.instance!!
        val pagFile = PAGFile.Load(app.assets, "scan_short_duration.pag")
        pagFile.setDuration(1000L)
        pagView.setComposition(pagFile)
        // A repeat count of 1 plays the animation a single time.
        pagView.setRepeatCount(1)
        pagView.addListener(PagAnimationListener(binding.root, frontView, binding.root))
        pagView.play()
      }
    } catch (e: Exception) {
      // The loading overlay is optional; failures are ignored.
    }
    // Runs after the overlay setup whether or not that setup succeeded.
    setContentView(binding.root)
    StatusBarUtils.setStatusBarColor(this, resources.getColor(SdkR.color.transparent), 0)
    StatusBarUtils.setLightStatusBar(this, SdkR.color.transparent)

    // The view model is kept in this activity's ViewModelStore, so it is cleared, and its scope
    // cancelled, when the activity finishes.
    viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
      .get(BigFileDetailsViewModel::class.java)

    // A missing extra falls back to the APK category. Any unrecognised value becomes OTHER: for
    // example, "PDF" gives MediaType.OTHER, but the header observer still receives the raw string
    // "PDF".
    val fileType = intent.getStringExtra("file_type") ?: "APK"
    val mediaType = when (fileType) {
      "VIDEO" -> MediaType.VIDEO
      "AUDIO" -> MediaType.AUDIO
      "IMAGE" -> MediaType.IMAGE
      "APK" -> MediaType.APK
      else -> MediaType.OTHER
    }

    // The outer coroutine only creates the helper. The search itself runs in viewModelScope, so
    // cancelling lifecycleScope does not stop it; it stops only when the view model is cleared.
    // Every run of onCreate launches another search.
    lifecycleScope.launch {
      val searchFileHelper = SearchFileHelper()
      viewModel.viewModelScope.launch { getFileByTypeCoroutine(mediaType, searchFileHelper, viewModel) }
    }

    val adapter = BigFilesAdapter(BigFileInfoClickAction(this), CleanActionHandler(this))
    binding.rcBigFile.apply {
      layoutManager = LinearLayoutManager(this@BigFileDetailActivity)
      this.adapter = adapter
      // The category is set on the same adapter instance just attached to the list.
      adapter.category = mediaType
      addItemDecoration(ChildDividerDecoration(0))
    }

    // Each observer is tied to this activity's lifecycle. It receives updates only while the
    // activity is started, gets the latest value when it attaches, and is removed on destroy.
    viewModel.fileCountLiveData.observe(
      this, BigFileHeaderObserver(binding, this, viewModel, fileType)
    )
    viewModel.fileListLiveData.observe(this, ActivityObserver(adapter))
    viewModel.selectedSizeLiveData.observe(this, ValueObserver(binding, this))

    // The same listener class handles both views; the second argument (0 for clean, 1 for back)
    // tells them apart.
    binding.btnCleanFiles.setOnClickListener(BigFileClickListener(this,0))
    binding.ivBigFileBack.setOnClickListener(BigFileClickListener(this,1))
  }


 /**
  * After the chosen files are deleted: the clean-result ad, if one is ready.
  */
 suspend fun deleteBigFiles() {
   // Suspends, so callers have to invoke it from a coroutine.
   ShowAdAfterCleanFinishCoroutine.showAdAfterCleanFinish()
 }

 companion object{
    const val DEFAULT_FLAGS = 0
 }
}
