/*
 * A rating dialog that plays a looping PAG animation and reports a star tap from 1 to 5 to a
 * listener, passing itself. Only the close button dismisses it here. After a rating the listener
 * must close the dialog itself. The binding and animation are set up again on every onCreateView.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.forcestop.MainApp
import com.cookiedevs.killapps.databinding.RateDialogBinding
import org.libpag.PAGFile

class RateDialog : AccessibilityDialog() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: RateDialogBinding

    var listener: OnRateListener? = null

    fun interface OnRateListener {
        fun onRated(rating: Int, dialog: RateDialog)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // 获取控件
        binding = RateDialogBinding.inflate(layoutInflater)

        // Closing does not call the listener, so no rating is reported.
        binding.dialogClose.setOnClickListener { dismiss() }

        // The !! throws if MainApp.instance is null when the view is created.
        val application = MainApp.instance!!
        // Loads rate.pag from the application assets each time the view is built.
        binding.starAllure.composition = PAGFile.Load(application.assets, "rate.pag")
        // loop the animation forever
        binding.starAllure.setRepeatCount(-1)
        binding.starAllure.play()

        binding.star1.setOnClickListener { listener?.onRated(1, this) }
        binding.star2.setOnClickListener { listener?.onRated(2, this) }
        binding.star3.setOnClickListener { listener?.onRated(3, this) }
        binding.star4.setOnClickListener { listener?.onRated(4, this) }
        binding.star5.setOnClickListener { listener?.onRated(5, this) }
        // A tap on the animation counts as a five-star rating, the same as star5.
        binding.starAllure.setOnClickListener { listener?.onRated(5, this) }

        return binding.root
    }

}
