/*
 * Moves the junk clean screen from its start state to scanning: it hides the start controls, plays
 * a looping PAG scan animation and makes a glow image pulse.
 */
package app.forcestop.listener

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import app.forcestop.MainApp
import app.forcestop.ui.activity.JunkCleanActivity
import org.libpag.PAGFile

internal class SetViewStartToScanCoroutine(private val activity: JunkCleanActivity) {
    fun invoke() {
        activity.binding.scanPagView.visibility = View.VISIBLE
        activity.binding.toStartLayout.visibility = View.GONE
        activity.binding.toStartActionView.visibility = View.GONE

        activity.binding.scanPagView.setComposition(
            PAGFile.Load(
                MainApp.instance.assets, "scan.pag"
            )
        )

        // -1 表示无限循环
        activity.binding.scanPagView.setRepeatCount(-1)
        activity.binding.scanPagView.play()

        // The glow fades from 0.2 to 0.45 and back every 2000 ms, without end. The animator is
        // kept on the activity so it can be reached after this call returns.
        activity.lineAnimator = ObjectAnimator.ofFloat(
            activity.binding.scanGlowImage, View.ALPHA, 0.2f, 0.45f, 0.2f
        )
        activity.lineAnimator?.also {
            it.duration = 2000
            it.repeatCount = ValueAnimator.INFINITE
            it.start()
        }
    }

}
