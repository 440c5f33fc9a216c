// Stand-in for the com.ralrolio.sdk interstitial listener.
package com.ralrolio.sdk.interstitial;

import com.ralrolio.sdk.utils.error.Error;
import com.ralrolio.sdk.utils.model.Scene;

public interface InterstitialAdListener {
    void onInterstitialAdAvailabilityChanged(boolean available);

    void onInterstitialAdShowed(Scene scene);

    void onInterstitialAdShowFailed(Scene scene, Error error);

    void onInterstitialAdClicked(Scene scene);

    void onInterstitialAdClosed(Scene scene);
}
