package app.dialog

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.DialogAccessibilityHintBinding

/**
 * Confirm runs onConfirm and then dismisses; cancel only dismisses. Back or outside taps also
 * close it, since it is cancelable. The empty default serves the system, which re-creates a dialog
 * with no arguments (and the base then closes it).
 */
class AccessibilityHintDialog(
    private val onConfirm: () -> Unit = {},
) : AccessibilityDialog() {

    private val binding by lazy {
        DialogAccessibilityHintBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isCancelable = true
        setStyle(STYLE_NORMAL, R.style.dialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvSure.setOnClickListener {
            // The callback runs before dismiss(), so it still sees the dialog attached.
            onConfirm()
            dismiss()
        }

        return binding.root
    }


    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

        // Logged after super.show() and only when shown through this overload.
        Analytics.logEvent("dialog_accessibility_show")
    }

}
