/*
 * Acts as the permission callback that opens the Wi-Fi scan. Once permissions are granted, it
 * starts WifiScanActivity with the caller's from value. When the context is an Activity, it also
 * applies the guide_in and scan_exit transition. A denial only runs the interface's default
 * handling.
 */
package app.forcestop.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.forcestop.ui.activity.WifiScanActivity;

import com.cookiedevs.killapps.R;

import java.util.List;

import app.permission.PermissionCallback;

public final class WifiScanStarter implements PermissionCallback {
    public final Context context;
    public final String from;

    public WifiScanStarter(Context context, String from) {
        this.context = context;
        this.from = from;
    }

    @Override
    public void onPermissionDenied(List list, boolean never) {
        PermissionCallback.super.onPermissionDenied(list, never);
    }

    @Override
    public final void onPermissionGranted(List list, boolean all) {
        Context context = this.context;
        String from = this.from;
        Intent intent = new Intent(context, WifiScanActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
        // A non-Activity context gets no transition, because overridePendingTransition is an
        // Activity method.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
        }
    }
}
