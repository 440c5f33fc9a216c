/*
 * Shows a full-screen, non-cancelable splash dialog with a PAG animation and reports when a fixed
 * time has passed. onViewCreated starts a CountDownTimer of durationMillis, 3000 by default, and
 * its finish calls listener.onFinish2. Meanwhile the PAGView plays the composition from the asset
 * named pag. The timer is cancelled in onDestroy, so a splash destroyed before time runs out does
 * not report.
 */
package fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.cookiedevs.killapps.databinding.FragmentSplashBinding
import app.forcestop.MainApp
import com.cookiedevs.killapps.R
import app.dialog.AccessibilityDialog
import org.libpag.PAGFile
import org.libpag.PAGView
import androidx.viewbinding.ViewBindings

class SplashFragment(private var durationMillis: Long = 3000) : AccessibilityDialog() {

    private lateinit var binding: FragmentSplashBinding
    private var timer: CountDownTimer? = null
    var listener: OnFinishListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.ThemeOverlay_Material_Light)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each lookup records its ID so that a missing view is named in the exception. Because run
        // is inline, the return exits onCreateView.
        val view = inflater.inflate(R.layout.fragment_splash, container, false)
        var id = R.id.splash_icon
        run {
            val splashIcon = ViewBindings.findChildViewById<View>(view, id) as PAGView? ?: return@run
            id = R.id.splash_title
            val splashTitle = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            val root = view as ConstraintLayout
            binding = FragmentSplashBinding(root, splashIcon, splashTitle)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancelling first means a recreated view replaces the countdown instead of running a
        // second one. The 20 ms ticks do nothing and only onFinish matters; a null listener makes
        // it a no-op.
        timer?.cancel()
        timer = object : CountDownTimer(durationMillis, 20) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                listener?.onFinish2()
            }
        }.start()

        binding.splashIcon.run {
            composition = PAGFile.Load(MainApp.instance!!.assets, "pag")
            setRepeatCount(-1)
            play()
        }

    }

    interface OnFinishListener {
        fun onFinish2()
    }

}
