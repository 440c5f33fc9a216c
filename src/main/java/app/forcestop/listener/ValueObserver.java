/*
 * One observer type serves three screens, and the constructor chosen fixes which branch onChanged
 * runs. Kind 0 turns a selected byte size into the big-file clean button state, and kind 1 shows
 * the accessibility permission state and may log it. Kind 2 fills the recently-used list and
 * decides whether its container is visible. Each branch casts the shared source and host fields
 * back to the types its constructor stored.
 */
package app.forcestop.listener;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import adapter.RecentlyUsedAdapter;

import analytics.Analytics;

import app.forcestop.ui.activity.BigFileDetailActivity;
import app.forcestop.ui.activity.ManagePermissionActivity;
import app.forcestop.ui.widget.view.PermissionManageItemView;

import com.cookiedevs.killapps.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.cookiedevs.killapps.databinding.BigFileDetailBinding;
import com.cookiedevs.killapps.databinding.ManagePermissionBinding;

import fragments.RecentlyUsedViewModel;

import app.forcestop.util.CommonUtils;

import java.util.ArrayList;

public final class ValueObserver implements Observer {
    /**
     * The branch selector: 0 is big-file size, 1 is accessibility state, and 2 (the default
     * branch) is the recently-used list.
     */
    public final int kind;
    public final Object source;
    public final Object host;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                BigFileDetailBinding bigFileDetailBinding = (BigFileDetailBinding) this.source;
                BigFileDetailActivity bigFileDetailActivity = (BigFileDetailActivity) this.host;
                Long size = (Long) value;
                // Only a positive size enables and arms the button. A size of 0 leaves it
                // disabled, although the label is still written with the formatted zero size.
                bigFileDetailBinding.btnCleanFiles.setEnabled(size.longValue() > 0);
                bigFileDetailBinding.btnCleanFiles.setClickable(size.longValue() > 0);
                bigFileDetailBinding.btnCleanFiles.setText(bigFileDetailActivity.getString(R.string.junk_clean_size_hint, CommonUtils.INSTANCE.formatBytes(size.longValue())));
                return;
            case 1:
                ManagePermissionBinding managePermissionBinding = (ManagePermissionBinding) this.source;
                ManagePermissionActivity managePermissionActivity = (ManagePermissionActivity) this.host;
                Boolean enabled = (Boolean) value;
                boolean booleanValue = enabled.booleanValue();
                PermissionManageItemView permissionManageItemView = managePermissionBinding.accessibility;
                if (booleanValue) {
                    permissionManageItemView.showEnabled();
                } else {
                    permissionManageItemView.showDisabled();
                }
                // The result is logged only on the first change after the activity sets
                // hasResumed. The flag is then cleared, so later changes update the view without
                // logging again.
                if (managePermissionActivity.hasResumed) {
                    Analytics.INSTANCE.logPermissionResult(enabled, "accessibility");
                    managePermissionActivity.hasResumed = false;
                    return;
                }
                return;
            default:
                RecentlyUsedViewModel recentlyUsedViewModel = (RecentlyUsedViewModel) this.source;
                RecentlyUsedAdapter recentlyUsedAdapter = (RecentlyUsedAdapter) this.host;
                ArrayList list = (ArrayList) value;
                FrameLayout frameLayout = recentlyUsedViewModel.getBinding().recentlyUsedContainer;
                // The "show_recently_used" flag: the fetched value, else the default; a missing
                // default counts as false.
                boolean showRecentlyUsed = FirebaseRemoteConfig.getInstance().getValue("show_recently_used").asBoolean();
                // The container shows only when the flag is true and the list has items. For
                // example, a flag of true with 0 items gives GONE, and true with 4 items gives
                // VISIBLE.
                frameLayout.setVisibility(!showRecentlyUsed || list.size() == 0 ? View.GONE : View.VISIBLE);
                // The adapter's items are replaced in full, not merged, and the whole list is
                // redrawn.
                recentlyUsedAdapter.items.clear();
                recentlyUsedAdapter.items.addAll(list);
                recentlyUsedAdapter.notifyDataSetChanged();
                return;
        }
    }

    /**
     * Kind 0: the binding is the source and the activity is the host.
     */
    public ValueObserver(BigFileDetailBinding binding, BigFileDetailActivity activity) {
        this.kind = 0;
        this.source = binding;
        this.host = activity;
    }

    public ValueObserver(ManagePermissionBinding binding, ManagePermissionActivity activity) {
        this.kind = 1;
        this.source = binding;
        this.host = activity;
    }

    /**
     * Kind 2 is not matched by a case label, so it runs the default branch.
     */
    public ValueObserver(RecentlyUsedViewModel recentlyUsedViewModel, RecentlyUsedAdapter recentlyUsedAdapter) {
        this.kind = 2;
        this.source = recentlyUsedViewModel;
        this.host = recentlyUsedAdapter;
    }
}
