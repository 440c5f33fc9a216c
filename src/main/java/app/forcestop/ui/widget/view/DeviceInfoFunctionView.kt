/*
 * Card that shows a titled device reading with a value, a unit and an optional subtitle, plus one
 * of two extras chosen by the type attribute. Styled attributes are read once in init, and the
 * first binding access inflates the layout into the card. The view stub is then filled with either
 * a red-point hint (type "0", temperature unit) or a circular progress indicator (type "1",
 * percent unit). setValue and setProgress update the value text later, and setProgress also
 * animates the indicator when one was inflated.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.cookiedevs.killapps.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.cookiedevs.killapps.databinding.DeviceInfoFunctionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceInfoFunctionView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs, 0) {

    var valueText: String? = ""
    var titleText: String? = ""
    private val typeRed = "0"
    private val typeProgress = "1"
    /**
     * Compared with typeRed and typeProgress only in init, so reassigning it later does not change
     * which stub was inflated.
     */
    var type = "1"

    private val view: View by lazy {
        LayoutInflater.from(this.context).inflate(R.layout.device_info_function, this, true)
    }
    private val binding by lazy { DeviceInfoFunctionBinding.bind(view) }

    var redPointHint: MaterialCardView? = null
    private var progressIndicator: CircularProgressIndicator? = null

    init {

        context.obtainStyledAttributes(attrs, R.styleable.DeviceInfoFunctionView).also {
            // Attributes are read by index within the DeviceInfoFunctionView styleable: 2 is the
            // value, 1 the title, 0 the type.
            valueText = it.getString(2)
            titleText = it.getString(1)
            // The string template turns a missing attribute into the text "null", which matches
            // neither type, so no stub is inflated and both the hint and the indicator stay null.
            type = "${it.getString(0)}"
            radius = 18F
            cardElevation = 0F
            it.recycle()
        }
        binding.tvTitle.text = titleText
        binding.tvLabel.text = valueText

        val stub = binding.viewStub
        when (type) {
            typeRed -> {
                stub.apply {
                    layoutResource = R.layout.view_stub_device_info_function_red_point
                    binding.tvUnit.text = this.context.getString(R.string.temperature_unit)
                    redPointHint = inflate().findViewById(R.id.red_point_hint)
                }
            }

            typeProgress -> {
                stub.apply {
                    layoutResource = R.layout.view_stub_device_info_function_progress
                    binding.tvUnit.text = "%"
                    progressIndicator = inflate().findViewById(R.id.progress)
                }
            }
        }
    }

    fun setValue(value: String) {
        binding.tvValue.text = value
    }
    /**
     * The text is shown at once; after 500 ms the same string is parsed to an Int and sent to the
     * indicator on the main thread with animation, so "42" shows 42 and then moves the ring to 42.
     */
    fun setProgress(progressCircle: String) {
        try {
            binding.tvValue.text = progressCircle
            val circularProgressIndicator = progressIndicator

            // Without an inflated indicator, as for any type other than "1", only the text
            // changes.
            circularProgressIndicator?.let {
                GlobalScope.launch {
                    delay(500)
                    withContext(Dispatchers.Main) {
                        circularProgressIndicator.setProgressCompat(progressCircle.toInt(), true)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun setSubTitle(subTitle: String) {
        // The subtitle is made visible on the first call and stays visible afterwards.
        binding.tvSubTitle.visibility = View.VISIBLE
        binding.tvSubTitle.text = subTitle
    }
}
