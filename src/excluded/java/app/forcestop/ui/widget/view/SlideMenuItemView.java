/*
 * Inflates a menu-row layout into this ConstraintLayout and looks up its divider, icon, switch and
 * title children, throwing with the name of the first one it can't find. It then applies the icon,
 * label, divider and switch visibility from XML attributes and disables the switch. The public
 * setters and the getter all work on the same binding the constructor stores.
 */
package app.forcestop.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cookiedevs.killapps.R;

import b3.StyleableAttrs;

import g0.ViewBindings;

import g3.AccessibilityRequestBinding;

import collections.Intrinsics;

public final class SlideMenuItemView extends ConstraintLayout {
    public Context mContext;
    /**
     * Assigned only after all four children are found, so a constructed instance always has a
     * non-null binding.
     */
    public AccessibilityRequestBinding binding;

    public SlideMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View view = ViewGroup.inflate(context, R.layout.slide_menu_item, this);

        // Id of the child currently looked up, reported if it is missing
        int missingId = R.id.slide_item_divider;
        // Lookups run in a fixed order, and each success moves missingId to the next ID. For
        // example, if the divider and icon exist but the switch does not, missingId is
        // slide_item_switch when control falls through to the throw.
        AppCompatImageView divider = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.slide_item_divider);
        if (divider != null) {
            missingId = R.id.slide_item_icon;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.slide_item_icon);
            if (iconView != null) {
                missingId = R.id.slide_item_switch;
                SwitchCompat switchView = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.slide_item_switch);
                if (switchView != null) {
                    missingId = R.id.slide_item_title;
                    AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.slide_item_title);
                    if (titleView != null) {
                        this.binding = new AccessibilityRequestBinding((ConstraintLayout) view, divider, iconView, switchView, titleView);
                        // The styled attributes are read only after the binding exists, and the
                        // TypedArray is recycled before returning.
                        TypedArray typedArray = this.mContext.obtainStyledAttributes(attrs, StyleableAttrs.SlideMenuItemView);
                        Intrinsics.checkNotNullExpressionValue(typedArray, "mContext.obtainStyledAtt\u2026leable.SlideMenuItemView)");
                        // Indices 0 to 3 select the icon resource, divider flag, switch flag and
                        // label within the SlideMenuItemView styleable. Missing attributes give 0,
                        // false or null.
                        int icon = typedArray.getResourceId(0, 0);
                        String label = typedArray.getString(3);
                        boolean showDivider = typedArray.getBoolean(1, false);
                        boolean showSwitch = typedArray.getBoolean(2, false);
                        AccessibilityRequestBinding itemBinding = this.binding;
                        Intrinsics.checkNotNull(itemBinding);
                        ((AppCompatImageView)itemBinding.icon).setImageResource(icon);
                        itemBinding = this.binding;
                        Intrinsics.checkNotNull(itemBinding);
                        ((AppCompatTextView)itemBinding.label).setText(label);
                        itemBinding = this.binding;
                        Intrinsics.checkNotNull(itemBinding);
                        ((AppCompatImageView)itemBinding.divider).setVisibility(showDivider ? 0 : 8);
                        itemBinding = this.binding;
                        Intrinsics.checkNotNull(itemBinding);
                        ((SwitchCompat)itemBinding.switchView).setVisibility(showSwitch ? 0 : 8);
                        itemBinding = this.binding;
                        Intrinsics.checkNotNull(itemBinding);
                        ((SwitchCompat)itemBinding.switchView).setEnabled(false);
                        typedArray.recycle();
                        // Returning here skips the exception that all failed lookups share.
                        return;
                    }
                }
            }
        }
        // The full resource name of the ID still in missingId is used to build the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final boolean getSwitchState() {
        AccessibilityRequestBinding itemBinding = this.binding;
        Intrinsics.checkNotNull(itemBinding);
        // Because the switch is disabled, this returns the last value given to setSwitchChecked,
        // or the layout's initial state.
        return ((SwitchCompat)itemBinding.switchView).isChecked();
    }

    public final void setDividerShowOrNot(boolean isShow) {
        AccessibilityRequestBinding itemBinding = this.binding;
        Intrinsics.checkNotNull(itemBinding);
        ((AppCompatImageView)itemBinding.divider).setVisibility(isShow ? 0 : 8);
    }

    public final void setIcon(int resId) {
        AccessibilityRequestBinding itemBinding = this.binding;
        Intrinsics.checkNotNull(itemBinding);
        ((AppCompatImageView)itemBinding.icon).setImageResource(resId);
    }

    public final void setItemClickListener(View.OnClickListener onClickListener) {
        // A null argument is ignored, so an earlier click listener stays in place and can't be
        // cleared through this method.
        if (onClickListener != null) {
            this.setOnClickListener(onClickListener);
        }

    }

    public final void setLabel(String label) {
        AccessibilityRequestBinding itemBinding = this.binding;
        Intrinsics.checkNotNull(itemBinding);
        ((AppCompatTextView)itemBinding.label).setText(label);
    }

    public final void setSwitchChecked(boolean isChecked) {
        AccessibilityRequestBinding itemBinding = this.binding;
        Intrinsics.checkNotNull(itemBinding);
        ((SwitchCompat)itemBinding.switchView).setChecked(isChecked);
        // Asks for this row to be redrawn after the switch state changes.
        this.invalidate();
    }
}
