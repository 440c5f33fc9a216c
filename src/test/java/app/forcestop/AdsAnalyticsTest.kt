/*
 * Robolectric tests of the ad manager and the event tracker. The first builds an activity,
 * initialises the SDKs and loads slot 0, then expects show to run its completion callback at once.
 * The second tracks one event and one malformed name through two entry points, then polls the
 * local store until both outcomes appear.
 */
package app.forcestop

import android.app.Activity
import android.os.Looper
import app.ads.AdManager
import cyrelio.CyreLioImpl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.tracking.Analytics
import storage2.StorageHelper

@RunWith(RobolectricTestRunner::class)
class AdsAnalyticsTest {

    @After
    fun tearDown() = closeAll()

    /** Every network answers no fill, so a full-screen show ends at once and the flow goes on. */
    @Test
    fun interstitialWithNoFillCompletesAtOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adManager = AdManager.getInstance()
        adManager.initSdks(activity)
        adManager.loadAd(0, activity)
        // Drains the main looper, so work that init and load posted there runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(adManager.isInitialized)
        assertFalse(adManager.hasAdReady(0))
        var completed = 0
        adManager.show(0, "i_app_start", { completed++ }, activity)
        // Exactly 1: the callback must run during show itself, and only once.
        assertEquals(1, completed)
    }

    /** The SDK keeps what it would send in its local store, and refuses a malformed event name. */
    @Test
    fun trackedEventsAreStoredLocallyAndBadNamesRefused() {
        CyreLioImpl.get().trackEvent("ads_test_event", false, JSONObject().put("slot", 4))
        var refusedCode = -1
        Analytics.getInstance().track("9_bad name", JSONObject()) { code, _ -> refusedCode = code as Int; Unit }

        // Tracking completes off the calling thread, so this polls every 50 ms for up to 10 s
        // until both the refusal code and the stored event appear. The asserts run either way and
        // fail after a timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline &&
            (refusedCode == -1 || StorageHelper.instance?.queryData(500)?.contains("ads_test_event") != true)
        ) {
            Thread.sleep(50)
        }
        assertTrue(StorageHelper.instance!!.queryData(500)!!.contains("\"slot\":4"))
        assertEquals(2012, refusedCode)
    }
}
