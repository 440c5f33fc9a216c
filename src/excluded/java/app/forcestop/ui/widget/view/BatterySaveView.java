/*
 * A custom layout whose inflated child view and binding are both created lazily. The constructor
 * forces the binding at once, so the layout exists before any call. hide sets the root to
 * View.GONE. showPercent writes the text and makes the root View.VISIBLE.
 */
package app.forcestop.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.BatterySaveBinding2;

import collections.Intrinsics;

import runtime.Lazy;
import runtime.LazyKt;

import q3.BatterySaveBindingFactory;
import q3.BatterySaveViewInflater;

public final class BatterySaveView extends ConstraintLayout {
    public final Lazy bindingLazy;
    public final Lazy viewLazy;

    public BatterySaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewLazy = LazyKt.lazy(new BatterySaveViewInflater(context, this));
        this.bindingLazy = LazyKt.lazy(new BatterySaveBindingFactory(this));
        // Reading the binding here builds it during construction rather than on the first show or
        // hide.
        getBinding();
    }

    private final BatterySaveBinding2 getBinding() {
        return (BatterySaveBinding2) this.bindingLazy.getValue();
    }

    private final View getView() {
        return (View) this.viewLazy.getValue();
    }

    // Static access to the lazily inflated view.
    public static final View getInflatedView(BatterySaveView view) {
        return view.getView();
    }

    public final void hide() {
        // 8 is View.GONE, so the root also stops taking up layout space.
        getBinding().root.setVisibility(8);
    }

    public final void showPercent(String percent) {
        Intrinsics.checkNotNullParameter(percent, "percent");
        getBinding().percentText.setText(percent);
        // 0 is View.VISIBLE. The text is updated first, so the view never appears with an old
        // value.
        getBinding().root.setVisibility(0);
    }
}
