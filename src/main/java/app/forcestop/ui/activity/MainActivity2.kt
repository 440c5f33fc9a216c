/*
 * MainActivity2 is the tabbed main screen: a ViewPager holding three fragments, linked to a
 * TabLayout by TabLayoutMediator, which takes tab labels and icons from buildTabMap by position.
 * handleIntent runs from both onCreate and onNewIntent and chooses what to show: the junk-clean
 * screen, first passing through a permission dialog if storage access is missing; a privacy-policy
 * overlay if consent is not stored; or the splash activity. A process-wide lifecycle observer is
 * added in onCreate and removed in onDestroy. Back presses pop fragments first, then need a second
 * press within two seconds.
 */
package app.forcestop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import adapter.MainPagerAdapter
import analytics.Analytics
import com.ralrolio.sdk.R.color.transparent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ActivityMain3Binding
import app.dialog.PermissionJunkCleanDialog
import fragment.HomeFragment
import fragments.MineFragment
import fragments.RecentlyUsedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.forcestop.listener.MainTabSelectedListener
import app.forcestop.listener.PrivacyPolicyConfirmFragment
import app.forcestop.listener.TabShowObserver
import me.jessyan.autosize.internal.CustomAdapt
import notification.NotificationUtils
import app.permission.PermissionChecker
import app.forcestop.prefs.AppPrefs
import app.state.LifecycleCallback
import statusbar.StatusBarUtils
import app.forcestop.util.GlobalState
import app.forcestop.util.NegativeListener
import app.forcestop.util.PermissionDialogListener
import app.forcestop.util.StartActivityAction
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.forcestop.util.ToastHolder
import java.util.Locale

class MainActivity2 : BaseActivity(), CustomAdapt {
    /**
     * These are Lazy holders read through .value, so each fragment is created once and the adapter
     * and later calls share the same instances.
     */
    private val binding = lazy { ActivityMain3Binding.inflate(layoutInflater) }
    private val homeFragment = lazy { HomeFragment() }
    private val toolkitFragment = lazy { RecentlyUsedViewModel() }
    private val mineFragment = lazy { MineFragment() }

    /**
     * Starts at 0, matching the first tab that onCreate selects.
     */
    private val tabIndexLiveData by lazy { MutableLiveData(0) }

    /**
     * The event names follow the same order as the tabs in buildTabMap: home, toolkit, mine.
     */
    val tabShowEvents = arrayOf("home_tab_show", "toolkit_tab_show", "mine_tab_show")

    var firstTabShow = true

    /**
     * Starting at 0 guarantees that the first press always shows the toast, because the elapsed
     * time far exceeds 2000.
     */
    private var lastBackPressTime = 0L

    fun getBinding() = binding.value

    fun getTabIndex() = tabIndexLiveData

    /**
     * mapOf keeps insertion order, and the tab mediator relies on that through
     * elementAt(position).
     */
    fun buildTabMap() = mapOf(
        resources.getString(R.string.home) to R.drawable.icon_main_tab_1,
        resources.getString(R.string.toolkit) to R.drawable.icon_main_tab_2,
        resources.getString(R.string.mine) to R.drawable.icon_main_tab_3,
    )

