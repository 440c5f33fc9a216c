/*
 * Shows how many days the app has been in use and routes taps on the page's entries. The view
 * hierarchy is inflated once, on first access to the lazy binding, which onCreateView triggers.
 * onActivityCreated then fetches IntervalViewModel and wires each entry to a MineItemClickListener
 * with its index constant. Every onResume recomputes the day count from the stored first-open
 * time. sendFeedbackEmail is public so the rating dialog listener can call it.
 */
package fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.forcestop.MainApp
import app.forcestop.ui.widget.view.MineFunctionItemView
import com.cookiedevs.killapps.databinding.FragmentMineBinding
import com.cookiedevs.killapps.R
import com.google.android.material.card.MaterialCardView
import app.forcestop.prefs.AppPrefs
import app.forcestop.permission.IntervalViewModel
import androidx.viewbinding.ViewBindings
import java.util.Date

/**
 * The "mine" page: days since the first open plus the about, feedback, rate and share entries.
 */
class MineFragment : ToolLaunchFragment() {

    /**
     * Inflated with no parent on first read. Each lookup records its ID so the exception below
     * names the first required view that is missing, and return@lazy hands back the finished
     * FragmentMineBinding.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_mine, null, false)
        var id = R.id.card_used_day
        run {
            val cardUsedDay = ViewBindings.findChildViewById<View>(view, id) as MaterialCardView? ?: return@run
            id = R.id.circle_1
            val circle1 = ViewBindings.findChildViewById<View>(view, id) as MaterialCardView? ?: return@run
            id = R.id.iv_icon
            val ivIcon = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_mine_settings
            val ivMineSettings = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_title_mine
            val ivTitleMine = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.line
            val line = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.mine_item_about
            val mineItemAbout = ViewBindings.findChildViewById<View>(view, id) as MineFunctionItemView? ?: return@run
            id = R.id.mine_item_feedback
            val mineItemFeedback = ViewBindings.findChildViewById<View>(view, id) as MineFunctionItemView? ?: return@run
            id = R.id.mine_item_rate_us
            val mineItemRateUs = ViewBindings.findChildViewById<View>(view, id) as MineFunctionItemView? ?: return@run
            id = R.id.mine_item_share_app
            val mineItemShareApp = ViewBindings.findChildViewById<View>(view, id) as MineFunctionItemView? ?: return@run
            id = R.id.rl_used_day
            val rlUsedDay = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.tv_day
            val tvDay = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.tv_used_day
            val tvUsedDay = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            return@lazy FragmentMineBinding(
                view as ConstraintLayout, cardUsedDay, circle1, ivIcon, ivMineSettings, ivTitleMine, line,
                mineItemAbout, mineItemFeedback, mineItemRateUs, mineItemShareApp, rlUsedDay, tvDay, tvUsedDay
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    private lateinit var viewModel: IntervalViewModel

    /**
     * Opens a mail app with a subject built from the feedback template and the app name. When no
     * activity resolves the intent, or the fragment has no context, it returns without doing
     * anything.
     */
    fun sendFeedbackEmail() {
        val intent = Intent(Intent.ACTION_SENDTO)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .setData(Uri.parse("mailto:contact@developer.example"))
            .putExtra(
                Intent.EXTRA_SUBJECT, resources.getString(
                    R.string.feedback_email_subject,
                    resources.getString(R.string.app_name)
                )
            )
        val resolveInfo = context?.packageManager?.resolveActivity(intent, 0)
        if (resolveInfo == null) return
        startActivity(intent)
        // requireActivity throws if the fragment is detached, so this method must be called while
        // the fragment is attached.
        requireActivity().overridePendingTransition(
            R.anim.guide_in, R.anim.scan_exit
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // used day
        viewModel = ViewModelProvider(this).get(IntervalViewModel::class.java)
        binding.run {
            // Each listener gets the fragment and one of the companion indices, which is how the
            // taps are told apart.
            mineItemAbout.setItemClickListener(MineItemClickListener(this@MineFragment, INDEX_ABOUT))
            mineItemFeedback.setItemClickListener(MineItemClickListener(this@MineFragment, INDEX_FEEDBACK))
            mineItemRateUs.setItemClickListener(MineItemClickListener(this@MineFragment, INDEX_RATE_US))
            mineItemShareApp.setItemClickListener(MineItemClickListener(this@MineFragment, INDEX_SHARE))
            ivMineSettings.setOnClickListener(MineItemClickListener(this@MineFragment, INDEX_SETTING))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        binding.run {
            // used day
            tvDay.apply {
                // dayMillis is the divisor of the elapsed time, so it must be non-zero: Long
                // division by zero throws, and this code sits outside the try.
                val dayMillis = viewModel.intervalMillis
                val firstOpenTime = AppPrefs.getInstance(MainApp.instance!!)
                    .getLong(false, "key_user_first_open_time", 0L)
                val now = System.currentTimeMillis()
                val fullDays = (now - firstOpenTime) / dayMillis
                var dayCount = fullDays + 1
                // one more day when the weekday has moved on since the last whole day
                if (Date(dayMillis * fullDays + firstOpenTime).day != Date(now).day) {
                    // Example with intervalMillis of 86,400,000: first open is Monday 22:00 and
                    // now is Tuesday 09:00, which gives fullDays 0 and dayCount 1. The point
                    // first+0 falls on a Monday while now is a Tuesday, so the count becomes 2.
                    // Date.day is the local weekday, 0 to 6.
                    dayCount += 1
                }
                // toInt truncates, so a count beyond Int range would wrap.
                val dayStr = dayCount.toInt().toString()
                // The gradient runs from the top of the text down to one text size and is clamped
                // past that. Any exception is swallowed, which leaves the previous text in place.
                try {
                    // sets a color gradient
                    val shader: Shader = LinearGradient(
                        0f,
                        0f,
                        0f,
                        paint.textSize,
                        Color.parseColor("#75D2FF"),
                        Color.parseColor("#ADEBFF"),
                        Shader.TileMode.CLAMP
                    )
                    paint.shader = shader

                    text = dayStr
                    invalidate()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Indices handed to MineItemClickListener, one per tappable entry, with the settings icon
     * last.
     */
    companion object {
        // mine item click
        const val INDEX_ABOUT = 0
        const val INDEX_FEEDBACK = 1
        const val INDEX_RATE_US = 2
        const val INDEX_SHARE = 3
        const val INDEX_SETTING = 4
    }
}
