/*
 * Observes values for the big-files screen and writes each one into the matching view. The action
 * number fixed at construction tells which value type to expect. Action 0 takes a storage summary
 * and action 1 a progress integer, and both are applied synchronously to the storage view. Actions
 * 2 to 5 and the default take a BigFileItem and launch a coroutine on the activity's lifecycle
 * scope and main dispatcher. Every branch except action 2 returns early when the binding or the
 * needed view is absent.
 */
package app.forcestop.listener;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.forcestop.permission.BigFilesViewModel;
import app.forcestop.ui.activity.BigFilesActivity;
import app.forcestop.ui.widget.view.BigFileCleanHeadBlock;
import app.forcestop.ui.widget.view.StorageShowView;

import com.cookiedevs.killapps.databinding.BigFilesBinding;

import app.forcestop.model.BigFileItem;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BigFilesObserver implements Observer {
    // Selects which observed value this observer handles.
    public final int action;
    /**
     * Each branch reads this activity's binding when a change arrives, not at construction.
     */
    public final BigFilesActivity activity;

    public BigFilesObserver(BigFilesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (action) {
            case 0:
                final BigFilesActivity bigFilesActivity = activity;
                // The cast assumes this observer was registered on a StorageValue source, and any
                // other type throws ClassCastException.
                final BigFilesViewModel.StorageValue storageValue = (BigFilesViewModel.StorageValue) value;
                int i = BigFilesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bigFilesActivity, "this$0");
                BigFilesBinding bigFilesBinding = bigFilesActivity.binding;
                // A null binding means there is no view to write to, so the update is dropped
                // without error.
                StorageShowView storageShowView = bigFilesBinding == null ? null : bigFilesBinding.storageView;
                if (storageShowView == null) {
                    return;
                }
                // Used, total and unit are handed to the view unchanged.
                storageShowView.setUsageText(storageValue.getUsed(), storageValue.getTotal(), storageValue.getUnit());
                return;
            case 1:
                BigFilesActivity bigFilesActivity2 = activity;
                Integer progress = (Integer) value;
                int i2 = BigFilesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bigFilesActivity2, "this$0");
                BigFilesBinding bigFilesBinding2 = bigFilesActivity2.binding;
                StorageShowView storageShowView2 = bigFilesBinding2 == null ? null : bigFilesBinding2.storageView;
                if (storageShowView2 == null) {
                    return;
                }
                // A null Integer throws here with a named message rather than failing on the
                // unboxing below.
                Intrinsics.checkNotNullExpressionValue(progress, "it");
                storageShowView2.setProgress(progress.intValue());
                return;
            case 2:
                BigFilesActivity bigFilesActivity3 = activity;
                BigFileItem bigFileItem2 = (BigFileItem) value;
                int i3 = BigFilesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bigFilesActivity3, "this$0");
                // The lifecycle scope cancels the coroutine when the activity is destroyed, and
                // the main dispatcher keeps view work on the UI thread. This branch passes the
                // activity itself, so it needs no binding check first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bigFilesActivity3), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new BigFileCleanCoroutine(bigFilesActivity3, bigFileItem2).invoke(continuation));
                return;
            case 3:
                BigFilesActivity bigFilesActivity4 = activity;
                BigFileItem bigFileItem3 = (BigFileItem) value;
                int i4 = BigFilesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bigFilesActivity4, "this$0");
                BigFilesBinding bigFilesBinding3 = bigFilesActivity4.binding;
                // Action 3 targets the video header block.
                BigFileCleanHeadBlock bigFileCleanHeadBlock = bigFilesBinding3 == null ? null : bigFilesBinding3.bigFileVideo;
                if (bigFileCleanHeadBlock == null) {
                    return;
                }
                // The header block is captured now, so a later binding change does not redirect
                // this coroutine.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bigFilesActivity4), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new BigFileHeadCoroutine(bigFileCleanHeadBlock, bigFileItem3).invoke(continuation));
                return;
            case 4:
                BigFilesActivity bigFilesActivity5 = activity;
                BigFileItem bigFileItem4 = (BigFileItem) value;
                int i5 = BigFilesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bigFilesActivity5, "this$0");
                BigFilesBinding bigFilesBinding4 = bigFilesActivity5.binding;
                // Action 4 targets the audio header block, which is updated through the run method
                // of BigFileCleanCoroutine2.
                BigFileCleanHeadBlock bigFileCleanHeadBlock2 = bigFilesBinding4 == null ? null : bigFilesBinding4.bigFileAudio;
                if (bigFileCleanHeadBlock2 == null) {
                    return;
                }
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bigFilesActivity5), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new BigFileCleanCoroutine2(bigFileCleanHeadBlock2, bigFileItem4).run(continuation));
                return;
            case 5:
                BigFilesActivity bigFilesActivity6 = activity;
                BigFileItem bigFileItem5 = (BigFileItem) value;
                int i6 = BigFilesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bigFilesActivity6, "this$0");
                BigFilesBinding bigFilesBinding5 = bigFilesActivity6.binding;
                // Action 5 targets the APK header block.
                BigFileCleanHeadBlock bigFileCleanHeadBlock3 = bigFilesBinding5 == null ? null : bigFilesBinding5.bigFileApk;
                if (bigFileCleanHeadBlock3 == null) {
                    return;
                }
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bigFilesActivity6), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new BigFileCleanRetryCoroutine(bigFileCleanHeadBlock3, bigFileItem5).run(continuation));
                return;
            // Action 6 and any other unmatched value fall here and update the other-files header
            // block.
            default:
                BigFilesActivity bigFilesActivity7 = activity;
                BigFileItem bigFileItem6 = (BigFileItem) value;
                int i7 = BigFilesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bigFilesActivity7, "this$0");
                BigFilesBinding bigFilesBinding6 = bigFilesActivity7.binding;
                BigFileCleanHeadBlock bigFileCleanHeadBlock4 = bigFilesBinding6 == null ? null : bigFilesBinding6.bigFileOther;
                if (bigFileCleanHeadBlock4 == null) {
                    return;
                }
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bigFilesActivity7), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> BigFileHeadUpdateCoroutineKt.bigFileHeadUpdate(bigFileCleanHeadBlock4, bigFileItem6, continuation));
                return;
        }
    }
}
