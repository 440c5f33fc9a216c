/*
 * Builds a new BatterySaveBinding from the root view of a BatterySaveView each time b() is called,
 * by looking up its six required children by ID in a fixed order. The root comes from
 * BatterySaveView.viewOf, and every child goes through the same lookup with the root and one ID.
 * The first child that comes back null stops the chain, and b() throws a NullPointerException
 * naming that child's resource.
 */
package q3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.forcestop.ui.widget.view.BatterySaveView;

import com.cookiedevs.killapps.R;

import g3.BatterySaveBinding;

import hd.a_2;

import collections.j_2;

public final class BatterySaveBindingFactory extends j_2 implements a_2 {
    public final BatterySaveView batterySaveView;

    @Override
    public Object b() {
        View viewOf = BatterySaveView.viewOf(this.batterySaveView);
        // i always holds the ID of the lookup just tried, so after any failed check it names the
        // missing view. For example, if the icon is null, i is still R.id.battery_save_icon when
        // control falls through to the throw.
        int i = R.id.battery_save_decorate;
        ConstraintLayout decorate = (ConstraintLayout) g0.d_2.d(viewOf, R.id.battery_save_decorate);
        if (decorate != null) {
            i = R.id.battery_save_decorate_label;
            AppCompatTextView decorateLabel = (AppCompatTextView) g0.d_2.d(viewOf, R.id.battery_save_decorate_label);
            if (decorateLabel != null) {
                i = R.id.battery_save_icon;
                AppCompatImageView icon = (AppCompatImageView) g0.d_2.d(viewOf, R.id.battery_save_icon);
                if (icon != null) {
                    i = R.id.battery_save_label;
                    AppCompatTextView label = (AppCompatTextView) g0.d_2.d(viewOf, R.id.battery_save_label);
                    if (label != null) {
                        i = R.id.battery_save_main;
                        CardView main = (CardView) g0.d_2.d(viewOf, R.id.battery_save_main);
                        if (main != null) {
                            i = R.id.battery_save_wave_group;
                            LinearLayoutCompat waveGroup = (LinearLayoutCompat) g0.d_2.d(viewOf, R.id.battery_save_wave_group);
                            if (waveGroup != null) {
                                // The root is cast to ConstraintLayout, so a layout whose top view
                                // has another type fails here with ClassCastException rather than
                                // with the message below.
                                return new BatterySaveBinding((ConstraintLayout) viewOf, decorate, decorateLabel, icon, label, main, waveGroup);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the integer ID
        // into its package:type/name form for the message.
        String resourceName = viewOf.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores the view whose root b() reads; no lookup happens until b() runs.
     */
    public BatterySaveBindingFactory(BatterySaveView batterySaveView) {
        super(0);
        this.batterySaveView = batterySaveView;
    }
}
