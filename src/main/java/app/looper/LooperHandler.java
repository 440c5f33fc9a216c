/*
 * Handler subclass that only forwards a looper and an optional callback to Handler, so its
 * messages are handled on that looper's thread.
 */
package app.looper;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {

    public LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public LooperHandler(Looper looper) {
        super(looper);
    }
}
