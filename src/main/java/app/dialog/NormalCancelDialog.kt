/*
 * A two-button confirm dialog whose texts and callbacks are set through properties and setters
 * before it is shown, then read once in onCreateView to fill a binding inflated lazily per
 * instance. The body text comes from the first source that applies: contentText, then
 * contentResId, then defaultContent. Button taps only call the listeners, which receive the dialog
 * so they can dismiss it. Since onCreate turns off isCancelable, back presses and outside taps do
 * not close it.
 */
package app.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.NormalCancelDialogBinding

class NormalCancelDialog : AccessibilityDialog() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /** title中的文案 */
    var titleResId: Int? = null
    private var contentResId: Int? = null
    var defaultContent: String = ""
    var contentText: Spanned = SpannableString("")

    /** 显示的按钮文案 */
    var positiveText: String? = null
    var negativeText: String? = null

    /** 显示的按钮控件 */
    lateinit var dialogPositiveBtn: Button
    lateinit var dialogNegativeBtn: Button

    /** 按钮回调方法 */
    private var positiveListener: OnPositiveClickListener? = null
    private var negativeListener: OnNegativeClickListener? = null

    fun interface OnPositiveClickListener {
        fun onClick(dialog: NormalCancelDialog)
    }

    fun interface OnNegativeClickListener {
        fun onClick(dialog: NormalCancelDialog)
    }

    private val binding by lazy {
        NormalCancelDialogBinding.inflate(layoutInflater)
    }

    fun setContentResId(contentResId: Int) {
        this.contentResId = contentResId
    }

    fun setPositiveListener(listener: OnPositiveClickListener) {
        this.positiveListener = listener
    }

    fun setNegativeListener(listener: OnNegativeClickListener) {
        this.negativeListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.dialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // 获取控件
        dialogPositiveBtn = binding.dialogPositive
        // These public lateinit buttons are assigned only here, so reading them before
        // onCreateView throws UninitializedPropertyAccessException.
        dialogNegativeBtn = binding.dialogNegative

        // 填充弹窗文案信息
        if (contentText.isNotEmpty()) {
            // Spanned text wins over both other sources; with contentText empty, a set
            // contentResId is used, otherwise defaultContent.
            binding.dialogContentTitle.text = contentText
        } else if (contentResId == null) {
            binding.dialogContentTitle.text = defaultContent
        } else {
            // The !! holds because the branch above ruled out null, and the private field is set
            // only through setContentResId.
            binding.dialogContentTitle.setText(contentResId!!)
        }

        // 可以选择是否展示标题控件
        titleResId?.let {
            // The title resource goes into the dialogContent view, which is shown only here; with
            // titleResId null it keeps its layout visibility.
            binding.dialogContent.setText(it)
            binding.dialogContent.visibility = View.VISIBLE
        }

        // 设置按钮点击回调
        dialogPositiveBtn.setOnClickListener {
            // With no listener set the tap does nothing, and since the dialog is not cancelable it
            // stays open.
            positiveListener?.onClick(this)
        }
        dialogNegativeBtn.setOnClickListener {
            negativeListener?.onClick(this)
        }
        // 修改Button文本
        positiveText?.let {
            // A null positiveText or negativeText leaves the label from the layout.
            dialogPositiveBtn.text = it
        }
        negativeText?.let {
            dialogNegativeBtn.text = it
        }

        return binding.root
    }

}
