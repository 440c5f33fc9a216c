/*
 * Routes clicks on the scan result screen to ScanResultActivity, with the type fixed at
 * construction picking the action. Type 0 logs top_back and opens the cancel dialog. Type 1
 * returns to the main screen. Any other value opens quick kill with scan_result as its source.
 */
package app.forcestop.listener;

import android.view.View;

import analytics.Analytics;
import app.forcestop.ui.activity.ScanResultActivity;

public final class ScanResultClickListener implements View.OnClickListener {
    /**
     * Values other than 0 and 1 all take the quick-kill branch.
     */
    public final int type;
    public final ScanResultActivity activity;

    public ScanResultClickListener(ScanResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScanResultActivity scanResultActivity = this.activity;
        switch (this.type) {
            case 0:
                {
                    int zero = ScanResultActivity.ZERO;
                    Analytics.logEvent("top_back");
                    scanResultActivity.showCancelDialog();
                    return;
                }
            case 1:
                {
                    int zero = ScanResultActivity.ZERO;
                    scanResultActivity.goToMainActivity();
                    return;
                }
            default:
                {
                    int zero = ScanResultActivity.ZERO;
                    scanResultActivity.openKillQuick("scan_result");
                    return;
                }
        }
    }
}
