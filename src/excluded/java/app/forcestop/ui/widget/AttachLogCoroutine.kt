package app.forcestop.ui.widget

import androidx.recyclerview.widget.RecyclerView
import android.util.Log

/**
 * Load the whitelist state when the RecyclerView is attached and log it.
 *
 * @param recyclerView Currently binding RecyclerView.
 */
suspend fun WhitelistAppsListRecyclerViewAdapter.attachLog(recyclerView: RecyclerView) {
    recyclerView.context.applicationContext.also { context ->
        // load apps
        state.load(context)
        // The snapshot is taken after load returns, so the just-assigned loaded is non-null below.
        loaded = state.snapshot()
        Log.d("FSAPP", "onAttachedToRecyclerView: ${loaded!!.apps}")
    }
}
