/*
 * Backs a RecyclerView of running apps: a filters header at position 0, followed by one row per
 * entry of displayedApps. getItemViewType maps positions to ItemViewType codes, and
 * onCreateViewHolder inflates the matching layout into a FiltersViewHolder or an
 * AppItemViewHolder. onBindViewHolder then fills each holder from shared adapter state
 * (filterMode, includeSysApps, selectedPackages), reached through the holder's adapter reference.
 * Row controls are wired to AppItemClickListener, AppLongClickListener and ClickHandler. The
 * adapter is itself a CoroutineScope over the supplied context, which loadApps uses to run
 * reloadList on Dispatchers.IO.
 */
package app.forcestop.ui.widget

import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.forcestop.ui.widget.view.RunningAppsListItemView
import app.forcestop.ui.AppInfoWrapper
import app.forcestop.ui.AppItemClickListener
import app.forcestop.ui.AppLongClickListener
import app.forcestop.ui.reloadList
import app.forcestop.callback.ClickHandler
import com.bumptech.glide.Glide
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.RunningAppsListAppItemWrapperBinding
import com.cookiedevs.killapps.databinding.RunningAppsListFiltersBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RunningAppsListRecyclerViewAdapter(
  override val coroutineContext : CoroutineContext
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {
  var allApps : List<AppInfoWrapper> = listOf()
  /**
   * Indexed one behind adapter positions because of the header row, so position 1 shows
   * displayedApps[0].
   */
  @JvmField var displayedApps : MutableList<AppInfoWrapper> = mutableListOf()
  var filteredApps : MutableList<AppInfoWrapper> = mutableListOf()
  /**
   * Read by loadApps and shown on the header's switch at bind time.
   */
  @JvmField var includeSysApps = false
  /**
   * 0 is the normal mode with the normal header background. Any other value gives the edit
   * background, and only 1 syncs rows' checked state from selectedPackages.
   */
  @JvmField var filterMode = 0
  /**
   * Matched by exact package name with contains during binding in mode 1.
   */
  @JvmField var selectedPackages : MutableList<String> = mutableListOf()
  @JvmField var listener : AdapterListener? = null
  @JvmField val whitelistedPackages : MutableList<String> = mutableListOf()
  /** Apps kept in the list on a forced reload. */
  val desiredScanSet : MutableSet<AppInfoWrapper> = mutableSetOf()

  /**
   * The flag is copied on the calling thread before launch, so the IO coroutine uses the value at
   * call time even if includeSysApps changes afterwards.
   */
  fun loadApps(context : Context, refresh : Boolean) {
    val showSystemApps = includeSysApps
    launch(Dispatchers.IO) {
        reloadList(context, showSystemApps, refresh)
    }
  }

  // One extra row for the filters header
  override fun getItemCount() : Int {
    // For example, 3 displayed apps give 4 rows, and an empty list still shows the header.
    return displayedApps.size + 1
  }

  override fun onBindViewHolder(
    holder : RecyclerView.ViewHolder,
    position : Int
  ) {
    val appItemViewHolder : AppItemViewHolder
    if (holder is AppItemViewHolder) {
      // Subtracting 1 skips the header, so position 1 reads index 0.
      val appInfoWrapper = displayedApps[position - 1]
      holder.app = appInfoWrapper
      holder.binding.wrapped.setMode(holder.adapter.filterMode)
      holder.binding.wrapped.setText(appInfoWrapper.label ?: "")
      // An app counts as a system app when FLAG_SYSTEM is set in its ApplicationInfo flags.
      holder.binding.wrapped.setSystemApp((appInfoWrapper.info.flags and ApplicationInfo.FLAG_SYSTEM) != 0)
      // One listener class serves three controls, told apart by the int: 0 for the kill button, 1
      // for the whitelist button, 2 for the checkbox.
      holder.binding.wrapped.getButtonKillIt().setOnClickListener(
          AppItemClickListener(
              holder,
              0
          )
      )
      holder.binding.wrapped.setOnClickListener(ClickHandler(appInfoWrapper))
      val wrapped = holder.binding.wrapped
      val adapter = holder.adapter
      wrapped.setMode(adapter.filterMode)
      holder.binding.wrapped.setOnLongClickListener(
          AppLongClickListener(
              appInfoWrapper,
              holder
          )
      )
      holder.binding.wrapped.getButtonWhitelistIt().setOnClickListener(
          AppItemClickListener(
              holder,
              1
          )
      )
      holder.binding.wrapped.getCheckBox().setOnClickListener(AppItemClickListener(holder, 2))
      appItemViewHolder = holder
      // In mode 1, both the item view's checked state and its checkbox reflect selectedPackages;
      // other modes leave both as they were.
      when (appItemViewHolder.adapter.filterMode) {
        1 -> {
          appItemViewHolder.binding.wrapped.setChecked(
            appItemViewHolder.adapter.selectedPackages.contains(
                appInfoWrapper.info.packageName
            ))
          appItemViewHolder.binding.wrapped.getCheckBox().isChecked =
            appItemViewHolder.adapter.selectedPackages.contains(
                appInfoWrapper.info.packageName
            )
        }
      }
      // The Glide model is a string keyed by the package name, so each row's icon load is tied to
      // its package.
      Glide.with(appItemViewHolder.itemView).load(
          "package.icon:${appInfoWrapper.info.packageName}"
      ).into(appItemViewHolder.binding.wrapped.getImageViewIcon())
    } else if (holder is FiltersViewHolder) {
      // The header is rebound from adapter state on every bind, so the switch shows includeSysApps
      // whenever the header is bound.
      holder.binding.includeSysApps.setOnClickListener(ClickHandler(holder))
      holder.binding.switchIncludeSysApps.isChecked = holder.adapter.includeSysApps
      if (holder.adapter.filterMode == 0) {
        holder.binding.root.setBackgroundResource(R.color.running_apps_list_filter_normal_background_color)
      } else {
        holder.binding.root.setBackgroundResource(R.color.running_apps_list_filter_edit_background_color)
      }
    }
  }

  override fun onCreateViewHolder(
    parent : ViewGroup,
    viewType : Int
  ) : RecyclerView.ViewHolder {

    val dimen : RuntimeException
    val layoutInflatPromoter = LayoutInflater.from(parent.context)
    // Linear search for the ItemViewType whose code equals viewType. getItemViewType only yields 0
    // or 1, so the throw below is reached only for a code with no matching entry.
    for (itemViewType in ItemViewType.values()) {
      if (viewType != itemViewType.code) {
        continue
      }

      val viewHolder : RecyclerView.ViewHolder
      when (itemViewType) {
        ItemViewType.Filters -> {
          val view =
            layoutInflatPromoter.inflate(R.layout.running_apps_list_filters, parent, false)
          viewHolder = FiltersViewHolder(this, view)

        }
        ItemViewType.AppItem -> {
          val view = layoutInflatPromoter.inflate(
              R.layout.running_apps_list_app_item_wrapper,
              parent,
              false
          )
          viewHolder = AppItemViewHolder(this, view)
        }
      }
      return viewHolder

    }


    dimen = NoSuchElementException("Array contains no element matching the predicate.")
    throw dimen
  }

  // Position 0 is the filters header, every other position is an app item
  override fun getItemViewType(position : Int) : Int {
    val appItemViewType : ItemViewType
    appItemViewType = if (position == 0) {
      ItemViewType.Filters
    } else {
      ItemViewType.AppItem
    }
    return appItemViewType.code
  }


  /**
   * Binds the header by hand: it finds both child views and builds the binding. If either is
   * missing it throws NullPointerException naming the resource, checking includeSysApps before the
   * switch.
   */
  class FiltersViewHolder(
    @JvmField val adapter : RunningAppsListRecyclerViewAdapter,
    view : View
  ) : RecyclerView.ViewHolder(view) {
    val binding : RunningAppsListFiltersBinding

    init {
      val includeSysApps = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.includeSysApps)
      val switchIncludeSysApps = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.switchIncludeSysApps)
      if (includeSysApps != null && switchIncludeSysApps != null) {
        binding =
          RunningAppsListFiltersBinding(view as LinearLayoutCompat, includeSysApps, switchIncludeSysApps)
      } else {
        val resource : Int
        if (includeSysApps == null) {
          resource = R.id.includeSysApps
        } else {
          resource = R.id.switchIncludeSysApps
        }

        val result = view.resources.getResourceName(resource)
        throw NullPointerException(
            """
                                                            Missing required view with ID: $result
                                                            """.trimIndent()
        )
      }
    }


  }

  /**
   * Holds one app row. app is replaced on every bind, and the binding wraps the root
   * LinearLayoutCompat and its RunningAppsListItemView child. A missing child throws
   * NullPointerException with the resource name.
   */
  class AppItemViewHolder(
    @JvmField val adapter : RunningAppsListRecyclerViewAdapter,
    view : View
  ) : RecyclerView.ViewHolder(view) {
    companion object {
      const val ITEM_KIND = 0
    }

    @JvmField var app : AppInfoWrapper? = null
    @JvmField val binding : RunningAppsListAppItemWrapperBinding

    init {
      val wrapped = ViewBindings.findChildViewById<RunningAppsListItemView>(view, R.id.wrapped)
      if (wrapped != null) {
        binding =
          RunningAppsListAppItemWrapperBinding(view as LinearLayoutCompat, wrapped)
      } else {
        val result = view.resources.getResourceName(R.id.wrapped)
        throw NullPointerException(
            """
                                                            Missing required view with ID: $result
                                                            """.trimIndent()
        )
      }
    }



  }

  /**
   * code is the viewType value passed between getItemViewType and onCreateViewHolder: 0 for the
   * header, 1 for an app row.
   */
  enum class ItemViewType(
    val code : Int
  ) {
    Filters(0),
    AppItem(1);

  }

  /**
   * Callbacks for the adapter's owner, held in listener.
   */
  interface AdapterListener {
    fun isWhitelisted(packageName : String) : Boolean
    fun onAppItemClicked(
      view : View,
      app : AppInfoWrapper
    )

    fun onEditModeToggled()
    fun onIncludeSysAppsChanged(include : Boolean)
  }


}
