/*
 * Wraps one RunningAppsListItemView in a LinearLayoutCompat root; both views come through the
 * constructor and no ID lookup takes place.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import app.forcestop.ui.widget.view.RunningAppsListItemView;

public final class RunningAppsListAppItemWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The only child reference, exposed publicly; the root stays private.
   */
  @NonNull
  public final RunningAppsListItemView wrapped;

  public RunningAppsListAppItemWrapperBinding(@NonNull LinearLayoutCompat rootView, @NonNull RunningAppsListItemView wrapped) {
    this.rootView = rootView;
    this.wrapped = wrapped;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

}
