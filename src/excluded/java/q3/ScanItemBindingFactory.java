/*
 * Builds a new ScanItemBinding on each call to b(). It takes the ScanItemView's root and looks up
 * the key and then the value text view, throwing a NullPointerException that names the first one
 * missing.
 */
package q3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.forcestop.ui.widget.view.ScanItemView;

import com.cookiedevs.killapps.R;

import g3.ScanItemBinding;

import hd.a_2;

import collections.j_2;

public final class ScanItemBindingFactory extends j_2 implements a_2 {
    public final ScanItemView scanItemView;

    @Override
    public Object b() {
        View viewOf = ScanItemView.viewOf(this.scanItemView);
        // i keeps the ID of the lookup being tried, so a missing value view still reports
        // R.id.item_value.
        int i = R.id.item_key;
        AppCompatTextView key = (AppCompatTextView) g0.d_2.d(viewOf, R.id.item_key);
        if (key != null) {
            i = R.id.item_value;
            AppCompatTextView value = (AppCompatTextView) g0.d_2.d(viewOf, R.id.item_value);
            if (value != null) {
                // The root must be a ConstraintLayout, or this cast throws before any binding is
                // made.
                return new ScanItemBinding((ConstraintLayout) viewOf, key, value);
            }
        }
        String resourceName = viewOf.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores the view whose root b() searches.
     */
    public ScanItemBindingFactory(ScanItemView scanItemView) {
        super(0);
        this.scanItemView = scanItemView;
    }
}
