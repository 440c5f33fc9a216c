/*
 * Shows the result screen after a cleaning task, with its title, icons and recommendation or ad
 * cards chosen by the task type passed in the launching intent. onCreate reads the type, sets up
 * the view models, derives the from tag and builds the views from these. For JUNK_CLEAN it also
 * sets up the junk clean view model. A later RESULT_OK in onActivityResult keeps the returned URI
 * grant and passes the result to the junk scanner. It then opens JunkCleanActivity, either
 * directly or through a permission dialog. Leaving by back first signals the shared ending state
 * and clears the cached medium native ad.
 */
package app.forcestop.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.forcestop.callback.ClickHandler
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.FunctionReslutTemplatePageLayoutBinding
import app.dialog.PermissionJunkCleanDialog
import app.forcestop.page.PageType as BatteryType
import app.forcestop.util.StartActivityAction
import app.forcestop.util.NegativeListener
import app.forcestop.util.PermissionDialogListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads2.AdLoader
import app.permission.PermissionChecker
import app.forcestop.helper.FunctionEndingHelper
import statusbar.StatusBarUtils as StatusBarUtil
import app.forcestop.listener.ActivityObserver
import app.forcestop.permission.JunkCleanViewModel
import app.forcestop.permission.ResultPageRecommendViewModel

class FunctionResultTemplatePage : BaseActivity() {

    lateinit var type: BatteryType // 任务类型（强制关闭、加速）
    lateinit var resultPageRecommendViewModel: ResultPageRecommendViewModel
    /**
     * Created only for JUNK_CLEAN and null for every other type, which is why onActivityResult
     * reaches it through a safe call.
     */
    var junkCleanViewModel: JunkCleanViewModel? = null

    val binding: FunctionReslutTemplatePageLayoutBinding by lazy {
        FunctionReslutTemplatePageLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Falls back to n_battery_result when the intent omits it, and is handed to addRecommendCards
     * together with from.
     */
    lateinit var nativeAdPlacementId: String
    /**
     * Set from type in onCreate, then used by addRecommendCards and copied into the from extra of
     * the JunkCleanActivity intent.
     */
    lateinit var from : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, resources.getColor(com.ralrolio.sdk.R.color.transparent), 0)
        StatusBarUtil.setColorRes(this, com.ralrolio.sdk.R.color.transparent)

        // A missing extra selects BATTERY_SAVER, so a bare intent shows the battery saver title
        // and both battery icons.
        type = (intent?.getSerializableExtra("extra_function_type")
            ?: BatteryType.BATTERY_SAVER) as BatteryType

        nativeAdPlacementId = intent?.getStringExtra("extra_native_ad_placement_id")
            ?: "n_battery_result"

        resultPageRecommendViewModel = ViewModelProvider(this).get(ResultPageRecommendViewModel::class.java)

        if (type == BatteryType.JUNK_CLEAN) {
            junkCleanViewModel =
                ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                    .create(JunkCleanViewModel::class.java)

            // Runs on the IO dispatcher inside lifecycleScope, so SDK setup stays off the main
            // thread and is cancelled if the activity is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                junkCleanViewModel!!.initJunkCleanSdk()
            }

