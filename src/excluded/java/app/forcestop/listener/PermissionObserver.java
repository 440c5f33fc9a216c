package app.forcestop.listener;

import app.forcestop.ui.activity.ManagePermissionActivity;
import app.forcestop.ui.widget.view.PermissionManageItemView;
import binding.ManagePermissionBinding;

public final class PermissionObserver implements androidx.lifecycle.w_2 {
    public final int type;
    public final ManagePermissionBinding binding;

    /**
     * type 0 drives permissionItemTop, 1 permissionItemCenter, and any other value
     * permissionItemBottom; the branches differ only in that view.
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
    public final void a(Object obj) {
        switch (this.type) {
            case 0:
                {
                    ManagePermissionBinding managePermissionBinding = this.binding;
                    Boolean bool = (Boolean) obj;
                    int tabIndex = ManagePermissionActivity.TAB_INDEX_NONE;
                    PermissionManageItemView itemView = managePermissionBinding.permissionItemTop;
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
                    int tabIndex = ManagePermissionActivity.TAB_INDEX_NONE;
                    PermissionManageItemView itemView = managePermissionBinding.permissionItemCenter;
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
                    int tabIndex = ManagePermissionActivity.TAB_INDEX_NONE;
                    PermissionManageItemView itemView = managePermissionBinding.permissionItemBottom;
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
