/*
 * Waits and then runs action on Dispatchers.Main. The caller resumes only after action returns.
 */
package delay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayOnHandler(delayMillis: Long, action: () -> Unit) {
    withContext(Dispatchers.Main) {
        delay(delayMillis)
        action()
    }
}
