/*
 * Mirrors Boolean LiveData values onto the manage-permission screen. Each observer holds the
 * screen's view binding and a type fixed at construction, and each value switches one
 * PermissionManageItemView between its enabled and disabled look. The three branches are the same
 * except for which item they pick from the binding.
 */
package app.forcestop.listener;

import app.forcestop.ui.widget.view.PermissionManageItemView;
import com.cookiedevs.killapps.databinding.ManagePermissionBinding;

public final class PermissionObserver implements androidx.lifecycle.Observer {
    public final int type;
    /**
     * Kept for the observer's lifetime, and the item view is read from it on every change.
     */
    public final ManagePermissionBinding binding;

    /**
     * type 0 drives deviceStatus, 1 floatingWindows, and any other value junkClean; the branches differ only in that view.
     */
    public PermissionObserver(ManagePermissionBinding binding, int type) {
        this.type = type;
        this.binding = binding;
    }

    /**
     * value must be a Boolean. true calls showEnabled() and false calls showDisabled(), so each
     * value sets the item's state in full.
     */
    @Override
    public final void onChanged(Object value) {
        // Any type other than 0 or 1, negatives included, takes the junkClean branch.
        switch (this.type) {
            case 0:
                {
                    ManagePermissionBinding managePermissionBinding = this.binding;
                    Boolean enabled = (Boolean) value;
                    PermissionManageItemView itemView = managePermissionBinding.deviceStatus;
                    if (enabled) {
                        itemView.showEnabled();
                    } else {
                        itemView.showDisabled();
                    }
                    return;
                }
            case 1:
                {
                    ManagePermissionBinding managePermissionBinding = this.binding;
                    Boolean enabled = (Boolean) value;
                    PermissionManageItemView itemView = managePermissionBinding.floatingWindows;
                    if (enabled) {
                        itemView.showEnabled();
                    } else {
                        itemView.showDisabled();
                    }
                    return;
                }
            default:
                {
                    ManagePermissionBinding managePermissionBinding = this.binding;
                    Boolean enabled = (Boolean) value;
                    PermissionManageItemView itemView = managePermissionBinding.junkClean;
                    if (enabled) {
                        itemView.showEnabled();
                    } else {
                        itemView.showDisabled();
                    }
                    return;
                }
        }
    }
}
