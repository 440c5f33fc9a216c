/*
 * Handles View clicks for many screens with one listener class. Each constructor stores its target
 * together with a fixed kind number. onClick switches on that number and casts target back to the
 * matching type. Several activity kinds just finish the screen or ask it to confirm exiting. The
 * other kinds open the results screen from the floating ball, open the system app-details page for
 * a listed package, report the system-app filter, scroll the running-app list to the top, or
 * cancel a kill from the overlay. Because kind and target are final and always set together, each
 * cast in onClick matches its constructor.
 */
package app.forcestop.callback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import app.floatball.FloatBallController;
import analytics.Analytics;
import app.forcestop.service.KillerAnalyticsReportService;
import app.forcestop.service.KillerOverlayService;
import app.forcestop.ui.AppInfoWrapper;
import app.forcestop.ui.activity.BatterySaveActivity;
import app.forcestop.ui.activity.CpuCoolerActivity;
import app.forcestop.ui.activity.DeviceInformationActivity;
import app.forcestop.ui.activity.FunctionResultTemplatePage;
import app.forcestop.ui.activity.KillQuickActivity;
import app.forcestop.ui.activity.KillingAppsResultActivity;
import app.forcestop.ui.activity.ManagePermissionActivity;
import app.forcestop.ui.activity.ViralInformationActivity;
import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter;
import app.forcestop.ui.widget.view.PermissionManageItemView;