            // Loading is observed only for junk clean, whose flow later calls hideLoading in
            // onActivityResult.
            resultPageRecommendViewModel.loading.observe(this, ActivityObserver(this))
        }

        // Only these five types assign the lateinit from, and addRecommendCards reads it right
        // after, so the intent must carry one of them.
        when (type) {
            BatteryType.PHONE_BOOST -> from = "boost_result"
            BatteryType.FORCE_KILL -> from = "forcekill_result"
            BatteryType.JUNK_CLEAN ->from = "junk_clean_result"
            BatteryType.BATTERY_SAVER ->from = "batterysaver_result"
            BatteryType.CPU_COOLER ->from = "cpucooler_result"
            else -> {}
        }

        // 推荐原生广告加载
        resultPageRecommendViewModel.addRecommendCards(
            type,
            binding.containerLayout,
            1,
            AdLoader.NativeAdSize.MEDIUM,
            5,
            this,
            from,
            nativeAdPlacementId
        )

        // title & subtitle
        binding.infoTextTitle.text = intent.getStringExtra("extra_info_title")
        binding.infoTextContent.text = intent.getStringExtra("extra_info_content")

        // 标题栏标题 & icon
        when (type) {
            BatteryType.PHONE_BOOST -> {
                binding.navigationBack.title = getString(R.string.boost)
                binding.iconA.setImageResource(R.drawable.result_page_boost_icon_a)
            }

            BatteryType.FORCE_KILL -> {
                binding.navigationBack.title = getString(R.string.label_force_kill)
                binding.iconA.setImageResource(R.drawable.result_page_kill_icon_a)
            }

            BatteryType.JUNK_CLEAN -> {
                binding.navigationBack.title = getString(R.string.junk_clean_title)
                binding.iconA.setImageResource(R.drawable.result_page_junk_icon_a)
            }

            // Only BATTERY_SAVER and CPU_COOLER set iconB; for the other types it keeps whatever
            // the layout defines.
            BatteryType.BATTERY_SAVER -> {
                binding.navigationBack.title = getString(R.string.battery_saver_title)
                binding.iconA.setImageResource(R.drawable.result_page_battery_icon_a)
                binding.iconB.setImageResource(R.drawable.result_page_battery_icon_b)
            }

            BatteryType.CPU_COOLER -> {
                binding.navigationBack.title = getString(R.string.cpu_cooler_title)
                binding.iconA.setImageResource(R.drawable.result_page_cpu_icon_a)
                binding.iconB.setImageResource(R.drawable.result_page_cpu_icon_b)
            }

            else -> {}
        }

        binding.navigationBack.setNavigationOnClickListener(ClickHandler(this))
    }

    /**
     * KillQuickActivity observes this same endingState, so setting it true also reaches any
     * observer screen that is still alive.
     */
    fun stopCleaning() {
        // 通知任务结束
        FunctionEndingHelper.endingState.value = true

        // 清理内存中的原生广告
        AdManager.instance!!.clearMediumNativeAd()
    }

    override fun onBackPressed() {
        stopCleaning()
        // stopCleaning runs before super so the ending signal and ad cleanup happen before the
        // activity finishes.
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code is ignored here, and the loading indicator is then not hidden.
        if (resultCode == RESULT_OK){
            hideLoading()
            // Failures in keeping the URI grant are swallowed so the scanner still gets the result
            // and the next screen still opens.
            try {
                if (data != null) {
                    val uri = data.data
                    val flag =
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    if (uri != null) {
                        // A persistable grant keeps access to the picked URI across restarts, and
                        // the read and write flags are also granted to this app's own package.
                        contentResolver.takePersistableUriPermission(uri, flag)
                        val packageName: String = this.packageName
                        grantUriPermission(packageName, uri, flag)
                    }
                }

            } catch (e: Exception) {
            }

            junkCleanViewModel?.junkScanner?.handleResult(resultCode, data)

            // No-op callback handed to StartActivityAction for when the activity has been started.
            val activityStarted = {}

            val intent = Intent(
                this@FunctionResultTemplatePage,
                JunkCleanActivity::class.java
            )
            intent.putExtra("from", from)

            // Without all-files access the user is asked first, and JunkCleanActivity opens only
            // through the dialog's positive listener.
            if (!PermissionChecker.isGranted(
                    this@FunctionResultTemplatePage,
                    "android.permission.MANAGE_EXTERNAL_STORAGE"
                )
            ) {
                val jobNext = StartActivityAction(
                    this@FunctionResultTemplatePage,
                    intent,
                    activityStarted
                )

                PermissionJunkCleanDialog().apply {
                    // Not cancelable, so the dialog closes only through its positive or negative
                    // listener.
                    isCancelable = false
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogStyle)

                    positiveListener = PermissionDialogListener(
                        this@FunctionResultTemplatePage,
                        jobNext
                    )
                    negativeListener = NegativeListener()
                }.show(supportFragmentManager, "permission_junk_clean_dialog")
            } else {
                // NEW_TASK is added only on this direct path; the dialog path passes the intent
                // without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    startActivity(intent)
                    overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        const val defaultType = 0
    }
}
