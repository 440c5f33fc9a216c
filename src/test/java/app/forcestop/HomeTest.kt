/*
 * Drives the main screen, its home and toolkit tabs, the device information page and the
 * permissions page under Robolectric, against a host with fixed memory, storage, battery and
 * installed-app figures. setUp builds that host before each test. mainScreen opens the main
 * activity and waits for the home tab, and toolkit then switches to the second tab. Every figure
 * asserted is derived from setUp's numbers, and figures filled in later are awaited with runUntil
 * rather than read at once. tearDown calls closeAll, so the screens and coroutines of one test
 * cannot reach into the next.
 */
package app.forcestop

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.app.AppOpsManager
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forcestop.helper.PrefKeyBuilder
import app.forcestop.page.PageType
import app.forcestop.prefs.AppPrefs
import app.forcestop.service.KillNotificationService
import app.forcestop.ui.activity.DeviceInformationActivity
import app.forcestop.ui.activity.KillQuickActivity
import app.forcestop.ui.activity.MainActivity2
import app.forcestop.ui.activity.ManagePermissionActivity
import com.cookiedevs.killapps.R
import adapter.RecentlyUsedAdapter
import fragment.HomeFragment
import fragments.RecentlyUsedViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One GiB is 2^30 = 1,073,741,824 bytes. The memory figures below are whole multiples of it,
     * so memory in use comes to exactly 6 of 8 GiB.
     */
    private val gib = 1L shl 30

    @Before
    fun setUp() {
        // as on a device: a shared storage volume, and the toolbar notification service binding
        ShadowEnvironment.addExternalDir("sdcard")
        // The screens bind this service; serve creates it and answers that bind with its onBind
        // result, so the bind gets a reply.
        serve(KillNotificationService::class.java)
        // 8 GiB of RAM with 2 GiB free, a 61 GiB data partition 70 % full, battery at 57 %
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 8 * gib; availMem = 2 * gib }
        )
        // 16,000,000 blocks with 4,800,000 free and available gives (16,000,000 - 4,800,000) /
        // 16,000,000 = 70 % used. At Robolectric's default block size of 4096 bytes, the total is
        // 65,536,000,000 bytes, about 61.0 GiB, shown as 61.0GB on the device page.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 4_800_000, 4_800_000)
        // The broadcast is sticky, so a later registration for ACTION_BATTERY_CHANGED receives
        // this intent at once. Level 57 on scale 100 is the 57 the device page asserts.
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        // These two installed packages are what the home tab's count is expected to report as "2
        // apps running".
        listOf("com.example.notes", "com.example.game").forEach { pkg ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg }
            })
        }
    }

    @After
    fun tearDown() = closeAll()

    /**
     * Reads the text of the TextView with that id under this view. It works on whole pages and on
     * included item layouts, where ids such as tv_value and tv_badge repeat in each item.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun mainScreen(): MainActivity2 {
        // Sets key_privacy_policy_confirmed to true before the activity is built, so the main
        // screen opens with the policy counted as confirmed and the home tab is expected to come
        // up.
        AppPrefs.getInstance(app).putBoolean(true, "key_privacy_policy_confirmed", true)
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        // The home fragment may not be resumed yet when setup returns, so this waits for a resumed
        // HomeFragment in the fragment manager.
        runUntil("the home tab") { main.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }
        return main
    }

    private fun MainActivity2.toolkit(): RecentlyUsedViewModel {
        // Tab index 1 is the toolkit tab; selecting it moves the pager to item 1, which the first
        // test checks.
        getBinding().tabLayout.getTabAt(1)!!.select()
        // Waits until the toolkit fragment's view is shown; single() below also requires exactly
        // one such fragment.
        runUntil("the toolkit tab") { supportFragmentManager.fragments.any { it is RecentlyUsedViewModel && it.view?.isShown == true } }
        return supportFragmentManager.fragments.filterIsInstance<RecentlyUsedViewModel>().single()
    }

    /**
     * Takes the next started activity off Robolectric's queue and returns its class name, or null
     * if none was started. Each call consumes one entry.
     */
    private fun Activity.nextStarted(): String? = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun homeShowsLiveFiguresAndToolkitTabListsTheTools() {
        val main = mainScreen()
        assertEquals(3, main.getBinding().viewPager.adapter!!.itemCount)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()

        runUntil("the running-app count") { home.text(R.id.tv_running_apps) == "2 apps running" }
        // 70 % comes from the StatFs figures in setUp and is read without waiting.
        assertEquals("70%", home.text(R.id.tv_storage_used))
        // memory in use: the phone boost badge, and the live bar ("6/8 GB")
        assertEquals("75%", home.findViewById<View>(R.id.item_phone_boost).text(R.id.tv_badge))
        // availMem of 2 GiB taken from totalMem of 8 GiB leaves 6 GiB in use. 6/8 is the 75 %
        // badge checked just above.
        runUntil("the memory bar") { home.text(R.id.memory_usage) == "6/8 GB" }

        val toolkit = main.toolkit().requireView()
        assertEquals(1, main.getBinding().viewPager.currentItem)
        assertEquals(app.getString(R.string.tool_junk_clean), toolkit.findViewById<View>(R.id.toolkit_junk_clean).text(R.id.tv_toolkit_name))
        assertEquals(app.getString(R.string.tool_permissions), toolkit.findViewById<View>(R.id.toolkit_permissions).text(R.id.tv_toolkit_name))
    }

    @Test
    fun homeEntriesOpenTheirTools() {
        val main = mainScreen()
        // Drops any activity started while the main screen came up, so the reads below see only
        // the two clicks.
        shadowOf(main).clearNextStartedActivities()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        home.findViewById<View>(R.id.item_device_info).performClick()
        assertEquals(DeviceInformationActivity::class.java.name, main.nextStarted())
        home.findViewById<View>(R.id.item_phone_boost).performClick()
        assertEquals(KillQuickActivity::class.java.name, main.nextStarted())
    }

    @Test
    fun toolkitKeepsTheThreeMostRecentlyUsedTools() {
        val prefs = AppPrefs.getInstance(app)
        // The call times are 10, 40, 20 and 30. The three latest are 40 (CPU_COOLER), 30
        // (FORCE_KILL) and 20 (WIFI_DETECT), so JUNK_CLEAN at 10 is left out.
        listOf(PageType.JUNK_CLEAN to 10L, PageType.CPU_COOLER to 40L, PageType.WIFI_DETECT to 20L, PageType.FORCE_KILL to 30L)
            .forEach { (type, time) -> prefs.putLong(false, PrefKeyBuilder.buildKey("function_page_call_time", type), time) }
        val toolkit = mainScreen().toolkit()
        val adapter = toolkit.requireView().findViewById<RecyclerView>(R.id.recycler_recently_used).adapter as RecentlyUsedAdapter
        // The adapter is filled asynchronously, so the test waits for it to hold three items.
        runUntil("the recently used tools") { adapter.itemCount == 3 }
        // the oldest (junk clean) drops out; the rest keep the tools' fixed order
        assertEquals(listOf(PageType.CPU_COOLER, PageType.WIFI_DETECT, PageType.FORCE_KILL), adapter.items.map { it.type })
        // the remote config flag show_recently_used has no value here (nothing fetched, no default): the row stays hidden
        assertEquals(View.GONE, toolkit.getBinding().recentlyUsedContainer.visibility)
    }

    @Test
    fun deviceInformationShowsThisDeviceAndItsShortcutsOpenTools() {
        // The from extra names home as the caller.
        val info = Robolectric.buildActivity(DeviceInformationActivity::class.java,
            Intent(app, DeviceInformationActivity::class.java).putExtra("from", "home")).setup().get()
        val b = info.binding!!
        assertEquals(Build.MODEL, b.basicModel.text(R.id.tv_value))
        assertEquals(Build.VERSION.RELEASE, b.basicAndroidVersion.text(R.id.tv_value))
        // totalMem of 8 GiB is shown as 8 GB.
        assertEquals("8 GB", b.basicRan.text(R.id.tv_value))
        assertEquals("61.0GB", b.basicStorage.text(R.id.tv_value))
        assertEquals("57", b.functionBattery.text(R.id.tv_value))
        // 75 is the percentage of memory in use, 6 of 8 GiB; the 57 above is the battery level
        // from setUp's broadcast.
        assertEquals("75", b.functionRam.text(R.id.tv_value))
        // Storage use is filled in later than the other figures, so it is awaited. 70 matches
        // setUp's StatFs numbers.
        runUntil("the storage use") { b.functionStorage.text(R.id.tv_value) == "70" }

        // junk clean without all-files access asks first, and the page stays for the answer
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode("android:manage_external_storage",
            app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        b.functionStorage.performClick()
        // Runs the pending fragment transaction, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is present and the page is not finishing, since the page stays open for the
        // user's answer.
        assertTrue(info.supportFragmentManager.findFragmentByTag("permission_junk_clean_dialog") != null && !info.isFinishing)

        b.functionRam.performClick()
        assertEquals(KillQuickActivity::class.java.name, info.nextStarted())
        // Opening the boost page from here also finishes the information page, unlike the junk
        // clean route without access.
        assertTrue(info.isFinishing)
    }

    @Test
    fun permissionsShowTheAccessibilityStateAndAskForIt() {
        val settings = Intent("android.settings.ACCESSIBILITY_SETTINGS")
        // Gives the accessibility settings intent something to resolve to, so the page can start
        // it.
        shadowOf(app.packageManager).addResolveInfoForIntent(settings, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" }
        })
        val controller = Robolectric.buildActivity(ManagePermissionActivity::class.java).setup()
        val item = controller.get().binding.accessibility
        // Before any service is enabled, the enable button shows and the disabled container is
        // gone.
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.permission_enable_btn).visibility)
        assertEquals(View.GONE, item.findViewById<View>(R.id.disabled_container).visibility)

        item.findViewById<View>(R.id.permission_enable_btn).performClick()
        // The button starts the settings for a result; only the intent's action is compared.
        assertEquals(settings.action, shadowOf(controller.get()).nextStartedActivityForResult.intent.action)

        // the user turns the app's service on in the settings and comes back
        val service = AccessibilityServiceInfo()
        // The resolve info is written into the private field by reflection. It names a service in
        // this app's package, which the page is expected to match as its own.
        ReflectionHelpers.setField(service, "mResolveInfo", ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = app.packageName; name = "ForceStopAccessibilityService" }
        })
        val manager = app.getSystemService(AccessibilityManager::class.java)
        shadowOf(manager).setEnabled(true)
        shadowOf(manager).setEnabledAccessibilityServiceList(listOf(service))
        // Pausing and resuming makes the page read the accessibility state again, as returning
        // from the settings would.
        controller.pause().resume()
        // Once the service is enabled, the button turns INVISIBLE, keeping its space, and the
        // disabled container shows.
        assertEquals(View.INVISIBLE, item.findViewById<View>(R.id.permission_enable_btn).visibility)
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.disabled_container).visibility)
    }
}
