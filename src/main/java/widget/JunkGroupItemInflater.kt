package widget

import android.content.Context
import android.view.View
import app.forcestop.ui.widget.view.JunkGroupView
import com.cookiedevs.killapps.R

internal class JunkGroupItemInflater(private val context: Context, private val group: JunkGroupView): () -> Any  {

    /**
     * Attaches junk_group_item under group and returns group, not the inflated root.
     */
    override fun invoke() = View.inflate(context,  R.layout.junk_group_item, group)
}
