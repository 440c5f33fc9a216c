package app.call

import app.forcestop.service.FloatAndNotificationService
import com.galvozo.forcestop.sdk.FSSDK

/**
 * 获取 FSAD 服务连接。
 */
internal suspend fun FloatAndNotificationService.connectFsad() =
    FSSDK.FSADServiceConnection.bindConnection(this)
