/*
 * Shows the big-file screen, with storage usage, scan progress and five file categories. The
 * companion start method either asks for the MANAGE_EXTERNAL_STORAGE permission through a dialog
 * or opens this screen directly. onCreate builds the view binding by hand and connects seven
 * LiveData streams and seven clickable views to shared observer and listener classes, each told
 * apart by an index. It then logs a show event and starts a coroutine. The coroutine refreshes the
 * page data after a random delay, shows an ad, and makes sure an ad is loaded for later.
 * openCategory opens the detail screen for one category and logs the choice.
 */
package app.forcestop.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.random.Random

import app.ads.AdManager
import analytics.Analytics
import app.forcestop.bean.MediaType
import com.cookiedevs.killapps.databinding.BigFilesBinding
import app.permission.PermissionChecker
import com.cookiedevs.killapps.R
import com.ralrolio.sdk.R as SdkR
import app.dialog.PermissionJunkCleanDialog
import app.forcestop.helper.FunctionEndingHelper
import com.cookiedevs.killapps.databinding.JinkCleanItemBinding
import app.forcestop.listener.AdCallback
import app.forcestop.listener.BigFilesClickListener
import app.forcestop.listener.BigFilesObserver
import app.forcestop.page.PageType as BatteryType
import app.forcestop.util.NegativeListener
import app.forcestop.listener.NoOpAction
import app.forcestop.util.PermissionDialogListener
import app.forcestop.util.StartActivityAction
import statusbar.StatusBarUtils
import app.forcestop.permission.BigFilesViewModel

