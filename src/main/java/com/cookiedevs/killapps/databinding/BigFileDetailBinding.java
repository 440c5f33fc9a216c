/*
 * Holds typed references for the big-file detail screen: a back image, texts, a file list, a clean
 * button, two guidelines and a view stub. The constructor only stores them, and getRoot returns
 * the ConstraintLayout root.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BigFileDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCleanFiles;

  /**
   * Guideline has setters such as setGuidelinePercent, so positions can be changed at runtime
   * through these fields.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivBigFileBack;

  @NonNull
  public final RecyclerView rcBigFile;

  @NonNull
  public final AppCompatTextView tvFileNumItem;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * ViewStub.inflate works once: it replaces the stub in its parent, so afterwards this field
   * points at a detached stub, and a second inflate throws IllegalStateException.
   */
  @NonNull
  public final ViewStub viewStubNoFiles;

  public BigFileDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCleanFiles, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull AppCompatImageView ivBigFileBack, @NonNull RecyclerView rcBigFile, @NonNull AppCompatTextView tvFileNumItem, @NonNull AppCompatTextView tvTitle, @NonNull ViewStub viewStubNoFiles) {
    this.rootView = rootView;
    this.btnCleanFiles = btnCleanFiles;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivBigFileBack = ivBigFileBack;
    this.rcBigFile = rcBigFile;
    this.tvFileNumItem = tvFileNumItem;
    this.tvTitle = tvTitle;
    this.viewStubNoFiles = viewStubNoFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
