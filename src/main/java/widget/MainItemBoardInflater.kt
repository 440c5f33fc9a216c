/*
 * Inflates the main item board layout under itemBoard on each call and returns itemBoard itself as
 * the attach root.
 */
package widget

import android.content.Context
import android.view.View
import app.forcestop.ui.widget.view.MainItemBoardView
import com.cookiedevs.killapps.R

internal class MainItemBoardInflater(private val context: Context, private val itemBoard: MainItemBoardView) : () -> Any{
    override fun invoke() = View.inflate(context,  R.layout.main_item_board, itemBoard)
}
