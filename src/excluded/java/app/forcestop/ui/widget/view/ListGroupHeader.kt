/*
 * Header row for a list group that keeps its label, expandable flag, expanded flag and two content
 * descriptions in MutableLiveData holders, each property setter passing its value to the matching
 * holder through j. The constructor inflates the header layout and binds the icon, head container
 * and title views. Attaching registers a ListGroupHeaderObserver on every holder and sets the
 * content description from the expanded flag, while detaching hands fresh observers to the holders
 * through i. updateAppearance switches the icon level and head background between two looks and
 * refreshes the content description the same way.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import com.cookiedevs.killapps.R
import listeners.ListGroupHeaderObserver
import app.tracker.ScanResultDao

class ListGroupHeader(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0, 0) {
    /**
     * Holds the icon, head and title views found after inflation; it is assigned once in init, so
     * updateAppearance and later code can rely on it.
     */
    private val binding: ScanResultDao

    /**
     * All five holders start non-null; isExpanded unwraps expandedState with !!, which depends on
     * that false initial value unless a null is later passed in.
     */
    private val textState: MutableLiveData<String> = MutableLiveData("")
    private val expandableState = MutableLiveData(false)
    private val expandedState = MutableLiveData(false)
    private val collapsedDescription: MutableLiveData<String> = MutableLiveData("")
    private val expandedDescription: MutableLiveData<String> = MutableLiveData("")

    /**
     * The getter falls back to an empty string when the holder's value is null.
     */
    var text: String
        get() = textState.value ?: ""
        set(value) {
            textState.j(value)
        }

    fun setExpandable(value: Boolean) {
        expandableState.j(value)
    }

    var collapsedContentDescription: String?
        get() = collapsedDescription.value
        set(value) {
            collapsedDescription.j(value)
        }

    var expandedContentDescription: String?
        get() = expandedDescription.value
        set(value) {
            expandedDescription.j(value)
        }

    var isExpanded: Boolean
        get() = expandedState.value!!
        set(value) {
            expandedState.j(value)
        }

    init {
        // Inflating with this view as root must happen before bindViews, because bindViews
        // searches this view's children.
        inflate(context, R.layout.list_group_header_item, this)
        binding = bindViews()
    }

    // Reports the first view id that is missing from the inflated layout.
    private fun bindViews(): ScanResultDao {
        // missingId is moved forward before each lookup, so the exception names the first id not
        // found; for example, icon found but head missing reports the head id.
        var missingId = sg.bigo.ads.R.id.icon
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(this, sg.bigo.ads.R.id.icon)
        if (imageView != null) {
            missingId = R.id.list_group_item_head
            val head = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.list_group_item_head)
            if (head != null) {
                missingId = sg.bigo.ads.R.id.title
                val textView = ViewBindings.findChildViewById<AppCompatTextView>(this, sg.bigo.ads.R.id.title)
                if (textView != null) {
                    return ScanResultDao(this, imageView, head, textView)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isClickable = true
        // Each holder gets its own observer, built with a distinct number.
        textState.f(ListGroupHeaderObserver(this, 5))
        expandableState.f(ListGroupHeaderObserver(this, 6))
        expandedState.f(ListGroupHeaderObserver(this, 7))
        collapsedDescription.f(ListGroupHeaderObserver(this, 8))
        expandedDescription.f(ListGroupHeaderObserver(this, 9))

        // Uses the expanded description when isExpanded is true and the collapsed one otherwise;
        // either may be null.
        contentDescription =
            if (isExpanded) expandedContentDescription else collapsedContentDescription
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        textState.i(ListGroupHeaderObserver(this, 0))
        expandableState.i(ListGroupHeaderObserver(this, 1))
        expandedState.i(ListGroupHeaderObserver(this, 2))
        collapsedDescription.i(ListGroupHeaderObserver(this, 3))
        expandedDescription.i(ListGroupHeaderObserver(this, 4))
    }

    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun updateAppearance(expandable: ListGroupHeader, isEnabled: Boolean) = expandable.run {
            val newDrawable: Drawable
            (binding.icon as AppCompatImageView).setImageLevel(if (isEnabled) 1 else 0)
            if (isEnabled) {
                // The drawable is forced non-null with !!, so a missing mipmap throws here.
                newDrawable = context.getDrawable(R.mipmap.whitelist_item_head)!!

            } else {
                newDrawable = context.getDrawable(R.mipmap.head_single_draw_overlay)!!
            }

            (binding.head as LinearLayoutCompat).background = newDrawable

            contentDescription = if (expandable.isExpanded) expandable.expandedContentDescription else expandable.collapsedContentDescription
        }
    }
}
