// Stand-in for AppLovin MAX's loaded ad (none is ever loaded here).
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    MaxNativeAd getNativeAd();

    String getNetworkName();

    String getCreativeId();
}
