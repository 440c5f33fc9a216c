/*
 * Delivers scan events posted from ScanTask to the ScanListener, on the looper it was built with,
 * which is the main looper in ThreatScanner. Each message.what selects a callback: 1 started, 2
 * network name, 3 one check result, 4 failure code, 5 final result, 7 cancellation, while 6 and
 * unknown codes do nothing. Messages 4 and 5, and a 7 that is acted on, clear the scanner's
 * listener, and only then can ScanTask start another scan.
 */
package app.obroto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ScanHandler extends Handler {
    public final ThreatScanner scanner;

    public ScanHandler(ThreatScanner threatScanner, Looper looper) {
        super(looper);
        this.scanner = threatScanner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (this.scanner.listener != null) {
                    this.scanner.listener.onStarted();
                    return;
                }
                return;
            case 2:
                if (this.scanner.listener != null) {
                    this.scanner.listener.onNetworkFound((String) message.obj);
                    return;
                }
                return;
            case 3:
                ThreatScanner threatScanner = this.scanner;
                // Progress is counted here on the handler thread, not in ScanTask, which only
                // resets it to 0 when a scan starts.
                threatScanner.progress = threatScanner.progress + 1;
                ThreatResult result = (ThreatResult) message.obj;
                // The total is the AttackType count, five, so progress runs from 1 of 5 up to 5 of
                // 5.
                int checkCount = AttackType.values().length;
                if (this.scanner.listener != null) {
                    this.scanner.listener.onProgress(this.scanner.progress, checkCount, result);
                    return;
                }
                return;
            case 4:
                int failCode = (Integer) message.obj;
                if (this.scanner.listener != null) {
                    this.scanner.listener.onFailed(failCode);
                }
                // The listener is cleared even when it was already null, so the next ScanTask.run
                // sees no scan in progress.
                this.scanner.listener = null;
                return;
            case 5:
                ScanResult scanResult = (ScanResult) message.obj;
                if (this.scanner.listener != null) {
                    this.scanner.listener.onComplete(scanResult);
                }
                this.scanner.listener = null;
                return;
            case 6:
            default:
                return;
            case 7:
                // This acts only when cancelled is set; otherwise the message is ignored and the
                // listener stays.
                if (this.scanner.cancelled && this.scanner.listener != null) {
                    this.scanner.listener.onCancelled();
                    this.scanner.listener = null;
                    return;
                }
                return;
        }
    }
}
