/*
 * Handles clicks on a running-apps row, with the mode chosen at construction. Mode 0 reports a
 * force stop and launches a one-app kill coroutine on the IO dispatcher. Mode 1 moves the app to
 * the whitelist and removes its row. Any other mode toggles the row's selection. Every tracked
 * event clears the shared analytics params afterwards, so the next event starts empty.
 */
package app.forcestop.ui;

import android.view.View;

import analytics.Analytics;

import app.forcestop.ui.widget.KillOneClickCoroutine;
import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter;
import app.forcestop.ui.widget.view.RunningAppsListItemView;

import com.google.android.material.imageview.ShapeableImageView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AppItemClickListener implements View.OnClickListener {
   public final int mode;
   public final RunningAppsListRecyclerViewAdapter.AppItemViewHolder holder;

   public AppItemClickListener(RunningAppsListRecyclerViewAdapter.AppItemViewHolder appItemViewHolder, int mode) {
      this.mode = mode;
      this.holder = appItemViewHolder;
   }

   @Override
   public final void onClick(View view) {
      RunningAppsListRecyclerViewAdapter.AppItemViewHolder viewHolder = this.holder;
      switch (this.mode) {
         case 0: {
            String packageName = viewHolder.app.getInfo().packageName;
            RunningAppsListRecyclerViewAdapter.AdapterListener listener = viewHolder.adapter.listener;
            // The whitelist check is turned into 1 or 0 for the report.
            int whitelisted = listener.isWhitelisted(packageName) ? 1 : 0;
            Analytics.reportForceStop(1, "item", whitelisted);
            // The adapter serves as the coroutine scope, and the kill work runs on the IO
            // dispatcher, off the main thread.
            BuildersKt.launch(viewHolder.adapter, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> new KillOneClickCoroutine(viewHolder, packageName).killOne(continuation));
            return;
         }
         case 1: {
            String packageName = viewHolder.app.getInfo().packageName;
            Analytics.track("main_click_item_add", Analytics.params);
            Analytics.params.clear();
            viewHolder.adapter.whitelistedPackages.add(packageName);
            viewHolder.adapter.displayedApps.remove(viewHolder.app);
            // The holder's position is read before notifyItemRemoved, so it is still the removed
            // row's index.
            int position = viewHolder.getAbsoluteAdapterPosition();
            viewHolder.adapter.notifyItemRemoved(position);
            viewHolder.adapter.notifyItemChanged(1);
            RunningAppsListRecyclerViewAdapter adapter = viewHolder.adapter;
            // Rows from the removed position onward are rebound, so their holders pick up their
            // shifted positions.
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            RunningAppsListRecyclerViewAdapter.AdapterListener listener = viewHolder.adapter.listener;
            if (listener != null) {
               listener.onEditModeToggled();
            }
            SaveAsyncCoroutineKt.saveAsync(viewHolder.adapter);
            RunningAppsListRecyclerViewAdapter.AdapterListener clickListener = viewHolder.adapter.listener;
            ShapeableImageView icon = viewHolder.binding.wrapped.getImageViewIcon();
            // This runs last, after the whitelist, list and save steps, and passes the row's icon
            // view with the app.
            clickListener.onAppItemClicked(icon, viewHolder.app);
            return;
         }
         default: {
            RunningAppsListItemView itemView = viewHolder.binding.wrapped;
            String packageName = viewHolder.app.getInfo().packageName;
            // The row flips first. The selected set then decides which event is sent and
            // whether the package is added or removed.
            itemView.setChecked(!viewHolder.adapter.selectedPackages.contains(packageName));
            // This reads the set before it is changed: a package already present is unselected and
            // removed, otherwise it is selected and added.
            if (viewHolder.adapter.selectedPackages.contains(packageName)) {
               Analytics.track("main_unselect_item", Analytics.params);
               Analytics.params.clear();
               viewHolder.adapter.selectedPackages.remove(packageName);
            } else {
               Analytics.track("main_select_item", Analytics.params);
               Analytics.params.clear();
               viewHolder.adapter.selectedPackages.add(packageName);
            }
            viewHolder.adapter.notifyItemChanged(1);
            RunningAppsListRecyclerViewAdapter.AdapterListener listener = viewHolder.adapter.listener;
            if (listener != null) {
               listener.onEditModeToggled();
            }
            return;
         }
      }
   }
}
