/*
 * Lays out a result page. addRecommendCards clears the container and adds one card per other tool,
 * in list order. If AdManager holds a cached native view of the asked size, that view is moved
 * into the container at the asked index and reported as shown. Each card's button calls openTool,
 * which starts the matching activity with the given source. loading is then set, whether or not an
 * ad was placed.
 */
package app.forcestop.permission

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.AdManager
import app.ads2.AdLoader
import app.forcestop.page.PageType
import app.forcestop.ui.activity.AntiViralActivity
import app.forcestop.ui.activity.BatterySaveActivity
import app.forcestop.ui.activity.BigFilesActivity
import app.forcestop.ui.activity.CpuCoolerActivity
import app.forcestop.ui.activity.DefaultUnitLambda
import app.forcestop.ui.activity.EmptyUnitLambda
import app.forcestop.ui.activity.JunkCleanActivity
import app.forcestop.ui.activity.KillQuickActivity
import app.forcestop.ui.activity.WifiScanActivity
import com.cookiedevs.killapps.R
import widget.ResultRecommendCardView

/**
 * Fills a result page with cards that open the other tools, and puts the cached native ad of the
 * asked size among them when one has loaded.
 */
class ResultPageRecommendViewModel : ViewModel() {

    /** Set to true once the cards of the page are laid out. */
    val loading = MutableLiveData<Boolean>()

    /**
     * One card: the tool it opens, and the string and drawable resources for its title, button and
     * icon.
     */
    private class Recommend(val type: PageType, val title: Int, val button: Int, val icon: Int)

    /**
     * This order is the card order. JUNK_CLEAN with count 3 gives boost, CPU and battery cards.
     */
    private val recommends = listOf(
        Recommend(PageType.JUNK_CLEAN, R.string.result_page_recommend_card_title_junk, R.string.result_page_recommend_card_button_clean, R.drawable.toolkit_junk),
        Recommend(PageType.PHONE_BOOST, R.string.result_page_recommend_card_title_boost, R.string.result_page_recommend_card_button_boost, R.drawable.toolkit_boost),
        Recommend(PageType.CPU_COOLER, R.string.result_page_recommend_card_title_cpu, R.string.result_page_recommend_card_button_cool, R.drawable.toolkit_cpu),
        Recommend(PageType.BATTERY_SAVER, R.string.result_page_recommend_card_title_battery, R.string.result_page_recommend_card_button_save, R.drawable.toolkit_battery),
        Recommend(PageType.ANTI_VIRUS, R.string.result_page_recommend_card_title_antivirus, R.string.result_page_recommend_card_button_scan, R.drawable.toolkit_virus),
        Recommend(PageType.WIFI_DETECT, R.string.result_page_recommend_card_title_wifi, R.string.result_page_recommend_card_button_scan, R.drawable.toolkit_wifi),
        Recommend(PageType.BIG_FILES, R.string.result_page_recommend_card_title_big_files, R.string.result_page_recommend_card_button_view, R.drawable.toolkit_big_files)
    )

    /**
     * Adds up to [count] cards for the tools other than [type] to [container], then the native ad
     * of [adSize] at [adIndex] when one is cached. A card opens its tool with [from] as source.
     */
    fun addRecommendCards(
        type: PageType,
        container: ViewGroup,
        adIndex: Int,
        adSize: AdLoader.NativeAdSize,
        count: Int,
        activity: AppCompatActivity,
        from: String,
        placement: String
    ) {
        // Clearing first means a second call rebuilds the page instead of appending a duplicate
        // set.
        container.removeAllViews()
        // The page's own tool is skipped, so at most six cards appear. A count of 0 adds none, and
        // for a type not in the list the first count of the seven are used.
        for (recommend in recommends.filter { it.type != type }.take(count)) {
            val card = ResultRecommendCardView(activity)
            card.setTitle(recommend.title)
            card.setButtonText(recommend.button)
            card.setIconBackgroundResource(R.drawable.result_page_recommend_icon_bg)
            card.setIconSrcResource(recommend.icon)
            card.setButtonClickListener(true) { openTool(activity, recommend.type, from) }
            container.addView(card)
        }

        // With no AdManager instance or no cached view of that size, the page shows cards only.
        val viewModel = AdManager.instance?.nativeViewModel
        val adView = when (adSize) {
            AdLoader.NativeAdSize.SMALL -> viewModel?.smallAdView
            AdLoader.NativeAdSize.MEDIUM -> viewModel?.mediumAdView
        }
        if (viewModel != null && adView != null) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            // The index is capped at the child count: adIndex 5 with 3 cards appends the ad after
            // the third card.
            container.addView(adView, adIndex.coerceAtMost(container.childCount))
            // Marks the cached view as having been shown.
            adView.setTag(R.id.native_ad_been_shown, true)
            viewModel.reportNativeEvent(placement, adSize)
        }
        // Set even when no ad was placed.
        loading.value = true
    }

    fun removeCard(container: ViewGroup, card: View) {
        container.removeView(card)
    }

    /**
     * Maps each listed tool to its activity starter. Types without a card, such as NOTHING or
     * DEVICE_INFO, do nothing.
     */
    private fun openTool(activity: AppCompatActivity, type: PageType, from: String) {
        when (type) {
            PageType.JUNK_CLEAN -> JunkCleanActivity.start(activity, from, EmptyUnitLambda)
            PageType.PHONE_BOOST -> KillQuickActivity.start(activity, from)
            PageType.CPU_COOLER -> CpuCoolerActivity.start(activity, from)
            PageType.BATTERY_SAVER -> BatterySaveActivity.start(activity, false, from)
            PageType.ANTI_VIRUS -> AntiViralActivity.start(activity, from, DefaultUnitLambda)
            PageType.WIFI_DETECT -> WifiScanActivity.start(activity, from)
            PageType.BIG_FILES -> BigFilesActivity.start(activity, from)
            else -> {}
        }
    }
}
