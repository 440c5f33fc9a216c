/*
 * Logs an analytics event each time the observed tab index changes, taking the event name from
 * activity.tabShowEvents by position. An index at or past the end of that list logs nothing.
 */
package app.forcestop.listener

import analytics.Analytics
import androidx.lifecycle.Observer

class TabShowObserver<T> constructor(private val activity: app.forcestop.ui.activity.MainActivity2) : Observer<T> {
    override fun onChanged(value: T) {
        val index = value as Int

        val tabShowEvents = activity.tabShowEvents
        if(index < tabShowEvents.size) {
            Analytics.logEvent(tabShowEvents[index])
        }
    }
}
