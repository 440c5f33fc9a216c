/*
 * Suspends on the bar view's memory poll and returns its result.
 */
package widget

import app.forcestop.ui.widget.view.MemoryUsageBarView

class LiveMemoryUsageContinuation(private val view: MemoryUsageBarView) {
  suspend fun invokeSuspend(): Any? {
    return view.pollMemory()
  }
}
