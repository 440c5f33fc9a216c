/*
 * Holds typed references for the CPU cooler screen: a header with a back image and title, and a
 * working card with its texts and images. It also holds a FrameLayout container, two PAGView
 * animations and a result text. The constructor stores each reference unchecked, and getRoot
 * returns the root ConstraintLayout.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class CpuCoolerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cpuCoolerBack;

  @NonNull
  public final AppCompatTextView cpuCoolerTitle;

  /**
   * A ConstraintLayout separate from the root, so setVisibility on it affects all of the card's
   * children at once.
   */
  @NonNull
  public final ConstraintLayout cpuCoolerWorkingCard;

  @NonNull
  public final AppCompatTextView cpuCoolerWorkingCardDesc;

  @NonNull
  public final AppCompatTextView cpuCoolerWorkingCardTitle;

  @NonNull
  public final AppCompatImageView cpuCoolerWorkingCircle;

  @NonNull
  public final AppCompatImageView cpuCoolerWorkingCircleSmall;

  @NonNull
  public final AppCompatImageView cpuCoolerWorkingStaticAnim;

  /**
   * Only the FrameLayout reference is stored; this class puts nothing into it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Two distinct PAGView instances; nothing here loads or plays an animation file.
   */
  @NonNull
  public final PAGView pagResultAnim;

  @NonNull
  public final PAGView pagResultAnimBack;

  @NonNull
  public final AppCompatTextView resultText;

  /**
   * Several parameters share a type, so swapping two image or text arguments would still compile;
   * the argument order must match the intended fields.
   */
  public CpuCoolerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView cpuCoolerBack, @NonNull AppCompatTextView cpuCoolerTitle, @NonNull ConstraintLayout cpuCoolerWorkingCard, @NonNull AppCompatTextView cpuCoolerWorkingCardDesc, @NonNull AppCompatTextView cpuCoolerWorkingCardTitle, @NonNull AppCompatImageView cpuCoolerWorkingCircle, @NonNull AppCompatImageView cpuCoolerWorkingCircleSmall, @NonNull AppCompatImageView cpuCoolerWorkingStaticAnim, @NonNull FrameLayout fragmentContainer, @NonNull PAGView pagResultAnim, @NonNull PAGView pagResultAnimBack, @NonNull AppCompatTextView resultText) {
    this.rootView = rootView;
    this.cpuCoolerBack = cpuCoolerBack;
    this.cpuCoolerTitle = cpuCoolerTitle;
    this.cpuCoolerWorkingCard = cpuCoolerWorkingCard;
    this.cpuCoolerWorkingCardDesc = cpuCoolerWorkingCardDesc;
    this.cpuCoolerWorkingCardTitle = cpuCoolerWorkingCardTitle;
    this.cpuCoolerWorkingCircle = cpuCoolerWorkingCircle;
    this.cpuCoolerWorkingCircleSmall = cpuCoolerWorkingCircleSmall;
    this.cpuCoolerWorkingStaticAnim = cpuCoolerWorkingStaticAnim;
    this.fragmentContainer = fragmentContainer;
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
