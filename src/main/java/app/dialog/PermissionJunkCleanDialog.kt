/*
 * A two-button dialog that inflates its binding in onCreateView and routes each button tap to a
 * nullable listener field, passing itself so the listener chooses whether to dismiss. Because the
 * listeners are read only when a tap happens, callers may assign them after showing. Nothing here
 * closes the dialog on a tap.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.cookiedevs.killapps.databinding.PermissionJunkCleanDialogBinding

class PermissionJunkCleanDialog : AccessibilityDialog() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: PermissionJunkCleanDialogBinding

    /** 显示的按钮控件 */
    private lateinit var dialogPositiveBtn: Button
    private lateinit var dialogNegativeBtn: Button

    /** 按钮回调方法 */
    @JvmField
    var positiveListener: OnPositiveClickListener? = null

    @JvmField
    var negativeListener: OnNegativeClickListener? = null

    interface OnPositiveClickListener {
        fun onClick(dialog: PermissionJunkCleanDialog)
    }

    interface OnNegativeClickListener {
        fun onClick(dialog: PermissionJunkCleanDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = PermissionJunkCleanDialogBinding.inflate(layoutInflater)
        // 获取控件
        dialogPositiveBtn = binding.dialogPositive
        dialogNegativeBtn = binding.dialogNegative

        // 设置按钮点击回调
        dialogPositiveBtn.setOnClickListener { positiveListener?.onClick(this) }
        // With no listener assigned, the tap does nothing.
        dialogNegativeBtn.setOnClickListener { negativeListener?.onClick(this) }

        return binding.root
    }

}
