/*
 * Handles a tap on a row of the running-apps list, with one listener per holder and action code.
 * Each branch reads the holder's current app, logs and tracks an analytics event through the
 * static AppReportLogger.params map, clears that map, then acts on the holder's adapter. The
 * adapter work is one of three things: launching a single-app kill coroutine, moving the package
 * into hiddenPackages and starting a save, or toggling the package in selectedPackages. Branches 1
 * and 2 also call updateCount and, when a listener is set, its onSelectionCleared.
 */
package adapters;

import android.util.Log;
import android.view.View;

import analytics.AnalyticsTracker;

import app.forcestop.ui.widget.KillOneAppCoroutine;
import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter;
import app.forcestop.ui.widget.view.RunningAppsListItemView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import report.AppReportLogger;

import xc.m_2;

import xf.h0_2;

public final class RunningAppClickListener implements View.OnClickListener {
	/**
	 * action picks the branch in onClick. holder supplies the app, binding and adapter, and it
	 * must have a non-null app when clicked, because every branch checks app with
	 * Intrinsics.checkNotNull, which throws.
	 */
	public final int action;
	public final RunningAppsListRecyclerViewAdapter.AppItemViewHolder holder;

	@Override
	public final void onClick(View view) {
		int i = this.action;
		// Fallback app name for the log line, kept when appName is null so the message shows an
		// empty name instead of the text null.
		String str = "";
		// 0 kills the app, 1 adds it to the saved set, anything else toggles its selection
		switch (i) {
			case 0:
				RunningAppsListRecyclerViewAdapter.AppItemViewHolder appItemViewHolder = this.holder;
				AppInfoItem appInfoItem = appItemViewHolder.app;
				// Throws NullPointerException if the holder has no bound app.
				Intrinsics.checkNotNull(appInfoItem);
				String str2 = appInfoItem.wrapped.packageName;
				AppReportLogger appReportLogger = AppReportLogger.INSTANCE;
				AppInfoItem appInfoItem2 = appItemViewHolder.app;
				Intrinsics.checkNotNull(appInfoItem2);
				String str3 = appInfoItem2.appName;
				if (str3 != null) {
					str = str3;
				}
				Log.d("AppReport", "reportClickItemKill: appName = " + str + " , packageName = " + str2);
				AnalyticsTracker.Companion companion = AnalyticsTracker.INSTANCE;
				Map<String, Object> map = AppReportLogger.params;
				companion.track("main_click_item_kill", map);
				((HashMap) map).clear();
				RunningAppsListRecyclerViewAdapter runningAppsAdapter = appItemViewHolder.adapter;
				// The listener is required here, and checkNotNull throws if the adapter has none.
				// The later branches test for null before calling onSelectionCleared.
				RunningAppsListRecyclerViewAdapter.RunningAppsListener runningAppsListener = runningAppsAdapter.listener;
				Intrinsics.checkNotNull(runningAppsListener);
				// The kill coroutine starts only if the listener reports this package as selected;
				// otherwise the tap does nothing beyond the analytics event.
				if (runningAppsListener.isPackageSelected(str2)) {
					m_2.e(runningAppsAdapter, h0_2.b, 0, new KillOneAppCoroutine(appItemViewHolder, str2, null), 2, null);
					return;
				}
				return;
			case 1:
				RunningAppsListRecyclerViewAdapter.AppItemViewHolder appItemViewHolder2 = this.holder;
				AppInfoItem appInfoItem3 = appItemViewHolder2.app;
				Intrinsics.checkNotNull(appInfoItem3);
				String str4 = appInfoItem3.wrapped.packageName;
				Intrinsics.checkNotNull(str4);
				AppReportLogger appReportLogger2 = AppReportLogger.INSTANCE;
				AppInfoItem appInfoItem4 = appItemViewHolder2.app;
				Intrinsics.checkNotNull(appInfoItem4);
				String str5 = appInfoItem4.appName;
				if (str5 != null) {
					str = str5;
				}
				Log.d("AppReport", "reportClickItemAdd: appName = " + str + ", packageName = " + str4);
				AnalyticsTracker.Companion companion2 = AnalyticsTracker.INSTANCE;
				Map<String, Object> map2 = AppReportLogger.params;
				companion2.track("main_click_item_add", map2);
				((HashMap) map2).clear();
				RunningAppsListRecyclerViewAdapter runningAppsAdapter2 = appItemViewHolder2.adapter;
				// The package goes into hiddenPackages and the app leaves the adapter's apps list
				// before e2 is read and passed to both calls on the adapter's a field.
				runningAppsAdapter2.hiddenPackages.add(str4);
				runningAppsAdapter2.apps.remove(appItemViewHolder2.app);
				int e2 = appItemViewHolder2.e();
				runningAppsAdapter2.a.e(e2, 1);
				runningAppsAdapter2.updateCount(1);
				runningAppsAdapter2.a.d(e2, runningAppsAdapter2.getItemCount());
				RunningAppsListRecyclerViewAdapter.RunningAppsListener runningAppsListener2 = runningAppsAdapter2.listener;
				if (runningAppsListener2 != null) {
					runningAppsListener2.onSelectionCleared();
				}
				// The save task receives the adapter after hiddenPackages already holds the new
				// package.
				m_2.e(runningAppsAdapter2, null, 0, new SaveRunningAppsTask(runningAppsAdapter2, null), 3, null);
				RunningAppsListRecyclerViewAdapter.RunningAppsListener runningAppsListener3 = runningAppsAdapter2.listener;
				Intrinsics.checkNotNull(runningAppsListener3);
				ShapeableImageView imageViewIcon = ((RunningAppsListItemView) appItemViewHolder2.binding.listItemView).getImageViewIcon();
				AppInfoItem appInfoItem5 = appItemViewHolder2.app;
				Intrinsics.checkNotNull(appInfoItem5);
				// After hiding, the listener still receives onAppClicked with the row's icon view
				// and app; checkNotNull throws if the adapter has no listener at this point.
				runningAppsListener3.onAppClicked(imageViewIcon, appInfoItem5);
				return;
			default:
				RunningAppsListRecyclerViewAdapter.AppItemViewHolder appItemViewHolder3 = this.holder;
				RunningAppsListItemView runningAppsListItemView = (RunningAppsListItemView) appItemViewHolder3.binding.listItemView;
				// The row's checked state flips before selectedPackages is updated; the two stay
				// in step only because each tap flips both.
				runningAppsListItemView.setChecked(!runningAppsListItemView.checked);
				AppInfoItem appInfoItem6 = appItemViewHolder3.app;
				Intrinsics.checkNotNull(appInfoItem6);
				String str6 = appInfoItem6.wrapped.packageName;
				AppInfoItem appInfoItem7 = appItemViewHolder3.app;
				Intrinsics.checkNotNull(appInfoItem7);
				String str7 = appInfoItem7.appName;
				if (str7 != null) {
					str = str7;
				}
				RunningAppsListRecyclerViewAdapter runningAppsAdapter3 = appItemViewHolder3.adapter;
				// Membership in selectedPackages decides the direction. A selected package is
				// removed and reported as main_unselect_item, and an unselected one is added and
				// reported as main_select_item. For example, tapping the same row twice adds and
				// then removes its package, leaving the set as it was.
				if (runningAppsAdapter3.selectedPackages.contains(str6)) {
					AppReportLogger appReportLogger3 = AppReportLogger.INSTANCE;
					Log.d("AppReport", "reportEditModeItemCheckedCancel: appName = " + str + " , packageName = " + str6);
					AnalyticsTracker.Companion companion3 = AnalyticsTracker.INSTANCE;
					Map<String, Object> map3 = AppReportLogger.params;
					companion3.track("main_unselect_item", map3);
					((HashMap) map3).clear();
					runningAppsAdapter3.selectedPackages.remove(str6);
				} else {
					AppReportLogger appReportLogger4 = AppReportLogger.INSTANCE;
					Log.d("AppReport", "reportEditModeItemChecked: appName = " + str + ", packageName = " + str6);
					AnalyticsTracker.Companion companion4 = AnalyticsTracker.INSTANCE;
					Map<String, Object> map4 = AppReportLogger.params;
					companion4.track("main_select_item", map4);
					((HashMap) map4).clear();
					runningAppsAdapter3.selectedPackages.add(str6);
				}
				// updateCount(1) runs for both add and remove, after selectedPackages has changed.
				runningAppsAdapter3.updateCount(1);
				RunningAppsListRecyclerViewAdapter.RunningAppsListener runningAppsListener4 = runningAppsAdapter3.listener;
				if (runningAppsListener4 != null) {
					runningAppsListener4.onSelectionCleared();
					return;
				}
				return;
		}
	}

	public RunningAppClickListener(RunningAppsListRecyclerViewAdapter.AppItemViewHolder holder, int action) {
		this.action = action;
		this.holder = holder;
	}
}
