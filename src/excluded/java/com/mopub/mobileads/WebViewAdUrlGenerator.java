/*
 * Builds the ad request URL for the "/m/ad" path on the given host in one pass of
 * generateUrlString. It reads shared values from ClientMetadata, MoPub, LocationService,
 * RequestRateTracker and ViewabilityManager and hands each key and value string to b. User data
 * and location are sent only when MoPub.canCollectPersonalInformation() returns true. The
 * bidding-token JSON is built from every registered adapter configuration. g must be called first
 * with the host and path, and the returned string comes from f() once all values are handed over.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;

import com.mopub.common.AdUrlGenerator;
import com.mopub.common.AdapterConfiguration;
import com.mopub.common.AdapterConfigurationManager;
import com.mopub.common.ClientMetadata;
import com.mopub.common.LocationService;
import com.mopub.common.MoPub;
import com.mopub.common.Preconditions;
import com.mopub.common.ViewabilityManager;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.ConsentData;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.common.util.DateAndTime;
import com.mopub.network.RequestRateTracker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewAdUrlGenerator extends AdUrlGenerator {
    public WebViewAdUrlGenerator(final Context context) {
        super(context);
    }

    @Override
    public String generateUrlString(String serverHostname) {
        g(serverHostname, "/m/ad");

        // Version configurations
        b("v", "6");

        ClientMetadata clientMetadata = ClientMetadata.getInstance(e);
        b("id", f);
        b("nv", clientMetadata.getSdkVersion());

        d();
        e();
        b("os", "android");
        h(clientMetadata.getDeviceOsVersion(), clientMetadata.getDeviceManufacturer(),
                clientMetadata.getDeviceModel(), clientMetadata.getDeviceProduct(),
                clientMetadata.getDeviceHardware());

        final String bundle = clientMetadata.getAppPackageName();
        // The bundle key is left out entirely when the package name is null or empty, rather than
        // sent with an empty value.
        if (!TextUtils.isEmpty(bundle)) {
            b("bundle", bundle);
        }

        b("q", g);

        // Personal data, only sent when it may be collected
        if (MoPub.canCollectPersonalInformation()) {
            if (MoPub.canCollectPersonalInformation()) {
                b("user_data_q", h);
            }
            if (MoPub.canCollectPersonalInformation()) {
                // No location means none of the four location keys are sent. When there is one, ll
                // is "latitude,longitude", lla is the accuracy truncated to an int, and llf is the
                // fix's age in milliseconds. For example, a fix taken 5000 ms before this call
                // gives llf "5000".
                final Location location = LocationService.getLastKnownLocation(e);
                if (location != null) {
                    b("ll", location.getLatitude() + "," + location.getLongitude());
                    b("lla", String.valueOf((int) location.getAccuracy()));
                    Preconditions.checkNotNull(location);
                    final long locationTime = location.getTime();
                    b("llf", String.valueOf((int) (System.currentTimeMillis() - locationTime)));
                    b("llsdk", "1");
                }
            }
        }

        // Other data
        b("z", DateAndTime.getTimeZoneOffsetString());
        b("o", clientMetadata.getOrientationString());
        final Point deviceDimensions = clientMetadata.getDeviceDimensions();
        final Point curDisplaySize = this.i;
        final int curWidth = deviceDimensions.x;
        final int curHeight = deviceDimensions.y;
        // When i is null, both cw and ch fall back to 0, and a cutout cannot raise them above
        // that.
        final int cw = (curDisplaySize != null) ? curDisplaySize.x : 0;
        final int ch = (curDisplaySize != null) ? curDisplaySize.y : 0;
        // On API 28 and later with a display cutout, the safe insets are taken off the device
        // dimensions and the smaller value is used. For example, a device of 1080x2340 with a top
        // inset of 80 and an i of 1080x2200 gives cw = min(1080, 1080) = 1080 and ch = min(2260,
        // 2200) = 2200.
        if (Build.VERSION.SDK_INT >= 28 && j != null && j.getDisplayCutout() != null) {
            final DisplayCutout cur = j.getDisplayCutout();
            final int newWidth = curWidth - cur.getSafeInsetLeft() - cur.getSafeInsetRight();
            final int newHeight = curHeight - cur.getSafeInsetTop() - cur.getSafeInsetBottom();
            b("cw", "" + Math.min(newWidth, cw));
            b("ch", "" + Math.min(newHeight, ch));
        } else {
            b("cw", "" + cw);
            b("ch", "" + ch);
        }
        b("w", "" + curWidth);
        b("h", "" + curHeight);
        b("sc", "" + clientMetadata.getDensity());

        // Additional carrier data
        final String networkOperator = clientMetadata.getNetworkOperatorForUrl();
        // The operator string is split after its third character. "310260" gives mcc "310" and mnc
        // "260", "31" gives mcc "31" and mnc "", and null gives "" for both.
        b("mcc", null == networkOperator ? "" : networkOperator
                .substring(0, Math.min(3, networkOperator.length())));
        b("mnc", null == networkOperator ? "" : networkOperator
                .substring(Math.min(3, networkOperator.length())));
        b("iso", clientMetadata.getIsoCountryCode());
        b("cn", clientMetadata.getNetworkOperatorName());

        b("ct", clientMetadata.getActiveNetworkType().toString());

        b("av", clientMetadata.getAppVersion());

        // Bidding tokens of all adapters, keyed by network name
        final Context context = e;
        Preconditions.checkNotNull(context);
        final AdapterConfigurationManager adapterConfigurationManager = MoPub.e;
        String biddingTokens = null;
        // With no adapter manager, or no configurations, abt is handed over as null. The result
        // looks like {"NetworkName":{"token":"..."}}. Adapters with an empty token are skipped. An
        // adapter whose JSON put fails is logged and the loop moves on. If two adapters share a
        // network name, the later one replaces the earlier.
        if (adapterConfigurationManager != null) {
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(context);
            final Map<String, AdapterConfiguration> configurations = adapterConfigurationManager.a;
            JSONObject tokens = null;
            if (configurations != null && !configurations.isEmpty()) {
                for (AdapterConfiguration configuration : configurations.values()) {
                    try {
                        final String biddingToken = configuration.getBiddingToken(context);
                        if (TextUtils.isEmpty(biddingToken)) {
                            continue;
                        }
                        final JSONObject tokenObject = new JSONObject();
                        tokenObject.put("token", biddingToken);
                        if (tokens == null) {
                            tokens = new JSONObject();
                        }
                        tokens.put(configuration.getMoPubNetworkName(), tokenObject);
                    } catch (JSONException ex) {
                        MoPubLog.log(MoPubLog.SdkLogEvent.ERROR,
                                "JSON parsing failed for MoPub network name: "
                                        + configuration.getMoPubNetworkName());
                    }
                }
            }
            if (tokens != null) {
                biddingTokens = tokens.toString();
            }
        }
        b("abt", biddingTokens);

        c();
        // Each consent value is sent only when the object it is read from (l or m) is non-null, so
        // a missing object drops only its own keys.
        if (l != null) {
            a("gdpr_applies", l.gdprApplies());
        }

        if (m != null) {
            a("force_gdpr_applies", m.isForceGdprApplies());
        }

        if (l != null) {
            b("current_consent_status", l.getPersonalInfoConsentStatus().getValue());
        }

        if (m != null) {
            b("consented_privacy_policy_version",
                    m.getConsentedPrivacyPolicyVersion());
        }

        if (m != null) {
            b("consented_vendor_list_version",
                    m.getConsentedVendorListVersion());
        }

        String adunit = f;
        RequestRateTracker.TimeRecord viewabilityRecord = RequestRateTracker.getInstance().getRecordForAdUnit(adunit);
        // Backoff keys are sent only when this ad unit has a record whose block interval is at
        // least 1 ms.
        if (viewabilityRecord != null && viewabilityRecord.mBlockIntervalMs >= 1) {
            b("backoff_ms", String.valueOf(viewabilityRecord.mBlockIntervalMs));
            b("backoff_reason", viewabilityRecord.mReason);
        }

        // vv is "4" when viewability is enabled and "0" otherwise.
        b("vv", String.valueOf(ViewabilityManager.isViewabilityEnabled() ? 4 : 0));
        Preconditions.checkUiThread("getOmidVersion() must be called on the UI thread.");

        b("vver", "1.3.16-Mopub");
        // TextUtils.isEmpty treats null as empty, so a null or empty k is sent as "0".
        b("ce_settings_hash_key", TextUtils.isEmpty(k) ? "0" : k);
        b("mr", "1");

        return f();
    }
}
