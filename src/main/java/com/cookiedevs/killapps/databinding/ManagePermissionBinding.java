/*
 * Groups the views of a permission management page: a back image, a title text and four permission
 * item views under a ConstraintLayout root. It has no inflate or bind method; every view arrives
 * through the public constructor. The caller therefore alone decides which views are passed and
 * whether they are non-null.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.forcestop.ui.widget.view.PermissionManageItemView;

/**
 * Binding of activity_manage_permission, built by ManagePermissionActivity after its own lookups.
 */
public final class ManagePermissionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final PermissionManageItemView accessibility;

  @NonNull
  public final PermissionManageItemView deviceStatus;

  @NonNull
  public final PermissionManageItemView floatingWindows;

  @NonNull
  public final PermissionManageItemView junkClean;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  /**
   * Stores each argument as given, with no null or type checks beyond the parameter types.
   */
  public ManagePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull PermissionManageItemView accessibility,
      @NonNull PermissionManageItemView deviceStatus,
      @NonNull PermissionManageItemView floatingWindows, @NonNull PermissionManageItemView junkClean,
      @NonNull AppCompatTextView tvPageTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.accessibility = accessibility;
    this.deviceStatus = deviceStatus;
    this.floatingWindows = floatingWindows;
    this.junkClean = junkClean;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
