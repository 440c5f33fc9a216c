/*
 * Holds typed references for the big-files screen: five head blocks, a storage view, a back image,
 * a title, three guidelines, and a nested binding for an included item. The constructor stores
 * each of these as given with no checks, and getRoot returns the ConstraintLayout root.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import app.forcestop.ui.widget.view.BigFileCleanHeadBlock;
import app.forcestop.ui.widget.view.StorageShowView;

public final class BigFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five blocks share the BigFileCleanHeadBlock type and are told apart only by the field they
   * sit in.
   */
  @NonNull
  public final BigFileCleanHeadBlock bigFileApk;

  @NonNull
  public final BigFileCleanHeadBlock bigFileAudio;

  @NonNull
  public final BigFileCleanHeadBlock bigFileOther;

  @NonNull
  public final BigFileCleanHeadBlock bigFilePicture;

  @NonNull
  public final BigFileCleanHeadBlock bigFileVideo;

  @NonNull
  public final Guideline guidelineCentre;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * This is a binding, not a view: the included layout's children are reached through its own
   * fields rather than through fields of this class.
   */
  @NonNull
  public final JinkCleanItemBinding includeJinkCleanItem;

  @NonNull
  public final AppCompatImageView ivBigFileBack;

  @NonNull
  public final StorageShowView storageView;

  @NonNull
  public final AppCompatTextView tvBigFileTitle;

  /**
   * Building this requires a JinkCleanItemBinding that was already made for the included layout,
   * so that binding has to be created first.
   */
  public BigFilesBinding(@NonNull ConstraintLayout rootView, @NonNull BigFileCleanHeadBlock bigFileApk, @NonNull BigFileCleanHeadBlock bigFileAudio, @NonNull BigFileCleanHeadBlock bigFileOther, @NonNull BigFileCleanHeadBlock bigFilePicture, @NonNull BigFileCleanHeadBlock bigFileVideo, @NonNull Guideline guidelineCentre, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull JinkCleanItemBinding includeJinkCleanItem, @NonNull AppCompatImageView ivBigFileBack, @NonNull StorageShowView storageView, @NonNull AppCompatTextView tvBigFileTitle) {
    this.rootView = rootView;
    this.bigFileApk = bigFileApk;
    this.bigFileAudio = bigFileAudio;
    this.bigFileOther = bigFileOther;
    this.bigFilePicture = bigFilePicture;
    this.bigFileVideo = bigFileVideo;
    this.guidelineCentre = guidelineCentre;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.includeJinkCleanItem = includeJinkCleanItem;
    this.ivBigFileBack = ivBigFileBack;
    this.storageView = storageView;
    this.tvBigFileTitle = tvBigFileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
