/*
 * Shows a device-info row whose title comes from the view's XML attribute at index 0 and whose
 * value text is set later through setValue.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout


import com.cookiedevs.killapps.R

import com.cookiedevs.killapps.databinding.DeviceInfoBasicItemBinding

/**
 *  手机设备基础信息设置
 */
class DeviceInfoBasicItemView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, 0) {
    private val binding: DeviceInfoBasicItemBinding by lazy {
        DeviceInfoBasicItemBinding.bind(view)
    }
    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.device_info_basic_item, this, true)
    }

    init {
        // Reading binding here inflates device_info_basic_item into this layout, so the title can
        // be written during construction.
        context.obtainStyledAttributes(attrs, R.styleable.DeviceInfoBasicItemView).apply {
            binding.tvTitle.text =
                getString(0)
            recycle()
        }
    }

    /**
     * This sets only the value text and leaves the title from XML unchanged.
     */
    fun setValue(value: String) {
        binding.tvValue.text = value
    }
}
