/*
 * Shared state for a scan: the context, the active listener, the progress counter and the cancel
 * flag, which ScanTask and ScanHandler both read and write. A set listener marks a scan in
 * progress. sendMessage wraps a code and payload in a Message and posts it to a ScanHandler bound
 * to the main looper, so every callback runs on that thread.
 */
package app.obroto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ThreatScanner {
    public Context context;
    public ScanListener listener;
    public int progress=0;
    public Boolean cancelled=false;
    public Handler handler = new ScanHandler(this, Looper.getMainLooper());
    public static class ScannerConfig {
        public Context context;

        public ScannerConfig(Context context) {
            this.context = context;
        }
    }

    public ThreatScanner(ScannerConfig config, ScanHandler scanHandler) {
        this.context=config.context;
    }

    public static void sendMessage(ThreatScanner scanner, int code, Object obj) {
        Message message = new Message();
        message.what = code;
        message.obj = obj;
        scanner.handler.sendMessage(message);
    }
}
