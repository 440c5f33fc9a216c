/*
 * Refreshes a storage summary page: after waiting the given time it publishes storage text and a
 * usage percentage, then asks the scanner for the total size of pictures, videos, audio, APK files
 * and other files. Each total is posted to its own LiveData slot in that order. Because
 * LiveData.value must be set on the main thread and the code resumes on the caller's dispatcher
 * after the delay, refreshPageData must be called from a main-thread coroutine.
 */
package app.forcestop.permission

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.forcestop.model.BigFileItem
import app.media.search.SearchFileHelper
import app.forcestop.util.CommonUtils

class BigFilesViewModel(context: Application) : AndroidViewModel(context) {

    private val application = context
    private val scanner: SearchFileHelper = SearchFileHelper()

    /**
     * Filled from freeStorageText as the used field and from the front and back parts of
     * getStorageInfo as total and unit.
     */
    val usedStorage = MutableLiveData<StorageValue>()

    data class StorageValue(
        val used: String,
        val total: String,
        val unit: String
    )

    /**
     * Storage usage as a whole percent; a usage fraction of 0.734 becomes 73.4 and is truncated to
     * 73.
     */
    val progress = MutableLiveData<Int>()

    /**
     * The five size slots receive, in order, the picture, video, audio, APK and other-file totals;
     * a slot holds null when its size could not be split.
     */
    val firstSize = MutableLiveData<BigFileItem?>()

    val secondSize = MutableLiveData<BigFileItem?>()

    val thirdSize = MutableLiveData<BigFileItem?>()

    val fourthSize = MutableLiveData<BigFileItem?>()

    val fifthSize = MutableLiveData<BigFileItem?>()

    /**
     * The time argument is passed to delay, so it is in milliseconds, and the wait runs on
     * Dispatchers.Default.
     */
    suspend fun refreshPageData(time: Long) {
        withContext(Dispatchers.Default) {
            delay(time)
        }

        val storageInfo = CommonUtils.getStorageInfo()
        usedStorage.value = StorageValue(CommonUtils.freeStorageText, storageInfo.frontInfo,
            storageInfo.backInfo)

        progress.value = (CommonUtils.getStorageUsagePercent() * 100).toInt()

        // Each size is split into [value, unit]; missing parts leave the item empty
        scanner.searchPictureForSize(application.contentResolver) { total ->
            val split = CommonUtils.splitSize(total)
            // The !! operators below rely on this check that both the value and the unit are
            // present.
            firstSize.value = if (split[0] != null && split[1] != null) {
                BigFileItem(
                    total = split[0]!!,
                    unit = split[1]!!
                )
            } else null
        }

        scanner.searchVideoForSize(application.contentResolver) { total ->
            val split = CommonUtils.splitSize(total)
            secondSize.value = if (split[0] != null && split[1] != null) {
                BigFileItem(
                    total = split[0]!!,
                    unit = split[1]!!
                )
            } else null
        }

        scanner.searchAudioForSize(application.contentResolver) { total ->
            val split = CommonUtils.splitSize(total)
            thirdSize.value = if (split[0] != null && split[1] != null) {
                BigFileItem(
                    total = split[0]!!,
                    unit = split[1]!!
                )
            } else null
        }

        scanner.searchApkFileForSize(application.contentResolver) { total ->
            val split = CommonUtils.splitSize(total)
            fourthSize.value = if (split[0] != null && split[1] != null) {
                BigFileItem(
                    total = split[0]!!,
                    unit = split[1]!!
                )
            } else null
        }

        scanner.searchOtherFileForSize(application.contentResolver) { total ->
            val split = CommonUtils.splitSize(total)
            fifthSize.value = if (split[0] != null && split[1] != null) {
                BigFileItem(
                    total = split[0]!!,
                    unit = split[1]!!
                )
            } else null
        }
    }
}
