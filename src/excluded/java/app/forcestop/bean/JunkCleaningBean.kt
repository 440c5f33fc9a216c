package app.forcestop.bean

import adapter.KeepClass
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import app.forcestop.ui.widget.recyclerview.JunkCleaningItem

@KeepClass(iClass = JunkCleaningItem::class)
@Keep
data class JunkCleaningBean(
    val labelName: String,
    val drawable: Drawable?,
    val size: Long
)
