/*
 * A custom layout with a lazily inflated view and binding. The constructor reads a label from the
 * view's styled attributes into one text view. getValue and setValue read and write a second text
 * view, so the value can change while the label stays fixed.
 */
package app.forcestop.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ScanItemBinding;

import collections.Intrinsics;

import runtime.Lazy;
import runtime.LazyKt;

import styleables.StyleableAttrs;

import q3.ScanItemBindingFactory;
import q3.ScanItemViewInflater;

public final class ScanItemView extends ConstraintLayout {
    public final Lazy bindingLazy;
    public final Lazy viewLazy;

    public ScanItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewLazy = LazyKt.lazy(new ScanItemViewInflater(context, this));
        this.bindingLazy = LazyKt.lazy(new ScanItemBindingFactory(this));
        // Index 0 of the styleable array supplies the initial label text. A missing attribute
        // yields null, which clears the text.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.scanItemView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026R.styleable.ScanItemView)");
        getBinding().discount.setText(obtainStyledAttributes.getString(0));
        // recycle releases the TypedArray, so it must not be read after this line.
        obtainStyledAttributes.recycle();
    }

    private final ScanItemBinding getBinding() {
        return (ScanItemBinding) this.bindingLazy.getValue();
    }

    private final View getView() {
        return (View) this.viewLazy.getValue();
    }

    // Static access to the lazily inflated view.
    public static final View getInflatedView(ScanItemView view) {
        return view.getView();
    }

    /**
     * Returns the text view's current text, which is whatever setValue last stored or the layout's
     * default.
     */
    public final String getValue() {
        return getBinding().backgroundLayout.getText().toString();
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        getBinding().backgroundLayout.setText(value);
    }
}
