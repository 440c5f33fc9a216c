package app.forcestop.callback

import app.forcestop.service.KillerAnalyticsReportService
import com.galvozo.forcestop.sdk.FSSDK

/** Coroutine body of KillerAnalyticsReportService.onKillingProcedureBeforeStart that opens the FSAD service connection. */
internal object AnalyticsFsadConnection {
    /**
     * Suspends until the SDK bind returns; its result comes back untyped and may be null.
     */
    suspend fun bind(service: KillerAnalyticsReportService): Any? =
        FSSDK.FSADServiceConnection.bindConnection(service)
}
