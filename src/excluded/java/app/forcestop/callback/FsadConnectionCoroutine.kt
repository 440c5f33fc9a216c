/*
 * Binds the FSAD service connection for a KillerOverlayService and returns it, or null.
 */
package app.forcestop.callback

import app.forcestop.service.KillerOverlayService
import com.galvozo.forcestop.sdk.FSSDK

internal suspend fun KillerOverlayService.fsadConnectionCoroutine(): FSSDK.FSADServiceConnection? {
    return FSSDK.FSADServiceConnection.bindConnection(this)
}
