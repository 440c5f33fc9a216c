/*
 * Handles the end of a tool's run: it plays the result animations for a fixed time, records call
 * and finish times in AppPrefs per page type, shows an ad when one is ready, and opens the result
 * page. The shared endingState flag links this to the result page. openResultPage resets it and
 * observes it for the calling activity, so a later raise of the flag is delivered to finishAnimate
 * through ActivityObserver. Each pref key includes the page type, so every tool keeps its own
 * times and count.
 */
package app.forcestop.helper

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import app.ads.AdManager
import app.adcallbacks.AdCompletionListener
import app.forcestop.MainApp
import app.forcestop.listener.ActivityObserver
import app.forcestop.page.PageType
import app.forcestop.prefs.AppPrefs
import app.forcestop.ui.activity.FunctionResultTemplatePage
import com.cookiedevs.killapps.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGView

class FunctionEndingHelper {
    companion object {
        /**
         * Shared by all instances, because it lives in the companion object.
         */
        val endingState = MutableLiveData<Boolean>(false)
    }

    fun playEndingAnima(
        pagBackView: PAGView,
        view: PAGView?,
        textView: AppCompatTextView?,
        finishAnimate: () -> Unit
    ) {
        textView?.visibility = View.VISIBLE
        pagBackView.visibility = View.VISIBLE
        // MainApp.instance!! throws if the application instance has not been set.
        val pagFile = PAGFile.Load(MainApp.instance!!.assets, "result.pag")
        pagBackView.setComposition(pagFile)
        // A repeat count of 1 makes the composition play a single time.
        pagBackView.setRepeatCount(1)
        pagBackView.play()
        if (view != null) {
            view.visibility = View.VISIBLE
            val bgPagFile = PAGFile.Load(MainApp.instance!!.assets, "result_bg.pag")
            view.setComposition(bgPagFile)
            view.setRepeatCount(1)
            view.play()
        }
        // The wait is a fixed 2000 ms, not the animation's length, and GlobalScope ties the job to
        // no lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            delay(2000L)
            // A child coroutine on Main, so that the views are hidden and finishAnimate runs on
            // the main thread.
            launch(Dispatchers.Main) {
                view?.stop()
                pagBackView.stop()
                pagBackView.visibility = View.GONE
                if (view != null) {
                    view.visibility = View.GONE
                }
                textView?.visibility = View.GONE
                finishAnimate()
            }
        }
    }

    fun saveCallTime(context: Context, batteryType: PageType) {
        // The key is built from the fixed name and the page type, so each type keeps its own last
        // call time.
        AppPrefs.getInstance(context).putLong(false,
            PrefKeyBuilder.buildKey("function_page_call_time",
                batteryType ), System.currentTimeMillis())
    }

    fun recordFinish(context: Context, batteryType: PageType) {
        val currentTimeMillis = System.currentTimeMillis()
        val prefs = AppPrefs.Companion
        // The previous finish time is read before it is overwritten, so the gap below is measured
        // from the last finish.
        val oldFinishTime =
            prefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("key_function_finish_time", batteryType), 0L)
        prefs.getInstance(context).putLong(false, PrefKeyBuilder.buildKey("key_function_finish_time", batteryType), currentTimeMillis)
        val old = prefs.getInstance(context).getInt(false, "KEY_FUNCTION_FINISH_TIMES" + batteryType, 0)
        // 12 * 3600 * 1000 is 43,200,000 ms, which is 12 hours. A first run reads 0, so the gap is
        // huge and the count becomes 1. A finish 2 hours after one with a stored count of 3 gives
        // 4. A finish 13 hours later resets the count to 1.
        var finishCount = if (currentTimeMillis - oldFinishTime > 12 * 3600 * 1000L) {
            0
        } else {
            old
        }
        finishCount++
        prefs.getInstance(context).putInt(false, "KEY_FUNCTION_FINISH_TIMES" + batteryType, finishCount)
    }

    fun showAdThen(frag: String, onFinish: () -> Unit) {
        // With no ad ready in slot 0, a load is started for a later call and the flow goes on at
        // once.
        if (!AdManager.getInstance().hasAdReady(0)) {
            AdManager.getInstance().loadAd(0, null)
            onFinish()
            return
        }
        // frag is passed to show unchanged.
        AdManager.getInstance().show(0, frag, object : AdCompletionListener {
            // Only the end of the ad continues the flow.
            override fun onComplete() { onFinish() }
        })
    }

    fun openResultPage(
        title: String,
        detail: String?,
        batteryType: PageType?,
        finishAnimate: (() -> Unit)?,
        activity: AppCompatActivity,
        placementTag: String?
    ) {
        // Dropping old observers first keeps this activity at one observer when the page is opened
        // again.
        endingState.removeObservers(activity)
        // Lowered again, or the raise from the page of an earlier run would end this tool at once.
        endingState.value = false
        // The observer is bound to the activity's lifecycle, so it stops receiving values once the
        // activity is destroyed.
        endingState.observe(activity, ActivityObserver(finishAnimate))
        val intent = Intent(activity, FunctionResultTemplatePage::class.java)
        intent.putExtra("extra_function_type", batteryType)
        intent.putExtra("extra_info_title", title )
        intent.putExtra("extra_info_content", detail)
        intent.putExtra("extra_native_ad_placement_id", placementTag)
        activity.startActivity(intent)
        // Called right after startActivity so the custom enter and exit animations replace the
        // default transition.
        activity.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
    }

}
