/*
 * Asks the SDK held in sdkLazy to cancel the force-stop process, then calls w on its result.
 */
package app.call

import app.forcestop.service.KillerOverlayService
import kotlinx.coroutines.CoroutineScope

/**
 * 调用 SDK 的取消流程并等待返回的任务。
 */
internal suspend fun CoroutineScope.cancelClickInner(service: KillerOverlayService) {
    val sdk = service.sdkLazy.value
    sdk.cancelForceStopProcessCoroutine().w()
}
