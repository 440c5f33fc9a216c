/*
 * An expandable list header whose text, expandable flag, expanded flag and two content
 * descriptions are stored in MutableLiveData fields. The constructor inflates the header layout
 * into the view itself and binds the icon, head and title, throwing if any is missing. Observers
 * are registered with observeForever on attach and removed on detach. Setters called while
 * detached only store values, and the observers receive the latest value on reattach.
 * applyExpandState sets the icon level, the head background and the content description for a
 * given expanded state.
 */
package app.forcestop.ui.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.cookiedevs.killapps.R;

import androidx.viewbinding.ViewBindings;

import com.cookiedevs.killapps.databinding.ListGroupHeaderItemBinding;

import kotlin.jvm.internal.Intrinsics;

import q3.ListGroupHeaderObserver;

public final class ListGroupHeader extends ConstraintLayout {
    public static final int CLASS_INIT = 0;
    public final ListGroupHeaderItemBinding binding;
    public MutableLiveData<Boolean> expandable;
    public MutableLiveData<Boolean> expanded;
    public MutableLiveData<String> collapsedDescription;
    public MutableLiveData<String> expandedDescription;
    public MutableLiveData<String> text = new MutableLiveData<>("");
    /**
     * The five observers differ only in the int passed with this view. The same instances must be
     * removed on detach as were added on attach.
     */
    private final ListGroupHeaderObserver textObserver = new ListGroupHeaderObserver(this, 5);
    private final ListGroupHeaderObserver expandableObserver = new ListGroupHeaderObserver(this, 6);
    private final ListGroupHeaderObserver expandedObserver = new ListGroupHeaderObserver(this, 7);
    private final ListGroupHeaderObserver collapsedDescriptionObserver = new ListGroupHeaderObserver(this, 8);
    private final ListGroupHeaderObserver expandedDescriptionObserver = new ListGroupHeaderObserver(this, 9);

    public ListGroupHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // Defaults are not expandable, collapsed, and empty descriptions. isExpanded needs
        // expanded to hold a non-null value.
        this.expandable = new MutableLiveData<>(Boolean.FALSE);
        this.expanded = new MutableLiveData<>(Boolean.FALSE);
        this.collapsedDescription = new MutableLiveData<>("");
        this.expandedDescription = new MutableLiveData<>("");
        // Inflates with this view as the attached root, so the child lookups below search inside
        // this view.
        ViewGroup.inflate(context, R.layout.list_group_header_item, this);
        // missingId holds the id currently being looked up, so the exception names the first missing view.
        int missingId = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.icon);
        if (icon != null) {
            missingId = R.id.list_group_item_head;
            LinearLayoutCompat listGroupItemHead = (LinearLayoutCompat) ViewBindings.findChildViewById(this, R.id.list_group_item_head);
            if (listGroupItemHead != null) {
                missingId = R.id.title;
                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(this, R.id.title);
                if (title != null) {
                    this.binding = new ListGroupHeaderItemBinding(this, icon, listGroupItemHead, title);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    public final String getCollapsedContentDescription() {
        return this.collapsedDescription.getValue();
    }

    public final String getExpandedContentDescription() {
        return this.expandedDescription.getValue();
    }

    public final String getText() {
        // A null text value is read as an empty string.
        String value = this.text.getValue();
        return value == null ? "" : value;
    }

    public final boolean isExpanded() {
        Boolean value = this.expanded.getValue();
        // Throws if expanded was set to null through the public field.
        Intrinsics.checkNotNull(value);
        return value.booleanValue();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set on every attach so the header takes clicks.
        setClickable(true);
        // observeForever delivers the current value right away, so the views catch up with state
        // set while the header was detached.
        this.text.observeForever(this.textObserver);
        this.expandable.observeForever(this.expandableObserver);
        this.expanded.observeForever(this.expandedObserver);
        this.collapsedDescription.observeForever(this.collapsedDescriptionObserver);
        this.expandedDescription.observeForever(this.expandedDescriptionObserver);
        // Chooses the collapsed description when expanded is false and the expanded description
        // when it is true.
        setContentDescription(!isExpanded() ? getCollapsedContentDescription() : getExpandedContentDescription());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the exact instances added in onAttachedToWindow keeps LiveData from holding a
        // reference to this view after detach.
        this.text.removeObserver(this.textObserver);
        this.expandable.removeObserver(this.expandableObserver);
        this.expanded.removeObserver(this.expandedObserver);
        this.collapsedDescription.removeObserver(this.collapsedDescriptionObserver);
        this.expandedDescription.removeObserver(this.expandedDescriptionObserver);
    }

    public final void setCollapsedContentDescription(String value) {
        this.collapsedDescription.setValue(value);
    }

    public final void setExpandable(boolean value) {
        // setValue on LiveData must be called on the main thread.
        this.expandable.setValue(value);
    }

    public final void setExpanded(boolean value) {
        this.expanded.setValue(value);
    }

    public final void setExpandedContentDescription(String value) {
        this.expandedDescription.setValue(value);
    }

    public final void setText(String value) {
        // Null is rejected, which keeps getText's fallback for programmatic updates rare.
        Intrinsics.checkNotNullParameter(value, "value");
        this.text.setValue(value);
    }

    public static void applyExpandState(ListGroupHeader header, boolean expanded) {
        // The image level is 1 when expanded and 0 when collapsed.
        header.binding.icon.setImageLevel(expanded ? 1 : 0);
        LinearLayoutCompat head = header.binding.listGroupItemHead;
        // The background drawable is chosen by the passed flag. checkNotNull throws if the
        // drawable cannot be loaded.
        Drawable drawable = header.getContext().getDrawable(expanded ? R.mipmap.whitelist_item_head : R.mipmap.head_single_draw_overlay);
        Intrinsics.checkNotNull(drawable);
        head.setBackground(drawable);
        // The description reads isExpanded rather than the argument, so it follows the LiveData
        // value even if the two differ.
        header.setContentDescription(!header.isExpanded() ? header.getCollapsedContentDescription() : header.getExpandedContentDescription());
    }
}
