/*
 * Ad networks with the int codes sent to the reporter. Listed networks use 0 to 18, LOVINJOYADS
 * uses 33, and IDLE and UNDISCLOSED take -1 and -2.
 */
package app.adtracking;

public enum AdNetwork {
    UNDISCLOSED(-2),
    IDLE(-1),
    ADMOB(0),
    MOPUB(1),
    ADCOLONY(2),
    APPLOVIN(3),
    CHARTBOOST(4),
    FACEBOOK(5),
    INMOBI(6),
    IRONSOURCE(7),
    PANGLE(8),
    SNAP_AUDIENCE_NETWORK(9),
    TAPJOY(10),
    UNITY_ADS(11),
    VERIZON_MEDIA(12),
    VUNGLE(13),
    ADX(14),
    COMBO(15),
    BIGO(16),
    HISAVANA(17),
    APPLOVIN_EXCHANGE(18),
    LOVINJOYADS(33),
    ;

    public final int code;

    private AdNetwork(int code) {
        this.code = code;
    }
}
