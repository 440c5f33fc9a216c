/*
 * Holds a junk list child row: a checkbox, a logo, size and title texts and a plain View named
 * viewLast, rooted in a LinearLayout. There is no inflate or bind, so the caller must find these
 * views and pass them in. The constructor stores them as given, and getRoot returns the root.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class JunkChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox itemCheckBox;

  @NonNull
  public final AppCompatImageView itemLogo;

  @NonNull
  public final AppCompatTextView itemSize;

  @NonNull
  public final AppCompatTextView itemTitle;

  /**
   * Typed as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View viewLast;

  public JunkChildItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox itemCheckBox, @NonNull AppCompatImageView itemLogo, @NonNull AppCompatTextView itemSize, @NonNull AppCompatTextView itemTitle, @NonNull View viewLast) {
    this.rootView = rootView;
    this.itemCheckBox = itemCheckBox;
    this.itemLogo = itemLogo;
    this.itemSize = itemSize;
    this.itemTitle = itemTitle;
    this.viewLast = viewLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
