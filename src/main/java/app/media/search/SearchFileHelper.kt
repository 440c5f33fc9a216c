package app.media.search

import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import app.mediastorage.MediaStorageInfo
import java.io.File

/**
 * Finds the big files (at least [BIG_FILE_SIZE] bytes) on external storage by type: pictures,
 * videos, audio, APKs and the rest, by file extension. The storage is walked once per helper, on
 * the calling thread, and the result goes to the callback before the call returns. The files are
 * read with java.io.File (all-files access), so the resolver the callers pass is not needed.
 */
class SearchFileHelper {

    private val bigFiles: List<File> by lazy {
        val found = ArrayList<File>()
        collect(Environment.getExternalStorageDirectory(), found)
        found.sortedByDescending { it.length() }
    }

    private fun collect(dir: File, found: MutableList<File>) {
        val children = dir.listFiles() ?: return
        for (child in children) {
            if (child.isDirectory) collect(child, found)
            else if (child.length() >= BIG_FILE_SIZE) found.add(child)
        }
    }

    private fun typeOf(file: File): String {
        val ext = file.extension.lowercase()
        return when (ext) {
            in IMAGE -> TYPE_IMAGE
            in VIDEO -> TYPE_VIDEO
            in AUDIO -> TYPE_AUDIO
            "apk" -> TYPE_APK
            else -> TYPE_OTHER
        }
    }

    private fun search(type: String): List<MediaStorageInfo> =
        bigFiles.filter { typeOf(it) == type }.map {
            MediaStorageInfo(it.path.hashCode().toLong(), it.name, Uri.fromFile(it), it.length(), type)
        }

    fun searchPicture(resolver: ContentResolver, callback: (List<MediaStorageInfo>) -> Unit) = callback(search(TYPE_IMAGE))
    fun searchVideo(resolver: ContentResolver, callback: (List<MediaStorageInfo>) -> Unit) = callback(search(TYPE_VIDEO))
    fun searchAudio(resolver: ContentResolver, callback: (List<MediaStorageInfo>) -> Unit) = callback(search(TYPE_AUDIO))
    fun searchApkFile(resolver: ContentResolver, callback: (List<MediaStorageInfo>) -> Unit) = callback(search(TYPE_APK))
    fun searchOtherFile(resolver: ContentResolver, callback: (List<MediaStorageInfo>) -> Unit) = callback(search(TYPE_OTHER))

    fun searchPictureForSize(resolver: ContentResolver, callback: (Long) -> Unit) = callback(search(TYPE_IMAGE).sumOf { it.size })
    fun searchVideoForSize(resolver: ContentResolver, callback: (Long) -> Unit) = callback(search(TYPE_VIDEO).sumOf { it.size })
    fun searchAudioForSize(resolver: ContentResolver, callback: (Long) -> Unit) = callback(search(TYPE_AUDIO).sumOf { it.size })
    fun searchApkFileForSize(resolver: ContentResolver, callback: (Long) -> Unit) = callback(search(TYPE_APK).sumOf { it.size })
    fun searchOtherFileForSize(resolver: ContentResolver, callback: (Long) -> Unit) = callback(search(TYPE_OTHER).sumOf { it.size })

    companion object {
        /** 10 MB: smaller files are not listed. */
        const val BIG_FILE_SIZE = 10L * 1024 * 1024
        const val TYPE_IMAGE = "image"
        const val TYPE_VIDEO = "video"
        const val TYPE_AUDIO = "audio"
        const val TYPE_APK = "apk"
        const val TYPE_OTHER = "other"
        private val IMAGE = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic")
        private val VIDEO = setOf("mp4", "mkv", "avi", "mov", "3gp", "webm", "flv", "wmv")
        private val AUDIO = setOf("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma")
    }
}
