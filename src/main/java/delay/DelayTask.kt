/*
 * Forwards to delayOnHandler, so action runs on the main dispatcher.
 */
package delay

suspend fun delayTask(delayMillis: Long, action: () -> Unit) {
    delayOnHandler(delayMillis, action)
}
