/*
 * Board view whose only job is to inflate its layout with itself as parent, so that layout's views
 * become its children. init touches binding to force the lazy inflation during construction, and
 * no member reads binding after that.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.MainForceKillBoardBinding

class MainForceKillBoardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.main_force_kill_board, this, true)
    }
    private val binding by lazy { MainForceKillBoardBinding.bind(view) }

    init {
        // Inflates and binds the layout right away.
        binding
    }
}
