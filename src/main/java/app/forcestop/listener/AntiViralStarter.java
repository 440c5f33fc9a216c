/*
 * Acts as a permission callback that starts AntiViralActivity once permission is granted. The
 * launch carries the caller-supplied from value as an extra, and activityStarted is invoked
 * afterwards so the caller can react.
 */
package app.forcestop.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.forcestop.ui.activity.AntiViralActivity;

import com.cookiedevs.killapps.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.permission.PermissionCallback;

public final class AntiViralStarter implements PermissionCallback {
    public final Function0 activityStarted;
    public final Context context;
    public final String from;

    public AntiViralStarter(Context context, Function0 activityStarted, String from) {
        this.context = context;
        this.activityStarted = activityStarted;
        this.from = from;
    }

    @Override // app.permission.PermissionCallback
    public void onPermissionDenied(List list, boolean never) {
        // Denial goes to the interface's default, and no activity is started here.
        PermissionCallback.super.onPermissionDenied(list, never);
    }

    @Override // app.permission.PermissionCallback
    public final void onPermissionGranted(List list, boolean all) {
        Context context = this.context;
        Function0 activityStarted = this.activityStarted;
        String from = this.from;
        // Each captured value is null-checked before use, so a null context, callback or from
        // string throws here before any activity starts.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(activityStarted, "$activityStarted");
        Intrinsics.checkNotNullParameter(from, "$from");
        Intent intent = new Intent(context, (Class<?>) AntiViralActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
        // A transition can only be overridden on an Activity. With any other Context the launch
        // still happens, but without the custom animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
        }
        // The callback runs after startActivity returns. That call only queues the launch, so the
        // new screen may not be visible yet when the callback fires.
        activityStarted.invoke();
    }
}
