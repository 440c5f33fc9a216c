/*
 * One LiveData observer class serves many screens, and each constructor fixes sourceId from the
 * type of target it receives. onChanged picks its reaction by sourceId and casts both target and
 * the posted value to the types that branch expects, so an instance must only observe data of the
 * matching kind. Most branches act only when a Boolean value is true: they hide a notification,
 * refresh data, run a callback, or start a coroutine on the IO dispatcher. Others copy a list into
 * an adapter, show a storage string, record clean timing by page type, or format a byte count for
 * a text view.
 */
package app.forcestop.listener;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.forcestop.bean.CleanState;
import com.cookiedevs.killapps.databinding.ActivityDeviceInformationBinding;
import app.forcestop.helper.RefreshStateHolder;
import app.forcestop.permission.JunkCleanViewModel;
import app.forcestop.page.PageType;
import app.forcestop.service.KillNotificationService;
import app.forcestop.ui.activity.BaseActivity;
import app.forcestop.ui.activity.BatterySaveActivity;
import app.forcestop.ui.activity.CpuCoolerActivity;
import app.forcestop.ui.activity.DeviceInformationActivity;
import app.forcestop.ui.activity.ForceKillActivity;
import app.forcestop.ui.activity.FunctionResultTemplatePage;
import app.forcestop.ui.activity.KillQuickActivity;
import app.forcestop.ui.activity.KillingAppsResultActivity;
import app.forcestop.ui.activity.OwnSplashActivity;
import app.forcestop.ui.BigFilesAdapter;
import app.forcestop.ui.widget.view.BigFileCleanHeadBlock;
import app.forcestop.ui.widget.view.DeviceInfoFunctionView;
import app.forcestop.viewmodel.RecentlyUsedCoroutine;
import fragments.RecentlyUsedViewModel;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.text.DecimalFormat;
import java.util.List;