import com.cookiedevs.killapps.R;
import com.cookiedevs.killapps.databinding.ForceKillBinding;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    /**
     * Each constructor assigns a distinct value from 0 to 12. The values do not follow declaration
     * order: ForceKillBinding gets 4 and AppInfoWrapper gets 9. A given value therefore fixes the
     * type of target.
     */
    public final int kind;

    public ClickHandler(final KillerOverlayService target) {
        super();
        this.kind = 0;
        this.target = target;
    }

    public ClickHandler(final BatterySaveActivity target) {
        super();
        this.kind = 1;
        this.target = target;
    }

    public ClickHandler(final CpuCoolerActivity target) {
        super();
        this.kind = 2;
        this.target = target;
    }

    public ClickHandler(final DeviceInformationActivity target) {
        super();
        this.kind = 3;
        this.target = target;
    }

    public ClickHandler(final FunctionResultTemplatePage target) {
        super();
        this.kind = 5;
        this.target = target;
    }

    public ClickHandler(final KillQuickActivity target) {
        super();
        this.kind = 6;
        this.target = target;
    }

    public ClickHandler(final ManagePermissionActivity target) {
        super();
        this.kind = 7;
        this.target = target;
    }

    public ClickHandler(final ViralInformationActivity target) {
        super();
        this.kind = 8;
        this.target = target;
    }

    public ClickHandler(final RunningAppsListRecyclerViewAdapter.FiltersViewHolder target) {
        super();
        this.kind = 10;
        this.target = target;
    }

    public ClickHandler(final PermissionManageItemView target) {
        super();
        this.kind = 11;
        this.target = target;
    }

    public ClickHandler(final FloatBallController target) {
        super();
        this.kind = 12;
        this.target = target;
    }

    public ClickHandler(final ForceKillBinding target) {
        super();
        this.kind = 4;
        this.target = target;
    }

    public ClickHandler(final AppInfoWrapper target) {
        super();
        this.kind = 9;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 12: {
                final FloatBallController controller = (FloatBallController) this.target;
                // elapsedRealtime counts from boot and does not jump when the wall clock is
                // changed, so the interval check stays reliable.
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                // Ignore clicks that arrive too soon after the previous one.
                if (elapsedRealtime - controller.getLastTouchTime() > controller.getAnimDuration()) {
                    // Example: with animDuration 300 and the last touch at 1000, a click at 1200
                    // is dropped. A click at 1400 passes and stores 1400 before the activity
                    // starts.
                    controller.setLastTouchTime(elapsedRealtime);
                    Analytics.INSTANCE.report("floatball_result_click", null);
                    final Context context = controller.getContext();
                    final Intent intent = new Intent(context, KillingAppsResultActivity.class);
                    // NEW_TASK lets the launch work when the controller's context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("from_float_ball_or_notification", true);
                    context.startActivity(intent);
                    // overridePendingTransition exists only on Activity, so the custom animation
                    // is applied only in that case.
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
                    }
                }
                return;
            }
            case 11: {
                final PermissionManageItemView itemView = (PermissionManageItemView) this.target;
                // The callback is optional. An item view without one ignores the click.
                final Function0<Unit> clickCallback = itemView.clickCallback;
                if (clickCallback != null) {
                    clickCallback.invoke();
                }
                return;
            }
            case 10: {
                final RunningAppsListRecyclerViewAdapter adapter = ((RunningAppsListRecyclerViewAdapter.FiltersViewHolder) this.target).adapter;
                final RunningAppsListRecyclerViewAdapter.AdapterListener listener = adapter.listener;
                if (listener != null) {
                    // Passes the adapter's current includeSysApps value to the listener. This
                    // handler does not change the value itself.
                    listener.onIncludeSysAppsChanged(adapter.includeSysApps);
                }
                return;
            }
            case 9: {
                final AppInfoWrapper appWrapper = (AppInfoWrapper) this.target;
                // Launches from the application context, which has no activity task of its own.
                // That is why NEW_TASK is added below.
                final Context applicationContext = view.getContext().getApplicationContext();
                final String packageName = appWrapper.getInfo().packageName;
                final Map<String, Object> params = Analytics.params;
                // Analytics.params is a shared map. It is cleared right after this report, so its
                // entries do not carry into a later event.
                Analytics.INSTANCE.report("main_click_item", params);
                ((HashMap) params).clear();
                final Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI picks which app's settings page opens, for example
                // package:com.example.app.
                intent.setData(Uri.parse("package:" + packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // With NEW_TASK, CLEAR_TASK clears the target task before the settings page
                // starts. The other flags keep the page out of recents and history and suppress
                // user-leave callbacks and the window animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                applicationContext.startActivity(intent,
                        ActivityOptions.makeCustomAnimation(applicationContext, 0, 0).toBundle());
                return;
            }
            case 8: {
                final ViralInformationActivity viralActivity = (ViralInformationActivity) this.target;
                viralActivity.finish();
                return;
            }
            case 7: {
                final ManagePermissionActivity permissionActivity = (ManagePermissionActivity) this.target;
                permissionActivity.finish();
                return;
            }
            case 6: {
                final KillQuickActivity killQuickActivity = (KillQuickActivity) this.target;
                killQuickActivity.onExitRequested();
                return;
            }
            case 5: {
                final FunctionResultTemplatePage resultPage = (FunctionResultTemplatePage) this.target;
                // Cleaning is stopped while the page is still alive, before finish is called.
                resultPage.stopCleaning();
                resultPage.finish();
                return;
            }
            case 4: {
                final ForceKillBinding binding = (ForceKillBinding) this.target;
                // Scrolling to position 0 and expanding the app bar together bring both the list
                // and the header back to their top state.
                binding.recyclerRunningApps.scrollToPosition(0);
                binding.scrollAppBar.setExpanded(true);
                // Once the list is back at the top with the bar expanded, the clicked button is
                // hidden.
                view.setVisibility(View.GONE);
                return;
            }
            case 3: {
                final DeviceInformationActivity deviceActivity = (DeviceInformationActivity) this.target;
                deviceActivity.finish();
                return;
            }
            case 2: {
                final CpuCoolerActivity cpuCoolerActivity = (CpuCoolerActivity) this.target;
                cpuCoolerActivity.confirmExit();
                return;
            }
            case 1: {
                final BatterySaveActivity batteryActivity = (BatterySaveActivity) this.target;
                batteryActivity.showCancelDialog();
                return;
            }
            // Kind 0, the overlay service. If it is inactive, the click only activates it. If it
            // is already active, the click launches OverlayCancelCoroutine and disconnects the
            // service.
            default: {
                final KillerOverlayService service = (KillerOverlayService) this.target;
                if (!service.getActive()) {
                    service.setActive(true);
                }
                else {
                    // The cancel coroutine runs in the service's scope with the default context
                    // and start mode. It is launched before disconnect is called.
                    BuildersKt.launch(service, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OverlayCancelCoroutine.INSTANCE.run(service, continuation));
                    service.disconnect();
                }
                // This runs in both branches. KillerAnalyticsReportService is started with
                // isCanceledByUser set to true, and OverlayCancelFsadCoroutine is then launched in
                // the service's scope.
                final Intent intent = new Intent(service, KillerAnalyticsReportService.class);
                intent.putExtra("isCanceledByUser", true);
                service.startService(intent);
                BuildersKt.launch(service, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OverlayCancelFsadCoroutine.INSTANCE.run(service, continuation));
                return;
            }
        }
    }
}
