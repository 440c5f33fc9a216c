/*
 * Receives InstallReferrerClient connection events and forwards each one to the Analytics task
 * queue, so InstallReferrerTracker.handleReferrer runs on the queue worker instead of the callback
 * thread. A successful setup hands over the real referrer details, and every other outcome sends
 * empty details with a failure reason. The connection is ended on each path.
 */
package sdk.tracking;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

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
        // A disconnect after a successful setup is harmless, because handleReferrer returns early
        // once the event is sent or is being sent.
        Analytics.getInstance().enqueue(() -> {
            try {
                tracker.handleReferrer(new ReferrerDetails(null), "onInstallReferrerServiceDisconnected");
                client.endConnection();
            } catch (Exception disconnectError) {
                // The catch path repeats endConnection so the client is released even when the
                // first handling throws.
                tracker.handleReferrer(new ReferrerDetails(null), "onInstallReferrerServiceDisconnected,Exception: " + disconnectError.getMessage());
                client.endConnection();
            }
        });
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        Analytics.getInstance().enqueue(() -> {
            // OK hands over the referrer details; any other code is sent as the failure reason.
            try {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    tracker.handleReferrer(client.getInstallReferrer(), "");
                } else {
                    tracker.handleReferrer(new ReferrerDetails(null), "responseCode: " + responseCode);
                }
                client.endConnection();
            } catch (Exception e) {
                tracker.handleReferrer(new ReferrerDetails(null), "Exception: " + e.getMessage());
                client.endConnection();
            }
        });
    }
}
