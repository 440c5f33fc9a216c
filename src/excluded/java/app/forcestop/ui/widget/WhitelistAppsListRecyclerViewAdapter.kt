package app.forcestop.ui.widget

import androidx.recyclerview.widget.RecyclerView
import database.AppDatabase
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class WhitelistAppsListRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Loads the saved state, then resolves an entry for every package of both lists and sorts them by label.
    inner class LoadAppEntriesSuspend(
        private val owner: WhitelistAppsListRecyclerViewAdapter,
        private val recyclerView: RecyclerView
    ) : suspend CoroutineScope.() -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val state = owner.internalState
            val context = recyclerView.context.applicationContext
            state.loadState(context)

            // Built after loadState so the lists reflect the saved whitelist.
            owner.appPackageLists = owner.internalState.buildPackageLists()

            val packageManager = recyclerView.context.applicationContext.packageManager
            val primaryPackages = owner.appPackageLists!!.primaryPackages
            val secondaryPackages = owner.appPackageLists!!.secondaryPackages

            val primaryEntries = owner.primaryEntries
            primaryEntries.addAll(
                primaryPackages.map { pkg ->
                    owner.internalState.loadAppEntry(packageManager, pkg)
                }
            )
            // Lists of zero or one entry are already in order, so sorting is skipped.
            if (primaryEntries.size > 1) {
                primaryEntries.sortWith(PrimaryAppLabelComparator())
            }

            val secondaryEntries = owner.secondaryEntries
            secondaryEntries.addAll(
                secondaryPackages.map { pkg ->
                    owner.internalState.loadAppEntry(packageManager, pkg)
                }
            )
            if (secondaryEntries.size > 1) {
                secondaryEntries.sortWith(SecondaryAppLabelComparator())
            }
        }
    }

    private inner class NotifyDataChangedSuspend(private val adapter: WhitelistAppsListRecyclerViewAdapter) :
        suspend CoroutineScope.() -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // RecyclerView requires this on the main thread, and it rebinds every row.
            adapter.notifyDataSetChanged()
        }
    }

    private class InternalState {

        class LoadWhitelistedApps : suspend CoroutineScope.() -> Set<String> {
            override suspend fun invoke(scope: CoroutineScope): Set<String> {
                try {
                    return AppDatabase.whitelistedPackages()
                } catch (_: IOException) {
                    return emptySet()
                }
            }
        }

        class SaveWhitelistedApps(private val packages: Set<String>) : suspend CoroutineScope.() -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                // This lock only serializes saves that run with the same scope object.
                synchronized(scope) {
                    AppDatabase.saveWhitelistedPackages(packages)
                }
            }
        }
    }

    private class AddToWhitelistAction(private val applicationId: String) : (InternalState.WhitelistState) -> Unit {
        override fun invoke(state: InternalState.WhitelistState) {
            // Both sets change under one lock on the state, so a reader holding that lock sees the
            // id in whitelisted and not in notWhitelisted.
            synchronized(state) {
                state.whitelisted.add(applicationId)
                state.notWhitelisted.remove(applicationId)
            }
        }
    }

    private class RemoveFromWhitelistAction(private val applicationId: String) : (InternalState.WhitelistState) -> Unit {
        override fun invoke(state: InternalState.WhitelistState) {
            // Mirror of the add action: the id ends up only in notWhitelisted.
            synchronized(state) {
                state.notWhitelisted.add(applicationId)
                state.whitelisted.remove(applicationId)
            }
        }
    }

    private class PrimaryAppLabelComparator : Comparator<InternalState.AppEntry> {
        override fun compare(a: InternalState.AppEntry, b: InternalState.AppEntry): Int {
            // compareValues puts a null label before any non-null one, so unlabeled apps come
            // first, and lowercasing makes the order ignore case.
            return compareValues(
                a.label?.lowercase(),
                b.label?.lowercase()
            )
        }
    }

    private class SecondaryAppLabelComparator : Comparator<InternalState.AppEntry> {
        override fun compare(a: InternalState.AppEntry, b: InternalState.AppEntry): Int {
            return compareValues(
                a.label?.lowercase(),
                b.label?.lowercase()
            )
        }
    }
}
