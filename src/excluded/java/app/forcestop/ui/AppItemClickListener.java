package app.forcestop.ui;

import android.view.View;

import app.forcestop.ui.widget.KillOneClickCoroutine;
import app.forcestop.ui.widget.RunningAppsListAdapter;
import app.forcestop.ui.widget.view.RunningAppsListItemView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.HashMap;
import java.util.Map;

import nh.e_2;
import nh.k0_2;

import report.Analytics;
import tracking.EventTracker;

/**
 * Mode 0 force-stops the app, mode 1 whitelists it, and any other mode toggles its selection.
 */
public final class AppItemClickListener implements View.OnClickListener {
   public final int mode;
   public final RunningAppsListAdapter.AppItemViewHolder holder;

   public AppItemClickListener(RunningAppsListAdapter.AppItemViewHolder appItemViewHolder, int i) {
      this.mode = i;
      this.holder = appItemViewHolder;
   }

   @Override
   public final void onClick(View view) {
      RunningAppsListAdapter.AppItemViewHolder viewHolder = this.holder;
      switch (this.mode) {
         case 0: {
            String packageName = viewHolder.appInfo.wrapped.packageName;
            RunningAppsListAdapter.AdapterListener listener = viewHolder.adapter.listener;
            // The whitelist check is reported as 1 or 0.
            int whitelisted = listener.isWhitelisted(packageName) ? 1 : 0;
            Analytics.INSTANCE.reportForceStop(1, "item", whitelisted);
            e_2.e(viewHolder.adapter, k0_2.b, 0, new KillOneClickCoroutine(viewHolder, packageName, null), 2, null);
            return;
         }
         case 1: {
            String packageName = viewHolder.appInfo.wrapped.packageName;
            // Analytics.params is a shared map. It is cleared after each event so the next event
            // does not carry these values.
            Map<String, Object> params = Analytics.params;
            EventTracker.Companion.track("main_click_item_add", params);
            ((HashMap) params).clear();
            // The package joins the whitelist before its row is dropped from the displayed list.
            viewHolder.adapter.whitelistedPackages.add(packageName);
            viewHolder.adapter.displayedApps.remove(viewHolder.appInfo);
            // The position is read before the removal is announced, so it still points at the row
            // being removed.
            int position = viewHolder.getAbsoluteAdapterPosition();
            viewHolder.adapter.notifyItemRemoved(position);
            viewHolder.adapter.notifyItemChanged(1);
            RunningAppsListAdapter adapter = viewHolder.adapter;
            // Rows from the removed position to the end are rebound, so each later row picks up
            // its new position.
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            RunningAppsListAdapter.AdapterListener listener = viewHolder.adapter.listener;
            if (listener != null) {
               listener.onEditModeToggled();
            }
            RunningAppsListAdapter saveAdapter = viewHolder.adapter;
            // The whitelist is saved asynchronously after the list has already been updated on
            // screen.
            e_2.e(saveAdapter, null, 0, new SaveAsyncCoroutine(saveAdapter, null), 3, null);
            RunningAppsListAdapter.AdapterListener clickListener = viewHolder.adapter.listener;
            ShapeableImageView icon = ((RunningAppsListItemView) viewHolder.binding.appItemView).getImageViewIcon();
            clickListener.onAppItemClicked(icon, viewHolder.appInfo);
            return;
         }
         default: {
            RunningAppsListItemView itemView = (RunningAppsListItemView) viewHolder.binding.appItemView;
            // The checkbox flips first. The selected set then decides which event is sent and
            // whether the package is added or removed.
            itemView.setChecked(!itemView.checked);
            String packageName = viewHolder.appInfo.wrapped.packageName;
            if (viewHolder.adapter.selectedPackages.contains(packageName)) {
               Map<String, Object> params = Analytics.params;
               EventTracker.Companion.track("main_unselect_item", params);
               ((HashMap) params).clear();
               viewHolder.adapter.selectedPackages.remove(packageName);
            } else {
               Map<String, Object> params = Analytics.params;
               EventTracker.Companion.track("main_select_item", params);
               ((HashMap) params).clear();
               viewHolder.adapter.selectedPackages.add(packageName);
            }
            // Row 1 is refreshed after every selection change.
            viewHolder.adapter.notifyItemChanged(1);
            RunningAppsListAdapter.AdapterListener listener = viewHolder.adapter.listener;
            if (listener != null) {
               listener.onEditModeToggled();
            }
            return;
         }
      }
   }
}
