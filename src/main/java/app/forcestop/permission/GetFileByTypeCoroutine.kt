/*
 * Routes a category scan to the matching SearchFileHelper search, using the view model's content
 * resolver. It passes the view model's onFilesLoaded, so results land in its file list and count.
 * Each MediaType value maps to exactly one search call.
 */
package app.forcestop.permission

import app.forcestop.bean.MediaType
import app.media.search.SearchFileHelper

suspend fun getFileByTypeCoroutine(type: MediaType, scanner: SearchFileHelper, viewModel: BigFileDetailsViewModel) {
    val contentResolver = viewModel.context.contentResolver
    val onFilesLoaded = viewModel.onFilesLoaded
    when (type) {
        MediaType.IMAGE -> {
            scanner.searchPicture(contentResolver, onFilesLoaded)
        }
        MediaType.VIDEO -> {
            scanner.searchVideo(contentResolver, onFilesLoaded)
        }
        MediaType.AUDIO -> {
            scanner.searchAudio(contentResolver, onFilesLoaded)
        }
        MediaType.APK -> {
            scanner.searchApkFile(contentResolver, onFilesLoaded)
        }
        MediaType.OTHER -> {
            scanner.searchOtherFile(contentResolver, onFilesLoaded)
        }
    }
}