    override fun onBackPressed() {
        val backStackCount = supportFragmentManager.backStackEntryCount
        // Pending fragment transactions, such as pushed pages, are undone before the exit logic
        // runs.
        if (backStackCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }
        val currentTime = System.currentTimeMillis()
        // Example: last=0 and a press at 10000 shows the toast and sets last=10000. A press at
        // 11500 gives a gap of 1500, which is at most 2000, so the task moves to the back. A press
        // at 12500 instead gives a gap of 2500 and shows the toast again.
        if (currentTime - lastBackPressTime > 2000) {
            // The previous toast is cancelled so that repeated presses do not queue several
            // toasts.
            ToastHolder.toast?.cancel()
            Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).apply {
                ToastHolder.toast = this
                show()
            }
            lastBackPressTime = currentTime
        } else {
            // This keeps the activity alive behind other tasks instead of finishing it.
            moveTaskToBack(true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getBinding().root)
        StatusBarUtils.setColor(
            this,
            resources.getColor(transparent),
            0
        )
        StatusBarUtils.setColorRes(this, transparent)

        // The fragment order must match buildTabMap's order, because the same position indexes
        // both.
        binding.value.viewPager.adapter =
            MainPagerAdapter(
                this,
                arrayOf<Fragment>(homeFragment.value, toolkitFragment.value, mineFragment.value)
            )
        binding.value.tabLayout.setSelectedTabIndicator(
            binding.value.tabLayout.resources.getDrawable(
                R.drawable.tab_main_indicator,
                null
            )
        )
        binding.value.tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_TOP)
        binding.value.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#6BE3E4"))
        binding.value.tabLayout.setTabIndicatorFullWidth(false)
        binding.value.tabLayout.addOnTabSelectedListener(MainTabSelectedListener(this))
        // The strategy rebuilds the map for every tab and uses the entry at the tab's position to
        // fill the custom tab layout.
        TabLayoutMediator(
            binding.value.tabLayout,
            binding.value.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                val (name, icon) = buildTabMap().entries.elementAt(position)
                tab.setCustomView(R.layout.main_tab_item)
                tab.customView?.findViewById<AppCompatTextView>(R.id.tv_main_tab_name)?.text = name
                tab.customView?.findViewById<AppCompatImageView>(R.id.iv_main_tab)?.setImageResource(icon)
            }
        ).apply { attach() }
        binding.value.tabLayout.getTabAt(0)?.select()
        getTabIndex().observe(this, TabShowObserver(this))

        // The value is lowercased with Locale.ROOT so that the stored string does not depend on
        // the device language.
        val remoteConfig =
            FirebaseRemoteConfig.getInstance()["permission_guide_special_device"].asString()
        GlobalState.cachedValue = remoteConfig.lowercase(Locale.ROOT)

        // Only a true value triggers the update, which runs on the IO dispatcher, and it is
        // skipped if notificationService is null.
        serviceConnected.observe(this) {
            if (it) {
                lifecycleScope.launch(Dispatchers.IO) {
                    notificationService?.updateNotificationState()
                }
            }
        }
        // lifecycleObserver is declared further down, but its initializer runs during
        // construction, before onCreate, so it already exists here.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the observer mirrors its registration in onCreate, so the process lifecycle
        // stops holding this activity once it is destroyed.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An existing instance that receives a new intent runs the same routing as a fresh launch.
        handleIntent(intent)
    }

    /**
     * The flag lives only in memory, so a new activity instance shows the start splash again.
     */
    private var splashShown = false

    private val lifecycleObserver = LifecycleCallback(this)

    /**
     * On the first call the placement is "i_app_start". Later calls use "i_return_foreground" only
     * when fromPush is true, and do nothing otherwise.
     */
    fun launchSplash(fromPush: Boolean) {
        if (!splashShown || fromPush) {
            val placementId = if (!splashShown) {
                "i_app_start"
            } else {
                "i_return_foreground"
            }
            startActivity(Intent(this, OwnSplashActivity::class.java).apply {
                putExtra("extra_ad_placement_id", placementId)
            })
            overridePendingTransition(R.anim.splash_in, R.anim.splash_out)
            splashShown = true
        }
    }

    fun handleIntent(intent: Intent?) {
        val pageTag: String? = intent?.getStringExtra("page_jump_tag")
        // Launcher.start writes this extra.
        val fromPush = intent?.getBooleanExtra("flag_show_splash", false) ?: false
        val from = intent?.getStringExtra("from")
        // The notification cancel and the analytics event happen only for this "from" value,
        // whatever branch follows.
        if (from == "uninstallation_clean_background") {
            NotificationUtils.cancelNotification(
                this,
                4099
            )
            Analytics.logEvent("uninstallation_clean_notification_confirm")
        }
        val privacyPolicyConfirmed =
            AppPrefs.Companion.getInstance(this).getBoolean(true, "key_privacy_policy_confirmed", false)
        // The tab views are shown by default on every call, and the privacy branch below swaps
        // them for the overlay.
        binding.value.tabLayout.visibility = View.VISIBLE
        binding.value.viewPager.visibility = View.VISIBLE
        binding.value.fragmentContainer.visibility = View.GONE
        // The junk-clean branch comes before the privacy check and never launches the splash. If
        // "from" is null, nothing is opened.
        if (pageTag == "open_junk_clean") {
            from?.let {
                Analytics.reportJunkCleanOpen(it)
                val action = {}
                val targetIntent = Intent(this, JunkCleanActivity::class.java).apply {
                    putExtra("from", it)
                }
                // Without this permission, a non-cancelable dialog is shown, and its positive
                // listener holds a StartActivityAction wrapping the target intent.
                if (!PermissionChecker.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    val finishActivityAction =
                        StartActivityAction(this, targetIntent, action)
                    PermissionJunkCleanDialog().apply {
                        isCancelable = false
                        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogStyle)
                        positiveListener = PermissionDialogListener(this@MainActivity2, finishActivityAction)
                        negativeListener = NegativeListener()
                    }.show(supportFragmentManager, "permission_junk_clean_dialog")
                } else {
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(targetIntent)
                        overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (!privacyPolicyConfirmed) {
            // The tag lookup stops a second overlay from being added when handleIntent runs again,
            // for example from onNewIntent.
            if (supportFragmentManager.findFragmentByTag(PrivacyPolicyConfirmFragment::class.java.name) == null) supportFragmentManager.commit {
                add(
                    R.id.fragment_container,
                    PrivacyPolicyConfirmFragment(),
                    PrivacyPolicyConfirmFragment::class.java.name,
                )
            }
            binding.value.fragmentContainer.visibility = View.VISIBLE
            binding.value.tabLayout.visibility = View.GONE
            binding.value.viewPager.visibility = View.GONE
        } else {
            launchSplash(fromPush)
        }
    }

    companion object Launcher {
        fun start(context: Context, fromPush: Boolean) {
            val intent = Intent(context, MainActivity2::class.java).apply {
                putExtra("flag_show_splash", fromPush)
            }
            context.startActivity(intent)
            // overridePendingTransition exists only on Activity, so other contexts start the
            // screen without the custom animation.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
            }
        }
    }

    /**
     * Together with isBaseOnWidth returning false, this makes AutoSize scale layouts to a 760dp
     * design height.
     */
    override fun getSizeInDp() = 760f
    override fun isBaseOnWidth() = false
}