public final class ActivityObserver implements Observer {
    /**
     * Selects the branch in onChanged; set once by the constructor and never changed.
     */
    public final int sourceId;
    /**
     * The object the branch acts on; its real type is given by whichever constructor set sourceId.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // Boolean values are unboxed in the if tests, so those branches need a non-null value.
        switch (sourceId) {
            case 0: {
                BaseActivity activity = (BaseActivity) this.target;
                CleanState state = (CleanState) obj;
                // Pages of type NOTHING ignore state changes, and any CleanState other than
                // START or SUCCESS does nothing.
                if (activity.getPageType() != PageType.NOTHING) {
                    if (state == CleanState.START) {
                        activity.getStateHolder().saveCallTime(activity, activity.getPageType());
                    } else if (state == CleanState.SUCCESS) {
                        activity.getStateHolder().recordFinish(activity, activity.getPageType());
                    }
                }
                return;
            }
            case 1: {
                // Cast to BatterySaveActivity, but only the BaseActivity notification service is
                // used; case 7 repeats the same steps.
                BaseActivity activity = (BatterySaveActivity) this.target;
                Boolean finished = (Boolean) obj;
                // A false value leaves the notification in place.
                if (finished) {
                    KillNotificationService service = activity.getNotificationService();
                    // With no service the value is ignored.
                    if (service != null) {
                        service.deactivateNotification();
                    }
                }
                return;
            }
            case 2: {
                BigFilesAdapter adapter = (BigFilesAdapter) this.target;
                List list = (List) obj;
                // A null list leaves the adapter's items and selections as they were.
                if (list != null) {
                    // Clearing and refilling keeps the adapter's own list object rather than
                    // replacing it.
                    adapter.getItems().clear();
                    adapter.getItems().addAll(list);
                    int size = adapter.getItems().size();
                    // reset the selection of every entry
                    for (int i = 0; i < size; i++) {
                        adapter.getCheckedStates().put(i, false);
                    }
                    // Full refresh, since both the items and all selection flags may have changed.
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 3: {
                CpuCoolerActivity activity = (CpuCoolerActivity) this.target;
                Boolean finished = (Boolean) obj;
                if (finished) {
                    // The notification work runs on the IO dispatcher inside the activity's
                    // lifecycle scope, so it is cancelled when that lifecycle ends.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> CpuCoolerNotificationCoroutineKt.cpuCoolerNotification(activity, continuation));
                }
                return;
            }
            case 4: {
                DeviceInformationActivity activity = (DeviceInformationActivity) this.target;
                String value = (String) obj;
                ActivityDeviceInformationBinding binding = activity.binding;
                // Without a binding the value is dropped; nothing stores it for later.
                if (binding != null) {
                    DeviceInfoFunctionView functionView = binding.functionStorage;
                    functionView.setValue(value);
                }
                return;
            }
            case 5: {
                ForceKillActivity activity = (ForceKillActivity) this.target;
                Boolean finished = (Boolean) obj;
                if (finished) {
                    activity.refreshData();
                }
                return;
            }
            case 6: {
                FunctionResultTemplatePage page = (FunctionResultTemplatePage) this.target;
                Boolean ready = (Boolean) obj;
                if (ready) {
                    // Loading is hidden before any pending request is launched, and it is hidden
                    // even when there is no view model or request.
                    page.hideLoading();
                    JunkCleanViewModel viewModel = page.getJunkCleanViewModel();
                    if (viewModel != null) {
                        cleaner.FolderAccessRequest ad = viewModel.getPendingAd();
                        if (ad != null) {
                            ad.launch(page);
                        }
                    }
                }
                return;
            }
            case 7: {
                // Same steps as case 1, applied to the quick-kill screen.
                BaseActivity activity = (KillQuickActivity) this.target;
                Boolean finished = (Boolean) obj;
                if (finished) {
                    KillNotificationService service = activity.getNotificationService();
                    if (service != null) {
                        service.deactivateNotification();
                    }
                }
                return;
            }
            case 8: {
                KillingAppsResultActivity activity = (KillingAppsResultActivity) this.target;
                Boolean finished = (Boolean) obj;
                if (finished) {
                    // Unlike cases 3 and 9, the activity itself is the coroutine scope here, not
                    // its lifecycle scope.
                    BuildersKt.launch(activity, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> KillingResultCoroutineKt.killingResultCoroutine(activity, continuation));
                }
                return;
            }
            case 9: {
                OwnSplashActivity activity = (OwnSplashActivity) this.target;
                Boolean granted = (Boolean) obj;
                if (granted) {
                    // As in case 3, the work runs on IO in the activity's lifecycle scope and only
                    // for a true value.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> SplashNotificationCoroutineKt.splashNotificationCoroutine(activity, continuation));
                }
                return;
            }
            case 10: {
                RecentlyUsedViewModel viewModel = (RecentlyUsedViewModel) this.target;
                Boolean refresh = (Boolean) obj;
                if (refresh) {
                    // The view model serves as the lifecycle owner for the scope;
                    // EmptyCoroutineContext adds nothing, so the coroutine runs on that scope's
                    // own dispatcher.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new RecentlyUsedCoroutine(viewModel));
                    // Resetting the shared flag makes each refresh request act once; if this
                    // observer watches that flag, the false value arrives back here and does
                    // nothing.
                    RefreshStateHolder.getInstance().refreshRequested.setValue(Boolean.FALSE);
                }
                return;
            }
            case 11: {
                Function0 backClick = (Function0) this.target;
                Boolean clicked = (Boolean) obj;
                if (clicked) {
                    // The callback runs on every true value, including repeated ones.
                    backClick.invoke();
                }
                return;
            }
            case 12: {
                TextView textView = (TextView) this.target;
                Long l = (Long) obj;
                // A null value counts as 0 bytes here but still passes the test below, so it shows
                // "0 B".
                long longValue = l != null ? l.longValue() : 0L;
                // Only a real zero hides the view; negative counts fail every threshold and print
                // as bytes, e.g. -5 gives "-5 B".
                if (l == null || longValue != 0) {
                    textView.setVisibility(View.VISIBLE);
                    // Up to two decimals with trailing zeros dropped: 2.5 shows "2.5", 3.0 shows
                    // "3".
                    DecimalFormat format = new DecimalFormat("###.##");
                    long unit = 1024;
                    String text;
                    // Thresholds are strictly greater than 1024, so exactly 1024 shows "1024 B"
                    // and 1025 shows "1 KB" (1025/1024 = 1.00098 rounds to "1").
                    if (longValue > unit) {
                        // Sizes are scaled in float, e.g. 5,000,000 bytes gives 4882.81 KB, then
                        // 4.77 MB.
                        float size = (float) longValue / unit;
                        float step = 1024;
                        String suffix;
                        if (size > step) {
                            size /= step;
                            // GB is the largest unit, so larger counts just give bigger GB
                            // numbers.
                            if (size > step) {
                                size /= step;
                                suffix = " GB";
                            } else {
                                suffix = " MB";
                            }
                        } else {
                            suffix = " KB";
                        }
                        text = format.format(size) + suffix;
                    } else {
                        text = longValue + " B";
                    }
                    textView.setText(text);
                    return;
                }
                // Zero clears the text as well as hiding the view, so no stale size remains if it
                // is shown later.
                textView.setVisibility(View.GONE);
                textView.setText("");
                return;
            }
            default:
                // Reached by sourceId 13, which the BigFileCleanHeadBlock constructor sets and
                // which has no case of its own.
                BigFileCleanHeadBlock.onStateChanged((BigFileCleanHeadBlock) this.target, (BigFileCleanHeadBlock.RetrieveState) obj);
                return;
        }
    }

    /**
     * Each constructor ties one target type to its sourceId; the numbers follow the switch cases,
     * not the order of the constructors.
     */
    public ActivityObserver(TextView target) {
        this.sourceId = 12;
        this.target = target;
    }

    public ActivityObserver(BaseActivity target) {
        this.sourceId = 0;
        this.target = target;
    }

    public ActivityObserver(BatterySaveActivity target) {
        this.sourceId = 1;
        this.target = target;
    }

    public ActivityObserver(CpuCoolerActivity target) {
        this.sourceId = 3;
        this.target = target;
    }

    public ActivityObserver(DeviceInformationActivity target) {
        this.sourceId = 4;
        this.target = target;
    }

    public ActivityObserver(ForceKillActivity target) {
        this.sourceId = 5;
        this.target = target;
    }

    public ActivityObserver(FunctionResultTemplatePage target) {
        this.sourceId = 6;
        this.target = target;
    }

    public ActivityObserver(KillQuickActivity target) {
        this.sourceId = 7;
        this.target = target;
    }

    public ActivityObserver(KillingAppsResultActivity target) {
        this.sourceId = 8;
        this.target = target;
    }

    public ActivityObserver(OwnSplashActivity target) {
        this.sourceId = 9;
        this.target = target;
    }

    public ActivityObserver(BigFileCleanHeadBlock target) {
        this.sourceId = 13;
        this.target = target;
    }

    public ActivityObserver(RecentlyUsedViewModel target) {
        this.sourceId = 10;
        this.target = target;
    }

    public ActivityObserver(BigFilesAdapter target) {
        this.sourceId = 2;
        this.target = target;
    }

    public ActivityObserver(Function0 target) {
        this.sourceId = 11;
        this.target = target;
    }
}
