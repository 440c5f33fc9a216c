/*
 * Posts storage usage as a truncated whole percent into storageUsed, so 0.5 becomes 50.
 */
package app.forcestop.permission

import app.forcestop.util.CommonUtils

class StorageUsedCoroutine (private val viewModel: HomeViewModel){
    fun update() {
        viewModel.storageUsed.value = (100 * CommonUtils.getStorageUsagePercent()).toInt()
    }

}
