/*
 * Sets the icon and title of each tool entry on the home tab and wires every click to a tool
 * launch tagged with FROM. Memory, CPU temperature, virus and permission hints, plus the storage
 * gauge, follow HomeViewModel LiveData through observers tied to the view lifecycle. Each resume
 * asks the view model to refresh, then counts running apps on an IO thread and writes the count
 * into the board.
 */
package fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.forcestop.permission.HomeViewModel
import app.forcestop.ui.activity.DeviceInformationActivity
import app.forcestop.ui.activity.ForceKillActivity
import app.forcestop.ui.activity.ManagePermissionActivity
import app.forcestop.util.CommonUtils
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.FragmentHomeBinding
import fragments.ToolLaunchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The "home" tab: the force stop board with the running-app count, live memory and storage use,
 * and an entry for every tool. Hints (badges, red dots) come from HomeViewModel and are
 * recomputed on every resume.
 */
class HomeFragment : ToolLaunchFragment() {

    /**
     * Inflated once, on first access, with the fragment's own layoutInflater; the inflater and
     * container passed to onCreateView are not used.
     */
    private val binding by lazy { FragmentHomeBinding.inflate(layoutInflater) }

    private lateinit var viewModel: HomeViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment rather than its activity.
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        binding.run {
            itemPhoneBoost.setIcon(R.drawable.toolkit_boost)
            itemPhoneBoost.setTitle(R.string.tool_phone_boost)
            itemJunkClean.setIcon(R.drawable.toolkit_junk)
            itemJunkClean.setTitle(R.string.tool_junk_clean)
            itemCpuCooler.setIcon(R.drawable.toolkit_cpu)
            itemCpuCooler.setTitle(R.string.tool_cpu_cooler)
            itemBatterySaver.setIcon(R.drawable.toolkit_battery)
            itemBatterySaver.setTitle(R.string.tool_battery_saver)
            itemAntiVirus.setIcon(R.drawable.toolkit_virus)
            itemAntiVirus.setTitle(R.string.tool_anti_virus)
            itemWifiScan.setIcon(R.drawable.toolkit_wifi)
            itemWifiScan.setTitle(R.string.tool_wifi_scan)
            itemBigFiles.setIcon(R.drawable.toolkit_big_files)
            itemBigFiles.setTitle(R.string.tool_big_files)
            itemDeviceInfo.setIcon(R.drawable.toolkit_device_info)
            itemDeviceInfo.setTitle(R.string.tool_device_info)
            itemPermissions.setIcon(R.drawable.toolkit_permission)
            itemPermissions.setTitle(R.string.tool_permissions)

            // The force-stop and storage boards are extra entry points; the storage board opens
            // the same junk clean screen as itemJunkClean.
            forceKillBoard.setOnClickListener { ForceKillActivity.startActivity(requireActivity(), FROM) }
            storageBoard.setOnClickListener { openJunkClean(FROM) }
            itemPhoneBoost.setOnClickListener { openKillQuick(FROM) }
            itemJunkClean.setOnClickListener { openJunkClean(FROM) }
            itemCpuCooler.setOnClickListener { openCpuCooler(FROM) }
            itemBatterySaver.setOnClickListener { openBatterySave(FROM) }
            itemAntiVirus.setOnClickListener { openAntiViral(FROM) }
            itemWifiScan.setOnClickListener { openWifiScan(FROM) }
            itemBigFiles.setOnClickListener { openBigFiles(FROM) }
            itemDeviceInfo.setOnClickListener {
                startActivity(Intent(requireActivity(), DeviceInformationActivity::class.java).putExtra("from", FROM))
            }
            itemPermissions.setOnClickListener {
                startActivity(Intent(requireActivity(), ManagePermissionActivity::class.java).putExtra("from", FROM))
            }
        }

        // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed and
        // receive the latest value again when it becomes active.
        viewModel.memoryUsed.observe(viewLifecycleOwner) {
            binding.itemPhoneBoost.showBadge(getString(R.string.home_percent, it))
        }
        viewModel.storageUsed.observe(viewLifecycleOwner) {
            binding.storageBoard.setProgressLevel(it)
            binding.tvStorageUsed.text = getString(R.string.home_percent, it)
        }
        viewModel.cpuTemperatureGuide.observe(viewLifecycleOwner) {
            // first decides whether the CPU badge shows at all, and second is the temperature
            // written into it; a false first hides any earlier badge.
            if (it.first) {
                binding.itemCpuCooler.showBadge(getString(R.string.home_temperature, it.second))
            } else {
                binding.itemCpuCooler.hideBadge()
            }
        }
        viewModel.virusScanGuide.observe(viewLifecycleOwner) {
            if (it) binding.itemAntiVirus.showIcon(R.drawable.home_red_dot) else binding.itemAntiVirus.hideIcon()
        }
        viewModel.permissionStatus.observe(viewLifecycleOwner) {
            if (it) binding.itemPermissions.showIcon(R.drawable.home_red_dot) else binding.itemPermissions.hideIcon()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh(requireContext())
        // Taken as the application context before the coroutine starts, so the IO work holds no
        // reference to the activity.
        val context = requireContext().applicationContext
        // Launched in the view's lifecycle scope, so destroying the view cancels a pending count
        // before it writes into the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // The count runs on Dispatchers.IO, and withContext returns to the main thread before
            // the text is set.
            val running = withContext(Dispatchers.IO) { CommonUtils.getRunningAppsNum(context, false) }
            binding.tvRunningApps.text = getString(R.string.home_running_apps, running)
        }
    }

    companion object {
        /**
         * Passed with every launch from this tab, either as the from extra or as the argument to
         * the open helpers.
         */
        const val FROM = "home"
    }
}
