/*
 * Removes a file from the selection and subtracts its size from the total, clamping the total at
 * zero.
 */
package app.forcestop.permission

import app.mediastorage.MediaStorageInfo

fun setFileUnSelect(viewModel: BigFileDetailsViewModel, file: MediaStorageInfo) { 
    viewModel.selectedFiles.apply {
        value?.remove(file)
    }
    val value = (viewModel.selectedSize.value ?: 0L) - file.size
    viewModel.selectedSize.value = if (value >= 0L) value else 0L
}
