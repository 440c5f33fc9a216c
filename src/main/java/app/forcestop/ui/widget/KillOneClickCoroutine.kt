/*
 * Kills or schedules one package from a list row. It builds an FSSDK from the row view's
 * application context and runs its decision inside
 * KillerRunnerService.KillerRunnerServiceConnection.withConnected.
 */
package app.forcestop.ui.widget

import analytics.Analytics
import app.forcestop.service.KillerRunnerService
import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter.AppItemViewHolder
import com.galvozo.forcestop.sdk.FSSDK

class KillOneClickCoroutine(
  private val viewHolder : AppItemViewHolder,
  private val packageName : String
) {

  suspend fun killOne() {
    val fssdk = FSSDK(viewHolder.itemView.context.applicationContext)
    KillerRunnerService.KillerRunnerServiceConnection.withConnected(viewHolder.itemView.context) {
      // Kill right away when possible, otherwise leave it to the service to do later
      if (fssdk.isOwnAccessibilityServiceEnabled) {
        // Analytics is notified only on the immediate-kill path.
        Analytics.onKillRequested()
        killApps(listOf(packageName))
      } else {
        scheduleDelayed(listOf(packageName))
      }
    }
  }
}
