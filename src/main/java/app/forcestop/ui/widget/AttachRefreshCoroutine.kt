package app.forcestop.ui.widget

/**
 * Refresh all items of the list.
 */
fun WhitelistAppsListRecyclerViewAdapter.attachRefresh() {
    // Rebinds every row, since any item may have changed.
    notifyDataSetChanged()
}
