/*
 * Shows a static information screen. It inflates its layout, looks up each required view by ID
 * into a binding object, makes the status bar transparent and passes back-icon taps to a click
 * handler. The binding is built lazily on first access, and onCreate reaches it through
 * setContentView, so no view lookup runs before the activity is created.
 */
package app.forcestop.ui.activity

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cookiedevs.killapps.databinding.ActivityVirusInformationBinding
import app.forcestop.callback.ClickHandler
import com.cookiedevs.killapps.R
import com.google.android.material.card.MaterialCardView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import statusbar.StatusBarUtils

class ViralInformationActivity : BaseActivity() {

    /**
     * Inflated once on first use, with no parent. The views below are passed by position, so their
     * order must match the binding's constructor.
     */
    private val binding: ActivityVirusInformationBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_virus_information, null, false)

        // Fails with the resource name of the first view missing from the layout
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // The cast requires the layout's top view to be a ConstraintLayout; any other root throws
        // a ClassCastException here.
        ActivityVirusInformationBinding(
            view as ConstraintLayout,
            requireChild<MaterialCardView>(R.id.card_virus0),
            requireChild<MaterialCardView>(R.id.card_virus1),
            requireChild<MaterialCardView>(R.id.card_virus_family_name),
            requireChild<MaterialCardView>(R.id.dot_malware),
            requireChild<MaterialCardView>(R.id.dot_risks),
            requireChild<MaterialCardView>(R.id.dot_safety),
            requireChild<AppCompatImageView>(R.id.iv_back),
            requireChild<AppCompatTextView>(R.id.tv_malware),
            requireChild<AppCompatTextView>(R.id.tv_risks),
            requireChild<AppCompatTextView>(R.id.tv_safety),
            requireChild<AppCompatTextView>(R.id.tv_title),
            requireChild<AppCompatTextView>(R.id.tv_virus_family_name1),
            requireChild<AppCompatTextView>(R.id.tv_virus_family_name2),
            requireChild<AppCompatTextView>(R.id.tv_virus_level1),
            requireChild<AppCompatTextView>(R.id.tv_virus_level2),
            requireChild<AppCompatTextView>(R.id.tv_virus_limited1),
            requireChild<AppCompatTextView>(R.id.tv_virus_limited2)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The status bar colour is set twice, first from the resolved transparent colour with
        // ZERO_INT as the third argument, then from the colour resource ID.
        StatusBarUtils.setColor(this, resources.getColor(com.ralrolio.sdk.R.color.transparent), ZERO_INT)
        StatusBarUtils.setColorRes(this, com.ralrolio.sdk.R.color.transparent)
        // ClickHandler receives this activity, and the back tap's effect is decided there.
        binding.ivBack.setOnClickListener(ClickHandler(this))
    }

    companion object{
        const val ZERO_INT = 0
    }
}
