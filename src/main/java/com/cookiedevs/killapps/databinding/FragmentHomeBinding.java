/*
 * Connects the home screen layout R.layout.fragment_home to thirteen typed child views under a
 * ScrollView root: a force-kill board, nine feature tiles of one shared view type, a storage board
 * and two text labels. Both inflate overloads end in bind. bind looks up each child by ID in a
 * fixed order and builds the binding only when all thirteen are found; the first missing ID aborts
 * with a NullPointerException naming it. All fields are final, so a binding describes one inflated
 * tree for its whole life.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.forcestop.ui.widget.view.MainForceKillBoardView;
import app.forcestop.ui.widget.view.MainItemBoardView;
import app.forcestop.ui.widget.view.StorageBoardView;
import com.cookiedevs.killapps.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MainForceKillBoardView forceKillBoard;

  /**
   * The nine item fields share MainItemBoardView, so only the ID tells them apart; a field bound
   * to the wrong ID would not fail here.
   */
  @NonNull
  public final MainItemBoardView itemAntiVirus;

  @NonNull
  public final MainItemBoardView itemBatterySaver;

  @NonNull
  public final MainItemBoardView itemBigFiles;

  @NonNull
  public final MainItemBoardView itemCpuCooler;

  @NonNull
  public final MainItemBoardView itemDeviceInfo;

  @NonNull
  public final MainItemBoardView itemJunkClean;

  @NonNull
  public final MainItemBoardView itemPermissions;

  @NonNull
  public final MainItemBoardView itemPhoneBoost;

  @NonNull
  public final MainItemBoardView itemWifiScan;

  @NonNull
  public final StorageBoardView storageBoard;

  @NonNull
  public final AppCompatTextView tvRunningApps;

  @NonNull
  public final AppCompatTextView tvStorageUsed;

  /**
   * Private, so instances come only from bind, and every field has passed its null check.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull MainForceKillBoardView forceKillBoard, @NonNull MainItemBoardView itemAntiVirus, @NonNull MainItemBoardView itemBatterySaver, @NonNull MainItemBoardView itemBigFiles, @NonNull MainItemBoardView itemCpuCooler, @NonNull MainItemBoardView itemDeviceInfo, @NonNull MainItemBoardView itemJunkClean, @NonNull MainItemBoardView itemPermissions, @NonNull MainItemBoardView itemPhoneBoost, @NonNull MainItemBoardView itemWifiScan, @NonNull StorageBoardView storageBoard, @NonNull AppCompatTextView tvRunningApps, @NonNull AppCompatTextView tvStorageUsed) {
    this.rootView = rootView;
    this.forceKillBoard = forceKillBoard;
    this.itemAntiVirus = itemAntiVirus;
    this.itemBatterySaver = itemBatterySaver;
    this.itemBigFiles = itemBigFiles;
    this.itemCpuCooler = itemCpuCooler;
    this.itemDeviceInfo = itemDeviceInfo;
    this.itemJunkClean = itemJunkClean;
    this.itemPermissions = itemPermissions;
    this.itemPhoneBoost = itemPhoneBoost;
    this.itemWifiScan = itemWifiScan;
    this.storageBoard = storageBoard;
    this.tvRunningApps = tvRunningApps;
    this.tvStorageUsed = tvStorageUsed;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached; attach it yourself
    // or use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. The later addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the ID that failed, so one
    // exit path serves all thirteen checks. For example, if item_cpu_cooler is absent, the first
    // four lookups succeed, id equals R.id.item_cpu_cooler at the break, and the message names it.
    missingId: {
      id = R.id.force_kill_board;
      // findChildViewById searches only below rootView and returns null if rootView is not a
      // ViewGroup, so a non-group root fails at this first lookup.
      MainForceKillBoardView forceKillBoard = ViewBindings.findChildViewById(rootView, id);
      if (forceKillBoard == null) {
        break missingId;
      }

      id = R.id.item_anti_virus;
      MainItemBoardView itemAntiVirus = ViewBindings.findChildViewById(rootView, id);
      if (itemAntiVirus == null) {
        break missingId;
      }

      id = R.id.item_battery_saver;
      MainItemBoardView itemBatterySaver = ViewBindings.findChildViewById(rootView, id);
      if (itemBatterySaver == null) {
        break missingId;
      }

      id = R.id.item_big_files;
      MainItemBoardView itemBigFiles = ViewBindings.findChildViewById(rootView, id);
      if (itemBigFiles == null) {
        break missingId;
      }

      id = R.id.item_cpu_cooler;
      MainItemBoardView itemCpuCooler = ViewBindings.findChildViewById(rootView, id);
      if (itemCpuCooler == null) {
        break missingId;
      }

      id = R.id.item_device_info;
      MainItemBoardView itemDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceInfo == null) {
        break missingId;
      }

      id = R.id.item_junk_clean;
      MainItemBoardView itemJunkClean = ViewBindings.findChildViewById(rootView, id);
      if (itemJunkClean == null) {
        break missingId;
      }

      id = R.id.item_permissions;
      MainItemBoardView itemPermissions = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissions == null) {
        break missingId;
      }

      id = R.id.item_phone_boost;
      MainItemBoardView itemPhoneBoost = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneBoost == null) {
        break missingId;
      }

      id = R.id.item_wifi_scan;
      MainItemBoardView itemWifiScan = ViewBindings.findChildViewById(rootView, id);
      if (itemWifiScan == null) {
        break missingId;
      }

      id = R.id.storage_board;
      StorageBoardView storageBoard = ViewBindings.findChildViewById(rootView, id);
      if (storageBoard == null) {
        break missingId;
      }

      id = R.id.tv_running_apps;
      AppCompatTextView tvRunningApps = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningApps == null) {
        break missingId;
      }

      id = R.id.tv_storage_used;
      AppCompatTextView tvStorageUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageUsed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, for example when bind
      // is given an inner view that still contains all thirteen IDs.
      return new FragmentHomeBinding((ScrollView) rootView, forceKillBoard, itemAntiVirus, itemBatterySaver, itemBigFiles, itemCpuCooler, itemDeviceInfo, itemJunkClean, itemPermissions, itemPhoneBoost, itemWifiScan, storageBoard, tvRunningApps, tvStorageUsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to catch a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
