// Stand-in for the com.ralrolio.sdk interstitial: every load answers "no fill" (availability false),
// so it is never ready and a show reports failure.
package com.ralrolio.sdk.interstitial;

import com.ralrolio.sdk.utils.error.Error;
import com.ralrolio.sdk.utils.model.Scene;

public class ComboInterstitialAd {
    private final String placementId;
    private String placement;
    private InterstitialAdListener listener;

    public ComboInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onInterstitialAdAvailabilityChanged(false);
    }

    public boolean isReady() {
        return false;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void showAd() {
        if (listener != null) listener.onInterstitialAdShowFailed(new Scene(placement), new Error(3, "No fill"));
    }
}
