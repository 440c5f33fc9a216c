// Stands in for the ad SDK's instance holder that WhitelistActivity reads to decide whether the
// SDK's badge (iv_hi_savana) is hidden; here the holder is always present.
package common;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    private InstanceHolder() {
    }
}
