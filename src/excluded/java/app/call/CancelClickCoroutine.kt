/*
 * Handles a cancel click only by calling updateOverlayLayout on the service.
 */
package app.call

import app.forcestop.service.KillerOverlayService

/**
 * 取消按钮点击处理。
 */
internal suspend fun KillerOverlayService.cancelClick() {
    updateOverlayLayout()
}
