/*
 * Suspending wrapper that just calls the activity's initAdConnect.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.ForceKillActivity

suspend fun initAdConnect(activity: ForceKillActivity){
    activity.initAdConnect()
}
