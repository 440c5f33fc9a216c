/*
 * Callbacks a scan reports to, called by ScanHandler on its looper; onComplete, onFailed and
 * onCancelled each end a scan.
 */
package app.obroto;

abstract public class ScanListener {
    abstract public void onProgress(int finished, int length, ThreatResult results);

    abstract public void onComplete(ScanResult result);

    abstract public void onFailed(int failCode);

    abstract public void onStarted();

    abstract public void onNetworkFound(String networkName);

    abstract public void onCancelled();
}
