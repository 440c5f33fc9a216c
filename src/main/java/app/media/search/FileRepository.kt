package app.media.search

import android.content.ContentResolver
import app.mediastorage.MediaStorageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FileRepository {

    /**
     * Deletes the files on the IO dispatcher (a file: uri by its path, any other through the
     * resolver), then calls onSuccess, or onError if one could not be deleted, on the caller's
     * dispatcher.
     */
    suspend fun deleteFiles(
        files: List<MediaStorageInfo>,
        resolver: ContentResolver,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val failed = withContext(Dispatchers.IO) {
            files.filterNot { info ->
                try {
                    if (info.contentUri.scheme == "file") {
                        FormatUtil.delete(File(info.contentUri.path!!))
                    } else {
                        resolver.delete(info.contentUri, null, null) > 0
                    }
                } catch (e: Exception) {
                    false
                }
            }
        }
        if (failed.isEmpty()) onSuccess() else onError("could not delete ${failed.size} file(s)")
    }
}
