/*
 * Maps an ad response code, network name, ad unit id and source to an AdNetwork value. A non-zero
 * code gives IDLE, while a zero code starts from MOPUB, which the network name then refines unless
 * isEmptyMarketplace reports a blank marketplace name.
 */
package app.adnetwork;

import app.adtracking.AdNetwork;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdNetworkResolver {
    public static final AdNetwork resolveNetwork(int code, String networkName, String adUnitId, String source) {
        AdNetwork adNetwork;
        if (code != 0) {
            adNetwork = AdNetwork.IDLE;
        } else {
            adNetwork = AdNetwork.MOPUB;
            // A missing network name from the marketplace stays on MOPUB.
            if (!isEmptyMarketplace(networkName, source)) {
                // A null name becomes the empty string and falls into the default branch.
                switch (networkName == null ? "" : networkName) {
                    case "admob_native":
                        // Example: admob_native with unit id "ca-app-pub-123/456" gives ADMOB, and
                        // any other id gives ADX.
                        if (StringsKt.startsWith(adUnitId, "ca-app-pub-", false)) {
                            adNetwork = AdNetwork.ADMOB;
                            break;
                        } else {
                            adNetwork = AdNetwork.ADX;
                            break;
                        }
                    case "ironsource":
                        adNetwork = AdNetwork.IRONSOURCE;
                        break;
                    case "marketplace":
                        break;
                    default:
                        // Unknown names keep MOPUB only when source is "marketplace", so name
                        // "foo" with source "other" gives IDLE.
                        if (Intrinsics.areEqual(source, "marketplace")) {
                            break;
                        }
                        adNetwork = AdNetwork.IDLE;
                        break;
                    case "pangle":
                        adNetwork = AdNetwork.PANGLE;
                        break;
                    case "undisclosed":
                        adNetwork = AdNetwork.UNDISCLOSED;
                        break;
                    case "unity":
                        adNetwork = AdNetwork.UNITY_ADS;
                        break;
                    case "facebook":
                        adNetwork = AdNetwork.FACEBOOK;
                        break;
                }
            }
        }
        return adNetwork;
    }

    /**
     * True when the name is null, empty, or the literal text null or NULL, and the source is also
     * "marketplace"; both conditions are needed.
     */
    public static final boolean isEmptyMarketplace(String networkName, String source) {
        return ((((networkName == null || networkName.length() == 0)) || Intrinsics.areEqual(networkName, "null") || Intrinsics.areEqual(networkName, "NULL")) && Intrinsics.areEqual(source, "marketplace"));
    }
}
