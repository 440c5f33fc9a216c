/*
 * Mediation sources with int codes; IDLE is -1 and the rest run 0 to 3.
 */
package app.adtracking;

public enum MediationSource {
    IDLE(-1),
    MOPUB(0),
    MAX(1),
    HISAVANA(2),
    COMBO(3);

    public final int code;

    private MediationSource(int code) {
        this.code = code;
    }
}
