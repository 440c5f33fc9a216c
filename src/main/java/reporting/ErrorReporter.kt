package reporting

import android.util.Log
import common.Logger

/**
 * Reports the SDK's own errors (a code, the message, a description and a level). The SDK's
 * server is not reachable here, so each report is written to the log and the last ones are
 * kept in [reports].
 */
class ErrorReporter private constructor() {

    class Report(val code: Int, val message: String?, val description: String?, val level: Int)

    val reports = ArrayDeque<Report>()

    @JvmOverloads
    fun report(code: Int, message: String?, description: String? = null, level: Int = 0) {
        synchronized(reports) {
            if (reports.size >= MAX_REPORTS) reports.removeFirst()
            reports.addLast(Report(code, message, description, level))
        }
        Logger.log(Log.ERROR, "ErrorReporter", "code: $code, msg: $message, desc: $description, level: $level")
    }

    fun log(code: Int, message: String?, description: String?, level: Int) =
        report(code, message, description, level)

    fun report(throwable: Throwable) = report(0, Log.getStackTraceString(throwable))

    companion object {
        private const val MAX_REPORTS = 50
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance

        @JvmStatic
        fun get(): ErrorReporter = instance
    }
}
