/*
 * Result callback for a #session_start send. When the send returns code 0 and the session was
 * marked as the first one, it stores a flag, so later sessions read
 * first_session_start_insert_state as true and report not-first.
 */
package sdk.tracking;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.analytics.EventStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import storage2.StorageHelper;

/**
 * #session_start 事件的发送结果回调：首次会话发送成功后记录已发送状态。
 */
public final class FirstSessionStartCallback extends Lambda implements Function2 {
    public final Boolean isFirstTime;

    public FirstSessionStartCallback(Boolean isFirstTime) {
        super(2);
        this.isFirstTime = isFirstTime;
    }

    @Override
    public Object invoke(Object code, Object message) {
        int err = ((Number) code).intValue();
        // A null isFirstTime, used when no config existed, never records the flag.
        if (err == 0 && Intrinsics.areEqual(isFirstTime, Boolean.TRUE)) {
            StorageHelper storageHelper = StorageHelper.instance;
            if (storageHelper == null) {
                throw new IllegalStateException("Call ZalmeVioSDK.init first");
            }
            EventStore eventStore = storageHelper.store;
            if (eventStore != null) {
                eventStore.insertConfig("first_session_start_insert_state", String.valueOf(true));
            }
        }
        return Unit.INSTANCE;
    }

}
