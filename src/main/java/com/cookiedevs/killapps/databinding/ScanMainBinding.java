/*
 * Holds the scan screen's views: ten ScanItemView rows, a PAGView animation, a LinearLayoutCompat
 * container and three text views, all under a ConstraintLayout root. The constructor stores all
 * fifteen child references plus the root exactly as given, with no lookup or check. The root is
 * private and read through getRoot, while the children are public and final.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.forcestop.ui.widget.view.ScanItemView;
import org.libpag.PAGView;

public final class ScanMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most fields are ScanItemView, so they carry whatever API that view defines rather than plain
   * TextView methods.
   */
  @NonNull
  public final ScanItemView androidVersionItem;

  @NonNull
  public final PAGView scanAnim;

  @NonNull
  public final ScanItemView brandItem;

  @NonNull
  public final ScanItemView cpuItem;

  /**
   * A LinearLayoutCompat, so it can take child views appended at run time.
   */
  @NonNull
  public final LinearLayoutCompat appsContainer;

  @NonNull
  public final AppCompatTextView scanMainLabel;

  @NonNull
  public final AppCompatTextView scanLabel;

  @NonNull
  public final ScanItemView modelItem;

  @NonNull
  public final ScanItemView ramItem;

  @NonNull
  public final ScanItemView ramUsageItem;

  @NonNull
  public final ScanItemView resolutionItem;

  /**
   * Despite its name, typed ScanItemView like the other item rows, not a text view.
   */
  @NonNull
  public final ScanItemView runningAppsText;

  @NonNull
  public final ScanItemView storageItem;

  @NonNull
  public final ScanItemView temperatureItem;

  @NonNull
  public final AppCompatTextView scanMainTitle;

  /**
   * Sixteen arguments, ten of them ScanItemView, so passing two rows in swapped order compiles
   * without error and silently binds the wrong view to each field.
   */
  public ScanMainBinding(@NonNull ConstraintLayout rootView, @NonNull ScanItemView androidVersionItem, @NonNull PAGView scanAnim, @NonNull ScanItemView brandItem, @NonNull ScanItemView cpuItem, @NonNull LinearLayoutCompat appsContainer, @NonNull AppCompatTextView scanMainLabel, @NonNull AppCompatTextView scanLabel, @NonNull ScanItemView modelItem, @NonNull ScanItemView ramItem, @NonNull ScanItemView ramUsageItem, @NonNull ScanItemView resolutionItem, @NonNull ScanItemView runningAppsText, @NonNull ScanItemView storageItem, @NonNull ScanItemView temperatureItem, @NonNull AppCompatTextView scanMainTitle) {
    this.rootView = rootView;
    this.androidVersionItem = androidVersionItem;
    this.scanAnim = scanAnim;
    this.brandItem = brandItem;
    this.cpuItem = cpuItem;
    this.appsContainer = appsContainer;
    this.scanMainLabel = scanMainLabel;
    this.scanLabel = scanLabel;
    this.modelItem = modelItem;
    this.ramItem = ramItem;
    this.ramUsageItem = ramUsageItem;
    this.resolutionItem = resolutionItem;
    this.runningAppsText = runningAppsText;
    this.storageItem = storageItem;
    this.temperatureItem = temperatureItem;
    this.scanMainTitle = scanMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
