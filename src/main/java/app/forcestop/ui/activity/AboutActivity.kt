/*
 * Shows the about screen: builds the view binding by hand from the inflated layout, makes the
 * status bar transparent, shows the version label from AppVersionViewModel and sends clicks to
 * AboutClickListener with code 0 for the privacy policy item and 1 for the back button.
 */
package app.forcestop.ui.activity

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ActivityAboutBinding
import app.forcestop.listener.AboutClickListener
import statusbar.StatusBarUtils
import app.forcestop.permission.AppVersionViewModel

class AboutActivity : BaseActivity() {

    companion object {
        /**
         * Passed both as the last argument to StatusBarUtils.setColor and as the privacy-policy
         * click code.
         */
        const val ZERO = 0
    }

    private lateinit var viewModel: AppVersionViewModel

    /**
     * First read in onCreate by setContentView; the arguments must stay in the order of
     * ActivityAboutBinding's constructor.
     */
    private val binding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_about, null, false)

        // Looks up a view the layout must contain and fails with its resource name otherwise
        fun <T : View> findRequiredView(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        ActivityAboutBinding(
            root as ConstraintLayout,
            findRequiredView(R.id.card_policy),
            findRequiredView(R.id.function_privacy_policy),
            findRequiredView(R.id.iv_app_logo),
            findRequiredView(R.id.iv_app_name),
            findRequiredView(R.id.iv_back),
            findRequiredView(R.id.line),
            findRequiredView(R.id.tv_app_version_name),
            findRequiredView(R.id.tv_title),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to be assigned before versionLabel is read further down.
        viewModel = ViewModelProvider(this)[AppVersionViewModel::class.java]
        setContentView(binding.root)
        this.let {
            StatusBarUtils.setColor(
                it, resources.getColor(com.ralrolio.sdk.R.color.transparent), ZERO
            )
            StatusBarUtils.setColorRes(it, com.ralrolio.sdk.R.color.transparent)
        }
        binding.tvAppVersionName.text = viewModel.versionLabel
        binding.functionPrivacyPolicy.setItemClickListener(AboutClickListener(this, ZERO))
        binding.ivBack.setOnClickListener(AboutClickListener(this, 1))
    }

}
