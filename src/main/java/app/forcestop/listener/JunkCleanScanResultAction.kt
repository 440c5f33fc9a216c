/*
 * Handles the end of a junk scan. With no junk size found, it shows a short toast, replacing any
 * earlier toast held in ToastHolder, and posts the JUNK_CLEANING state. Otherwise it switches the
 * screen to its results view, groups the view model's junk items into one group per junk type in a
 * fixed order, copies the groups into step2Bean and loads them into the tree adapter. In both
 * cases it then makes sure an AdManager instance exists and calls loadAd(0, null) unless
 * isAdLoaded(0) is already true.
 */
package app.forcestop.listener

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdManager
import app.forcestop.bean.JunkCleanGroupBean
import app.forcestop.bean.JunkCleanItemBean
import app.forcestop.bean.JunkType
import app.forcestop.ui.activity.JunkCleanActivity
import com.cookiedevs.killapps.R
import app.forcestop.util.ToastHolder
import app.forcestop.permission.JunkCleanViewModel
import com.baozi.treerecyclerview.adpater.TreeRecyclerType
import com.baozi.treerecyclerview.factory.ItemHelperFactory
import java.util.ArrayList

/**
 * Implements () -> Unit, so an instance can be passed wherever a no-argument callback is expected.
 */
class JunkCleanScanResultAction(
    private val activity: JunkCleanActivity,
) : () -> Unit {
    override fun invoke() {
        val sizeBytes = activity.scanJunkFileSize.value
        // A null size counts as zero, so a missing value also takes the no-junk branch.
        if ((sizeBytes ?: 0L) == 0L) {
            val self = activity.self
            // Cancelling the last toast first stops toasts from queueing up; the new toast is
            // stored so the next caller can cancel it in turn.
            ToastHolder.lastToast?.cancel()
            val toast = Toast.makeText(self, R.string.junk_scan_finish_no_junk, Toast.LENGTH_SHORT)
            ToastHolder.lastToast = toast
            toast.show()
            activity.junkCleanViewModel.apply {
                // postValue hands the state to the main thread, so this works even when invoked
                // from a background thread.
                stateLive.postValue(JunkCleanViewModel.ScanState.JUNK_CLEANING)
            }
        } else {
            val binding = activity.binding

            activity.dismissNormalDialog()
            binding.junkCleanItem.visibility = View.GONE
            // Fills the progress bar to its maximum so the scan shows as complete.
            binding.scanProgress.progress = binding.scanProgress.max
            binding.scanProgressText.visibility = View.GONE
            binding.csScanResult.visibility = View.VISIBLE
            binding.btnCleanJunk.visibility = View.VISIBLE
            binding.junkRecycler.visibility = View.VISIBLE
            activity.lineAnimator?.cancel()
            binding.ivScanBack.alpha = 0.45f
            // Clearing step2Bean before refilling it keeps groups from an earlier scan from piling
            // up.
            activity.step2Bean.clear()

            val vm = activity.junkCleanViewModel
            // Group the scanned items by junk type
            val appCacheItems = ArrayList<JunkCleanItemBean>()
            val adCacheItems = ArrayList<JunkCleanItemBean>()
            val tempFileItems = ArrayList<JunkCleanItemBean>()
            val apkFileItems = ArrayList<JunkCleanItemBean>()
            val fileJunkItems = ArrayList<JunkCleanItemBean>()
            for (bean in vm.junkItems) {
                // Sorting goes by enum ordinal rather than by constant, so it depends on
                // JunkType's declaration order; an item whose ordinal is above 4 falls into no
                // list and is not shown.
                when (bean.type.ordinal) {
                    0 -> appCacheItems.add(bean)
                    1 -> adCacheItems.add(bean)
                    2 -> tempFileItems.add(bean)
                    3 -> apkFileItems.add(bean)
                    4 -> fileJunkItems.add(bean)
                }
            }
            // Only non-empty lists become groups, added in the order app cache, ad cache, temp
            // file, APK, file junk. For example, items with ordinals 0 and 3 give two groups,
            // APP_CASH followed by APK_FILE.
            vm.junkGroups.clear()
            if (appCacheItems.size > 0) {
                vm.junkGroups.add(JunkCleanGroupBean(JunkType.APP_CASH, appCacheItems))
            }
            if (adCacheItems.size > 0) {
                vm.junkGroups.add(JunkCleanGroupBean(JunkType.AD_CASH, adCacheItems))
            }
            if (tempFileItems.size > 0) {
                vm.junkGroups.add(JunkCleanGroupBean(JunkType.TEMP_FILE, tempFileItems))
            }
            if (apkFileItems.size > 0) {
                vm.junkGroups.add(JunkCleanGroupBean(JunkType.APK_FILE, apkFileItems))
            }
            if (fileJunkItems.size > 0) {
                vm.junkGroups.add(JunkCleanGroupBean(JunkType.FILE_JUNK, fileJunkItems))
            }
            // step2Bean is the source the tree items are built from below.
            activity.step2Bean.addAll(vm.junkGroups)

            binding.junkRecycler.apply {
                // A fresh LinearLayoutManager and the activity's shared adapter are attached each
                // time results are shown.
                layoutManager = LinearLayoutManager(context)
                adapter = activity.adapter
            }

            // Replace the tree adapter's items with the new groups
            val treeItems = ItemHelperFactory.createItems(activity.step2Bean, null, null)
            val itemManager = activity.adapter.itemManager
            val groupAdapter = itemManager.adapter
            // If the factory returns null, the adapter data stays as it was, though the adapter is
            // still notified below.
            if (treeItems != null) {
                groupAdapter.data.clear()
                // A type other than SHOW_DEFAULT adds the children the type shows; SHOW_DEFAULT copies the items as they are.
                if (groupAdapter.type != TreeRecyclerType.SHOW_DEFAULT) {
                    groupAdapter.data.addAll(ItemHelperFactory.getChildItemsWithType(treeItems, groupAdapter.type))
                } else {
                    groupAdapter.data.clear()
                    groupAdapter.data.addAll(treeItems)
                }
            }
            // Redraws the whole list, because no finer-grained change events are sent.
            itemManager.adapter.notifyDataSetChanged()
        }
        // Creates the shared AdManager on first use; the !! below depends on this check.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(null)
        }
        AdManager.instance!!.run {
            if (isAdLoaded(0).not()) {
                loadAd(0, null)
            }
        }
    }
}
