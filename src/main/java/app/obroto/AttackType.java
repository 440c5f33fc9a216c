/*
 * The five checks a scan runs; how many values there are sets the progress total.
 */
package app.obroto;

public enum AttackType {
    WifiAuth,
    ARPSpoofing,
    SSLStrip,
    SSLSplit,
    DNSSpoofing
}
