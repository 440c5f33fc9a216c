/*
 * Ad formats, each with the int code sent to the reporter; IDLE is -1.
 */
package app.adtracking;

public enum AdFormat {
    IDLE(-1), BANNER(0), INTERSTITIAL(1), NATIVE(2), REWARDED(3), REWARDED_INTERSTITIAL(4), APP_OPEN(5), MREC(6);

    public final int code;

    private AdFormat(int code) {
        this.code = code;
    }
}
