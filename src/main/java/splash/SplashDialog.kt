package splash

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.SplashFinishListener
import com.cookiedevs.killapps.databinding.FragmentSplashBinding

/**
 * Full-screen splash over the running-apps screen for [durationMillis]; back cannot close it.
 * When the time is up it calls [finishListener], then dismisses itself.
 */
class SplashDialog(private val durationMillis: Long = 3000L) : DialogFragment() {

    var finishListener: SplashFinishListener? = null
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.ThemeOverlay_Material_Light)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSplashBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        timer?.cancel()
        timer = object : CountDownTimer(durationMillis, 20L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                finishListener?.onFinish()
                dismissAllowingStateLoss()
            }
        }.start()
    }

    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }
}
