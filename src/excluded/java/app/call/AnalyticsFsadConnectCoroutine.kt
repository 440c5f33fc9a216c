package app.call

import app.forcestop.service.KillerAnalyticsReportService
import com.galvozo.forcestop.sdk.FSSDK

/**
 * 获取 FSAD 服务连接。
 */
internal suspend fun KillerAnalyticsReportService.connectAnalyticsFsad() =
    FSSDK.FSADServiceConnection.bindConnection(this)
