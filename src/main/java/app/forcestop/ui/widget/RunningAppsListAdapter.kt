/*
 * Keeps three lists that drive the rows: runningApps (what is shown), selectedApps (rows picked
 * for kill-all) and removedApps (rows dropped since the last load). refresh loads on the IO
 * dispatcher, then swaps the lists on Main. A row's stop or whitelist button acts on one app and
 * then calls remove. A long press switches every row to selection mode. The host hears about each
 * change in size or selection through callback, and the adapter is itself the CoroutineScope for
 * this work, using the context it is given.
 */
package app.forcestop.ui.widget

import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.forcestop.prefs.PrefsUtils
import app.forcestop.service.KillerRunnerService
import app.forcestop.ui.AppInfoWrapper
import app.forcestop.ui.widget.view.RunningAppsListItemView
import app.forcestop.util.CommonUtils
import com.bumptech.glide.Glide
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.RunningAppsListAppItemWrapperBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The running-apps list of MainActivity (Line A). Mode 0 lists the apps with a stop and a
 * whitelist button each; a long press enters mode 1, where rows are selected for kill-all.
 */
class RunningAppsListAdapter(override val coroutineContext: CoroutineContext) :
    RecyclerView.Adapter<RunningAppsListAdapter.ViewHolder>(), CoroutineScope {

    /**
     * Hooks the host screen implements; every call here is skipped while callback is null.
     */
    interface Callback {
        fun onAppKilled(clickTarget: View, info: AppInfoWrapper)
        fun onFilterChanged(enabled: Boolean)
        fun onCountChanged()
        fun checkAccessibility(pkg: String): Boolean
        fun onFinished()
    }

    var callback: Callback? = null
    var runningApps: MutableList<AppInfoWrapper> = mutableListOf()
    val selectedApps: MutableList<AppInfoWrapper> = mutableListOf()
    /** Apps stopped or whitelisted since the last load; onResume filters them out. */
    val removedApps: MutableList<AppInfoWrapper> = mutableListOf()
    /**
     * 0 shows each row's buttons, 1 shows checkboxes; every bind reads it, so a change needs a
     * full notifyDataSetChanged.
     */
    var mode = 0
    var batteryPercent = 0
    var topPackageName: String? = null
    /** true leaves system apps out of the list. */
    var filterEnabled = true

    /** Loads the running apps again; force also drops the selection. */
    fun refresh(context: Context, force: Boolean) {
        // Read before the launch, so the load uses the filter as it stood when refresh was called.
        val withoutSystem = filterEnabled
        launch(Dispatchers.IO) {
            val apps = CommonUtils.getRunningApps(context, withoutSystem)
            // The lists change on Main, the thread RecyclerView reads them from, and only together
            // with the notify that follows.
            withContext(Dispatchers.Main) {
                runningApps = apps.toMutableList()
                removedApps.clear()
                // Without force, a selection survives only if it equals a wrapper in the new load;
                // apps that are gone drop out of the selection.
                if (force) selectedApps.clear() else selectedApps.retainAll(apps.toSet())
                notifyDataSetChanged()
                callback?.onCountChanged()
                callback?.onFinished()
            }
        }
    }

    fun exitEditMode() {
        mode = 0
        selectedApps.clear()
        notifyDataSetChanged()
        callback?.onCountChanged()
    }

    /**
     * Gets the index before removing, because notifyItemRemoved needs the old position.
     */
    private fun remove(app: AppInfoWrapper) {
        val index = runningApps.indexOf(app)
        // An app no longer listed, such as a second tap on a row already removed, is ignored.
        if (index < 0) return
        runningApps.removeAt(index)
        selectedApps.remove(app)
        removedApps.add(app)
        notifyItemRemoved(index)
        callback?.onCountChanged()
    }

    override fun getItemCount(): Int = runningApps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.running_apps_list_app_item_wrapper, parent, false)
        return ViewHolder(
            RunningAppsListAppItemWrapperBinding(root as LinearLayoutCompat, root.findViewById<RunningAppsListItemView>(R.id.wrapped))
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = runningApps[position]
        val item = holder.binding.wrapped
        item.setMode(mode)
        item.setText(app.label ?: app.info.packageName)
        item.setSystemApp((app.info.flags and ApplicationInfo.FLAG_SYSTEM) != 0)
        // Rows are recycled, so the checked state is set on every bind, never only when it
        // changes.
        item.setChecked(selectedApps.contains(app))
        item.getCheckBox().isChecked = selectedApps.contains(app)
        Glide.with(holder.itemView).load("package.icon:${app.info.packageName}").into(item.getImageViewIcon())

        // Stopping one app needs the accessibility service; without it the screen shows its dialog.
        item.getButtonKillIt().setOnClickListener { button ->
            val packageName = app.info.packageName
            // A null callback or a false answer stops the press here, before anything is killed.
            if (callback?.checkAccessibility(packageName) != true) return@setOnClickListener
            callback?.onAppKilled(button, app)
            val context = button.context.applicationContext
            // The kill runs in the background, and the row is removed at once without waiting for
            // its result.
            launch(Dispatchers.IO) {
                KillerRunnerService.KillerRunnerServiceConnection.withConnected(context) {
                    killApps(listOf(packageName))
                }
            }
            remove(app)
        }
        item.getButtonWhitelistIt().setOnClickListener {
            // Reads the multi-process set, adds this package and writes it back; if the package is
            // already there the set stays the same.
            PrefsUtils.whiteList = PrefsUtils.whiteList + app.info.packageName
            remove(app)
        }
        item.getCheckBox().setOnClickListener { toggle(app) }
        item.setOnClickListener { if (mode == 1) toggle(app) }
        // Only in mode 0: the pressed row becomes the first selection. Returning true uses up the
        // press, so in mode 1 a long press does nothing.
        item.setOnLongClickListener {
            if (mode == 0) {
                mode = 1
                selectedApps.add(app)
                notifyDataSetChanged()
                callback?.onCountChanged()
            }
            true
        }
    }

    private fun toggle(app: AppInfoWrapper) {
        // remove returns false when the app was not selected, so one call either clears or adds
        // it.
        if (!selectedApps.remove(app)) selectedApps.add(app)
        notifyItemChanged(runningApps.indexOf(app))
        callback?.onCountChanged()
    }

    class ViewHolder(val binding: RunningAppsListAppItemWrapperBinding) : RecyclerView.ViewHolder(binding.root)
}
