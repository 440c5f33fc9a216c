/*
 * Turns the junk clean screen's LiveData values into work on the activity. One observer class
 * serves every stream, and the int type given at construction decides how onChanged reads the
 * value and what it starts. Scan-state values step the UI through scanning, results, cleaning and
 * finish. Boolean flags start coroutines in the activity's lifecycle scope, and those coroutines
 * carry the work on. JunkCleanObservers attaches instances, and the SCANNING branch attaches a
 * type 5 observer itself for the current label. Byte counts become B, KB, MB or GB text through
 * the same 1024-step scaling, which appears in three places.
 */
package app.forcestop.listener;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.forcestop.ui.JunkAdapter;
import animator.CleanLineAnimator;
import app.forcestop.bean.JunkCleanItemBean;
import app.forcestop.bean.JunkCleaningBean;
import app.forcestop.service.KillNotificationService;
import app.forcestop.ui.activity.BaseActivity;
import app.forcestop.ui.activity.JunkCleanActivity;
import com.cookiedevs.killapps.databinding.JunkCleanBinding;
import widget.ChildDividerDecoration;
import app.forcestop.helper.FunctionEndingHelper;
import app.forcestop.prefs.AppPrefs;
import app.media.search.FormatUtil;
import app.forcestop.permission.JunkCleanViewModel;

import com.cookiedevs.killapps.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.libpag.PAGView;

/**
 * Observer for the LiveData of the junk clean screen; {@link #type} selects which value is handled.
 *
 * @see JunkCleanViewModel
 */
public final class JunkCleanObserver implements Observer {
    /**
     * Selects the branch of onChanged. Values 0 to 10 have their own cases, and any other value
     * falls to the default branch, which expects an Integer count.
     */
    public final int type;
    /**
     * Target of every branch. It is also the lifecycle owner for each launched coroutine and for
     * the type 5 observer added during SCANNING.
     */
    public final JunkCleanActivity activity;

