package app.forcestop.listener;

import app.forcestop.ui.widget.view.PermissionManageItemView;
import com.cookiedevs.killapps.databinding.ManagePermissionBinding;

public final class PermissionObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final ManagePermissionBinding binding;

    /**
     * type 0 drives deviceStatus, 1 floatingWindows, and any other value junkClean; the branches differ only in that view.
     */
    public PermissionObserver(ManagePermissionBinding managePermissionBinding, int i) {
        this.type = i;
        this.binding = managePermissionBinding;
    }

    /**
     * obj must be a Boolean. true calls showEnabled() and false calls showDisabled(), so each
     * value sets the item's state in full.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                {
                    ManagePermissionBinding managePermissionBinding = this.binding;
                    Boolean bool = (Boolean) obj;
                    PermissionManageItemView itemView = managePermissionBinding.deviceStatus;
                    if (bool) {
                        itemView.showEnabled();
                    } else {
                        itemView.showDisabled();
                    }
                    return;
                }
            case 1:
                {
                    ManagePermissionBinding managePermissionBinding = this.binding;
                    Boolean bool = (Boolean) obj;
                    PermissionManageItemView itemView = managePermissionBinding.floatingWindows;
                    if (bool) {
                        itemView.showEnabled();
                    } else {
                        itemView.showDisabled();
                    }
                    return;
                }
            default:
                {
                    ManagePermissionBinding managePermissionBinding = this.binding;
                    Boolean bool = (Boolean) obj;
                    PermissionManageItemView itemView = managePermissionBinding.junkClean;
                    if (bool) {
                        itemView.showEnabled();
                    } else {
                        itemView.showDisabled();
                    }
                    return;
                }
        }
    }
}
