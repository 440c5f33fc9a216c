/*
 * Groups a card's button, background image, image card, source image and title under a
 * ConstraintLayout root, all passed in through the public constructor, so the caller must already
 * hold every view. No inflation or ID lookup happens here, so nothing checks that the views belong
 * together.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RecommendCardBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cardBtn;

  @NonNull
  public final AppCompatImageView cardImgBg;

  @NonNull
  public final MaterialCardView cardImgCard;

  @NonNull
  public final AppCompatImageView cardImgSrc;

  @NonNull
  public final AppCompatTextView cardTitle;

  public RecommendCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton cardBtn, @NonNull AppCompatImageView cardImgBg, @NonNull MaterialCardView cardImgCard, @NonNull AppCompatImageView cardImgSrc, @NonNull AppCompatTextView cardTitle) {
    this.rootView = rootView;
    this.cardBtn = cardBtn;
    this.cardImgBg = cardImgBg;
    this.cardImgCard = cardImgCard;
    this.cardImgSrc = cardImgSrc;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
