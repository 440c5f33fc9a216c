/*
 * Holds the big-file list for one category page, plus the user's current selection and its summed
 * byte size, all as LiveData. Scan results arrive through onFilesLoaded, which replaces the list
 * and count and logs a page-show event. deleteSelectedFiles hands the selection to the repository.
 * On success it strips the deleted entries from the list and resets the selection and size.
 */
package app.forcestop.permission

import analytics.Analytics
import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mediastorage.MediaStorageInfo
import app.media.search.FileRepository
import app.forcestop.util.ToastHolder

class BigFileDetailsViewModel(context: Application) : AndroidViewModel(context) {

    val context: Application = context

    val fileList = MutableLiveData<MutableList<MediaStorageInfo>>()
    val fileListLiveData = fileList as LiveData<MutableList<MediaStorageInfo>>
    
    val selectedFiles = MutableLiveData<MutableList<MediaStorageInfo>?>()
    val selectedSize = MutableLiveData<Long>()
    val selectedSizeLiveData = selectedSize as LiveData<Long>
    val fileCount = MutableLiveData<Int>()
    val fileCountLiveData = fileCount as LiveData<Int>

    /**
     * Copies the scan result into a mutable list so later deletions can remove items in place. The
     * Analytics params map is cleared after logging so the is_empty key is not carried into later
     * events that use the same map.
     */
    val onFilesLoaded: (List<MediaStorageInfo>) -> Unit = { list -> 
        fileList.value = list.toMutableList() 
        fileCount.value = list.size
        val params = Analytics.params
        params["is_empty"] = list.isEmpty()
        Analytics.logEvent("bigfile_category_page_show", params)
        params.clear()
    }
    val fileRepository = FileRepository()

    var isDeleting = false
    suspend fun deleteSelectedFiles(onComplete: () -> Unit) {
        if (isDeleting) {
            return
        }
        val list = selectedFiles.value
        if (list == null) {
            return
        }
        isDeleting = true
        val contentResolver = this.context.contentResolver

        // Removes each selected item from the current list by equality and posts the same list
        // instance back. It then clears the selection, sets the size to zero and ends the deleting
        // state.
        val onSuccess: () -> Unit = {
            val newFileList = fileList.value
            for (item in selectedFiles.value.orEmpty()) {
                newFileList?.remove(item)
            }
            selectedFiles.value = null
            selectedSize.value = 0L
            fileList.value = newFileList
            fileCount.value = newFileList?.size
            Analytics.logEvent("bigfile_category_clean_end")
            onComplete()
            isDeleting = false
        }
        val onError: (String) -> Unit = {
            isDeleting = false
            ToastHolder.toast?.cancel()
            ToastHolder.toast = Toast.makeText(this@BigFileDetailsViewModel.context, "delete file error,please try again later", Toast.LENGTH_SHORT)
            ToastHolder.toast?.show()
        }

        // Deletion runs on the IO dispatcher inside the repository
        fileRepository.deleteFiles(list, contentResolver, onSuccess, onError)
    }
}
