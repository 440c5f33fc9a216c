/*
 * Builds a new CpuCoolerBinding from the root view of a CpuCoolerView on each call to b(), looking
 * up seven required children by ID in a fixed order. The root comes from CpuCoolerView.viewOf. The
 * chain is the battery-save lookup plus one extra text view for the decorate label's unit, checked
 * right after the label. The first null child ends the chain, and b() throws a
 * NullPointerException naming that child's resource.
 */
package q3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.forcestop.ui.widget.view.CpuCoolerView;

import com.cookiedevs.killapps.R;

import g3.CpuCoolerBinding;

import hd.a_2;

import collections.j_2;

public final class CpuCoolerBindingFactory extends j_2 implements a_2 {
    public final CpuCoolerView cpuCoolerView;

    @Override
    public Object b() {
        View viewOf = CpuCoolerView.viewOf(this.cpuCoolerView);
        // i is reassigned before each lookup, so when a check fails it still names the view just
        // looked for. For example, a missing unit label leaves R.id.cpu_cooler_decorate_label_unit
        // in i.
        int i = R.id.cpu_cooler_decorate;
        ConstraintLayout decorate = (ConstraintLayout) g0.d_2.d(viewOf, R.id.cpu_cooler_decorate);
        if (decorate != null) {
            i = R.id.cpu_cooler_decorate_label;
            AppCompatTextView decorateLabel = (AppCompatTextView) g0.d_2.d(viewOf, R.id.cpu_cooler_decorate_label);
            if (decorateLabel != null) {
                i = R.id.cpu_cooler_decorate_label_unit;
                AppCompatTextView decorateLabelUnit = (AppCompatTextView) g0.d_2.d(viewOf, R.id.cpu_cooler_decorate_label_unit);
                if (decorateLabelUnit != null) {
                    i = R.id.cpu_cooler_icon;
                    AppCompatImageView icon = (AppCompatImageView) g0.d_2.d(viewOf, R.id.cpu_cooler_icon);
                    if (icon != null) {
                        i = R.id.cpu_cooler_label;
                        AppCompatTextView label = (AppCompatTextView) g0.d_2.d(viewOf, R.id.cpu_cooler_label);
                        if (label != null) {
                            i = R.id.cpu_cooler_main;
                            CardView main = (CardView) g0.d_2.d(viewOf, R.id.cpu_cooler_main);
                            if (main != null) {
                                i = R.id.cpu_cooler_wave_group;
                                LinearLayoutCompat waveGroup = (LinearLayoutCompat) g0.d_2.d(viewOf, R.id.cpu_cooler_wave_group);
                                if (waveGroup != null) {
                                    // The binding takes the children in declaration order, and the
                                    // root must be a ConstraintLayout or this cast throws
                                    // ClassCastException.
                                    return new CpuCoolerBinding((ConstraintLayout) viewOf, decorate, decorateLabel, decorateLabelUnit, icon, label, main, waveGroup);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after some lookup returned null, and the readable resource name
        // replaces the bare integer ID in the message.
        String resourceName = viewOf.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keeps the view whose root b() will search when it is called.
     */
    public CpuCoolerBindingFactory(CpuCoolerView cpuCoolerView) {
        super(0);
        this.cpuCoolerView = cpuCoolerView;
    }
}
