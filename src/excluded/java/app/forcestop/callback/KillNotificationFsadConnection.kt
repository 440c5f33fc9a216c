package app.forcestop.callback

import app.forcestop.service.KillNotificationService
import com.galvozo.forcestop.sdk.FSSDK

/** Coroutine body of KillNotificationService.onKillingProcedureBeforeStart that opens the FSAD service connection. */
internal object KillNotificationFsadConnection {
    /**
     * Suspends until the SDK bind returns; its result comes back untyped and may be null.
     */
    suspend fun bind(service: KillNotificationService): Any? =
        FSSDK.FSADServiceConnection.bindConnection(service)
}
