/*
 * Fetches the advertising ID by binding to the identifier service in com.google.android.gms and
 * reading the ID and the limit-tracking flag through AdvertisingIdProxy. The outcome is posted
 * through the executor as a GaidSuccessTask or a GaidErrorTask. waitForBinder blocks until
 * onServiceConnected supplies the binder, and Android delivers that callback on the main thread,
 * so this task has to run on another thread.
 */
package com.zalmevio.analytics.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class GaidFetchTask implements Runnable {
    public final Context context;
    public final GaidHelper.Executor executor;
    public final GaidHelper.GaidCallback callback;

    public GaidFetchTask(GaidHelper.GaidCallback callback, GaidHelper.Executor executor, Context context) {
        this.callback = callback;
        this.executor = executor;
        this.context = context;
    }

    @Override
    public void run() {
        GaidHelper helper = new GaidHelper(callback, executor);
        final String GMS_PACKAGE_NAME = "com.android.vending";
        final String AD_ID_INTERFACE = "com.google.android.gms.ads.identifier.service.START";
        final String AD_ID_METHOD_PACKAGE = "com.google.android.gms";

        Context localContext = context;
        PackageManager localPackageManager = localContext.getPackageManager();
        // If com.android.vending is not installed, an error is posted and the method returns
        // before any bind is attempted.
        try {
            localPackageManager.getPackageInfo(GMS_PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            helper.executor.execute(new GaidErrorTask(helper,
                    new PackageManager.NameNotFoundException("package '" + GMS_PACKAGE_NAME + "' not found")));
            return;
        }
        Intent intent = new Intent(AD_ID_INTERFACE);
        intent.setPackage(AD_ID_METHOD_PACKAGE);
        GaidHelper.GmsServiceConnection conn = new GaidHelper.GmsServiceConnection(null);
        try {
            // Flag 1 is Context.BIND_AUTO_CREATE. A false return means the bind was refused, and
            // it is reported as a bad connection.
            if (localContext.bindService(intent, conn, 1)) {
                GaidHelper.AdvertisingIdProxy proxy = new GaidHelper.AdvertisingIdProxy(conn.waitForBinder(), null);
                String adId = GaidHelper.AdvertisingIdProxy.getIdOf(proxy);
                boolean limitAdTracking = GaidHelper.AdvertisingIdProxy.isLimitAdTrackingEnabledOf(proxy);
                // A null or empty ID is reported as an error, so a success task always carries a
                // non-empty ID.
                if (!TextUtils.isEmpty(adId)) {
                    GaidHelper.AdIdInfo info = new GaidHelper.AdIdInfo(adId, limitAdTracking, null);
                    helper.executor.execute(new GaidSuccessTask(helper, info));
                } else {
                    helper.executor.execute(new GaidErrorTask(helper, new IllegalStateException("Ad ID is null or empty")));
                }
            } else {
                helper.executor.execute(new GaidErrorTask(helper, new IllegalStateException("Bad GMS service connection")));
            }
        } catch (Exception e) {
            helper.executor.execute(new GaidErrorTask(helper, e));
        } finally {
            localContext.unbindService(conn);
        }
    }

}
