package app.forcestop.callback

import app.forcestop.service.KillNotificationService
import com.galvozo.forcestop.sdk.FSSDK

/** Coroutine body of KillNotificationService.onKillingProcedureBeforeStart that opens the FSAD service connection. */
internal object KillNotificationFsadConnection {
    /**
     * Suspends until the SDK bind returns; the connection is null when the bind failed.
     */
    suspend fun bind(service: KillNotificationService): FSSDK.FSADServiceConnection? =
        FSSDK.FSADServiceConnection.bindConnection(service)
}
