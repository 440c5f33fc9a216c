/*
 * Reads the first line of a sysfs file and interprets it by path. A type file's line is returned
 * only if it contains both "usr" and "cpu". A temp file's millidegrees become whole degrees as
 * text. Any other path, an empty line, or a read or parse error gives null.
 */
package app.forcestop.util

import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileReader
import java.math.BigDecimal
import java.math.RoundingMode

object SysFileReader {

    fun readSysFile(filePath: String?): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(filePath))
            val line = reader.readLine()
            if (TextUtils.isEmpty(line)) {
                return null
            }
            return if (filePath!!.contains("/type")) {
                if (line.contains("usr") && line.contains("cpu")) {
                    line
                } else {
                    null
                }
            } else if (filePath.contains("/temp")) {
                // For example, 45600 millidegrees gives 45.6, which HALF_UP rounding turns into
                // "46".
                val milliDegrees = line.toDouble()
                val degrees = milliDegrees / 1000
                val temp = BigDecimal(degrees).setScale(0, RoundingMode.HALF_UP)
                temp.toString()
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on every path, including the early returns, so the file is always closed once
            // opened.
            reader?.close()
        }
        return null
    }
}
