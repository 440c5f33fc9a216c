/*
 * Background init work whose job is chosen by the constructor. Mode 0 fills the common event
 * properties from the stored account id, the app config, the package name, the process name and a
 * stored dt_id. Mode 1 sets the device id: it reuses a stored dt_id if there is one, records the
 * advertising id or, when that cannot be used, the Android ID as event and once-only user
 * properties, and otherwise hashes that raw id through EventTracker.hashId and flushes the waiting
 * callbacks with the result.
 */
package sdk.tracking;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Map;

import org.json.JSONObject;

import common.Logger;
import reporting.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import sdkconfig.SdkContext;
import storage2.StorageHelper;
import app.util2.ProcessNameUtils;

/**
 * SDK 初始化时执行的后台任务：mode 为 0 时填充公共事件属性，否则读取设备标识并生成用户标识。
 */
public final class InitTask implements Runnable {
    /**
     * 0 from the (Context, EventTracker) constructor and 1 from the (EventTracker, Context)
     * constructor.
     */
    public final int mode;
    public final Context context;
    public final EventTracker owner;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Context context = this.context;
                EventTracker owner = this.owner;

                StorageHelper config = owner.config;
                Map eventInfo = owner.eventInfo;

                // #acid is added only when a config exists and the stored account id is not empty.
                if (config != null) {
                    String account = config.getString("account_id");
                    if (account.length() > 0) {
                        eventInfo.put("#acid", account);
                    }
                }

                eventInfo.put("#app_id", SdkContext.getConfig().appId);
                eventInfo.put("#pkg", context.getPackageName());
                eventInfo.put("#bundle_id", ProcessNameUtils.getProcessName(context));
                // #debug is added only in debug builds; otherwise the key is left out.
                if (SdkContext.getConfig().isDebug) {
                    eventInfo.put("#debug", true);
                }

                if (config != null) {
                    String dtId = config.getDtId();
                    if (dtId.length() > 0) {
                        eventInfo.put("#dt_id", dtId);
                    }
                }

                Log.d("CyreLio", Intrinsics.stringPlus("initEventInfo", SystemClock.elapsedRealtime()));
                return;
            }
            default: {
                EventTracker owner = this.owner;
                Context context = this.context;

                StorageHelper config = owner.config;
                // 已保存过 dt_id 时直接使用，不再由设备标识生成
                boolean idReady = false;
                if (config != null) {
                    String dtId = config.getDtId();
                    if (dtId.length() > 0) {
                        owner.persistId(dtId);
                        owner.flushCallbacks(dtId);
                        idReady = true;
                    }
                }
                // Even when a stored id was used, the advertising id is still read so that #gaid
                // or #android_id is recorded.
                try {
                    // This is a blocking lookup through Play services and throws if run on the
                    // main thread.
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    String id = advertisingIdInfo.getId();
                    String androidId = "";
                    if (id == null) {
                        id = "";
                    }
                    owner.gaidLimited = advertisingIdInfo.isLimitAdTrackingEnabled();
                    // The advertising id is used only when it is non-empty, ad tracking is not
                    // limited, and it is not the all-zero id; otherwise the Android ID branch
                    // runs.
                    if (id.length() != 0 && !owner.gaidLimited
                            && !Intrinsics.areEqual(id, "00000000-0000-0000-0000-000000000000")) {
                        if (id.length() != 0 && !owner.gaidLimited) {
                            owner.eventInfo.put("#gaid", id);
                            JSONObject properties = new JSONObject();
                            properties.put("#active_gaid", id);
                            Analytics.getInstance().trackUser("#user_set_once", properties);
                        }
                    } else {
                        // GAID 不可用时改用 Android ID
                        try {
                            String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                            if (value != null) {
                                androidId = value;
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        if (androidId.length() != 0) {
                            owner.eventInfo.put("#android_id", androidId);
                            JSONObject properties = new JSONObject();
                            properties.put("#active_android_id", androidId);
                            Analytics.getInstance().trackUser("#user_set_once", properties);
                        }
                        // If the Android ID was also unavailable, id is "", so hashId returns ""
                        // and the callbacks receive "".
                        id = androidId;
                    }
                    // Callbacks that were already served a stored dt_id are not flushed a second
                    // time.
                    if (!idReady) {
                        owner.flushCallbacks(owner.hashId(id));
                    }
                } catch (Exception e) {
                    // Any failure in this lookup is reported, and the waiting callbacks are left
                    // unflushed.
                    ErrorReporter.getInstance().report(1003, e.getMessage(), "throw exception when sdk init ", 0);
                }
                return;
            }
        }
    }

    public InitTask(Context context, EventTracker owner) {
        mode = 0;
        this.context = context;
        this.owner = owner;
    }

    public InitTask(EventTracker owner, Context context) {
        mode = 1;
        this.owner = owner;
        this.context = context;
    }
}
