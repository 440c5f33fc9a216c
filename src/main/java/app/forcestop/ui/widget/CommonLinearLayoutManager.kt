/*
 * Keeps a vertical, non-reversed LinearLayoutManager from crashing during layout or
 * scroll-to-position. Any Exception thrown by the base class is wrapped in a RuntimeException that
 * keeps the original as its cause and message, then passed to ErrorReporter instead of
 * propagating.
 */
package app.forcestop.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import reporting.ErrorReporter

class CommonLinearLayoutManager : LinearLayoutManager {
  /**
   * Orientation 1 is LinearLayoutManager.VERTICAL and reverseLayout is false.
   */
  constructor(context : Context) : super(context, 1, false)

  constructor(context : Context, attrs : AttributeSet, defStyleAttr : Int, defStyleRes : Int) : super(
      context,
      attrs,
      defStyleAttr,
      defStyleRes
  )


  override fun onLayoutChildren(
    recycler : RecyclerView.Recycler,
    state : RecyclerView.State
  ) {
    // A failed layout pass is reported and swallowed, so no Exception from the base layout reaches
    // RecyclerView; Errors still propagate.
    try {
      super.onLayoutChildren(recycler, state)
    } catch (e : Exception) {
      ErrorReporter.getInstance().report(
          RuntimeException(
              "layout children appear exception : $e",
              e
          )
      )
    }
  }

  override fun scrollToPosition(position : Int) {
    try {
      super.scrollToPosition(position)
    } catch (e : Exception) {
      ErrorReporter.getInstance()
          .report(
              RuntimeException(
                  "scroll to position appear exception : $e",
                  e
              )
          )
    }
  }
}
