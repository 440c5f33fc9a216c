/*
 * Holds sixteen views in public final fields: a LinearLayoutCompat root, images, text views and
 * two ConstraintLayout Groups, phoneNormal and phoneSpecial, alongside a parallel set of views
 * whose names end in Special. There is no inflate or bind here. The public constructor takes every
 * view from the caller, which must already have found them, and stores each one as given. getRoot
 * returns that same root field.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_guide; AccessibilityPermissionGuideActivity looks its views up itself. */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView dialogNegative;

  @NonNull
  public final AppCompatTextView dialogStepOne;

  @NonNull
  public final AppCompatTextView dialogStepOneContent;

  @NonNull
  public final AppCompatTextView dialogStepOneContentSpecial;

  @NonNull
  public final AppCompatImageView dialogStepOneImage;

  @NonNull
  public final AppCompatImageView dialogStepOneImageSpecial;

  @NonNull
  public final AppCompatTextView dialogStepThreeContentSpecial;

  @NonNull
  public final AppCompatTextView dialogStepThreeSpecial;

  @NonNull
  public final AppCompatTextView dialogStepTwo;

  @NonNull
  public final AppCompatTextView dialogStepTwoContent;

  @NonNull
  public final AppCompatTextView dialogStepTwoContentSpecial;

  @NonNull
  public final AppCompatImageView dialogStepTwoImageSpecial;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so this field and
   * phoneSpecial each control a whole set of views at once; which views each one references is
   * decided by the layout, not here.
   */
  @NonNull
  public final Group phoneNormal;

  @NonNull
  public final Group phoneSpecial;

  /**
   * Arguments are stored purely by position, so swapping two arguments of the same type, such as
   * two AppCompatTextViews, still compiles but binds each field to the wrong view.
   */
  public ActivityGuideBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView dialogNegative,
      @NonNull AppCompatTextView dialogStepOne, @NonNull AppCompatTextView dialogStepOneContent,
      @NonNull AppCompatTextView dialogStepOneContentSpecial, @NonNull AppCompatImageView dialogStepOneImage,
      @NonNull AppCompatImageView dialogStepOneImageSpecial, @NonNull AppCompatTextView dialogStepThreeContentSpecial,
      @NonNull AppCompatTextView dialogStepThreeSpecial, @NonNull AppCompatTextView dialogStepTwo,
      @NonNull AppCompatTextView dialogStepTwoContent, @NonNull AppCompatTextView dialogStepTwoContentSpecial,
      @NonNull AppCompatImageView dialogStepTwoImageSpecial, @NonNull AppCompatTextView dialogTitle,
      @NonNull Group phoneNormal, @NonNull Group phoneSpecial) {
    this.root = root;
    this.dialogNegative = dialogNegative;
    this.dialogStepOne = dialogStepOne;
    this.dialogStepOneContent = dialogStepOneContent;
    this.dialogStepOneContentSpecial = dialogStepOneContentSpecial;
    this.dialogStepOneImage = dialogStepOneImage;
    this.dialogStepOneImageSpecial = dialogStepOneImageSpecial;
    this.dialogStepThreeContentSpecial = dialogStepThreeContentSpecial;
    this.dialogStepThreeSpecial = dialogStepThreeSpecial;
    this.dialogStepTwo = dialogStepTwo;
    this.dialogStepTwoContent = dialogStepTwoContent;
    this.dialogStepTwoContentSpecial = dialogStepTwoContentSpecial;
    this.dialogStepTwoImageSpecial = dialogStepTwoImageSpecial;
    this.dialogTitle = dialogTitle;
    this.phoneNormal = phoneNormal;
    this.phoneSpecial = phoneSpecial;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }
}
