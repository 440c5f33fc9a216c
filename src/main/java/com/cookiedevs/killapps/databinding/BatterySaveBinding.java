/*
 * Holds typed references into the battery-save screen's layout: a header with a back image and
 * title, and a working card with its texts and stacked images. It also holds a result area with
 * two PAGView animations and a result text. The public constructor just stores each view it
 * receives, so the caller must collect them from the tree whose root it passes; getRoot then
 * returns that root.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class BatterySaveBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView batterySaveBack;

  @NonNull
  public final AppCompatTextView batterySaveTitle;

  /**
   * The working card is itself a ConstraintLayout, separate from the root, so setVisibility on
   * this one reference affects all of the card's children together.
   */
  @NonNull
  public final ConstraintLayout batterySaveWorkingCard;

  @NonNull
  public final AppCompatTextView batterySaveWorkingCardDesc;

  @NonNull
  public final AppCompatTextView batterySaveWorkingCardTitle;

  @NonNull
  public final AppCompatImageView batterySaveWorkingCircleMax;

  @NonNull
  public final AppCompatImageView batterySaveWorkingCircleMiddle;

  @NonNull
  public final AppCompatImageView batterySaveWorkingCircleSmall;

  @NonNull
  public final AppCompatImageView batterySaveWorkingStaticAnim;

  @NonNull
  public final AppCompatImageView batterySaveWorkingStaticAnimCapacity;

  @NonNull
  public final AppCompatImageView batterySaveWorkingStaticAnimLight;

  /**
   * These are two separate PAGView instances; this class only stores them and never loads or plays
   * a file.
   */
  @NonNull
  public final PAGView pagResultAnim;

  @NonNull
  public final PAGView pagResultAnimBack;

  @NonNull
  public final AppCompatTextView resultText;

  public BatterySaveBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView batterySaveBack, @NonNull AppCompatTextView batterySaveTitle, @NonNull ConstraintLayout batterySaveWorkingCard, @NonNull AppCompatTextView batterySaveWorkingCardDesc, @NonNull AppCompatTextView batterySaveWorkingCardTitle, @NonNull AppCompatImageView batterySaveWorkingCircleMax, @NonNull AppCompatImageView batterySaveWorkingCircleMiddle, @NonNull AppCompatImageView batterySaveWorkingCircleSmall, @NonNull AppCompatImageView batterySaveWorkingStaticAnim, @NonNull AppCompatImageView batterySaveWorkingStaticAnimCapacity, @NonNull AppCompatImageView batterySaveWorkingStaticAnimLight, @NonNull PAGView pagResultAnim, @NonNull PAGView pagResultAnimBack, @NonNull AppCompatTextView resultText) {
    this.rootView = rootView;
    this.batterySaveBack = batterySaveBack;
    this.batterySaveTitle = batterySaveTitle;
    this.batterySaveWorkingCard = batterySaveWorkingCard;
    this.batterySaveWorkingCardDesc = batterySaveWorkingCardDesc;
    this.batterySaveWorkingCardTitle = batterySaveWorkingCardTitle;
    this.batterySaveWorkingCircleMax = batterySaveWorkingCircleMax;
    this.batterySaveWorkingCircleMiddle = batterySaveWorkingCircleMiddle;
    this.batterySaveWorkingCircleSmall = batterySaveWorkingCircleSmall;
    this.batterySaveWorkingStaticAnim = batterySaveWorkingStaticAnim;
    this.batterySaveWorkingStaticAnimCapacity = batterySaveWorkingStaticAnimCapacity;
    this.batterySaveWorkingStaticAnimLight = batterySaveWorkingStaticAnimLight;
    this.pagResultAnim = pagResultAnim;
    this.pagResultAnimBack = pagResultAnimBack;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
