package app.forcestop.listener

import analytics.Analytics
import androidx.lifecycle.Observer

class TabShowObserver<T> constructor(private val activity: app.forcestop.ui.activity.MainActivity2) : Observer<T> {
    override fun onChanged(it: T) {
        // Values must be Int. An index at or past tabTags' size logs nothing.
        val i = it as Int

        val toMutableList = activity.tabShowEvents
        if(i < toMutableList.size) {
            Analytics.logEvent(toMutableList[i])
        }
    }
}
