/*
 * Routes clicks from several screens, services and list rows through one View.OnClickListener.
 * Each constructor records a variant number and the object to act on, and onClick switches on that
 * number, casting target back to the type that constructor accepted. The numbers don't follow
 * declaration order: the AppEntry constructor sets 7 and the float ball sets 9. Variant 9 is
 * served by the default branch. Several branches report an analytics event before acting. The
 * item-click branch logs through the shared AppReportLogger.params map and clears it afterwards,
 * so later events start empty.
 */
package app.call;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import ads.AdManager;

import analytics.Analytics;

import app.forcestop.service.KillerAnalyticsReportService;
import app.forcestop.service.KillerOverlayService;
import app.forcestop.ui.activity.AccessibilityPermissionGuideActivity;
import app.forcestop.ui.activity.KillingAppsResultActivity;
import app.forcestop.ui.activity.PreBuildAdActivity;
import app.forcestop.ui.activity.ScanMainActivity;
import app.forcestop.ui.activity.ScanPreActivity;
import app.forcestop.ui.activity.WelcomeActivity;
import app.forcestop.ui.activity.WhitelistActivity;
import app.forcestop.ui.widget.RunningAppsAdapter;

import com.cookiedevs.killapps.R;

import common.Launcher;
import floatball.FloatBall;
import model.AppEntry;
import report.AppReportLogger;
import app.forcestop.util.ToastHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch. It is final, so the value the constructor sets is the only one
     * it ever has.
     */
    public final int variant;
    /**
     * The object the chosen branch acts on. Each constructor pairs it with its own variant, which
     * keeps the casts in onClick from failing with ClassCastException.
     */
    public final Object target;

    public ActionClickListener(KillerOverlayService killerOverlayService) {
        this.variant = 0;
        this.target = killerOverlayService;
    }

    public ActionClickListener(AccessibilityPermissionGuideActivity accessibilityPermissionGuideActivity) {
        this.variant = 1;
        this.target = accessibilityPermissionGuideActivity;
    }

    public ActionClickListener(KillingAppsResultActivity killingAppsResultActivity) {
        this.variant = 2;
        this.target = killingAppsResultActivity;
    }

    public ActionClickListener(PreBuildAdActivity preBuildAdActivity) {
        this.variant = 3;
        this.target = preBuildAdActivity;
    }

    public ActionClickListener(ScanPreActivity scanPreActivity) {
        this.variant = 4;
        this.target = scanPreActivity;
    }

    public ActionClickListener(WelcomeActivity welcomeActivity) {
        this.variant = 5;
        this.target = welcomeActivity;
    }

    public ActionClickListener(WhitelistActivity whitelistActivity) {
        this.variant = 6;
        this.target = whitelistActivity;
    }

    public ActionClickListener(RunningAppsAdapter.FiltersViewHolder filtersViewHolder) {
        this.variant = 8;
        this.target = filtersViewHolder;
    }

    public ActionClickListener(FloatBall floatBall) {
        this.variant = 9;
        this.target = floatBall;
    }

    public ActionClickListener(AppEntry appEntry) {
        this.variant = 7;
        this.target = appEntry;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                KillerOverlayService killerOverlayService = (KillerOverlayService) this.target;
                // The first click only marks the overlay as shown. From the second click on, the
                // cancel coroutine is also launched and the SDK connection is unbound. The cancel
                // is reported below in both cases.
                if (!killerOverlayService.overlayShown) {
                    killerOverlayService.overlayShown = true;
                } else {
                    Launcher.launch(killerOverlayService, null, 0, new CancelClickCoroutine(killerOverlayService, null), 3, null);
                    killerOverlayService.unbindSdkConnection();
                }
                AppReportLogger cancelReportLogger = AppReportLogger.INSTANCE;
                Log.d("AppReport", "reportKillCancel: ");
                Analytics.Tracker.logEvent$default(Analytics.TRACKER, "killing_click_cancel", null, 2);
                // Starts KillerAnalyticsReportService with the isCanceledByUser extra set to true,
                // so the report records that the run ended by user choice.
                killerOverlayService.startService(new Intent(killerOverlayService, (Class<?>) KillerAnalyticsReportService.class).putExtra("isCanceledByUser", true));
                Launcher.launch(killerOverlayService, null, 0, new CancelClickInnerCoroutine(killerOverlayService, null), 3, null);
                return;
            case 1:
                AccessibilityPermissionGuideActivity accessibilityPermissionGuideActivity = (AccessibilityPermissionGuideActivity) this.target;
                int guideValue = AccessibilityPermissionGuideActivity.DEFAULT_VALUE;
                accessibilityPermissionGuideActivity.finish();
                return;
            case 2:
                KillingAppsResultActivity killingAppsResultActivity = (KillingAppsResultActivity) this.target;
                int resultFlag = KillingAppsResultActivity.DEFAULT_FLAG;
                Objects.requireNonNull(killingAppsResultActivity);
                AppReportLogger resultReportLogger = AppReportLogger.INSTANCE;
                Log.d("AppReport", "reportKillResultOk: ");
                Analytics.Tracker.logEvent$default(Analytics.TRACKER, "report_click_ok", null, 2);
                // The ad is shown only when no report is pending, while the activity finishes in
                // both cases.
                if (!killingAppsResultActivity.reportPending) {
                    // Creates the AdManager singleton lazily with a null argument on first use;
                    // later clicks reuse the same instance.
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(null);
                    }
                    AdManager adManager = AdManager.instance;
                    Objects.requireNonNull(adManager);
                    adManager.show("i_fk_result");
                    AdManager.showWithOptions(adManager, 0, "i_fk_result", null, null, 12);
                }
                killingAppsResultActivity.finish();
                return;
            case 3:
                PreBuildAdActivity preBuildAdActivity = (PreBuildAdActivity) this.target;
                int preBuildFlag = PreBuildAdActivity.DEFAULT_FLAG;
                // Cancels the toast left by an earlier click before showing a new one, so rapid
                // clicks replace the message instead of queueing several. ToastHolder.current
                // keeps the newest one for the next click.
                Toast toast = ToastHolder.current;
                if (toast != null) {
                    toast.cancel();
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast makeText = Toast.makeText(preBuildAdActivity, "click", 0);
                ToastHolder.current = makeText;
                Objects.requireNonNull(makeText);
                makeText.show();
                return;
            case 4:
                ScanPreActivity scanPreActivity = (ScanPreActivity) this.target;
                int scanIndex = ScanPreActivity.initialIndex;
                // overridePendingTransition takes effect only right after startActivity or finish.
                // Here it gives no enter animation and R.anim.scan_exit on exit. finish then
                // removes this screen, so Back doesn't return to it.
                scanPreActivity.startActivity(new Intent(scanPreActivity, (Class<?>) ScanMainActivity.class));
                scanPreActivity.overridePendingTransition(0, R.anim.scan_exit);
                scanPreActivity.finish();
                return;
            case 5:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                int welcomeIndex = WelcomeActivity.INITIAL_INDEX;
                welcomeActivity.openMainActivity();
                return;
            case 6:
                WhitelistActivity whitelistActivity = (WhitelistActivity) this.target;
                int whitelistIndex = WhitelistActivity.INITIAL_INDEX;
                whitelistActivity.getBinding().appList.e0(0);
                // Hides the clicked view itself. 8 is View.GONE, so the view also gives up its
                // layout space.
                view.setVisibility(8);
                return;
            case 7:
                AppEntry appEntry = (AppEntry) this.target;
                int initialMode = RunningAppsAdapter.AppItemViewHolder.initialMode;
                Context applicationContext = view.getContext().getApplicationContext();
                String packageName = appEntry.appInfo.packageName;
                AppReportLogger itemReportLogger = AppReportLogger.INSTANCE;
                String appName = appEntry.label;
                // A missing label is logged as an empty string rather than the text "null".
                if (appName == null) {
                    appName = "";
                }
                Log.d("AppReport", "reportClickItem: appName = " + appName + ", packageName = " + packageName);
                Analytics.Tracker tracker = Analytics.TRACKER;
                Map<String, Object> params = AppReportLogger.params;
                // Nothing is put into the shared params map here, so the event carries whatever
                // the map already holds, and the map is cleared straight after.
                tracker.logEvent("main_click_item", params);
                ((HashMap) params).clear();
                Intent intent = new Intent();
                // Opens the system App info page for the package, addressed by a data URI of the
                // form package:<packageName>.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + packageName));
                // As Android constants these flags are 1073741824 NO_HISTORY, 65536 NO_ANIMATION,
                // 262144 NO_USER_ACTION, 268435456 NEW_TASK, 8388608 EXCLUDE_FROM_RECENTS and
                // 32768 CLEAR_TASK. NEW_TASK is required because the start comes from the
                // application context, not from an activity.
                intent.addFlags(1073741824);
                intent.addFlags(65536);
                intent.addFlags(262144);
                intent.addFlags(268435456);
                intent.addFlags(8388608);
                intent.addFlags(32768);
                // makeCustomAnimation with resource ids 0 and 0 asks for no enter or exit
                // animation.
                applicationContext.startActivity(intent, ActivityOptions.makeCustomAnimation(applicationContext, 0, 0).toBundle());
                return;
            case 8:
                // The click does nothing when the adapter has no listener. Otherwise the adapter's
                // current includeSystemApps value is passed on.
                RunningAppsAdapter.RunningAppsListener runningAppsListener = ((RunningAppsAdapter.FiltersViewHolder) this.target).adapter.listener;
                if (runningAppsListener != null) {
                    RunningAppsAdapter.FiltersViewHolder filtersViewHolder = (RunningAppsAdapter.FiltersViewHolder) this.target;
                    runningAppsListener.onIncludeSystemAppsChanged(filtersViewHolder.adapter.includeSystemApps);
                    return;
                }
                return;
            default:
                FloatBall floatBall = (FloatBall) this.target;
                Context context = floatBall.context;
                Intent intent2 = new Intent(context, KillingAppsResultActivity.class);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets the start work from a context
                // that is not an activity. The boolean extra marks the launch as
                // from_float_ball_or_notification for the result screen.
                intent2.setFlags(268435456);
                intent2.putExtra("from_float_ball_or_notification", true);
                context.startActivity(intent2);
                return;
        }
    }
}
