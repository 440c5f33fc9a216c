/*
 * Binds the toolkit screen layout R.layout.fragment_toolkit, rooted in a ScrollView, to a
 * FrameLayout container, a RecyclerView and ten MainToolkitView entries. Both inflate overloads
 * end in bind. bind looks up all twelve children by ID in a fixed order and constructs the binding
 * only if none is missing; otherwise it throws a NullPointerException naming the first absent ID.
 * The constructor is private, so every instance has passed those checks.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.forcestop.ui.widget.view.MainToolkitView;
import com.cookiedevs.killapps.R;

public final class FragmentToolkitBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up independently of recyclerRecentlyUsed; bind does not check that one contains the
   * other.
   */
  @NonNull
  public final FrameLayout recentlyUsedContainer;

  @NonNull
  public final RecyclerView recyclerRecentlyUsed;

  /**
   * All ten toolkit fields share MainToolkitView, so mixed-up IDs compile and bind without error;
   * only the ID ties a field to its entry.
   */
  @NonNull
  public final MainToolkitView toolkitAntiVirus;

  @NonNull
  public final MainToolkitView toolkitBatterySaver;

  @NonNull
  public final MainToolkitView toolkitBigFiles;

  @NonNull
  public final MainToolkitView toolkitCpuCooler;

  @NonNull
  public final MainToolkitView toolkitDeviceInfo;

  @NonNull
  public final MainToolkitView toolkitForceStop;

  @NonNull
  public final MainToolkitView toolkitJunkClean;

  @NonNull
  public final MainToolkitView toolkitPermissions;

  @NonNull
  public final MainToolkitView toolkitPhoneBoost;

  @NonNull
  public final MainToolkitView toolkitWifiScan;

  private FragmentToolkitBinding(@NonNull ScrollView rootView, @NonNull FrameLayout recentlyUsedContainer, @NonNull RecyclerView recyclerRecentlyUsed, @NonNull MainToolkitView toolkitAntiVirus, @NonNull MainToolkitView toolkitBatterySaver, @NonNull MainToolkitView toolkitBigFiles, @NonNull MainToolkitView toolkitCpuCooler, @NonNull MainToolkitView toolkitDeviceInfo, @NonNull MainToolkitView toolkitForceStop, @NonNull MainToolkitView toolkitJunkClean, @NonNull MainToolkitView toolkitPermissions, @NonNull MainToolkitView toolkitPhoneBoost, @NonNull MainToolkitView toolkitWifiScan) {
    this.rootView = rootView;
    this.recentlyUsedContainer = recentlyUsedContainer;
    this.recyclerRecentlyUsed = recyclerRecentlyUsed;
    this.toolkitAntiVirus = toolkitAntiVirus;
    this.toolkitBatterySaver = toolkitBatterySaver;
    this.toolkitBigFiles = toolkitBigFiles;
    this.toolkitCpuCooler = toolkitCpuCooler;
    this.toolkitDeviceInfo = toolkitDeviceInfo;
    this.toolkitForceStop = toolkitForceStop;
    this.toolkitJunkClean = toolkitJunkClean;
    this.toolkitPermissions = toolkitPermissions;
    this.toolkitPhoneBoost = toolkitPhoneBoost;
    this.toolkitWifiScan = toolkitWifiScan;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolkitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says. The parent, if given, only supplies layout
    // params, and attaching happens below through addView.
    View root = inflater.inflate(R.layout.fragment_toolkit, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolkitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id before searching, so a break leaves the failing ID in it. For
    // example, with toolkit_force_stop absent, seven lookups pass, id equals
    // R.id.toolkit_force_stop at the break, and the exception names it.
    missingId: {
      id = R.id.recently_used_container;
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root fails
      // here, with recently_used_container in the message, rather than at the cast.
      FrameLayout recentlyUsedContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentlyUsedContainer == null) {
        break missingId;
      }

      id = R.id.recycler_recently_used;
      RecyclerView recyclerRecentlyUsed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentlyUsed == null) {
        break missingId;
      }

      id = R.id.toolkit_anti_virus;
      MainToolkitView toolkitAntiVirus = ViewBindings.findChildViewById(rootView, id);
      if (toolkitAntiVirus == null) {
        break missingId;
      }

      id = R.id.toolkit_battery_saver;
      MainToolkitView toolkitBatterySaver = ViewBindings.findChildViewById(rootView, id);
      if (toolkitBatterySaver == null) {
        break missingId;
      }

      id = R.id.toolkit_big_files;
      MainToolkitView toolkitBigFiles = ViewBindings.findChildViewById(rootView, id);
      if (toolkitBigFiles == null) {
        break missingId;
      }

      id = R.id.toolkit_cpu_cooler;
      MainToolkitView toolkitCpuCooler = ViewBindings.findChildViewById(rootView, id);
      if (toolkitCpuCooler == null) {
        break missingId;
      }

      id = R.id.toolkit_device_info;
      MainToolkitView toolkitDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (toolkitDeviceInfo == null) {
        break missingId;
      }

      id = R.id.toolkit_force_stop;
      MainToolkitView toolkitForceStop = ViewBindings.findChildViewById(rootView, id);
      if (toolkitForceStop == null) {
        break missingId;
      }

      id = R.id.toolkit_junk_clean;
      MainToolkitView toolkitJunkClean = ViewBindings.findChildViewById(rootView, id);
      if (toolkitJunkClean == null) {
        break missingId;
      }

      id = R.id.toolkit_permissions;
      MainToolkitView toolkitPermissions = ViewBindings.findChildViewById(rootView, id);
      if (toolkitPermissions == null) {
        break missingId;
      }

      id = R.id.toolkit_phone_boost;
      MainToolkitView toolkitPhoneBoost = ViewBindings.findChildViewById(rootView, id);
      if (toolkitPhoneBoost == null) {
        break missingId;
      }

      id = R.id.toolkit_wifi_scan;
      MainToolkitView toolkitWifiScan = ViewBindings.findChildViewById(rootView, id);
      if (toolkitWifiScan == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every child was found. A ViewGroup root of the wrong
      // type that holds all twelve IDs therefore surfaces as ClassCastException here.
      return new FragmentToolkitBinding((ScrollView) rootView, recentlyUsedContainer, recyclerRecentlyUsed, toolkitAntiVirus, toolkitBatterySaver, toolkitBigFiles, toolkitCpuCooler, toolkitDeviceInfo, toolkitForceStop, toolkitJunkClean, toolkitPermissions, toolkitPhoneBoost, toolkitWifiScan);
    }
    // getResourceName runs only on the failure path, turning the numeric ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
