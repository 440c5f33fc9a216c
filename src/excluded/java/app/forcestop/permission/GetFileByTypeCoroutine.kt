package app.forcestop.permission

import app.forcestop.bean.MediaType
import app.media.search.SearchFileHelper

/**
 * Starts the scan for one media type. Every branch reports through onFilesLoaded, which replaces
 * the file list and count and logs the page event.
 */
suspend fun getFileByTypeCoroutine(type: MediaType, scanner: SearchFileHelper, viewModel: BigFileDetailsViewModel) {
    val contentResolver = viewModel.context.contentResolver
    val onFilesLoaded = viewModel.onFilesLoaded
    when (type) {
        MediaType.MEDIA_TYPE_IMAGE -> {
            scanner.searchPicture(contentResolver, onFilesLoaded)
        }
        MediaType.MEDIA_TYPE_VIDEO -> {
            scanner.searchVideo(contentResolver, onFilesLoaded)
        }
        MediaType.MEDIA_TYPE_AUDIO -> {
            scanner.searchAudio(contentResolver, onFilesLoaded)
        }
        MediaType.MEDIA_TYPE_DOC -> {
            scanner.searchApkFile(contentResolver, onFilesLoaded)
        }
        MediaType.MEDIA_TYPE_OTHER -> {
            scanner.searchOtherFile(contentResolver, onFilesLoaded)
        }
    }
}
