/*
 * Routes every log call through one shared settings object. log drops messages by flag and by
 * level, while the error overloads write at error level whatever the settings say. Both paths fall
 * back to the settings tag when the caller's tag is null or blank.
 */
package common

import android.util.Log
import java.io.InputStream

/**
 * The SDK's logger. Output goes to logcat only while [settings] has logging enabled and the
 * message level is at least [Settings.level]; errors are always written.
 */
object Logger {

    class Settings {
        @JvmField var debug = false
        @JvmField var logEnabled = false
        @JvmField var level = Log.INFO
        @JvmField var tag = ""
        @JvmField var tagEmpty = true

        /**
         * While tagEmpty is true, the tag field is ignored and every fallback tag is "SDK".
         */
        fun getTag(): String = if (tagEmpty) "SDK" else tag
    }

    @JvmField
    val settings = Settings()

    @JvmStatic
    val config: Settings
        get() = settings

    @JvmStatic
    fun isBlank(tag: String?): Boolean = tag == null || tag.isBlank()

    @JvmStatic
    fun isTagEmpty(tag: String?): Boolean = isBlank(tag)

    @JvmStatic
    fun log(level: Int, tag: String?, vararg message: Any?) {
        // Android levels rise from VERBOSE (2) to ASSERT (7), so with the default level INFO (4),
        // calls through d or debug (DEBUG, 3) are dropped even when logging is enabled.
        if (!settings.logEnabled || level < settings.level) return
        // A Throwable argument becomes its full stack trace, a null argument becomes the text
        // "null", and the parts are joined with single spaces.
        val text = message.joinToString(" ") { if (it is Throwable) Log.getStackTraceString(it) else it.toString() }
        // The !! cannot fail, because isBlank returns false only for a non-null tag.
        Log.println(level, if (isBlank(tag)) settings.getTag() else tag!!, text)
    }

    @JvmStatic
    fun d(tag: String?, message: String?) = log(Log.DEBUG, tag, message)

    @JvmStatic
    fun debug(tag: String?, message: String?) = log(Log.DEBUG, tag, message)

    @JvmStatic
    fun error(message: String?) {
        Log.e(settings.getTag(), message ?: "")
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e(settings.getTag(), throwable.message, throwable)
    }

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(if (isBlank(tag)) settings.getTag() else tag, message ?: "")
    }

    @JvmStatic
    fun error(tag: String?, throwable: Throwable) {
        Log.e(if (isBlank(tag)) settings.getTag() else tag, throwable.message, throwable)
    }

    @JvmStatic
    fun logError(tag: String?, throwable: Throwable) = error(tag, throwable)

    @JvmStatic
    fun logException(throwable: Throwable) = error(throwable)

    @JvmStatic
    fun printStackTrace(throwable: Throwable) = error(throwable)

    @JvmStatic
    fun readBytes(stream: InputStream): ByteArray = stream.readBytes()
}
