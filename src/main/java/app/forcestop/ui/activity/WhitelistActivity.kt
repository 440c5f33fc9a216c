/*
 * Shows the whitelist of apps in a vertical list and saves it on the IO dispatcher each time the
 * screen pauses. All coroutines use the lifecycle scope's context, so a save still pending when
 * the activity is destroyed is cancelled. A list tap that ends within 300 ms of the last accepted
 * one is swallowed. A back-to-top button is shown whenever the first visible row is not row 0.
 */
package app.forcestop.ui.activity

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.forcestop.ui.widget.WhitelistAppsListRecyclerViewAdapter
import com.cookiedevs.killapps.databinding.WhitelistBinding
import com.cookiedevs.killapps.R
import com.google.android.material.appbar.AppBarLayout
import common.InstanceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import app.forcestop.listener.WhitelistClickListener
import statusbar.StatusBarUtils
import app.forcestop.ui.saveWhitelistToLocalStorage

class WhitelistActivity : BaseActivity(), CoroutineScope {

    /**
     * Inflated once on first use, with no parent; the views are passed by position, so their order
     * must match the binding's constructor.
     */
    private val viewBinding: WhitelistBinding by lazy {
        val view = layoutInflater.inflate(R.layout.whitelist_activity, null, false)

        // Fails with the resource name of the first view missing from the layout
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // The cast requires the layout's root to be a ConstraintLayout; any other root throws a
        // ClassCastException here.
        WhitelistBinding(
            view as ConstraintLayout,
            requireChild<AppBarLayout>(R.id.appBar),
            requireChild<ImageView>(R.id.iv_hi_savana),
            requireChild<RecyclerView>(R.id.recyclerView),
            requireChild<AppCompatImageButton>(R.id.to_top),
            requireChild<Toolbar>(R.id.toolbar),
            requireChild<FrameLayout>(R.id.whitelist_banner_ad),
        )
    }

    /**
     * Every launch in this class runs in the activity's lifecycleScope, so pending work stops when
     * the activity is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    /**
     * Set in onCreate from the launching intent's extra; it is false when the extra is absent.
     */
    var needReturnForceKill: Boolean = false

    fun getBinding(): WhitelistBinding = viewBinding

    /**
     * Created on first use and given the lifecycle-bound coroutine context.
     */
    private val adapter: WhitelistAppsListRecyclerViewAdapter by lazy {
        WhitelistAppsListRecyclerViewAdapter(coroutineContext)
    }
    /**
     * Elapsed-realtime time of the last tap the list let through; starting at 0 lets the first tap
     * pass.
     */
    private var lastClickTime: Long = 0L
    private val clickIntervalMs = 300L

    companion object {
        const val ZERO_POSITION = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        needReturnForceKill = intent.getBooleanExtra("need_to_return_force_kill_page", false)

        setContentView(getBinding().root)
        StatusBarUtils.setStatusBarColor(this, resources.getColor(com.ralrolio.sdk.R.color.transparent), ZERO_POSITION)
        StatusBarUtils.setNavigationBarColor(this, com.ralrolio.sdk.R.color.transparent)

        // The toolbar's navigation and the to-top button share WhitelistClickListener, told apart
        // by 0 and 1.
        getBinding().toolbar.setNavigationOnClickListener(WhitelistClickListener(this, 0))
        getBinding().recyclerView.adapter = adapter
        getBinding().recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        getBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs only when the scroll state changes, not on every scroll step. An empty list
            // yields position -1, which also shows the button.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val linearLayoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val curPos = linearLayoutManager.findFirstVisibleItemPosition()
                if (curPos == ZERO_POSITION) {
                    getBinding().toTop.visibility = View.GONE
                } else {
                    getBinding().toTop.visibility = View.VISIBLE
                }
            }
        })
        getBinding().recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Intercepting an ACTION_UP keeps the touched row from receiving the tap's
                // release.
                if (e.action == MotionEvent.ACTION_UP) {
                    val now = SystemClock.elapsedRealtime()
                    // For example, after a tap accepted at 1000 ms, a release at 1200 ms is
                    // swallowed (200 ≤ 300). lastClickTime stays at 1000, so a release at 1350
                    // passes.
                    if (now - lastClickTime > clickIntervalMs) {
                        lastClickTime = now
                        return false
                    }
                    return true
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                //do nothing
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                //do nothing
            }
        })
        getBinding().toTop.setOnClickListener(
            WhitelistClickListener(
                this,
                1
            )
        )
        val ivHiSAVANA: ImageView = getBinding().ivHiSavana
        // Reading InstanceHolder.INSTANCE only acts as a check. If the read throws, the image
        // keeps its layout visibility; otherwise the image is hidden.
        try {
            InstanceHolder.INSTANCE
            ivHiSAVANA.visibility = View.GONE
        } catch (_: Exception) {
            //do nothing
        }
    }

    override fun onDestroy() {
        // The adapter is detached so the list drops its reference to it before the activity is
        // torn down.
        getBinding().recyclerView.adapter = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        launch {
            // The save runs on the IO dispatcher, off the main thread, each time the screen
            // pauses, so leaving the screen stores the current whitelist.
            withContext(Dispatchers.IO) { adapter.saveWhitelistToLocalStorage() }
        }
    }

}
