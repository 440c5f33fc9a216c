/*
 * Exposes a fixed one-day interval in milliseconds (86,400,000, which fits an Int) to its UI.
 */
package app.forcestop.permission

import android.app.Application

class IntervalViewModel(application: Application) : androidx.lifecycle.AndroidViewModel(application) {
    // 24 hours in millis
    val intervalMillis = 24 * 60 * 60 * 1000
}
