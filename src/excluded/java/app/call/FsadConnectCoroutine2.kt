/*
 * Suspends while binding the overlay service through the SDK's FSAD service connection.
 */
package app.call

import app.forcestop.service.KillerOverlayService
import com.galvozo.forcestop.sdk.FSSDK

internal suspend fun KillerOverlayService.fsadConnect() = FSSDK.FSADServiceConnection.bindConnection(this)
