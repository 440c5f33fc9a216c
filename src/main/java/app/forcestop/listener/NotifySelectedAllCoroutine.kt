package app.forcestop.listener

import app.forcestop.ui.activity.JunkCleanActivity

suspend fun notifySelectedAllCoroutine(activity: JunkCleanActivity) {
    // Rebinds every row of the adapter, so call it on the main thread.
    activity.adapter.notifyDataSetChanged()
}
