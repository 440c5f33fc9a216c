package analytics2;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderUris {

    /**
     * Set by EventStore only while null, so every store in the process shares the URIs built for
     * the first package name.
     */
    public static ProviderUris instance;
    public final Uri eventsUri;

    // Only the events URI is kept; the other table URIs are built and checked but not stored.
    public ProviderUris(String packageName, DefaultConstructorMarker marker) {
        Uri eventsUri = Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/events");
        // Throws if parse returned null. The message string only labels the checked expression in
        // the error.
        Intrinsics.checkNotNullExpressionValue(eventsUri, "parse(\"content://$packag\u2026tProvider/$TABLE_EVENTS\")");
        this.eventsUri = eventsUri;
        // Each of these twelve parses is checked and then discarded. A failure here still aborts
        // construction, even though only eventsUri is used.
        Intrinsics.checkNotNullExpressionValue(Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/activity_started_count"), "parse(\"content://$packag\u2026LE_ACTIVITY_START_COUNT\")");
        Intrinsics.checkNotNullExpressionValue(Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/app_start_time"), "parse(\"content://$packag\u2026r/$TABLE_APP_START_TIME\")");
        Intrinsics.checkNotNullExpressionValue(Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/app_end_data"), "parse(\"content://$packag\u2026der/$TABLE_APP_END_DATA\")");
        Intrinsics.checkNotNullExpressionValue(Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/app_end_time"), "parse(\"content://$packag\u2026der/$TABLE_APP_END_TIME\")");
        Intrinsics.checkNotNullExpressionValue(Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/session_interval_time"), "parse(\"content://$packag\u2026E_SESSION_INTERVAL_TIME\")");
        Intrinsics.checkNotNullExpressionValue(Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/events_login_id"), "parse(\"content://$packag\u2026rovider/$TABLE_LOGIN_ID\")");
        Intrinsics.checkNotNullExpressionValue(Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/events_gaid"), "parse(\"content://$packag\u2026entProvider/$TABLE_GAID\")");
        Intrinsics.checkNotNullExpressionValue(Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/events_oaid"), "parse(\"content://$packag\u2026entProvider/$TABLE_OAID\")");
        Intrinsics.checkNotNullExpressionValue(Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/t_channel"), "parse(\"content://$packag\u2026ABLE_CHANNEL_PERSISTENT\")");
        Intrinsics.checkNotNullExpressionValue(Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/sub_process_flush_data"), "parse(\"content://$packag\u2026_SUB_PROCESS_FLUSH_DATA\")");
        Intrinsics.checkNotNullExpressionValue(Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/first_process_start"), "parse(\"content://$packag\u2026BLE_FIRST_PROCESS_START\")");
        Intrinsics.checkNotNullExpressionValue(Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/data_collect"), "parse(\"content://$packag\u2026der/$TABLE_DATA_COLLECT\")");
    }
}
