package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.DialogDeleteBigFilesHintBinding

/**
 * Each button closes the dialog, then calls its callback. A back press or outside tap closes it
 * without calling onCancel. The empty defaults serve the system, which re-creates a dialog with no
 * arguments (and the base then closes it).
 */
class DeleteBigFilesHintDialog(
    private val onConfirm: () -> Unit = {},
    private val onCancel: () -> Unit = {},
) : AccessibilityDialog() {

    private val binding by lazy {
        DialogDeleteBigFilesHintBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isCancelable = true
        setStyle(STYLE_NORMAL, R.style.dialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
            onCancel()
        }

        binding.tvSure.setOnClickListener {
            dismissAllowingStateLoss()
            onConfirm()
        }

        return binding.root
    }

}
