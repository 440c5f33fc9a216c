package app.media.search

import java.io.File
import java.text.DecimalFormat

/** Size and path text, and file deletion, shared by the junk and big-file screens. */
object FormatUtil {

    /** A size split into its number and its unit, e.g. "1.5" and "MB"; shown as "1.5 MB". */
    data class FileSize(val value: String, val unit: String) {
        override fun toString(): String = "$value $unit"
    }

    /** The number in the format followed by the unit, e.g. (###.##, 1.5f, " MB") gives "1.5 MB". */
    @JvmStatic
    fun format(format: DecimalFormat, value: Float, builder: StringBuilder, unit: String): String =
        builder.append(format.format(value.toDouble())).append(unit).toString()

    /** A size number and its unit as one text, e.g. ("1.5", "MB") gives "1.5 MB". */
    @JvmStatic
    fun formatSize(size: String, unit: String): String = "$size $unit"

    /** Two texts joined, the second on a new line. */
    @JvmStatic
    fun join(first: String, second: String): String = "$first\n$second"

    /** Deletes a file, or a folder with everything in it. */
    @JvmStatic
    fun delete(file: File): Boolean = if (file.isDirectory) file.deleteRecursively() else file.delete()
}
