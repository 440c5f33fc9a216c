/*
 * Inflates the force-kill board layout into the given view on each call and returns that view,
 * since it is the attach root.
 */
package widget

import android.content.Context
import android.view.View
import app.forcestop.ui.widget.view.MainForceKillBoardView
import com.cookiedevs.killapps.R

internal class MainForceKillBoardInflater(private val context: Context, private val forceKillView: MainForceKillBoardView) : () -> Any {

    override fun invoke() = View.inflate(context,  R.layout.main_force_kill_board, forceKillView)
}
