/*
 * Runs the toolkit tab as a ToolLaunchFragment and lays out every tool as a card. Most card clicks
 * go through openTool to the inherited open helpers. ToolkitViewModel's recent items reach a
 * horizontal RecentlyUsedAdapter through a ValueObserver. Each resume sets the shared
 * RefreshStateHolder flag, and the ActivityObserver registered in onViewCreated receives it.
 */
package fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.RecentlyUsedAdapter
import app.forcestop.helper.RefreshStateHolder
import app.forcestop.listener.ActivityObserver
import app.forcestop.listener.ValueObserver
import app.forcestop.page.PageType
import app.forcestop.permission.ToolkitViewModel
import app.forcestop.ui.activity.DeviceInformationActivity
import app.forcestop.ui.activity.ForceKillActivity
import app.forcestop.ui.activity.ManagePermissionActivity
import com.cookiedevs.killapps.databinding.FragmentToolkitBinding

/**
 * The "toolkit" tab: every tool in cards, and the recently used ones on top (shown when the
 * remote config flag show_recently_used allows and there are any).
 */
class RecentlyUsedViewModel : ToolLaunchFragment() {

    /**
     * Kept as the Lazy object itself rather than as a delegate; getBinding forces it, inflating
     * with the fragment's layoutInflater on the first call.
     */
    private val binding = lazy { FragmentToolkitBinding.inflate(layoutInflater) }

    private val recentlyUsedAdapter by lazy { RecentlyUsedAdapter(this) }

    lateinit var toolkitViewModel: ToolkitViewModel

    fun getBinding() = binding.value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolkitViewModel = ViewModelProvider(this).get(ToolkitViewModel::class.java)
        getBinding().run {
            // Horizontal and not reversed, so recent tools scroll sideways in adapter order.
            recyclerRecentlyUsed.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            recyclerRecentlyUsed.adapter = recentlyUsedAdapter
            toolkitJunkClean.setOnClickListener { openTool(PageType.JUNK_CLEAN) }
            toolkitBigFiles.setOnClickListener { openTool(PageType.BIG_FILES) }
            toolkitPhoneBoost.setOnClickListener { openTool(PageType.PHONE_BOOST) }
            toolkitCpuCooler.setOnClickListener { openTool(PageType.CPU_COOLER) }
            toolkitBatterySaver.setOnClickListener { openTool(PageType.BATTERY_SAVER) }
            toolkitAntiVirus.setOnClickListener { openTool(PageType.ANTI_VIRUS) }
            toolkitWifiScan.setOnClickListener { openTool(PageType.WIFI_DETECT) }
            // The force-stop card also goes through openTool, which starts ForceKillActivity with
            // this tab's FROM.
            toolkitForceStop.setOnClickListener { openTool(PageType.FORCE_KILL) }
            toolkitDeviceInfo.setOnClickListener { openTool(PageType.DEVICE_INFO) }
            // Permissions has no case in openTool, so this card starts ManagePermissionActivity
            // directly with the from extra.
            toolkitPermissions.setOnClickListener {
                startActivity(Intent(requireActivity(), ManagePermissionActivity::class.java).putExtra("from", FROM))
            }
        }
        // Both observers follow the view lifecycle, so they detach when the view is destroyed.
        toolkitViewModel.recentItemsLiveData.observe(viewLifecycleOwner, ValueObserver(this, recentlyUsedAdapter))
        RefreshStateHolder.getInstance().refreshRequested.observe(viewLifecycleOwner, ActivityObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // A tool may have been used since the tab was last shown.
        RefreshStateHolder.getInstance().refreshRequested.value = true
    }

    /**
     * Opens the tool of the given page; pages that are not tools open nothing.
     */
    fun openTool(type: PageType) {
        // Each branch passes FROM, so every launch carries the toolkit tag.
        when (type) {
            PageType.ANTI_VIRUS -> openAntiViral(FROM)
            PageType.JUNK_CLEAN -> openJunkClean(FROM)
            PageType.CPU_COOLER -> openCpuCooler(FROM)
            PageType.BATTERY_SAVER -> openBatterySave(FROM)
            // PHONE_BOOST maps to openKillQuick, the same helper the home tab's phone boost item
            // uses.
            PageType.PHONE_BOOST -> openKillQuick(FROM)
            PageType.WIFI_DETECT -> openWifiScan(FROM)
            PageType.BIG_FILES -> openBigFiles(FROM)
            PageType.FORCE_KILL -> ForceKillActivity.startActivity(requireActivity(), FROM)
            PageType.DEVICE_INFO ->
                startActivity(Intent(requireActivity(), DeviceInformationActivity::class.java).putExtra("from", FROM))
            else -> {}
        }
    }

    companion object {
        /**
         * Sent as the from value on every launch made from this tab.
         */
        const val FROM = "toolkit"
    }
}
