/*
 * Holds the list of check results handed over when a scan completes.
 */
package app.obroto;

import java.util.List;

public class ScanResult {
    public List<ThreatResult> results;
}
