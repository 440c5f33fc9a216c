/*
 * Holds a LinearLayoutCompat root, a ConstraintLayout row and a SwitchCompat, all supplied to the
 * constructor, with the root reachable only through getRoot.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RunningAppsListFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Kept as a separate field from the switch, so a caller can reach the row and the switch
   * independently.
   */
  @NonNull
  public final ConstraintLayout includeSysApps;

  @NonNull
  public final SwitchCompat switchIncludeSysApps;

  public RunningAppsListFiltersBinding(@NonNull LinearLayoutCompat rootView, @NonNull ConstraintLayout includeSysApps, @NonNull SwitchCompat switchIncludeSysApps) {
    this.rootView = rootView;
    this.includeSysApps = includeSysApps;
    this.switchIncludeSysApps = switchIncludeSysApps;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

}
