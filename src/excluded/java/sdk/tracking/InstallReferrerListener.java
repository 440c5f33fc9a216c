package sdk.tracking;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import referrer.ReferrerCallback;
import ads.combo.TaskRunner;

/**
 * InstallReferrer 连接状态监听：把回调转交到任务队列中处理。
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final InstallReferrerTracker tracker;
    public final InstallReferrerClient client;

    public InstallReferrerListener(InstallReferrerTracker tracker, InstallReferrerClient client) {
        this.tracker = tracker;
        this.client = client;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // The disconnect is handled as a queued task, not inline in the listener callback. The
        // task gets both the tracker and the client.
        Analytics.getInstance().enqueue(new TaskRunner(tracker, client));
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // The response code is passed through unchanged; the queued ReferrerCallback decides what
        // it means.
        Analytics.getInstance().enqueue(new ReferrerCallback(responseCode, tracker, client));
    }
}
