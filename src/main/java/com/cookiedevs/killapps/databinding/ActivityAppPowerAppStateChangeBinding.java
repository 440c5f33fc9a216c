/*
 * Holds a ConstraintLayout root and two FrameLayout children passed in by the caller; with no
 * inflate or bind here, the caller must find those views itself, and getRoot returns the root it
 * was given.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAppPowerAppStateChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout viewStub1;

  @NonNull
  public final FrameLayout viewStub2;

  public ActivityAppPowerAppStateChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout viewStub1, @NonNull FrameLayout viewStub2) {
    this.rootView = rootView;
    this.viewStub1 = viewStub1;
    this.viewStub2 = viewStub2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
