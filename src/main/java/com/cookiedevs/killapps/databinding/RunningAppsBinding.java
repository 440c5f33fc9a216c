/*
 * Holds a list row's views under a ConstraintLayout root: two button layouts, a checkbox, an icon,
 * two text views and the layout helpers Barrier and Group. All ten references arrive through the
 * public constructor, and the root stays private behind getRoot. Nothing here finds views by ID,
 * so the caller must pass views from the same row.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

public final class RunningAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonKillIt;

  @NonNull
  public final LinearLayoutCompat buttonWhitelistIt;

  /**
   * A Barrier takes its position from the views it references and draws nothing, so it is kept
   * only for layout work such as reading or changing its references.
   */
  @NonNull
  public final Barrier buttonsStart;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ShapeableImageView imageViewIcon;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * toggling modeMultiple or modeSignal shows or hides all their members at once.
   */
  @NonNull
  public final Group modeMultiple;

  @NonNull
  public final Group modeSignal;

  @NonNull
  public final TextView textViewFlags;

  @NonNull
  public final TextView textViewName;

  /**
   * buttonKillIt and buttonWhitelistIt share a type, as do textViewFlags and textViewName, so
   * swapping them in a call still compiles.
   */
  public RunningAppsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat buttonKillIt, @NonNull LinearLayoutCompat buttonWhitelistIt, @NonNull Barrier buttonsStart, @NonNull AppCompatCheckBox checkBox, @NonNull ShapeableImageView imageViewIcon, @NonNull Group modeMultiple, @NonNull Group modeSignal, @NonNull TextView textViewFlags, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.buttonKillIt = buttonKillIt;
    this.buttonWhitelistIt = buttonWhitelistIt;
    this.buttonsStart = buttonsStart;
    this.checkBox = checkBox;
    this.imageViewIcon = imageViewIcon;
    this.modeMultiple = modeMultiple;
    this.modeSignal = modeSignal;
    this.textViewFlags = textViewFlags;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
