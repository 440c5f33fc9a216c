/*
 * Suspends for delayMillis in the caller's context, then runs action.
 */
package delay

import kotlinx.coroutines.delay

suspend fun delayOnLifecycleTask(delayMillis: Long, action: () -> Unit) {
    delay(delayMillis)
    action()
}
