/*
 * Groups the sixteen child views of the force-kill screen under a ConstraintLayout root: app bar,
 * running-app list and counter, buttons, a libpag animation and scroll containers. It has no
 * inflate or bind method. The public constructor just stores whatever views it is given, with no
 * lookup, cast or null check, so the caller must find every view before building the binding.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import org.libpag.PAGView;

public final class ForceKillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final AppCompatTextView contentEmpty;

  @NonNull
  public final AppCompatImageButton exitEditMode;

  @NonNull
  public final FrameLayout functionBar;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
   * it references, so it can show or hide several views together.
   */
  @NonNull
  public final Group groupRunningApps;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final AppCompatImageView icWhiteList;

  @NonNull
  public final AppCompatButton killQuickButton;

  @NonNull
  public final PAGView pagAnimForGetKillsApp;

  @NonNull
  public final RecyclerView recyclerRunningApps;

  @NonNull
  public final AppCompatTextView runningAppsNum;

  @NonNull
  public final ConstraintLayout runningAppsNumParent;

  @NonNull
  public final AppBarLayout scrollAppBar;

  @NonNull
  public final CoordinatorLayout scrollParent;

  @NonNull
  public final ConstraintLayout scrollPartFunction;

  @NonNull
  public final AppCompatImageButton toTop;

  /**
   * Arguments are positional, and many share a type: four ConstraintLayouts counting the root, two
   * image buttons, two image views and two text views. A swapped pair of same-typed arguments
   * compiles without error and silently binds the wrong views, so keep the call order matching the
   * parameter list.
   */
  public ForceKillBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout appBar, @NonNull AppCompatTextView contentEmpty, @NonNull AppCompatImageButton exitEditMode, @NonNull FrameLayout functionBar, @NonNull Group groupRunningApps, @NonNull AppCompatImageView icBack, @NonNull AppCompatImageView icWhiteList, @NonNull AppCompatButton killQuickButton, @NonNull PAGView pagAnimForGetKillsApp, @NonNull RecyclerView recyclerRunningApps, @NonNull AppCompatTextView runningAppsNum, @NonNull ConstraintLayout runningAppsNumParent, @NonNull AppBarLayout scrollAppBar, @NonNull CoordinatorLayout scrollParent, @NonNull ConstraintLayout scrollPartFunction, @NonNull AppCompatImageButton toTop) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentEmpty = contentEmpty;
    this.exitEditMode = exitEditMode;
    this.functionBar = functionBar;
    this.groupRunningApps = groupRunningApps;
    this.icBack = icBack;
    this.icWhiteList = icWhiteList;
    this.killQuickButton = killQuickButton;
    this.pagAnimForGetKillsApp = pagAnimForGetKillsApp;
    this.recyclerRunningApps = recyclerRunningApps;
    this.runningAppsNum = runningAppsNum;
    this.runningAppsNumParent = runningAppsNumParent;
    this.scrollAppBar = scrollAppBar;
    this.scrollParent = scrollParent;
    this.scrollPartFunction = scrollPartFunction;
    this.toTop = toTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to the constructor, typed as ConstraintLayout so callers need no
    // cast.
    return rootView;
  }

}
