/*
 * Settings screen that wires the back button, the white-list card and the floating-window switch
 * to SettingClickListener with codes 0, 1 and 2. It then syncs the switch with the stored
 * preference and the overlay permission.
 */
package app.forcestop.ui.activity

import analytics.Analytics
import android.Manifest
import android.os.Bundle
import com.cookiedevs.killapps.databinding.ActivitySettingBinding
import app.forcestop.listener.SettingClickListener
import app.permission.PermissionChecker
import app.forcestop.prefs.AppPrefs
import statusbar.StatusBarUtils

class SettingActivity : BaseActivity() {


    private val binding: ActivitySettingBinding by lazy {
        ActivitySettingBinding
            .inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, resources.getColor(com.ralrolio.sdk.R.color.transparent), 0)
        StatusBarUtils.setNavigationBarColor(this, com.ralrolio.sdk.R.color.transparent)

        Analytics.logEvent("settings_page_show")

        binding.ivBack.setOnClickListener ( SettingClickListener(this,0) )
        binding.cardWhiteList.setOnClickListener (SettingClickListener(this,1) )




        // The switch handler is attached before syncFloatBallSwitch sets the initial state.
        binding.functionFloatingWindow.setItemSwitch(SettingClickListener(this,2))




        syncFloatBallSwitch()


    }



    /**
     * The switch shows checked only when both the "is_show_float_ball" preference and the
     * SYSTEM_ALERT_WINDOW permission hold. For example, the preference set to true but the
     * permission denied leaves it unchecked. The method is public, so it can be run again to
     * resync the switch.
     */
    fun syncFloatBallSwitch() {
        // Defaults to true when the preference was never stored.
        val isFloatEnabled = AppPrefs.getInstance(this).getBoolean(true, "is_show_float_ball", true)
        val hasWindowPermission = PermissionChecker.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)

        if (isFloatEnabled && hasWindowPermission) {
            binding.functionFloatingWindow.setSwitchChecked(true)
        } else {
            binding.functionFloatingWindow.setSwitchChecked(false)
        }
    }
}