    /**
     * JunkCleanObservers.observe creates instances for the activity's streams, and the SCANNING
     * branch creates a type 5 instance directly.
     */
    public JunkCleanObserver(JunkCleanActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Each branch casts obj to the type its stream carries: Boolean for 0, 2 and 6 to 10,
     * ScanState for 1, Long for 3, Double for 4, String for 5 and Integer otherwise. Pairing a
     * type with the wrong LiveData therefore ends in a ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                {
                    BaseActivity baseActivity = this.activity;
                    Boolean enabled = (Boolean) obj;
                    // Only true acts. False does nothing, and a missing notification service is
                    // skipped.
                    if (enabled) {
                        KillNotificationService killNotificationService = baseActivity.getNotificationService();
                        if (killNotificationService != null) {
                            killNotificationService.activateNotification();
                        }
                    }
                    return;
                }
            case 1:
                {
                    JunkCleanActivity junkCleanActivity = this.activity;
                    JunkCleanViewModel.ScanState scanState = (JunkCleanViewModel.ScanState) obj;
                    // Starts as GB and is narrowed to MB or KB by the size formatting in
                    // SCAN_FINISH and NO_JUNK. It is a local, so every call starts from GB again.
                    String unit = " GB";
                    // a null state is ignored
                    if (scanState != null) {
                        switch (scanState) {
                            case BEFORE_SCAN:
                                {
                                    // Loading is shown both before and during the scan.
                                    // SCAN_FINISH, JUNK_CLEAN_FINISH and NO_JUNK hide it again.
                                    junkCleanActivity.startKilling();
                                    junkCleanActivity.showLoading();
                                    break;
                                }
                            case SCANNING:
                                {
                                    // Both coroutines go to Dispatchers.Main, which is not the
                                    // immediate dispatcher, so their bodies start only after this
                                    // handler returns. The activity's lifecycle scope cancels them
                                    // when the activity is destroyed.
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(junkCleanActivity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> ScanningCoroutineKt.scanningCoroutine(junkCleanActivity, continuation));
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(junkCleanActivity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> ScanningCoroutineKt.scanningUpdateCoroutine(junkCleanActivity, continuation));
                                    JunkCleanViewModel junkCleanViewModel = junkCleanActivity.junkCleanViewModel;
                                    // Label updates from the view model reach scanLabelCoroutine
                                    // through this type 5 observer, which is bound to the
                                    // activity's lifecycle.
                                    junkCleanViewModel.getCurrentLabelLive().observe(junkCleanActivity, new JunkCleanObserver(junkCleanActivity, 5));
                                    junkCleanActivity.showLoading();
                                    break;
                                }
                            case SCAN_FINISH:
                                {
                                    junkCleanActivity.hideLoading();
                                    LiveData liveData = junkCleanActivity.scanJunkFileSize;
                                    // The size is saved only when the scan produced one. The
                                    // ad-then-result step below runs either way.
                                    Long scanSize = (Long) liveData.getValue();
                                    if (scanSize != null) {
                                        AppPrefs appPrefs = AppPrefs.getInstance(junkCleanActivity);
                                        long longValue = scanSize;
                                        // The pattern ###.## keeps at most two decimals and drops
                                        // trailing zeros, rounding half-even.
                                        DecimalFormat decimalFormat = new DecimalFormat("###.##");
                                        long kilo = 1024;
                                        String sizeText;
                                        // Sizes up to 1024 bytes stay in bytes, so 1024 gives
                                        // "1024 B". Above that, the first division is done on
                                        // longs, so anything below one KB is dropped: 1500 bytes
                                        // gives 1 and "1 KB". Each further step divides by 1024
                                        // while the value exceeds 1024. For example, 5,000,000
                                        // bytes gives 4882, then 4.7676, and "4.77 MB". Two
                                        // further steps keep the initial GB, and no unit above GB
                                        // is used.
                                        if (longValue > kilo) {
                                            float f = longValue / kilo;
                                            float step = 1024;
                                            if (f > step) {
                                                f /= step;
                                                if (f > step) {
                                                    f /= step;
                                                } else {
                                                    unit = " MB";
                                                }
                                            } else {
                                                unit = " KB";
                                            }
                                            sizeText = decimalFormat.format(f) + unit;
                                        } else {
                                            sizeText = longValue + " B";
                                        }
                                        // Stores the formatted text, unit included, under the
                                        // junk_scan_size key.
                                        appPrefs.putString(false, "junk_scan_size", sizeText);
                                    }
                                    // The result screen is reached through
                                    // JunkCleanScanResultAction, handed to showAdThen with the
                                    // i_junk_clean_scan key rather than run directly here.
                                    new FunctionEndingHelper().showAdThen("i_junk_clean_scan", new JunkCleanScanResultAction(junkCleanActivity));
                                    break;
                                }
                            case JUNK_CLEANING:
                                try {
                                    JunkCleanBinding binding = junkCleanActivity.getBinding();
                                    // The button is disabled before anything else, so it cannot
                                    // start another clean while the list animates.
                                    binding.btnCleanJunk.setEnabled(false);
                                    binding.btnCleanJunk.setText(junkCleanActivity.getString(R.string.junk_button_cleaning_hint));
                                    binding.csScanResult.setVisibility(View.GONE);
                                    binding.viewStubJunkCleaning.setLayoutResource(R.layout.view_stub_junk_cleanning);
                                    // The stub is replaced by the cleaning layout, and that
                                    // layout's RecyclerView is looked up in the inflated view.
                                    RecyclerView recyclerView = (RecyclerView) binding.viewStubJunkCleaning.inflate().findViewById(R.id.rc_junk_cleaning);
                                    ArrayList<JunkCleaningBean> arrayList = new ArrayList<>();
                                    // Each selected item becomes a cleaning row holding its label,
                                    // drawable and size, in selection order.
                                    for (JunkCleanItemBean junkCleanItemBean : junkCleanActivity.getSelectList()) {
                                        arrayList.add(new JunkCleaningBean(junkCleanItemBean.getLabelName(), junkCleanItemBean.getDrawable(), junkCleanItemBean.getSize()));
                                    }
                                    // An empty selection makes get(0) throw. That failure, and any
                                    // other failure in this setup, goes to the catch, which calls
                                    // cleaningJunk() and skips the rest of the setup.
                                    junkCleanActivity.getBinding().tvClearResultHint.setText(junkCleanActivity.getString(R.string.junk_cleaning_hint, arrayList.get(0).getLabelName()));
                                    long totalDuration = junkCleanActivity.getANIM_DURATION_EXTRA();
                                    // The total is at least ANIM_DURATION_EXTRA and grows to rows
                                    // times ANIM_DURATION_LONG when that product is as large. Take
                                    // EXTRA as 3000 and LONG as 500: 4 rows give 2000, so the
                                    // total stays 3000, while 8 rows give 4000, which becomes the
                                    // total.
                                    if (arrayList.size() * junkCleanActivity.getANIM_DURATION_LONG() >= totalDuration) {
                                        totalDuration = junkCleanActivity.getANIM_DURATION_LONG() * arrayList.size();
                                    }
                                    JunkAdapter junkAdapter = new JunkAdapter();
                                    CleanLineAnimator cleanLineAnimator = new CleanLineAnimator();
                                    // A total still equal to EXTRA is split evenly across the
                                    // rows; otherwise each row gets LONG. In the example, 4 rows
                                    // get 3000 / 4 = 750 ms each and 8 rows get 500 ms each. On an
                                    // exact tie, EXTRA / rows equals LONG anyway.
                                    long itemDuration = totalDuration == junkCleanActivity.getANIM_DURATION_EXTRA() ? totalDuration / arrayList.size() : junkCleanActivity.getANIM_DURATION_LONG();
                                    cleanLineAnimator.duration = itemDuration;
                                    cleanLineAnimator.startDuration = junkCleanActivity.getANIM_DURATION_SHORT();
                                    cleanLineAnimator.delay = 0L;
                                    cleanLineAnimator.reverse = false;
                                    recyclerView.setLayoutManager(new LinearLayoutManager(junkCleanActivity, LinearLayoutManager.VERTICAL, false));
                                    recyclerView.setAdapter(junkAdapter);
                                    recyclerView.addItemDecoration(new ChildDividerDecoration(0));
                                    recyclerView.setItemAnimator(cleanLineAnimator);
                                    junkAdapter.getItems().clear();
                                    junkAdapter.getItems().addAll(arrayList);
                                    junkAdapter.notifyDataSetChanged();
                                    // cleanedRef starts at 0 and is shared with the timer as a
                                    // mutable holder. The current clean size is passed alongside
                                    // it, or 0 when unset.
                                    Ref.LongRef cleanedRef = new Ref.LongRef();
                                    Long value = (Long) junkCleanActivity.getCleanSize().getValue();
                                    long longValue = value != null ? value : 0L;
                                    int itemCount = arrayList.size();
                                    // The last argument, 2 * itemDuration, is the same per-row
                                    // slot used for showCleanLine below. With 4 rows at 750 ms,
                                    // that is 1500 ms per row and 6000 ms in total.
                                    new JunkCleanCountDownTimer(junkAdapter, junkCleanActivity, cleanedRef, arrayList, longValue, 2147483647L, itemDuration * 2L).start();
                                    junkCleanActivity.showCleanLine(binding, itemCount * (2 * itemDuration));
                                } catch (Exception e) {
                                    junkCleanActivity.cleaningJunk();
                                }
                                // Runs after both the animated path and the fallback, so loading
                                // is shown while cleaning goes on.
                                junkCleanActivity.showLoading();
                                break;
                            case JUNK_CLEAN_FINISH:
                                {
                                    // Hides the scan result, shows the size panel, and passes the
                                    // front and back PAGViews to playEndingAnima with
                                    // JunkCleanResultAction as the follow-up.
                                    junkCleanActivity.dismissNormalDialog();
                                    junkCleanActivity.getBinding().csScanResult.setVisibility(View.GONE);
                                    junkCleanActivity.getBinding().llJunkSize.setVisibility(View.VISIBLE);
                                    FunctionEndingHelper pageTracker = junkCleanActivity.getFlagManager();
                                    PAGView resultAnim = junkCleanActivity.getBinding().pagResultAnim;
                                    PAGView resultBg = junkCleanActivity.getBinding().pagResultAnimBack;
                                    JunkCleanResultAction resultAction = new JunkCleanResultAction(junkCleanActivity);
                                    pageTracker.playEndingAnima(resultAnim, resultBg, null, resultAction);
                                    junkCleanActivity.hideLoading();
                                    break;
                                }
                            case NO_JUNK:
                                {
                                    LiveData liveData = junkCleanActivity.scanJunkFileSize;
                                    Long value = (Long) liveData.getValue();
                                    // Unlike SCAN_FINISH, a missing size counts as 0 and reads "0
                                    // B". The formatting is otherwise the same.
                                    long longValue = value != null ? value : 0L;
                                    DecimalFormat decimalFormat = new DecimalFormat("###.##");
                                    long kilo = 1024;
                                    String sizeText;
                                    if (longValue > kilo) {
                                        float f = longValue / kilo;
                                        float step = 1024;
                                        if (f > step) {
                                            f /= step;
                                            if (f > step) {
                                                f /= step;
                                            } else {
                                                unit = " MB";
                                            }
                                        } else {
                                            unit = " KB";
                                        }
                                        sizeText = decimalFormat.format(f) + unit;
                                    } else {
                                        sizeText = longValue + " B";
                                    }
                                    JunkCleanBinding binding = junkCleanActivity.getBinding();
                                    // The bar is set to its max so it reads full when the scan
                                    // ends with nothing to clean.
                                    binding.scanProgress.setProgress(junkCleanActivity.getBinding().scanProgress.getMax());
                                    binding.junkCleanItem.setVisibility(View.GONE);
                                    binding.csScanResult.setVisibility(View.VISIBLE);
                                    binding.scanProgressText.setVisibility(View.GONE);
                                    // The no-junk stub is inflated once and kept on the activity.
                                    // Later NO_JUNK values reuse that view instead of inflating
                                    // the stub again.
                                    if (junkCleanActivity.getNoJunkView() == null) {
                                        binding.viewStubNoJunk.setLayoutResource(R.layout.view_stub_no_junk);
                                        junkCleanActivity.setNoJunkView(binding.viewStubNoJunk.inflate());
                                    }
                                    junkCleanActivity.getBinding().tvClearResultHint.setText(junkCleanActivity.getResources().getString(R.string.junk_selected_hint, sizeText));
                                    Button cleanButton = binding.btnCleanJunk;
                                    cleanButton.setVisibility(View.VISIBLE);
                                    // The button stays visible with the size text but is disabled,
                                    // since there is nothing to clean.
                                    cleanButton.setEnabled(false);
                                    cleanButton.setText(junkCleanActivity.getString(R.string.junk_clean_size_hint, sizeText));
                                    junkCleanActivity.hideLoading();
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                    return;
                }
            case 2:
                {
                    BaseActivity baseActivity = this.activity;
                    Boolean finished = (Boolean) obj;
                    // Only true triggers finishKilling; false is ignored.
                    if (finished) {
                        baseActivity.finishKilling();
                    }
                    return;
                }
            case 3:
                {
                    JunkCleanActivity junkCleanActivity = this.activity;
                    Long sizeValue = (Long) obj;
                    // A null size is formatted as 0 B, but JunkCleanSelectedSizeCoroutine still receives
                    // the raw sizeValue, which may be null.
                    long fileSize = 0L;
                    if (sizeValue != null) {
                        fileSize = sizeValue;
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("###.##");
                    long kilo = 1024;
                    FormatUtil.FileSize formattedSize;
                    // Uses the same scaling as above, but units have no leading space and value
                    // and unit stay apart in a FormatUtil.FileSize. For example, 3,500,000,000
                    // bytes gives 3417968, then 3337.86, then 3.26 with "GB".
                    if (fileSize > kilo) {
                        float f = fileSize / kilo;
                        float step = 1024;
                        String unit;
                        if (f > step) {
                            f /= step;
                            if (f > step) {
                                f /= step;
                                unit = "GB";
                            } else {
                                unit = "MB";
                            }
                        } else {
                            unit = "KB";
                        }
                        String sizeText = decimalFormat.format(f);
                        formattedSize = new FormatUtil.FileSize(sizeText, unit);
                    } else {
                        String sizeText = String.valueOf(fileSize);
                        formattedSize = new FormatUtil.FileSize(sizeText, "B");
                    }
                    String sizeText = formattedSize.getValue();
                    String unitText = formattedSize.getUnit();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(junkCleanActivity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> JunkCleanSelectedSizeCoroutineKt.JunkCleanSelectedSizeCoroutine(junkCleanActivity, sizeText, unitText, sizeValue, continuation));
                    return;
                }
            case 4:
                {
                    JunkCleanActivity junkCleanActivity = this.activity;
                    Double progress = (Double) obj;
                    ProgressBar progressBar = junkCleanActivity.getBinding().scanProgress;
                    // Values at or above the max are clamped to the max. Smaller values are
                    // truncated by the int cast, so 42.9 shows as 42.
                    progressBar.setProgress(progress.doubleValue() >= junkCleanActivity.getBinding().scanProgress.getMax() ? junkCleanActivity.getBinding().scanProgress.getMax() : (int) progress.doubleValue());
                    return;
                }
            case 5:
                {
                    JunkCleanActivity junkCleanActivity = this.activity;
                    String label = (String) obj;
                    // Reached for each label the view model emits while the type 5 observer added
                    // during SCANNING is active.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(junkCleanActivity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> ScanningCoroutineKt.scanLabelCoroutine(junkCleanActivity, label, continuation));
                    return;
                }
            case 6:
                {
                    JunkCleanActivity junkCleanActivity = this.activity;
                    Boolean completed = (Boolean) obj;
                    if (completed) {
                        // As with the SCANNING launches, the coroutine body waits for the main
                        // thread, so countScanComplete runs before it.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(junkCleanActivity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> ObserveScanStateCoroutineKt.observeScanStateCoroutine(junkCleanActivity, continuation));
                        junkCleanActivity.countScanComplete();
                    }
                    return;
                }
            case 7:
                {
                    JunkCleanActivity junkCleanActivity = this.activity;
                    Boolean completed = (Boolean) obj;
                    // Types 7 to 10 share one shape: only true starts their coroutine, and false
                    // does nothing.
                    if (completed) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(junkCleanActivity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> ObserveScanStateCoroutine2Kt.observeScanStateCoroutine2(junkCleanActivity, continuation));
                    }
                    return;
                }
            case 8:
                {
                    JunkCleanActivity junkCleanActivity = this.activity;
                    Boolean completed = (Boolean) obj;
                    if (completed) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(junkCleanActivity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new JunkCleanResultCoroutine(junkCleanActivity).invoke(continuation));
                    }
                    return;
                }
            case 9:
                {
                    JunkCleanActivity junkCleanActivity = this.activity;
                    Boolean completed = (Boolean) obj;
                    if (completed) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(junkCleanActivity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new JunkCleanItemCoroutine(junkCleanActivity).invoke(continuation));
                    }
                    return;
                }
            case 10:
                {
                    JunkCleanActivity junkCleanActivity = this.activity;
                    Boolean isInitializationComplete = (Boolean) obj;
                    if (isInitializationComplete) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(junkCleanActivity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> JunkCleanObserveCoroutineKt.junkCleanObserveCoroutine(junkCleanActivity, continuation));
                    }
                    return;
                }
            default:
                {
                    JunkCleanActivity junkCleanActivity = this.activity;
                    Integer count = (Integer) obj;
                    // Only positive odd counts start a size routine. In Java, -1 % 2 is -1, so
                    // negative odd counts are skipped along with even ones; for example, 3 starts
                    // the routine and 4 does not.
                    if (count.intValue() % 2 == 1) {
                        LiveData liveData = junkCleanActivity.scanJunkFileSize;
                        Long value = (Long) liveData.getValue();
                        long longValue = value != null ? value : 0L;
                        // Unlike the other branches, this work runs on Dispatchers.IO. The scan
                        // size is read at this point, or 0 when unset, not when the routine runs.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(junkCleanActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new FileScanSizeRoutine(longValue, junkCleanActivity).invoke(scope, continuation));
                    }
                    return;
                }
        }
    }
}
