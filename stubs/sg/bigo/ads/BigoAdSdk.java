// Stand-in for the Bigo Ads SDK entry: initialization reports done at once.
package sg.bigo.ads;

import android.content.Context;
import sg.bigo.ads.api.AdConfig;

public class BigoAdSdk {
    public static void initialize(Context context, AdConfig config, InitListener listener) {
        if (listener != null) listener.onInitialized();
    }

    public interface InitListener {
        void onInitialized();
    }
}
