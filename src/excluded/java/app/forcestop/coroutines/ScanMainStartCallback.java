/*
 * Once the splash screen finishes, passes a new ScanStarter, built from the scan activity, to the
 * launch helper below, with the activity also as its first argument.
 */
package app.forcestop.coroutines;

import app.forcestop.ui.activity.ScanMainActivity;

import app.ui.SplashFragment;

public final class ScanMainStartCallback implements SplashFragment.SplashFinishListener {
    public final ScanMainActivity activity;

    public ScanMainStartCallback(ScanMainActivity scanMainActivity) {
        this.activity = scanMainActivity;
    }

    @Override // app.ui.SplashFragment.SplashFinishListener
    public void onFinish() {
        ScanMainActivity scanMainActivity = this.activity;
        scanMainActivity.getClass();
        xc.m_2.e(scanMainActivity, xf.h0_2.b, null, new ScanStarter(scanMainActivity, scanMainActivity), 2, null);
    }
}
