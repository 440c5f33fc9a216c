/*
 * Resolves Android system properties through a chain of sources. getSystemProperty consults the
 * JVM and the hidden SystemProperties class. Only when that gives null or empty does it fall back
 * to parsing getprop output and then the build.prop file. Each fallback rebuilds its whole map on
 * every call, and nothing is cached between calls.
 */
package com.galvozo.forcestop.sdk.util

import android.os.Build
import android.os.Environment
import android.os.SystemClock
import java.io.File
import java.util.Properties
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

internal class SystemPropertyReader {

    /**
     * Lookup order is JVM property, then SystemProperties, then getprop output, then build.prop.
     * A key that neither fallback holds, or a failure in them such as a timeout in readGetprop,
     * keeps the SystemProperties answer; any other exception yields null.
     */
    fun getSystemProperty(key: String): String? {
        try {
            var property = System.getProperty(key)
            if (property == null) {
                // SystemProperties is reached by reflection and invoked statically, with null as
                // the receiver.
                val platform =
                    Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                        .invoke(null, key) as String?
                property = platform
                if (property.isNullOrEmpty()) {
                    // Both fallbacks run only when the platform value is null or empty, and
                    // build.prop is read only if getprop lacks the key.
                    property = runCatching { readGetprop()[key] ?: readBuildProp()[key] }.getOrNull() ?: platform
                }
            }
            return property
        } catch (e: Exception) {
            // ignore
        }
        return null
    }

    companion object {
        private val propertyPattern by lazy {
            // Matches whole lines such as [a.b]: [c], giving key a.b and value c. Because of \S+,
            // values containing spaces and empty values never match.
            Pattern.compile("^\\[(\\S+)]: \\[(\\S+)]$", Pattern.MULTILINE)
        }
    }

    fun readGetprop(): Map<String, String> {
        val process = Runtime.getRuntime().exec("getprop")
        try {
            // Output is read on a separate thread so getprop never waits on a full pipe.
            var outputBytes = ByteArray(0)
            val reader = Thread {
                outputBytes = try {
                    process.inputStream.use { it.readBytes() }
                } catch (e: Exception) {
                    ByteArray(0)
                }
            }
            reader.start()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Process.waitFor(timeout, unit) is only available from API 26
                val deadline = SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(10)
                do {
                    val exitValue = try {
                        process.exitValue()
                    } catch (e: IllegalThreadStateException) {
                        null
                    }
                    Thread.yield()
                    val timedOut: Boolean = SystemClock.elapsedRealtime() >= deadline
                    val interrupted: Boolean = Thread.interrupted()
                } while (exitValue == null && !interrupted && !timedOut)
            } else {
                // If getprop is still running after 10 seconds, exitValue below throws
                // IllegalThreadStateException, which getSystemProperty's runCatching absorbs.
                process.waitFor(10, TimeUnit.SECONDS)
            }

            // A nonzero exit returns an empty map before joining, so the lookup moves on to
            // build.prop.
            if (process.exitValue() != 0) return emptyMap()
            // join makes the reader's full output visible here before parsing.
            reader.join()
            val output =
                outputBytes.toString(Charsets.UTF_8)
            val matcher = propertyPattern.matcher(output)
            val result = mutableMapOf<String, String>()
            while (matcher.find()) {
                result[matcher.group(1)!!] = matcher.group(2)!!
            }
            return result
        } finally {
            // Runs on every path, including exceptions, so the child process is always destroyed.
            process.destroy()
        }
    }

    fun readBuildProp(): Map<String, String> {
        val file =
            File(Environment.getRootDirectory(), "build.prop")
        val result = mutableMapOf<String, String>()
        // Properties.load parses key=value lines, and each key and value is cast to String when
        // copied into the map.
        Properties().apply {
            file.inputStream().buffered().use {
                load(it)
            }
        }.entries.forEach {
            result[it.key as String] = it.value as String
        }
        return result
    }
}
