/*
 * Shows the installed non-system apps in a RecyclerView, split into a whitelisted group and an
 * other group, and moves apps between the two groups. When the adapter is attached, an IO
 * coroutine loads the saved whitelist and the installed apps into InternalState's two sets. It
 * then resolves one AppEntry per package into primaryEntries and secondaryEntries, sorted by
 * label. Back on the main thread, refreshState turns those entries into package-name lists and a
 * Snapshot, which every row count, view type and bind reads. setWhitelisted changes the sets and
 * the entry lists together, so refreshState must follow any change to the entries or to collapsed
 * before the list is redrawn.
 */
package app.forcestop.ui.widget

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.forcestop.prefs.PrefsUtils
import app.forcestop.ui.ActionClickListener
import app.forcestop.ui.RowClickListener
import app.forcestop.ui.widget.view.ListGroupHeader
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.WhitelistAppItemBinding
import com.cookiedevs.killapps.databinding.WhitelistHeaderItemBinding
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The installed apps in two groups, each under a header: the whitelisted ones (the group can be
 * folded) and the rest. A row's button or a tap on it moves the app to the other group.
 */
class WhitelistAppsListRecyclerViewAdapter(
    override val coroutineContext: CoroutineContext
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {

    /**
     * Written by the IO load and read on the main thread, which is why its list and set updates
     * are synchronized on it.
     */
    internal val internalState = InternalState()
    /**
     * Set by the load only after loadState has filled the whitelist sets.
     */
    var appPackageLists: InternalState.PackageLists? = null
    /**
     * Whitelisted apps in label order; firstList is rebuilt from this list, so row positions
     * follow its order.
     */
    val primaryEntries = ArrayList<InternalState.AppEntry>()
    /**
     * The other apps in label order, which secondList is rebuilt from.
     */
    val secondaryEntries = ArrayList<InternalState.AppEntry>()

    /** What the list shows: both groups, or the folded state with no whitelisted rows. */
    internal var currentState = InternalState.Snapshot(emptyList(), emptyList(), internalState)
    /**
     * Read by refreshState and by the first header's bind; a change shows only after refreshState
     * rebuilds currentState and the adapter is notified.
     */
    var collapsed = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Package manager queries and preference reads run on IO, while the refresh and the
        // adapter notification run on the main thread.
        launch(Dispatchers.IO) {
            LoadAppEntriesSuspend(this@WhitelistAppsListRecyclerViewAdapter, recyclerView).invoke(this)
            withContext(Dispatchers.Main) {
                refreshState()
                NotifyDataChangedSuspend(this@WhitelistAppsListRecyclerViewAdapter).invoke(this)
            }
        }
    }

    /** Rows: the whitelisted header, its apps, the other header, the other apps. */
    override fun getItemCount() = 2 + currentState.first.size + currentState.second.size

    /**
     * The second header sits right after the whitelisted rows. With 3 whitelisted apps, positions
     * 0 and 4 are headers, 1 to 3 are whitelisted and 5 onward are the others. When folded, first
     * is empty, so the second header is at position 1.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0 || position == currentState.first.size + 1) HeaderViewHolder.VIEW_TYPE else AppInfoViewHolder.VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type returned by getItemViewType picks the binding, so the two VIEW_TYPE
        // constants must differ.
        return if (viewType == HeaderViewHolder.VIEW_TYPE) {
            HeaderViewHolder(WhitelistHeaderItemBinding.inflate(inflater, parent, false))
        } else {
            AppInfoViewHolder(WhitelistAppItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val firstSize = currentState.first.size
        if (holder is HeaderViewHolder) {
            val header = holder.binding.header
            val resources = holder.itemView.resources
            if (position == 0) {
                // The count comes from internalState.firstList, not from currentState, so the
                // folded header still shows how many apps are whitelisted.
                val count = internalState.firstList.size
                header.setText(resources.getString(R.string.whitelisted_apps, count))
                header.setExpandable(true)
                header.setExpanded(!collapsed)
                header.setOnClickListener(RowClickListener(this, holder, resources, count))
            } else {
                header.setText(resources.getString(R.string.whitelist_header_not_whitelisted))
                header.setExpandable(false)
                header.setExpanded(true)
                // Holders are recycled, so a holder that last showed the first header would
                // otherwise keep that header's click handler.
                header.setOnClickListener(null)
            }
        } else if (holder is AppInfoViewHolder) {
            // With the header at position 0, any app row at or before firstSize belongs to the
            // whitelisted group.
            val isWhitelisted = position <= firstSize
            // The other group skips both headers and the whitelisted rows: with firstSize 3,
            // position 5 maps to second[0].
            val packageName = if (isWhitelisted) currentState.first[position - 1] else currentState.second[position - firstSize - 2]
            // A row bound again drops its earlier bind, which would otherwise show its app last.
            holder.bindJob?.cancel()
            holder.bindJob = launch(Dispatchers.IO) {
                holder.bindWhitelistItem(isWhitelisted, packageName, position)
            }
        }
    }

    /** Rebuilds the two package lists from the entries and what the list shows from them. */
    internal fun refreshState() {
        // Both name lists are replaced under the same lock that collapsedState and
        // buildPackageLists take.
        synchronized(internalState) {
            internalState.firstList = primaryEntries.map { it.wrapped.packageName }
            internalState.secondList = secondaryEntries.map { it.wrapped.packageName }
        }
        // The folded snapshot reads secondList as just rebuilt above.
        currentState = if (collapsed) {
            internalState.collapsedState()
        } else {
            InternalState.Snapshot(internalState.firstList, internalState.secondList, internalState)
        }
    }

    /** Moves the app to the other group and shows the lists again. */
    internal fun setWhitelisted(applicationId: String, whitelisted: Boolean) {
        val from = if (whitelisted) secondaryEntries else primaryEntries
        val to = if (whitelisted) primaryEntries else secondaryEntries
        // Returns when the app is not in the source group, for example when the same move arrives
        // twice, so nothing is moved twice.
        val entry = from.firstOrNull { it.wrapped.packageName == applicationId } ?: return
        if (whitelisted) {
            // The sets and the entry lists change together, which keeps each app in the same group
            // in both.
            AddToWhitelistAction(applicationId).invoke(internalState.whitelistState)
        } else {
            RemoveFromWhitelistAction(applicationId).invoke(internalState.whitelistState)
        }
        from.remove(entry)
        to.add(entry)
        // Only the target list needs re-sorting, because a removal leaves the source list in
        // order.
        to.sortWith(PrimaryAppLabelComparator())
        refreshState()
        // A full refresh is needed because the header count and every row position after the moved
        // app shift.
        notifyDataSetChanged()
    }

    class HeaderViewHolder(val binding: WhitelistHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class AppInfoViewHolder(val binding: WhitelistAppItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var whitelisted = false
        var appInfo: InternalState.AppEntry? = null
        /**
         * The latest background bind for this row, kept so that onBindViewHolder can cancel it.
         */
        var bindJob: Job? = null

        /** A tap on a whitelisted row (codes 0 and 1) takes the app off the whitelist. */
        fun onItemClick() {
            // Returns when the holder is no longer bound to an adapter; a null appInfo also makes
            // the tap do nothing.
            val adapter = bindingAdapter as WhitelistAppsListRecyclerViewAdapter? ?: return
            appInfo?.let { adapter.setWhitelisted(it.wrapped.packageName, false) }
        }

        /** A tap on any other row (codes 2 and 3) puts the app on it. */
        fun onActionClick() {
            val adapter = bindingAdapter as WhitelistAppsListRecyclerViewAdapter? ?: return
            appInfo?.let { adapter.setWhitelisted(it.wrapped.packageName, true) }
        }

        companion object {
            const val VIEW_TYPE = 1
        }
    }

    // Loads the saved state, then resolves an entry for every package of both lists and sorts them by label.
    inner class LoadAppEntriesSuspend(
        private val owner: WhitelistAppsListRecyclerViewAdapter,
        private val recyclerView: RecyclerView
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            val state = owner.internalState
            val context = recyclerView.context.applicationContext
            // loadState must finish before buildPackageLists reads the sets.
            state.loadState(context)

            // The lists come from hash sets, whose order is arbitrary, hence the label sorts
            // below.
            owner.appPackageLists = owner.internalState.buildPackageLists()

            val packageManager = recyclerView.context.applicationContext.packageManager
            val primaryPackages = owner.appPackageLists!!.primaryPackages
            val secondaryPackages = owner.appPackageLists!!.secondaryPackages

            val primaryEntries = owner.primaryEntries
            // mapNotNull drops packages that loadAppEntry could no longer find.
            primaryEntries.addAll(
                primaryPackages.mapNotNull { pkg ->
                    owner.internalState.loadAppEntry(packageManager, pkg)
                }
            )
            if (primaryEntries.size > 1) {
                primaryEntries.sortWith(PrimaryAppLabelComparator())
            }

            val secondaryEntries = owner.secondaryEntries
            secondaryEntries.addAll(
                secondaryPackages.mapNotNull { pkg ->
                    owner.internalState.loadAppEntry(packageManager, pkg)
                }
            )
            if (secondaryEntries.size > 1) {
                secondaryEntries.sortWith(SecondaryAppLabelComparator())
            }
        }
    }

    /**
     * Invoked inside the main-thread context in onAttachedToRecyclerView.
     */
    private class NotifyDataChangedSuspend(private val adapter: WhitelistAppsListRecyclerViewAdapter) {
        suspend operator fun invoke(scope: CoroutineScope) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Holds the two sets that decide an app's group, plus the name lists last derived from the
     * entry lists.
     */
    class InternalState {
        class AppEntry(val wrapped: ApplicationInfo, val label: String?)
        class PackageLists(val primaryPackages: List<String>, val secondaryPackages: List<String>)
        /**
         * Kept disjoint: loadState splits a single list between the two sets, and each action adds
         * the app to one set and removes it from the other.
         */
        class WhitelistState(val whitelisted: MutableSet<String>, val notWhitelisted: MutableSet<String>)
        /**
         * first and second are the package names shown under each header.
         */
        class Snapshot(val first: List<String>, val second: List<String>, val state: InternalState)

        var whitelistState = WhitelistState(HashSet(), HashSet())
        var firstList: List<String> = emptyList()
        var secondList: List<String> = emptyList()

        /** The folded whitelist group: only the other apps are shown. */
        fun collapsedState() = synchronized(this) { Snapshot(emptyList(), secondList, this) }

        /** Reads the saved whitelist and sorts the installed user apps into the two sets. */
        suspend fun loadState(context: Context) = kotlinx.coroutines.coroutineScope {
            val saved = LoadWhitelistedApps().invoke(this)
            // Flags 0 asks for no extra data; the filter below drops this app and anything with
            // FLAG_SYSTEM.
            val installed = context.packageManager.getInstalledApplications(0)
                .filter { it.packageName != context.packageName && (it.flags and ApplicationInfo.FLAG_SYSTEM) == 0 }
                .map { it.packageName }
            // A new object is swapped in whole, so readers that hold the same lock never see
            // half-built sets.
            synchronized(this@InternalState) {
                whitelistState = WhitelistState(
                    installed.filter { it in saved }.toMutableSet(),
                    installed.filter { it !in saved }.toMutableSet()
                )
            }
        }

        /**
         * The sets are copied into lists, so the caller can use them while the sets change.
         */
        fun buildPackageLists() = synchronized(this) {
            PackageLists(whitelistState.whitelisted.toList(), whitelistState.notWhitelisted.toList())
        }

        /** Null for an app that is no longer installed. */
        fun loadAppEntry(pm: PackageManager, packageName: String): AppEntry? {
            val info = try {
                pm.getApplicationInfo(packageName, 0)
            } catch (_: PackageManager.NameNotFoundException) {
                return null
            }
            // loadLabel returns a CharSequence, which is stored as a String for sorting.
            return AppEntry(info, info.loadLabel(pm).toString())
        }

        /** Saves the whitelisted set; apps that are not listed here (system apps) keep their saved state. */
        suspend fun saveToLocalStorage() = kotlinx.coroutines.coroutineScope {
            val packages = synchronized(this@InternalState) { whitelistState.whitelisted.toSet() }
            val others = synchronized(this@InternalState) { whitelistState.notWhitelisted.toSet() }
            // Example: saved {a, s}, others {a} and packages {b} give {s, b}. Here a is removed, b
            // is added, and s is kept because it is in neither set.
            SaveWhitelistedApps(LoadWhitelistedApps().invoke(this) - others + packages).invoke(this)
        }


        class LoadWhitelistedApps {
            suspend operator fun invoke(scope: CoroutineScope): Set<String> {
                try {
                    // On IOException the result is an empty set, so every installed app starts in
                    // the not-whitelisted set.
                    return PrefsUtils.whiteList
                } catch (_: IOException) {
                    return emptySet()
                }
            }
        }

        class SaveWhitelistedApps(private val packages: Set<String>) {
            suspend operator fun invoke(scope: CoroutineScope) {
                // Writes the whole set in one assignment while holding the lock of the scope it is
                // given.
                synchronized(scope) {
                    PrefsUtils.whiteList = packages
                }
            }
        }
    }

    private class AddToWhitelistAction(private val applicationId: String) : (InternalState.WhitelistState) -> Unit {
        override fun invoke(state: InternalState.WhitelistState) {
            // Both changes happen under one lock on the state object, so the app sits in exactly
            // one set afterwards.
            synchronized(state) {
                state.whitelisted.add(applicationId)
                state.notWhitelisted.remove(applicationId)
            }
        }
    }

    private class RemoveFromWhitelistAction(private val applicationId: String) : (InternalState.WhitelistState) -> Unit {
        override fun invoke(state: InternalState.WhitelistState) {
            synchronized(state) {
                state.notWhitelisted.add(applicationId)
                state.whitelisted.remove(applicationId)
            }
        }
    }

    private class PrimaryAppLabelComparator : Comparator<InternalState.AppEntry> {
        override fun compare(a: InternalState.AppEntry, b: InternalState.AppEntry): Int {
            // Lowercasing gives a case-insensitive order, and compareValues puts a null label
            // before any non-null one.
            return compareValues(
                a.label?.lowercase(),
                b.label?.lowercase()
            )
        }
    }

    /**
     * Orders the same way as PrimaryAppLabelComparator, so the other group's load order matches
     * the order setWhitelisted re-sorts with.
     */
    private class SecondaryAppLabelComparator : Comparator<InternalState.AppEntry> {
        override fun compare(a: InternalState.AppEntry, b: InternalState.AppEntry): Int {
            return compareValues(
                a.label?.lowercase(),
                b.label?.lowercase()
            )
        }
    }
}
