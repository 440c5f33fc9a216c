/*
 * Inflates the cpu_cooler_view layout when b() is called, attaching its views as children of the
 * given CpuCoolerView.
 */
package q3;

import android.content.Context;
import android.view.ViewGroup;

import app.forcestop.ui.widget.view.CpuCoolerView;

import com.cookiedevs.killapps.R;

import hd.a_2;

import collections.j_2;

public final class CpuCoolerViewInflater extends j_2 implements a_2 {
    public final Context context;
    public final CpuCoolerView cpuCoolerView;

    @Override
    public Object b() {
        // With the CpuCoolerView as root, inflate attaches the new views and returns that root
        // rather than the layout's top view.
        return ViewGroup.inflate(this.context, R.layout.cpu_cooler_view, this.cpuCoolerView);
    }

    public CpuCoolerViewInflater(Context context, CpuCoolerView cpuCoolerView) {
        super(0);
        this.context = context;
        this.cpuCoolerView = cpuCoolerView;
    }
}
