/*
 * Covers the current start path and the Mine tab under Robolectric: launching MainActivity2 as the
 * launcher does, confirming the privacy policy, the splash that leads either to the daily scan or
 * back to the main screen, the splash on returning to the foreground, and the pages opened from
 * the Mine tab. Most tests begin with launch, and the Mine tests with mineTab, which marks the
 * policy confirmed first so the tabs show. Each intent a screen starts is popped from
 * Robolectric's started-activity queue and built into a real activity by hand, so a step runs only
 * when the test drives it. Steps that depend on time run only when idle moves the main looper's
 * clock forward.
 */
package app.forcestop

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.dialog.PermissionFloatRequestDialog
import app.dialog.RateDialog
import app.forcestop.helper.ShareHelper
import app.forcestop.ui.activity.AboutActivity
import app.forcestop.ui.activity.SettingActivity
import app.forcestop.ui.activity.SlideFragmentBaseActivity
import android.view.View
import android.widget.TextView
import app.forcestop.listener.PrivacyPolicyConfirmFragment
import app.ads.AdManager
import app.forcestop.prefs.AppPrefs
import app.state.LifecycleCallback
import androidx.lifecycle.Lifecycle
import tracker.CurrentActivity
import app.forcestop.service.KillNotificationService
import app.forcestop.ui.activity.MainActivity2
import app.forcestop.ui.activity.OwnSplashActivity
import app.forcestop.ui.activity.ScanMainActivity
import app.forcestop.util.CommonUtils
import app.ui.WebViewFragment
import com.cookiedevs.killapps.R
import fragments.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read calls AppPrefs.getInstance again instead of keeping one instance from
     * construction.
     */
    private val prefs get() = AppPrefs.getInstance(app)

    /** The notification service the screens bind to, as the system would hand it over. */
    @Before
    fun bindNotificationService() {
        // a device has its shared storage (Environment.isExternalStorageManager reads the first one)
        ShadowEnvironment.addExternalDir("emulated")
        serve(KillNotificationService::class.java)
    }

    @After
    fun tearDown() = closeAll()

    /** Starts the manifest's launcher activity as Android does. */
    private fun launch(): ActivityController<MainActivity2> {
        // Resolves the launcher activity from the manifest, so the test fails if the launcher
        // entry stops pointing at MainActivity2.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity2::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity2::class.java, intent).setup()
    }

    /**
     * With the default of 0 this runs only the main-looper tasks already due; a positive value
     * also moves the clock forward by that many milliseconds.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Lets the splash run out (12 s, no ad fills) and returns what it opened. */
    private fun runSplash(intent: Intent): Intent {
        assertEquals(OwnSplashActivity::class.java.name, intent.component!!.className)
        // Built from the given intent, so extras the caller set, such as the ad placement, reach
        // the splash.
        val splash = Robolectric.buildActivity(OwnSplashActivity::class.java, intent).setup().get()
        assertTrue(splash.loadingDialog.isAdded)
        // 12 500 ms is half a second past the 12 s timeout, so the timeout has surely fired.
        idle(12_500)
        assertTrue(splash.isFinishing)
        // Pops the activity the splash started, which callers check or hand on to the next screen.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun thePolicyPageLoadsAgainWhenTheScreenIsRecreated() {
        val controller = launch()
        // single() fails the test unless exactly one confirm fragment is present.
        controller.get().supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyConfirmFragment>().single()
            .binding.privacyPolicy.performClick()
        idle()
        // a rotation: the system re-creates the screen and its fragments
        controller.recreate()
        idle()
        // After recreate, get() returns the new activity, so the fragment found here belongs to
        // the re-created screen.
        val web = controller.get().supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        // The URL is read from the re-created fragment's own web view, which shows that the page
        // was loaded again.
        assertEquals("https://app.example/privacy-policy", shadowOf(web.mBinding.webView).lastLoadedUrl)
    }

    @Test
    fun newUserConfirmsPrivacyThenSeesSplashAndMainScreen() {
        // The static instance must be the Robolectric application object itself.
        assertTrue(MainApp.instance === app)
        val controller = launch()
        val main = controller.get()
        // App tracks the resumed activity (in the main process)
        assertTrue(CurrentActivity.activity!!.get() === main)
        // a new user sees the privacy screen instead of the tabs
        assertEquals(View.VISIBLE, main.getBinding().fragmentContainer.visibility)
        // Until the policy is confirmed, the tabs stay hidden behind the confirm screen.
        assertEquals(View.GONE, main.getBinding().tabLayout.visibility)
        val privacy = main.supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyConfirmFragment>().single()
        // Before the confirm, the start opens nothing, not even the splash.
        assertNull(shadowOf(main).nextStartedActivity)

        // the policy link opens the policy page over the confirm screen; back returns
        privacy.binding.privacyPolicy.performClick()
        idle()
        // single() also shows the link added the page only once.
        val web = main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        assertEquals("https://app.example/privacy-policy", shadowOf(web.mBinding.webView).lastLoadedUrl)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back removes only the page fragment; the confirm fragment stays.
        assertTrue(main.supportFragmentManager.fragments.none { it is WebViewFragment })

        // The confirm button is reached by its binding name, and.
        privacy.binding.and.performClick()
        // The confirmation is stored on the click itself, before any new intent is delivered.
        assertTrue(prefs.getBoolean(true, "key_privacy_policy_confirmed", false))
        // MainActivity2 is singleTask: the confirm reaches the running instance as a new intent
        val again = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity2::class.java.name, again.component!!.className)
        // newIntent hands the intent to the same activity, as singleTask does, rather than
        // building a second one.
        controller.newIntent(again)
        assertEquals(View.VISIBLE, main.getBinding().tabLayout.visibility)
        assertEquals(View.GONE, main.getBinding().fragmentContainer.visibility)

        // the first splash of the day leads on to the daily scan and remembers the day
        val splashIntent = shadowOf(main).nextStartedActivity
        // The splash that follows a confirm carries the i_app_start placement.
        assertEquals("i_app_start", splashIntent.getStringExtra("extra_ad_placement_id"))
        assertEquals(ScanMainActivity::class.java.name, runSplash(splashIntent).component!!.className)
        // The stored date is what makes a later splash on the same day skip the scan.
        assertEquals(CommonUtils.getCurrentDate(), prefs.getString(true, "key_show_scan_date", ""))

        // later the same day the splash goes straight back to the main screen, which shows no splash again
        val next = runSplash(Intent(app, OwnSplashActivity::class.java))
        assertEquals(MainActivity2::class.java.name, next.component!!.className)
        // This false extra is what keeps the main screen from starting another splash when the
        // intent arrives.
        assertFalse(next.getBooleanExtra("flag_show_splash", true))
        controller.newIntent(next)
        assertNull(shadowOf(main).nextStartedActivity)

        // the main screen: three tabs, the Mine tab with the days since the first open
        val tabs = main.getBinding().tabLayout
        assertEquals(3, tabs.tabCount)
        // Titles are read from each tab's custom view, since the tabs use their own layout.
        assertEquals(listOf("Home", "Toolkit", "Mine"),
            (0 until 3).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_main_tab_name).text.toString() })
        tabs.getTabAt(2)!!.select()
        idle()
        // Selecting the third tab also moves the pager to page index 2.
        assertEquals(2, main.getBinding().viewPager.currentItem)
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // A further idle lets the fragment reach the resumed state before its text is read.
        idle()
        assertTrue(mine.isResumed)
        // On the day of the first open the count already reads 1, so that day is counted.
        assertEquals("1", mine.requireView().findViewById<TextView>(R.id.tv_day).text.toString())
    }

    /**
     * JUnit's assertNull is not imported in this file; this helper checks for null by equality
     * instead.
     */
    private fun assertNull(intent: Intent?) = assertEquals(null, intent)

    @Test
    fun splashClosedEarlyMovesOnNoMore() {
        // e.g. a notification's clear-task launch while the splash shows
        val splash = Robolectric.buildActivity(OwnSplashActivity::class.java).setup().pause().stop().destroy()
        // The splash was destroyed right after setup, and 12.5 s then carries the clock past its
        // timeout.
        idle(12_500)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun comingBackToTheAppShowsTheSplashAgain() {
        // Marked as confirmed, so launch skips the privacy screen and starts the splash at once.
        prefs.putBoolean(true, "key_privacy_policy_confirmed", true)
        val main = launch().get()
        assertEquals("i_app_start", shadowOf(main).nextStartedActivity.getStringExtra("extra_ad_placement_id"))
        // Built directly on main, so the test sends the lifecycle events itself.
        val callback = LifecycleCallback(main)
        // the first start of the process is skipped; a later one with the ad flag cleared only re-arms it
        AdManager.getInstance().firstShowPending = false
        callback.onStateChanged(main, Lifecycle.Event.ON_START)
        callback.onStateChanged(main, Lifecycle.Event.ON_START)
        // Neither of the first two starts opened a splash; only the third does, below.
        assertNull(shadowOf(main).nextStartedActivity)
        // back from the background with no app-open ad loaded: the splash comes again
        callback.onStateChanged(main, Lifecycle.Event.ON_START)
        val splash = shadowOf(main).nextStartedActivity
        assertEquals(OwnSplashActivity::class.java.name, splash.component!!.className)
        // A return to the foreground uses its own placement, not the start one.
        assertEquals("i_return_foreground", splash.getStringExtra("extra_ad_placement_id"))
    }

    /** The Mine tab of a user who confirmed the privacy policy before. */
    private fun mineTab(): MineFragment {
        prefs.putBoolean(true, "key_privacy_policy_confirmed", true)
        val main = launch().get()
        main.getBinding().tabLayout.getTabAt(2)!!.select()
        idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // Drops the splash intent queued by the launch, so click reports only what the tapped item
        // starts.
        shadowOf(main).clearNextStartedActivities()
        return mine
    }

    private fun MineFragment.click(id: Int): Intent? {
        requireView().findViewById<View>(id).performClick()
        idle()
        // Null when the click started nothing.
        return shadowOf(requireActivity()).nextStartedActivity
    }

    /**
     * The action chooses the page to show, as fragment_faq, fragment_share and fragment_privacy do
     * here; setClass sends the intent to SlideFragmentBaseActivity.
     */
    private fun slidePage(action: String) =
        Robolectric.buildActivity(SlideFragmentBaseActivity::class.java, Intent(action).setClass(app, SlideFragmentBaseActivity::class.java)).setup().get()

    private fun RecyclerView.row(position: Int): View {
        // A RecyclerView creates its view holders only once laid out: measure(0, 0) passes
        // unspecified specs, and the layout gives a 1080 by 1920 frame so the rows exist.
        measure(0, 0); layout(0, 0, 1080, 1920)
        // The !! fails the test if the position has no bound row inside that frame.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun handles(action: String, filter: IntentFilter.() -> Unit) {
        val handler = ComponentName("com.example.handler", "com.example.handler.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(handler)
        // Implicit intents passed to startActivity are matched as though they carry
        // CATEGORY_DEFAULT, so the filter must declare it for the handler to be found.
        shadowOf(app.packageManager).addIntentFilterForActivity(handler, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); filter() })
    }

    @Test
    fun aboutShowsTheVersionAndOpensThePrivacyPage() {
        val open = mineTab().click(R.id.mine_item_about)!!
        assertEquals(AboutActivity::class.java.name, open.component!!.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, open).setup().get()
        val versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The expected text is built from the installed package's versionName, so it holds for any
        // version built.
        assertEquals("Version $versionName", about.findViewById<TextView>(R.id.tv_app_version_name).text.toString())

        about.findViewById<View>(R.id.function_privacy_policy).performClick()
        val page = shadowOf(about).nextStartedActivity
        assertEquals("fragment_privacy", page.action)
        val slide = Robolectric.buildActivity(SlideFragmentBaseActivity::class.java, page).setup().get()
        // The title matches the privacy menu item's string, chosen by the page's action.
        assertEquals(app.getString(R.string.slide_menu_item_privacy), slide.getBinding().actionBarTitle.text.toString())
        val web = slide.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        // Only the scheme of the loaded page is checked.
        assertTrue(shadowOf(web.mBinding.webView).lastLoadedUrl.startsWith("https://"))
    }

    @Test
    fun shareListsTheTargetsAndSharesTheAppLink() {
        // Clears any ShareHelper left in the static field by an earlier test, so a new one is made
        // after the handler below is registered.
        ShareHelper.instance = null
        // This is the only activity that takes plain-text sends, so the list has a single "More"
        // entry and no app-specific rows.
        handles(Intent.ACTION_SEND) { addDataType("text/plain") }
        val open = mineTab().click(R.id.mine_item_share_app)!!
        assertEquals("fragment_share", open.action)
        val slide = Robolectric.buildActivity(SlideFragmentBaseActivity::class.java, open).setup().get()
        // The list is filled after setup, so the looper runs once before the rows are read.
        idle()
        val list = slide.findViewById<RecyclerView>(R.id.share_recycler)
        val titles = (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.share_item_title).text.toString() }
        // no WhatsApp, SMS or mail app here: copy link, and "more" for the text handler
        assertEquals(listOf("Copy link", "More"), titles)

        // Row 1 is "More", as the titles above show.
        list.row(1).performClick()
        val chooser = shadowOf(slide).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped overload of getParcelableExtra is deprecated on newer API levels, hence the
        // suppress.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must contain the app link string.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(app.getString(R.string.share_content_link)))
    }

    @Test
    fun faqQuestionExpandsToItsAnswer() {
        val slide = slidePage("fragment_faq")
        val list = slide.findViewById<RecyclerView>(R.id.faq_recycler)
        // One row for each entry of the question array.
        assertEquals(app.resources.getStringArray(R.array.question).size, list.adapter!!.itemCount)
        // only the first answer starts open
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.answer_card).visibility)
        // Tapping a question card opens its answer card.
        assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.answer_card).visibility)
        list.row(1).findViewById<View>(R.id.question_card).performClick()
        assertEquals(View.VISIBLE, list.row(1).findViewById<View>(R.id.answer_card).visibility)
        // Row 1 shows answer[1], so questions and answers pair by index.
        assertEquals(app.resources.getStringArray(R.array.answer)[1],
            list.row(1).findViewById<TextView>(R.id.answer_label).text.toString())
    }

    @Test
    fun feedbackWritesAMailAndLowRatingsToo() {
        val mine = mineTab()
        // no mail app: nothing starts
        assertNull(mine.click(R.id.mine_item_feedback))
        // With no mail handler, the feedback item started nothing; once this mailto handler
        // exists, it starts a SENDTO intent.
        handles(Intent.ACTION_SENDTO) { addDataScheme("mailto") }
        val mail = mine.click(R.id.mine_item_feedback)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        // rating: 1 to 3 stars ask for feedback, 4 and 5 open the store page
        mine.click(R.id.mine_item_rate_us)
        // The rate dialog is shown from the Mine fragment, so it lives in that fragment's child
        // manager, not the activity's.
        val rate = mine.childFragmentManager.findFragmentByTag("rate_dialog") as RateDialog
        assertTrue(rate.dialog!!.isShowing)
        rate.requireView().findViewById<View>(R.id.star_2).performClick()
        idle()
        // Two stars lead to a feedback mail rather than the store.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(mine.requireActivity()).nextStartedActivity.action)
        // Choosing a rating also dismisses the dialog.
        assertFalse(rate.isAdded)

        // The first dialog was removed, so this click shows a new one.
        mine.click(R.id.mine_item_rate_us)
        val rate2 = mine.childFragmentManager.findFragmentByTag("rate_dialog") as RateDialog
        rate2.requireView().findViewById<View>(R.id.star_5).performClick()
        idle()
        val store = shadowOf(mine.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        // The store page's address equals the share link string.
        assertEquals(Uri.parse(app.getString(R.string.share_content_link)), store.data)
    }

    @Test
    fun floatingBallSwitchAsksForTheOverlayPermissionFirst() {
        val open = mineTab().click(R.id.iv_mine_settings)!!
        assertEquals(SettingActivity::class.java.name, open.component!!.className)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, open).setup().get()
        val switch = settings.findViewById<View>(R.id.function_floating_window).findViewById<SwitchCompat>(R.id.function_switch)
        // The whitelist card is shown on the settings page.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.card_white_list).visibility)
        // the preference is on by default, but without the overlay permission the switch shows off
        assertFalse(switch.isChecked)
        // The click opens the request dialog instead of turning the switch on.
        switch.performClick()
        idle()
        val dialog = settings.supportFragmentManager.findFragmentByTag("permission_request_dialog") as PermissionFloatRequestDialog
        assertTrue(dialog.dialog!!.isShowing)
        // declining closes the dialog and leaves the switch off
        dialog.requireView().findViewById<View>(R.id.dialog_negative).performClick()
        idle()
        assertFalse(dialog.isAdded)
        // After the decline the switch is still unchecked.
        assertFalse(switch.isChecked)
    }
}
