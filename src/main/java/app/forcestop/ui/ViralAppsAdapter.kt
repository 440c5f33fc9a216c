/*
 * Lists apps flagged by a scan. Each row shows the app's icon, name, package, detection source,
 * score, category and family, plus an uninstall button. onCreateViewHolder saves the parent's
 * context, and onBindViewHolder uses it to load icons. The uninstall button hands this adapter,
 * the item and its position to a ScanItemClickListener. When items is null, the list is empty.
 */
package app.forcestop.ui

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ItemViralAppBinding
import scandata.AppInfo as AppScanInfo

class ViralAppsAdapter(val items: MutableList<AppScanInfo>?, val listener: OnItemClickListener) :
    RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * This is null until the first holder is created, and icon loading below depends on it.
     */
    var context: Context? = null

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        val view = inflater.inflate(R.layout.item_viral_app, parent, false)
        return ViralAppViewHolder(view)
    }

    public override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val viralAppViewHolder = holder as ViralAppViewHolder
        val appScanInfo = items?.get(position)
        viralAppViewHolder.binding.appIcon.setImageDrawable(
            appScanInfo?.packageName?.let { packageName ->
                try {
                    // Loads the installed app's icon. If the package is not found, the launcher
                    // icon is used instead. If packageName is null, the image is cleared.
                    context?.getPackageManager()?.getApplicationIcon(packageName)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    context?.let { ContextCompat.getDrawable(it, R.mipmap.ic_launcher) }
                }
            }
        )
        viralAppViewHolder.binding.appName.text = appScanInfo?.appName
        viralAppViewHolder.binding.appPkg.text = appScanInfo?.packageName
        viralAppViewHolder.binding.detectedBy.setText(
            if ((appScanInfo != null && !appScanInfo.isStatic)) {
                R.string.detected_by_cloud
            } else {
                R.string.detected_by_static
            }
        )
        viralAppViewHolder.binding.appVirusGradle.text = appScanInfo?.score.toString()
        var category: String? = null
        if (appScanInfo != null) {
            val categories = appScanInfo.categories
            // The second entry is shown, so ["a", "b"] gives "b". A list with zero or one entries
            // leaves the text empty.
            if (categories != null && categories.size > 1) {
                category = categories[1]
            }
        }
        viralAppViewHolder.binding.appVirusCategory.text = category ?: ""
        viralAppViewHolder.binding.appVirusFamily.text = appScanInfo?.family
        viralAppViewHolder.binding.appVirusUninstall
            .setOnClickListener(ScanItemClickListener(this, appScanInfo, position))
    }

    public override fun getItemCount(): Int {
        // A null list counts as zero rows, so nothing gets bound.
        return items?.size ?: 0
    }

    /**
     * Callback given the clicked scan result and its adapter position.
     */
    interface OnItemClickListener {
        fun onItemClick(data: AppScanInfo?, position: Int)
    }

    inner class ViralAppViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        /**
         * The binding is built once per holder and reused across binds.
         */
        val binding: ItemViralAppBinding = ItemViralAppBinding.bind(view)
    }
}
