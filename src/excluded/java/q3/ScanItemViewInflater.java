/*
 * Inflates the scan_item layout when b() is called, attaching its views as children of the given
 * ScanItemView.
 */
package q3;

import android.content.Context;
import android.view.ViewGroup;

import app.forcestop.ui.widget.view.ScanItemView;

import com.cookiedevs.killapps.R;

import hd.a_2;

import collections.j_2;

public final class ScanItemViewInflater extends j_2 implements a_2 {
    public final Context context;
    public final ScanItemView scanItemView;

    @Override
    public Object b() {
        // With the ScanItemView as root, the call attaches the new views and returns that root.
        return ViewGroup.inflate(this.context, R.layout.scan_item, this.scanItemView);
    }

    public ScanItemViewInflater(Context context, ScanItemView scanItemView) {
        super(0);
        this.context = context;
        this.scanItemView = scanItemView;
    }
}
