package app.forcestop.callback

import app.forcestop.service.KillerRunnerService
import app.forcestop.service.KillerRunnerService.Companion.launchKill
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class DelayedKillAction(
    private val scope: CoroutineScope,
    private val service: KillerRunnerService,
    private val packageNames: List<String>,
) {
    fun run() {
        // Wait up to 50 seconds for the condition; go on only if it was signalled and the scope is still active
        service.apply {
            val signalled = lock.withLock { condition.await(50, TimeUnit.SECONDS) }
            if (!signalled || !scope.isActive) {
                return
            }
            // updateAndGet replaces ongoingJob atomically. A kill is launched only when no job is
            // running; a running job is kept.
            ongoingJob.updateAndGet { job -> if (job == null || !job.isActive) launchKill(packageNames) else job }
        }
    }
}
