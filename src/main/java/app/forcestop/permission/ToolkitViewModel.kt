/*
 * Holds the recent-tools list that refreshRecentlyDataCoroutine fills. The LiveData alias is the
 * same mutable object.
 */
package app.forcestop.permission

import android.app.Application
import androidx.lifecycle.MutableLiveData
import recent.RecentItem

class ToolkitViewModel(application:Application):AppViewModel(application) {

    val recentItems = MutableLiveData<ArrayList<RecentItem>>()
    val recentItemsLiveData = recentItems

}
