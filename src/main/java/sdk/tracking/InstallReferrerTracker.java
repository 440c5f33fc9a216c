/*
 * Sends the one-time #app_install event with install referrer data, and the current app version
 * and SDK details as user properties. collect starts the referrer lookup through
 * InstallReferrerListener, which calls back into handleReferrer. A stored app_install_insert_state
 * flag and the inProgress flag together keep the event from being sent twice. InsertCallback
 * stores the flag after a send with code 0 and clears inProgress after every result.
 */
package sdk.tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.LinkedHashMap;
import java.util.Objects;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import app.analytics.EventStore;
import kotlin.jvm.internal.Lambda;
import sdkconfig.SdkContext;
import storage2.StorageHelper;
import common.Logger;

/**
 * 记录安装来源渠道相关数据。
 */
public final class InstallReferrerTracker {

    public static final InstallReferrerTracker companion = null;

    public static final Lazy<InstallReferrerTracker> lazyInstance =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstallReferrerTrackerFactory.INSTANCE);

    /**
     * When null, collect skips the referrer lookup and handleReferrer ignores the stored flag.
     */
    public StorageHelper config;
    /**
     * 表示 #app_install 事件是否正在发送中。在 {@link InstallReferrerTracker#handleReferrer} 中置为 true，
     * 发送结果回调后设回 false 。标识值用于防止重复发送。
     */
    public final AtomicBoolean inProgress;

    public InstallReferrerTracker() {
        inProgress = new AtomicBoolean(false);
    }

    /**
     * Builds and tracks #app_install unless it was already stored or is being sent. referrerError
     * decides which property set is used.
     */
    public final void handleReferrer(ReferrerDetails referrerDetails, String referrerError) {
        try {
            StorageHelper storageHelper = this.config;
            // Returns when the send has already succeeded or is still waiting for its result.
            if ((storageHelper == null ? false : storageHelper.getBoolean("app_install_insert_state", false)) || inProgress.get()) {
                return;
            }
            inProgress.set(true);
            // 错误信息为空白时视为成功取得来源信息
            boolean referrerGot = true;
            // "" or "   " counts as success; "responseCode: 3" fails on its first character.
            for (int index = 0; index < referrerError.length(); index++) {
                if (!Character.isWhitespace(referrerError.charAt(index))) {
                    referrerGot = false;
                    break;
                }
            }
            JSONObject properties = new JSONObject();
            String cnl = SdkContext.getConfig().channel;
            if (referrerGot) {
                // The channel is appended to the raw referrer; "utm_source=x" with channel "play"
                // gives "utm_source=x&cnl=play".
                properties.put("#referrer_url", referrerDetails.getInstallReferrer() + "&cnl=" + cnl);
                properties.put("#referrer_click_time", referrerDetails.getReferrerClickTimestampSeconds());
                properties.put("#app_install_time", referrerDetails.getInstallBeginTimestampSeconds());
                properties.put("#instant_experience_launched", referrerDetails.getGooglePlayInstantParam());
                properties.put("#cnl", cnl);
            } else {
                // On failure the referrer properties are zeroed or false, and the reason is sent
                // as #failed_reason.
                properties.put("#referrer_url", "cnl=" + cnl);
                properties.put("#referrer_click_time", 0L);
                properties.put("#app_install_time", 0L);
                properties.put("#instant_experience_launched", false);
                properties.put("#cnl", cnl);
                properties.put("#failed_reason", referrerError);
            }
            // InsertCallback clears inProgress when the send result arrives.
            Analytics.getInstance().track("#app_install", properties, new InsertCallback());
        } catch (Throwable throwable) {
            // Checked exceptions such as JSONException are rethrown as they are, not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Starts the referrer lookup (once per install: only while "app_install_insert_state" is
     * false) and then sends the app's version as user properties. Any failure is logged and passed
     * to handleReferrer with empty details.
     */
    public final void collect(Context context) {
        try {
            StorageHelper storageHelper = this.config;
            // A null config counts as already inserted, so no lookup is started.
            boolean notYetInserted = storageHelper != null && !storageHelper.getBoolean("app_install_insert_state", false);
            if (notYetInserted) {
                try {
                    InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
                    client.startConnection(new InstallReferrerListener(this, client));
                } catch (Exception referrerError) {
                    Logger.logException(referrerError);
                    handleReferrer(new ReferrerDetails(null), "Exception: " + referrerError.getMessage());
                }
            }
            LinkedHashMap<String, Object> userProperties = new LinkedHashMap<>();
            userProperties.put("#latest_debug", SdkContext.getInstance().isDebug);
            String versionName = "";
            // If the package lookup fails, the version is sent as "" and -1.
            int versionCode = -1;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
            } catch (Exception versionError) {
                Logger.logException(versionError);
            }
            userProperties.put("#latest_app_version_name", versionName);
            userProperties.put("#latest_app_version_code", versionCode);
            Analytics.getInstance().setUser("#user_set", new JSONObject(userProperties));
            EventTracker eventTracker = EventTracker.getInstance();
            // Once-only properties start from a copy of userInfo, so the additions below do not
            // change the tracker's map.
            JSONObject onceProperties = new JSONObject(new LinkedHashMap<>(eventTracker.userInfo));
            Object sdkType = eventTracker.getSessionInfo().get("#sdk_type");
            // The SDK type and version are added only when the session map holds non-empty values.
            if (sdkType != null && sdkType.toString().length() > 0) {
                onceProperties.put("#active_sdk_type", sdkType.toString());
            }
            Object sdkVersion = eventTracker.getSessionInfo().get("#sdk_version_name");
            if (sdkVersion != null && sdkVersion.toString().length() > 0) {
                onceProperties.put("#active_sdk_version_name", sdkVersion.toString());
            }
            Analytics.getInstance().setUser("#user_set_once", onceProperties);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 不经包装地重新抛出异常（包括受检异常）。
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class InstallReferrerTrackerFactory extends Lambda implements Function0 {
        public static final InstallReferrerTrackerFactory INSTANCE = new InstallReferrerTrackerFactory();

        @Override
        public Object invoke() {
            return new InstallReferrerTracker();
        }

        public InstallReferrerTrackerFactory() {
            super(0);
        }
    }

    /**
     * Result callback for the #app_install send; code 0 means it was sent.
     */
    private final class InsertCallback extends Lambda implements Function2 {
        @Override
        public Object invoke(Object code, Object message) {
            int status = ((Number) (code)).intValue();
            if (status == 0) {
                StorageHelper storageHelper = StorageHelper.instance;
                if (storageHelper == null) {
                    throw new IllegalStateException("Call ZalmeVioSDK.init first");
                }
                EventStore eventStore = storageHelper.store;
                if (eventStore != null) {
                    // Storing the flag makes later collect and handleReferrer calls skip the
                    // event.
                    eventStore.insertConfig("app_install_insert_state", String.valueOf(true));
                }
            }
            // inProgress is cleared on every result, so after a failed send a later handleReferrer
            // call can try again.
            inProgress.set(false);
            return Unit.INSTANCE;
        }

        InsertCallback() {
            super(2);
        }
    }
}
