/*
 * Holds two combo interstitial ads behind a lazily created shared instance and forwards their
 * events to two optional callbacks. loadAds builds each ad once, registers this object as the
 * listener of both, and asks both to load on every call. Both ads share this listener and the
 * scene is never inspected. So a close from either ad fires the completion and hidden callbacks,
 * and a show from either fires onShown.
 */
package app.ads2;

import com.ralrolio.sdk.interstitial.ComboInterstitialAd;
import com.ralrolio.sdk.interstitial.InterstitialAdListener;
import com.ralrolio.sdk.utils.model.Scene;

import app.adcallbacks.AdCompletionListener;
import app.adcallbacks.AdVisibilityListener;

/**
 * Manages ComboInterstitialAd instances and their lifecycle.
 */
public class InterstitialManager implements InterstitialAdListener {
    public static InterstitialManager instance;
    public ComboInterstitialAd interstitialAd;
    public ComboInterstitialAd secondInterstitialAd;
    /**
     * Callers set these public fields, and either may be null; each is checked before use in every
     * event.
     */
    public AdCompletionListener primaryCallback;
    public AdVisibilityListener secondaryCallback;

    /**
     * Gets the singleton instance.
     */
    public static synchronized InterstitialManager getInstance() {
        // The method is synchronized on the class, so concurrent first calls cannot create two
        // instances through it.
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * Loads both interstitial ads.
     */
    public final void loadAds() {
        if (this.interstitialAd == null) {
            interstitialAd = new ComboInterstitialAd("YOUR_PRIMARY_INTERSTITIAL_PLACEMENT_ID");
            interstitialAd.setAdListener(this);
        }
        if (this.secondInterstitialAd == null) {
            secondInterstitialAd = new ComboInterstitialAd("YOUR_SECONDARY_INTERSTITIAL_PLACEMENT_ID");
            secondInterstitialAd.setAdListener(this);
        }
        interstitialAd.loadAd();
        secondInterstitialAd.loadAd();
    }

    @Override
    public void onInterstitialAdClosed(Scene scene) {
        if (primaryCallback != null) {
            primaryCallback.onComplete();
        }
        if (secondaryCallback != null) {
            secondaryCallback.onHidden();
        }
    }

    @Override
    public void onInterstitialAdShowed(Scene scene) {
        // Only the visibility callback hears the show; the completion callback waits for the close.
        if (secondaryCallback != null) {
            secondaryCallback.onShown();
        }
    }

    @Override
    public void onInterstitialAdClicked(Scene scene) {
        // No action needed
    }

    @Override
    public void onInterstitialAdShowFailed(Scene scene, com.ralrolio.sdk.utils.error.Error error) {
        // No action needed
    }

    @Override
    public void onInterstitialAdAvailabilityChanged(boolean available) {
        // No action needed
    }
}
