/*
 * Holds references for a group header row: an icon, a LinearLayoutCompat named listGroupItemHead
 * and a title text, under a ConstraintLayout. There is no inflate or bind, so the caller passes
 * views it found itself. The constructor keeps them unchecked, and getRoot returns the root.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListGroupHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Typed as a layout container, so callers can add or remove children in it.
   */
  @NonNull
  public final LinearLayoutCompat listGroupItemHead;

  @NonNull
  public final AppCompatTextView title;

  public ListGroupHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull LinearLayoutCompat listGroupItemHead, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.listGroupItemHead = listGroupItemHead;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