class BigFilesActivity : BaseActivity(), AdCallback {
    /**
     * Set in onCreate, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bigFilesViewModel: BigFilesViewModel
    lateinit var binding: BigFilesBinding
    override fun getPageType(): BatteryType {
        return BatteryType.BIG_FILES
    }

    companion object {
        const val DEFAULT_INDEX = 0
        fun start(context: Context?, from: String) {
            val intent = Intent(context, BigFilesActivity::class.java)
            intent.putExtra("from", from)
            // context must be non-null. When the permission is missing it must also be a
            // FragmentActivity, because the dialog is shown through its supportFragmentManager.
            if (!PermissionChecker.isGranted(context!!, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                // The prepared intent, including its from extra, is handed on to the dialog's
                // positive listener, so this screen is not started here on that path.
                val action = StartActivityAction(context, intent, NoOpAction)
                val dialog = PermissionJunkCleanDialog()
                // The dialog cannot be dismissed by back or an outside tap, so the user has to
                // pick the positive or the negative button.
                dialog.isCancelable = false
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogStyle)
                dialog.positiveListener = PermissionDialogListener(context, action)
                dialog.negativeListener = NegativeListener()
                dialog.show(
                    (context as FragmentActivity?)!!.supportFragmentManager,
                    "permission_junk_clean_dialog"
                )
            } else {
                // NEW_TASK is added only on the direct-start path.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Any exception from starting the activity or from the Activity cast for the
                // transition is printed and swallowed, so the caller sees no failure.
                try {
                    context.startActivity(intent)
                    (context as Activity?)!!.overridePendingTransition(
                        R.anim.guide_in,
                        R.anim.scan_exit
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent, and its root must be a ConstraintLayout for the
        // cast below.
        val view: View = LayoutInflater.from(this).inflate(R.layout.activity_big_files, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The arguments are positional, so their order must match the BigFilesBinding constructor.
        binding =
            BigFilesBinding(
                view as ConstraintLayout,
                requireView(R.id.big_file_apk),
                requireView(R.id.big_file_audio),
                requireView(R.id.big_file_other),
                requireView(R.id.big_file_picture),
                requireView(R.id.big_file_video),
                requireView(R.id.guideline_centre),
                requireView(R.id.guideline_end),
                requireView(R.id.guideline_start),
                JinkCleanItemBinding(requireView<LinearLayoutCompat>(R.id.include_jink_clean_item)),
                requireView(R.id.iv_big_file_back),
                requireView(R.id.storage_view),
                requireView(R.id.tv_big_file_title),
            )
        setContentView(binding.root)

        //Set transparent status bar
        StatusBarUtils.setColor(this, resources.getColor(SdkR.color.transparent), 0)
        StatusBarUtils.setColorRes(this, SdkR.color.transparent)

        val from = intent.getStringExtra("from")
        // The factory's create is called directly, not through a ViewModelProvider store, so each
        // onCreate gets a new view model instead of a retained one.
        bigFilesViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(BigFilesViewModel::class.java)
        startKilling()
        // The index tells the shared observer which stream it is watching: 0 is used storage, 1 is
        // progress, and 2 to 6 are the five sizes in order.
        bigFilesViewModel.usedStorage.observe(this, BigFilesObserver(this, 0))
        bigFilesViewModel.progress.observe(this, BigFilesObserver(this, 1))
        bigFilesViewModel.firstSize.observe(this, BigFilesObserver(this, 2))
        bigFilesViewModel.secondSize.observe(this, BigFilesObserver(this, 3))
        bigFilesViewModel.thirdSize.observe(this, BigFilesObserver(this, 4))
        bigFilesViewModel.fourthSize.observe(this, BigFilesObserver(this, 5))
        bigFilesViewModel.fifthSize.observe(this, BigFilesObserver(this, 6))
        // Index 0 is back, 1 to 5 are picture, video, audio, apk and other, and 6 is the clean
        // item.
        binding.ivBigFileBack.setOnClickListener(BigFilesClickListener(this, 0))
        binding.bigFilePicture.setOnClickListener(BigFilesClickListener(this, 1))
        binding.bigFileVideo.setOnClickListener(BigFilesClickListener(this, 2))
        binding.bigFileAudio.setOnClickListener(BigFilesClickListener(this, 3))
        binding.bigFileApk.setOnClickListener(BigFilesClickListener(this, 4))
        binding.bigFileOther.setOnClickListener(BigFilesClickListener(this, 5))
        binding.includeJinkCleanItem.root.setOnClickListener(BigFilesClickListener(this, 6))
        // Analytics.params is a shared map, so it is filled, logged and then cleared, which keeps
        // from out of later events. A null from is logged as "unknown".
        val showParams = Analytics.params
        showParams["from"] = from ?: "unknown"
        Analytics.logEvent("bigfile_main_page_show", Analytics.params)
        showParams.clear()
        finishKilling()
        lifecycleScope.launch {
            // The delay falls in the range 4000 inclusive to 6000 exclusive milliseconds, for
            // example 4731, and is passed to refreshPageData. The ad step runs only after that
            // call returns.
            val delay = Random.nextLong(4000L, 6000L)
            bigFilesViewModel.refreshPageData(delay)
            FunctionEndingHelper().showAdThen("i_bigfile_clean_finish") {
                // Creates the AdManager singleton on first use, then preloads slot 0 only if no ad
                // is ready there.
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(null)
                }
                val adManager = AdManager.instance!!
                if (!adManager.hasAdReady(0)) {
                    adManager.loadAd(0, null)
                }
            }
        }
    }

    fun openCategory(category: MediaType) {
        val intent = Intent(this, BigFileDetailActivity::class.java)
        // Passes the enum name, for example IMAGE, not the lowercase analytics label.
        intent.putExtra("file_type", category.name)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
            overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // This is an exhaustive when over MediaType, so adding a type to the enum breaks
        // compilation until it gets a label here.
        val value = when(category) {
            MediaType.IMAGE -> "picture"
            MediaType.VIDEO -> "video"
            MediaType.AUDIO -> "audio"
            MediaType.OTHER -> "other"
            MediaType.APK -> "apk"
        }

        // The same fill, log and clear pattern as above. It runs even if starting the detail
        // screen threw.
        val categoryParams = Analytics.params
        categoryParams["category"] = value
        Analytics.logEvent("bigfile_click_category", Analytics.params)
        categoryParams.clear()

    }

}
