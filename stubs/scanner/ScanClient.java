// Stand-in for the cloud app-scanning SDK's client. The cloud service cannot be had here: the
// stand-in scans on this machine (see ScanRunnable), so region and timeouts are only kept.
package scanner;

import android.content.Context;

import scandata.Region;

public class ScanClient {
    public final Context context;
    public final Region region;
    public final int connectTimeout;
    public final int socketTimeout;
    /** Set to stop a running scan; ScanRunnable checks it before each app. */
    public volatile boolean cancelled;

    ScanClient(Builder builder) {
        this.context = builder.context;
        this.region = builder.region;
        this.connectTimeout = builder.connectTimeout;
        this.socketTimeout = builder.socketTimeout;
    }

    public static class Builder {
        public Context context;
        public Region region = Region.INTL;
        public int connectTimeout;
        public int socketTimeout;

        public Builder(Context context) {
            this.context = context;
        }

        public ScanClient build() {
            return new ScanClient(this);
        }
    }
}
