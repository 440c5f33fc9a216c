/*
 * Shows storage usage in a dark rounded card that holds a progress ring, an eye image and two text
 * fields. The layout is inflated lazily into the card through the binding, and init applies a
 * fixed background colour and corner radius. setProgress switches the ring to a gradient and a
 * different eye image at 80 or more before updating the ring, and setUsageText fills the texts
 * from strings the caller has already formatted.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cookiedevs.killapps.R
import com.google.android.material.card.MaterialCardView
import com.cookiedevs.killapps.databinding.ViewStorageShowBinding

class StorageShowView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs, 0) {

    private val view by lazy {
        LayoutInflater.from(this.context).inflate(R.layout.view_storage_show, this, true)
    }

    private val binding by lazy {
        ViewStorageShowBinding.bind(view)
    }

    init {
        binding.card.setCardBackgroundColor(Color.parseColor("#1A1D45"))
        binding.card.radius = 24F
    }

    private fun setProgressColor(progress: Int) {
        if (progress >= 80) {
            binding
        }
    }

    fun setProgress(progress: Int) {
        // Below 80 the ring colours and the eye image are left as they were.
        if (progress >= 80) {
            binding.progressRing.setGradientColors(true, Color.parseColor("#FAA94A"), Color.parseColor("#F72C2C"))
            binding.eyeImage.setImageResource(R.mipmap.ninja_eyes_cute)
        }
        binding.progressRing.updateProgress(progress, true)
        setProgressColor(progress)
    }

    fun setUsageText(used: String, total: String, unit: String) {
        // Used and total are inserted into the storage_used_and_total format string, and the unit
        // goes to its own text view.
        binding.usageText.text = resources.getString(R.string.storage_used_and_total, used, total)
        binding.unitText.text = unit
    }
}
