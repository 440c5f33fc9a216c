/*
 * A label, icon and size shown while cleaning, bound to the JunkCleaningItem view through
 * TreeDataType.
 */
package app.forcestop.bean

import com.baozi.treerecyclerview.annotation.TreeDataType
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import app.forcestop.ui.widget.recyclerview.JunkCleaningItem

@TreeDataType(iClass = JunkCleaningItem::class)
@Keep
data class JunkCleaningBean(
    val labelName: String,
    val drawable: Drawable?,
    val size: Long
)
