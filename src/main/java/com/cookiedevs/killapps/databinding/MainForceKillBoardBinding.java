/*
 * Wraps the root of a layout whose children are not exposed by ID, so binding needs no lookups and
 * only stores the given view.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cookiedevs.killapps.R;

public final class MainForceKillBoardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Private, so bind is the only way to build one.
   */
  private MainForceKillBoardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainForceKillBoardBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, despite the annotation, so a missing root fails here with the
    // message rootView instead of later on first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MainForceKillBoardBinding((View) rootView);
  }
}
