package app.forcestop.callback

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.forcestop.service.KillerOverlayService

/** Body of KillerOverlayService.hideOverlay: hides the overlay layout and removes it from the window. */
internal object OverlayHideCoroutine {
    fun run(layout: ConstraintLayout, service: KillerOverlayService): Unit? {
        // Hidden first, so the layout stays invisible even when removeView throws; returns null
        // then, Unit otherwise.
        layout.visibility = View.INVISIBLE
        return try {
            service.windowManager!!.removeView(layout)
        } catch (e: Exception) {
            // ignore
            null
        }
    }
}
