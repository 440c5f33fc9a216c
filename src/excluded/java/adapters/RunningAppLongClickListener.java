/*
 * Turns a long press on a running-app row into the start of selection mode. It tracks a
 * main_long_click_item event for the app, then resets the adapter's mode and selected set and
 * calls its listener.
 */
package adapters;

import android.util.Log;
import android.view.View;

import analytics.AnalyticsTracker;

import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter;

import java.util.HashMap;
import java.util.Map;

import report.AppReportLogger;

public final class RunningAppLongClickListener implements View.OnLongClickListener {
	/**
	 * app is fixed at construction and used only for the event, while holder supplies the adapter
	 * to change.
	 */
	public final AppInfoItem app;
	public final RunningAppsListRecyclerViewAdapter.AppItemViewHolder holder;

	@Override
	public final boolean onLongClick(View view) {
		AppInfoItem appInfoItem = this.app;
		RunningAppsListRecyclerViewAdapter.AppItemViewHolder appItemViewHolder = this.holder;
		AppReportLogger appReportLogger = AppReportLogger.INSTANCE;
		String str = appInfoItem.appName;
		if (str == null) {
			str = "";
		}
		String str2 = appInfoItem.wrapped.packageName;
		Log.d("AppReport", "reportClickItemLongClick: appName = " + str + " , packageName = " + str2);
		AnalyticsTracker.Companion companion = AnalyticsTracker.INSTANCE;
		Map<String, Object> map = AppReportLogger.params;
		companion.track("main_long_click_item", map);
		((HashMap) map).clear();
		// start selection mode with nothing selected
		RunningAppsListRecyclerViewAdapter runningAppsAdapter = appItemViewHolder.adapter;
		runningAppsAdapter.mode = 1;
		runningAppsAdapter.selectedPackages.clear();
		// mode and selectedPackages are both set before this call and the listener call, so
		// anything called from here on sees the new state.
		runningAppsAdapter.a.b();
		RunningAppsListRecyclerViewAdapter.RunningAppsListener runningAppsListener = runningAppsAdapter.listener;
		if (runningAppsListener != null) {
			runningAppsListener.onSelectionCleared();
		}
		// Returning true consumes the long press, so Android does not also deliver it as a click.
		return true;
	}

	public RunningAppLongClickListener(AppInfoItem app, RunningAppsListRecyclerViewAdapter.AppItemViewHolder holder) {
		this.app = app;
		this.holder = holder;
	}
}
