package app.forcestop.ui.widget

import android.content.pm.ApplicationInfo
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.forcestop.ui.ActionClickListener

/**
 * Binds the whitelist state, the app details and the click listeners of this item.
 *
 * @param isWhitelisted whether the app is whitelisted
 * @param packageName package of the shown app
 * @param position position of the item
 */
suspend fun WhitelistAppsListRecyclerViewAdapter.AppInfoViewHolder.bindWhitelistItem(
        isWhitelisted: Boolean, packageName: String, position: Int
) {
    // fetch the values from binding RV
    val adapter = bindingAdapter as WhitelistAppsListRecyclerViewAdapter? ?: return

    // app item details
    val context = itemView.context
    val pm = context.applicationContext.packageManager

    // Looked up off the main thread.
    val entry = adapter.internalState.loadAppEntry(pm, packageName)

    // -----------------------------------------------------------------------------------
    // edit views in main thread
    withContext(Dispatchers.Main) {
        // Set here, on the main thread, where a newer bind of this row has already cancelled
        // this one, so the row's state always matches what it shows.
        whitelisted = isWhitelisted
        appInfo = entry
        appInfo?.let { appInfo ->

            // display app label
            binding.label.text = appInfo.label

            // if it's a system app, show the 'SYS' badge
            binding.systemBadge.visibility = if ((appInfo.wrapped.flags and ApplicationInfo.FLAG_SYSTEM) != 0) View.VISIBLE else View.GONE

            // set icon
            binding.icon.setImageDrawable(appInfo.wrapped.loadIcon(pm))
        }

        // -----------------------------------------------------------------------------------
        binding.buttonRemoveFromWhitelist.visibility = View.GONE
        // Both buttons are hidden first so a reused row never shows both. Only the one matching
        // the current state is shown again.
        binding.buttonWhitelistIt.visibility = View.GONE
        if (whitelisted) {
            binding.buttonRemoveFromWhitelist.visibility = View.VISIBLE
            // Codes 0 and 1 are used only for whitelisted rows and 2 and 3 only for the rest, so
            // each code fixes both the control and the state.
            binding.buttonRemoveFromWhitelist.setOnClickListener(ActionClickListener(this@bindWhitelistItem, 0))
            binding.container.setOnClickListener(ActionClickListener(this@bindWhitelistItem, 1))
        } else {
            binding.buttonWhitelistIt.visibility = View.VISIBLE
            binding.buttonWhitelistIt.setOnClickListener(ActionClickListener(this@bindWhitelistItem, 2))
            binding.container.setOnClickListener(ActionClickListener(this@bindWhitelistItem, 3))
        }
    }
}
