/*
 * Holds typed references to a row with a card icon, a checkbox, an image and file name and size
 * texts, rooted in a ConstraintLayout. There is no inflate or bind, so whoever builds it must pass
 * views that already exist. The constructor stores them unchecked, and getRoot returns the root it
 * was given.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class ItemBigFilesDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardIcon;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  public ItemBigFilesDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardIcon, @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatImageView ivIcon, @NonNull TextView tvFileName, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.checkBox = checkBox;
    this.ivIcon = ivIcon;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
