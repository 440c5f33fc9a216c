/*
 * Coroutine body that refreshes the kill overlay for one ForceStopAppEvent by showing an app name
 * as the title and, when a position is given, moving the progress bar and writing the percent
 * done. A valid index selects from the service's pendingAppIds, and any other index falls back to
 * the event label. The percent divides by the size of the service's applicationIds, so both lists
 * and the binding's views must be ready before this runs.
 */
package app.call;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.savedstate.ResultChecks;

import accessibility.AccessibilityUtilsKt;
import app.forcestop.service.KillerOverlayService;
import app.forcestop.ui.widget.view.RoundedSolidProgressBar;

import async.CoroutineScope;

import binding.OverlayBinding;

import collections.Intrinsics;

import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent;

import continuations.Continuation;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

import functions.BinaryFunction;

import java.text.NumberFormat;
import java.util.List;

import runtime.Unit;

@DebugMetadata(c = "app.forcestop.service.KillerOverlayService$onForceStopAppEvent$1", f = "KillerOverlayService.kt", l = {}, m = "invokeSuspend")
public final class ForceStopUiUpdate extends SuspendLambda implements BinaryFunction {
    public final OverlayBinding binding;
    // Position of the current app in the run, or -1 when there is none; the same value is used as
    // the progress bar value.
    public final int index;
    public final KillerOverlayService service;
    public final ForceStopAppEvent event;

    public ForceStopUiUpdate(OverlayBinding binding, int index, KillerOverlayService service, ForceStopAppEvent event, Continuation<? super ForceStopUiUpdate> completion) {
        super(2, (Continuation) completion);
        this.binding = binding;
        this.index = index;
        this.service = service;
        this.event = event;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ForceStopUiUpdate(this.binding, this.index, this.service, this.event, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        ForceStopUiUpdate task = new ForceStopUiUpdate(this.binding, this.index, this.service, this.event, continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        TextView title = (AppCompatTextView) binding.titleText;
        int index = this.index;
        CharSequence text;
        if (index != -1) {
            // an index inside the stored list picks its entry, otherwise the event's own label is shown
            List names = service.pendingAppIds;
            ForceStopAppEvent event = this.event;
            // Example: with three pending names, index 1 shows names.get(1), while index 5 or -2
            // falls back to event.label.
            text = (CharSequence) (index >= 0 && index <= AccessibilityUtilsKt.lastIndex(names) ? names.get(index) : event.label);
        } else {
            text = this.event.label;
        }
        title.setText(text);
        int progressIndex = this.index;
        if (progressIndex != -1) {
            TextView titleView = (AppCompatTextView) binding.titleText;
            List names = service.pendingAppIds;
            ForceStopAppEvent currentEvent = this.event;
            titleView.setText((CharSequence) (progressIndex >= 0 && progressIndex <= AccessibilityUtilsKt.lastIndex(names) ? names.get(progressIndex) : currentEvent.label));
            ((RoundedSolidProgressBar) binding.progressBar).setProgress(this.index);
            // Example: index 3 of 4 application ids gives 0.75. The int is cast to double first so
            // the division is not truncated to 0. An empty applicationIds list makes the double
            // division yield Infinity or NaN.
            double fraction = (double) this.index / service.applicationIds.size();
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setGroupingUsed(false);
            // Turning grouping off and allowing no fraction digits makes 0.75 format as a whole
            // percent, such as 75%, using the locale's percent sign.
            percentInstance.setMaximumFractionDigits(0);
            String percent = percentInstance.format(fraction);
            Intrinsics.checkNotNullExpressionValue(percent, "format.format(this)");
            ((AppCompatTextView) binding.percentText).setText(percent);
        }
        return Unit.INSTANCE;
    }
}
