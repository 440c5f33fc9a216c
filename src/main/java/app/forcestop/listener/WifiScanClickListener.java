/*
 * Dispatches clicks on the Wi-Fi scan screen by type. Type 0 opens the system Wi-Fi settings. Type
 * 1 either asks the user to confirm stopping a running scan or, when no scan runs, clears the
 * small native ad and closes the screen. Any other value defers to the activity's back handling.
 * The confirm dialog is stored on the activity as loadingDialog before it is shown.
 */
package app.forcestop.listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ads.AdManager;
import analytics.Analytics;
import app.forcestop.ui.activity.WifiScanActivity;
import app.dialog.NormalCancelDialog;

import com.cookiedevs.killapps.R;

public final class WifiScanClickListener implements View.OnClickListener {
    public final int type;
    public final WifiScanActivity activity;

    public WifiScanClickListener(WifiScanActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WifiScanActivity wifiScanActivity = this.activity;
        switch (this.type) {
            case 0:
                {
                    int zero = WifiScanActivity.zero;
                    // Uses the platform's android.settings.WIFI_SETTINGS action, so the system
                    // settings app handles the request.
                    wifiScanActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    return;
                }
            case 1:
                {
                    int zero = WifiScanActivity.zero;
                    // While a scan runs, the click only shows the confirmation dialog and logs
                    // that it appeared. Stopping is left to the dialog's listeners.
                    if (wifiScanActivity.isScanning) {
                        NormalCancelDialog normalCancelDialog = new NormalCancelDialog();
                        wifiScanActivity.loadingDialog = normalCancelDialog;
                        normalCancelDialog.setTitleResId(R.string.scan_viral_cancel_dialog_title);
                        normalCancelDialog.setContentResId(R.string.scan_wifi_cancel_dialog_content);
                        normalCancelDialog.setPositiveListener(new WifiScanStopDialogCancelListener());
                        normalCancelDialog.setNegativeListener(new WifiScanStopDialogConfirmListener(wifiScanActivity));
                        FragmentManager supportFragmentManager = wifiScanActivity.getSupportFragmentManager();
                        normalCancelDialog.show(supportFragmentManager, "normal_cancel_dialog");
                        Analytics.logEvent("wifi_scan_stop_dialog_show");
                    } else {
                        // AdManager is created here with a null argument when no instance exists
                        // yet, so clearSmallNativeAd always has an instance to call.
                        if (AdManager.instance == null) {
                            AdManager.instance = new AdManager(null);
                        }
                        AdManager adManager = AdManager.instance;
                        adManager.clearSmallNativeAd();
                        wifiScanActivity.finish();
                    }
                    return;
                }
            default:
                {
                    int zero = WifiScanActivity.zero;
                    wifiScanActivity.onBackPressed();
                    return;
                }
        }
    }
}
