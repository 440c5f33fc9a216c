/*
 * Wraps a layout whose only referenced view is its LinearLayoutCompat root; the caller passes that
 * root to the public constructor, and getRoot hands it back.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class JinkCleanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  public JinkCleanItemBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

}
