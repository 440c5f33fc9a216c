/*
 * Three-valued flag in which UNSET marks a value never set; fromBoolean only ever yields YES or
 * NO.
 */
package state;

public enum TriState {
    YES,
    NO,
    UNSET;

    public static TriState fromBoolean(boolean value) {
        return value ? YES : NO;
    }
}
