/*
 * Shows a screen of permission rows (accessibility, device status, floating windows, and storage
 * for junk clean) and keeps each row in step with the permission state held by
 * PermissionViewModel2. onCreate builds the view from the lazy binding and wires a click action to
 * each row. It also subscribes LiveData observers to the view model's four state streams. onResume
 * calls refresh, so the streams are re-read each time the screen returns to the foreground, and
 * the observers then update the rows. The view model must be assigned in onCreate before any
 * observe or refresh call.
 */
package app.forcestop.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import app.forcestop.callback.ClickHandler
import app.forcestop.listener.DeviceStatusClickListener
import app.forcestop.listener.ManagePermissionAccessibilityAction
import app.forcestop.listener.ManagePermissionFloatingAction
import app.forcestop.listener.PermissionObserver
import app.forcestop.listener.RequestStoragePermissionAction
import app.forcestop.listener.ValueObserver
import app.forcestop.permission.PermissionViewModel2
import app.forcestop.ui.widget.view.PermissionManageItemView
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ManagePermissionBinding
import statusbar.StatusBarUtils

class ManagePermissionActivity : BaseActivity() {
    /**
     * Registered as a field initializer so it happens during construction, because the Activity
     * Result API requires registration before the activity reaches STARTED; the result callback is
     * empty.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Inflated on first access, which is the setContentView call in onCreate; a missing child view
     * throws there and names its resource, instead of failing later on a null.
     */
    val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_manage_permission, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        ManagePermissionBinding(
            view as ConstraintLayout,
            requireView<AppCompatImageView>(R.id.iv_back),
            requireView<PermissionManageItemView>(R.id.permission_item_accessibility),
            requireView<PermissionManageItemView>(R.id.permission_item_device_status),
            requireView<PermissionManageItemView>(R.id.permission_item_floating_widows),
            requireView<PermissionManageItemView>(R.id.permission_item_junk_clean),
            requireView<AppCompatTextView>(R.id.tv_page_title),
        )
    }
    @JvmField
    var hasResumed = false
    lateinit var viewModel: PermissionViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(com.ralrolio.sdk.R.color.transparent), 0)
        StatusBarUtils.setNavigationBarColor(this, com.ralrolio.sdk.R.color.transparent)

        // Scoped to this activity, so the same instance survives configuration changes; because it
        // is lateinit, any access before this line throws.
        viewModel = ViewModelProvider(this).get(PermissionViewModel2::class.java)

        Analytics.logEvent("manage_permission_page_show")

        // The junk-clean row is shown only on Android 11 (API 30) and later.
        binding.junkClean.visibility = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) View.GONE else View.VISIBLE

        binding.junkClean.setSpannedText(
            "Grant storage access, ",
            "[junk clean]",
            " can help you delete junk files and release more space."
        )
        binding.deviceStatus.setSpannedText(
            "Grant device status info access, ",
            "[Force Stop]",
            " can stop killing apps when there is a call"
        )

        binding.ivBack.setOnClickListener(ClickHandler(this@ManagePermissionActivity))
        binding.accessibility.setClickCallback(ManagePermissionAccessibilityAction(this@ManagePermissionActivity))
        binding.floatingWindows.setClickCallback(ManagePermissionFloatingAction(this@ManagePermissionActivity))
        binding.deviceStatus.setClickCallback(DeviceStatusClickListener(this@ManagePermissionActivity))
        binding.junkClean.setClickCallback(RequestStoragePermissionAction(this@ManagePermissionActivity))

        // The integer given to each PermissionObserver differs per stream: 0 for phone state, 1
        // for overlay and 2 for storage. The accessibility stream uses ValueObserver instead.
        viewModel.phoneStatePermissionData.observe(
            this,
            PermissionObserver(binding, 0)
        )
        viewModel.accessibilityEnabledData.observe(
            this,
            ValueObserver(binding, this@ManagePermissionActivity)
        )
        viewModel.overlayPermissionData.observe(
            this,
            PermissionObserver(binding, 1)
        )
        viewModel.storagePermissionData.observe(
            this,
            PermissionObserver(binding, 2)
        )

    }

    override fun onResume() {
        super.onResume()
        // Re-reads permission state on every resume, so grants made while the activity was in the
        // background reach the observers.
        viewModel.refresh(this)


    }

}
