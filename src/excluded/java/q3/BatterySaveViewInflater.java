/*
 * Inflates the battery_save_view layout when b() is called, adding its views as children of the
 * BatterySaveView passed to the constructor.
 */
package q3;

import android.content.Context;
import android.view.ViewGroup;

import app.forcestop.ui.widget.view.BatterySaveView;

import com.cookiedevs.killapps.R;

import hd.a_2;

import collections.j_2;

public final class BatterySaveViewInflater extends j_2 implements a_2 {
    public final BatterySaveView batterySaveView;
    public final Context context;

    @Override
    public Object b() {
        // Because a non-null root is given, the inflated views are attached to batterySaveView and
        // the call returns that root, not the layout's own top view.
        return ViewGroup.inflate(this.context, R.layout.battery_save_view, this.batterySaveView);
    }

    public BatterySaveViewInflater(Context context, BatterySaveView batterySaveView) {
        super(0);
        this.context = context;
        this.batterySaveView = batterySaveView;
    }
}
