/*
 * Adds a file to the view model's selection, creating the list on first use, and adds the file's
 * size to the running total.
 */
package app.forcestop.permission

import app.mediastorage.MediaStorageInfo

fun setFileSelect(viewModel: BigFileDetailsViewModel, file: MediaStorageInfo) { 
    viewModel.selectedFiles.apply {
        if (viewModel.selectedFiles.value == null) {
            viewModel.selectedFiles.value = ArrayList<MediaStorageInfo>()
        }
        value?.add(file)
    }
    viewModel.selectedSize.value = (viewModel.selectedSize.value?:0L) + file.size
}
