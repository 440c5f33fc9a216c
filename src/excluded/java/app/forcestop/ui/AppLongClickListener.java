package app.forcestop.ui;

import android.view.View;

import app.forcestop.ui.widget.RunningAppsListAdapter;

import java.util.HashMap;
import java.util.Map;

import report.Analytics;
import tracking.EventTracker;

/**
 * Long press enters selection mode.
 */
public final class AppLongClickListener implements View.OnLongClickListener {
   public final AppInfoWrapper app;
   public final RunningAppsListAdapter.AppItemViewHolder holder;

   public AppLongClickListener(AppInfoWrapper appInfoWrapper, RunningAppsListAdapter.AppItemViewHolder appItemViewHolder) {
      this.app = appInfoWrapper;
      this.holder = appItemViewHolder;
   }

   @Override
   public final boolean onLongClick(View view) {
      RunningAppsListAdapter.AppItemViewHolder viewHolder = this.holder;
      Map<String, Object> params = Analytics.params;
      EventTracker.Companion.track("main_long_click_item", params);
      ((HashMap) params).clear();
      RunningAppsListAdapter adapter = viewHolder.adapter;
      // Switching to filter mode 1 starts with an empty selection, and every row is rebound to
      // match.
      adapter.filterMode = 1;
      adapter.selectedPackages.clear();
      adapter.notifyDataSetChanged();
      RunningAppsListAdapter.AdapterListener listener = adapter.listener;
      if (listener != null) {
         listener.onEditModeToggled();
      }
      // Returning true consumes the long press, so no ordinary click follows it.
      return true;
   }
}
