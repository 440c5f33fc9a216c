/*
 * Links SDK initialization to ad loading: on success it asks the held InterstitialManager to load
 * its ads, and initialization errors are ignored.
 */
package app.ads2;

import com.ralrolio.sdk.InitCallback;

public class AdsInitCallback implements InitCallback {
    public final InterstitialManager manager;

    public AdsInitCallback(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        manager.loadAds();
    }

    @Override
    public void onError(com.ralrolio.sdk.utils.error.Error error) {
        // Initialization failed, do nothing
    }
}
