/*
 * One row in the running-apps list, holding an app icon, a name, a flags label, kill and whitelist
 * buttons and a checkbox, in either a single or a multiple-selection layout. The constructor
 * inflates running_apps_list_app_item and gathers its children into a RunningAppsBinding. Callers
 * reach the buttons, checkbox and icon through the getters to attach listeners and images. State
 * lives in three fields: a flags bitmask that shows or hides the flags label, a mode that picks
 * which view group shows, and a checked state that only changes colors. Each attach, setText call
 * and flag change rebuilds the accessibility descriptions from the current name.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.cookiedevs.killapps.R
import com.google.android.material.imageview.ShapeableImageView
import com.cookiedevs.killapps.databinding.RunningAppsBinding
import androidx.core.content.res.ResourcesCompat

class RunningAppsListItemView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {

    private val binding: RunningAppsBinding

    init {
        View.inflate(context, R.layout.running_apps_list_app_item, this)

        // Throws with the resource name of the absent ID, and its Nothing return lets each elvis
        // below yield a non-null view.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val buttonKillIt = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.buttonKillIt)
            ?: missingView(R.id.buttonKillIt)
        val buttonWhitelistIt = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.buttonWhitelistIt)
            ?: missingView(R.id.buttonWhitelistIt)
        val buttonsStart = ViewBindings.findChildViewById<Barrier>(this, R.id.buttons_start)
            ?: missingView(R.id.buttons_start)
        val checkBox = ViewBindings.findChildViewById<AppCompatCheckBox>(this, R.id.check_box)
            ?: missingView(R.id.check_box)
        val imageViewIcon = ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.imageViewIcon)
            ?: missingView(R.id.imageViewIcon)
        val modeMultiple = ViewBindings.findChildViewById<Group>(this, R.id.mode_multiple)
            ?: missingView(R.id.mode_multiple)
        val modeSignal = ViewBindings.findChildViewById<Group>(this, R.id.mode_signal)
            ?: missingView(R.id.mode_signal)
        val textViewFlags = ViewBindings.findChildViewById<TextView>(this, R.id.textViewFlags)
            ?: missingView(R.id.textViewFlags)
        val textViewName = ViewBindings.findChildViewById<TextView>(this, R.id.textViewName)
            ?: missingView(R.id.textViewName)

        binding = RunningAppsBinding(
            this,
            buttonKillIt,
            buttonWhitelistIt,
            buttonsStart,
            checkBox,
            imageViewIcon,
            modeMultiple,
            modeSignal,
            textViewFlags,
            textViewName
        )
    }

    /**
     * These three fields are initialized after the init block, in declaration order, so init must
     * not read or write them.
     */
    private var isChecked: Boolean = false
    private var mode: Int = 0
    /**
     * A bitmask where 1 is system app, 2 is stopped, 4 is non-launchable and 8 is whitelisted, as
     * set by the setters below.
     */
    private var flags: Int = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
        }.also { layoutParams = it }

        updateContentDescriptions()
    }

    private fun setFlags(flags: Int) {
        this.flags = flags
        // Any set bit shows the label, while 0 hides it and frees its space.
        binding.textViewFlags.visibility = if (flags != 0) VISIBLE else GONE

        updateContentDescriptions()
    }

    private fun updateContentDescriptions() {
        // Reads the name shown right now, which is why it must run again after every setText.
        val appName = getText().toString()
        contentDescription =
            resources.getString(R.string.accessibility_running_apps_list_app_item, appName)
        binding.buttonWhitelistIt.contentDescription =
            resources.getString(R.string.accessibility_add_app_to_whitelist, appName)
        binding.buttonKillIt.contentDescription =
            resources.getString(R.string.accessibility_kill_app_name, appName)
    }

    /**
     * These getters hand out child views so the owner can attach listeners and images.
     */
    fun getButtonKillIt(): LinearLayoutCompat {
        return binding.buttonKillIt
    }

    fun getButtonWhitelistIt(): LinearLayoutCompat {
        return binding.buttonWhitelistIt
    }

    fun getCheckBox(): AppCompatCheckBox {
        return binding.checkBox
    }

    fun getImageViewIcon(): ShapeableImageView {
        return binding.imageViewIcon
    }

    fun getMode(): Int {
        return mode
    }

    fun getText(): CharSequence {
        return binding.textViewName.text
    }

    /**
     * Only sets colors. Checked uses the checked background and text colors; unchecked uses the
     * multiple-mode normal background, a white name and the normal flag color.
     */
    fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked

        if (isChecked) {
            binding.root.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.running_app_item_multiple_checked_background,
                    null
                )
            )

            binding.textViewName.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.running_apps_list_item_app_name_checked_text_color,
                    null
                )
            )

            binding.textViewFlags.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.running_apps_list_item_app_flag_checked_text_color,
                    null
                )
            )
        } else {
            binding.root.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.running_app_item_multiple_normal_background,
                    null
                )
            )

            binding.textViewName.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                )
            )

            binding.textViewFlags.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.running_apps_list_item_app_flag_text_color,
                    null
                )
            )
        }
    }

    fun setMode(mode: Int) {
        this.mode = mode
        // Mode 0 shows the single-mode group and 1 the multiple-mode group; any other value leaves
        // group visibility and background unchanged.
        when (mode) {
            0 -> {
                binding.modeSignal.visibility = VISIBLE
                binding.modeMultiple.visibility = GONE
                binding.root.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.running_app_item_signal_background,
                        null
                    )
                )
            }
            1 -> {
                binding.modeSignal.visibility = GONE
                binding.modeMultiple.visibility = VISIBLE

                binding.root.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.running_app_item_multiple_normal_background,
                        null
                    )
                )
            }
        }

        // Text colors always return to the unchecked ones, so after setMode a checked row looks
        // unchecked until setChecked(true) runs again. Call setMode first.
        binding.textViewName.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        )

        binding.textViewFlags.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.running_apps_list_item_app_flag_text_color,
                null
            )
        )
    }

    fun setNonLaunchable(nonLaunchable: Boolean) {
        // -5 is every bit except 4, so false clears only that bit: flags 6 (stopped and
        // non-launchable) becomes 2, and true applied to 2 gives 6 again.
        setFlags(if (nonLaunchable) flags or 4 else flags and -5)
    }

    fun setStopped(stopped: Boolean) {
        // -3 keeps every bit except 2.
        setFlags(if (stopped) flags or 2 else flags and -3)
    }

    fun setSystemApp(systemApp: Boolean) {
        // -2 keeps every bit except 1.
        setFlags(if (systemApp) flags or 1 else flags and -2)
    }

    fun setText(value: CharSequence) {
        binding.textViewName.text = value
        updateContentDescriptions()
    }

    fun setWhitelisted(whitelisted: Boolean) {
        // -9 keeps every bit except 8, so 9 becomes 1.
        setFlags(if (whitelisted) flags or 8 else flags and -9)
    }
}
