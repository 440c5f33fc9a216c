package app.forcestop.ui;

import android.view.View;

import analytics.Analytics;

import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter;

/**
 * On a long press on a running-apps row, logs the event and puts the adapter into filter mode 1
 * with an empty selection.
 */
public final class AppLongClickListener implements View.OnLongClickListener {
   public final AppInfoWrapper app;
   public final RunningAppsListRecyclerViewAdapter.AppItemViewHolder holder;

   public AppLongClickListener(AppInfoWrapper appInfoWrapper, RunningAppsListRecyclerViewAdapter.AppItemViewHolder appItemViewHolder) {
      this.app = appInfoWrapper;
      this.holder = appItemViewHolder;
   }

   @Override
   public final boolean onLongClick(View view) {
      RunningAppsListRecyclerViewAdapter.AppItemViewHolder viewHolder = this.holder;
      Analytics.track("main_long_click_item", Analytics.params);
      Analytics.params.clear();
      RunningAppsListRecyclerViewAdapter adapter = viewHolder.adapter;
      adapter.filterMode = 1;
      adapter.selectedPackages.clear();
      // notifyDataSetChanged rebinds every row, so all visible rows reflect the new mode and the
      // cleared selection.
      adapter.notifyDataSetChanged();
      RunningAppsListRecyclerViewAdapter.AdapterListener listener = adapter.listener;
      if (listener != null) {
         listener.onEditModeToggled();
      }
      // Returning true consumes the long press, so no ordinary click follows it.
      return true;
   }
}
