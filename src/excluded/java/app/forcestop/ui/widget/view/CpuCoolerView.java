/*
 * A custom layout whose inflated child view and binding are both created lazily. The constructor
 * forces the binding at once. showTemperature fills a localized template with the reading and
 * makes the root visible, and hide sets it to View.GONE. A null reading falls back to a
 * placeholder string resource.
 */
package app.forcestop.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.CpuCoolerBinding;

import com.cookiedevs.killapps.R;

import collections.Intrinsics;

import runtime.Lazy;
import runtime.LazyKt;

import text.StringsKt;

import q3.CpuCoolerBindingFactory;
import q3.CpuCoolerViewInflater;

public final class CpuCoolerView extends ConstraintLayout {
    public final Lazy bindingLazy;
    public final Lazy viewLazy;

    public CpuCoolerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewLazy = LazyKt.lazy(new CpuCoolerViewInflater(context, this));
        this.bindingLazy = LazyKt.lazy(new CpuCoolerBindingFactory(this));
        // Forcing the lazy binding here means the layout exists before hide or showTemperature is
        // first called.
        getBinding();
    }

    private final CpuCoolerBinding getBinding() {
        return (CpuCoolerBinding) this.bindingLazy.getValue();
    }

    private final View getView() {
        return (View) this.viewLazy.getValue();
    }

    // Static access to the lazily inflated view.
    public static final View getInflatedView(CpuCoolerView view) {
        return view.getView();
    }

    public final void hide() {
        getBinding().root.setVisibility(8);
    }

    public final void showTemperature(String temperature) {
        // A null reading is replaced with a string resource instead of being inserted into the
        // template.
        if (temperature == null) {
            temperature = getResources().getString(R.string.notification_content_null);
        }
        TextView textView = getBinding().temperatureText;
        String string = getResources().getString(R.string.notification_cpu_temperature);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026fication_cpu_temperature)");
        // Replaces the {temperature} token in the template. For example, a template "CPU
        // {temperature}" with "45°C" becomes "CPU 45°C".
        textView.setText(StringsKt.replace(string, "{temperature}", temperature, false, 4));
        // 0 is View.VISIBLE, set after the text so the new value is what appears.
        getBinding().root.setVisibility(0);
    }
}
