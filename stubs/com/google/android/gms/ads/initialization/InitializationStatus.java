// Stand-in for Google Mobile Ads' init status (no adapters).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
