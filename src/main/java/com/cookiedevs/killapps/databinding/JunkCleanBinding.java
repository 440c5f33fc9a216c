/*
 * Holds references for a junk clean screen under a ConstraintLayout root: five JunkGroupView rows,
 * back images, a clean button, a scan progress bar and text, size texts, a RecyclerView, three
 * PAGView animations, two guidelines and three ViewStubs. There is no inflate or bind, so the
 * caller builds the view tree and passes all twenty-eight views to the constructor, which stores
 * them without checks. getRoot returns the ConstraintLayout passed first.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.forcestop.ui.widget.view.JunkGroupView;
import app.forcestop.ui.widget.view.progress.RoundedSolidProgressBar;
import org.libpag.PAGView;

public final class JunkCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five JunkGroupView fields (adJunk, apkFiles, cacheJunk, filesJunk, temporaryFiles) share
   * one type, so swapping two of them in the constructor call still compiles; only argument order
   * ties each field to its view.
   */
  @NonNull
  public final JunkGroupView adJunk;

  @NonNull
  public final JunkGroupView apkFiles;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatButton btnCleanJunk;

  @NonNull
  public final JunkGroupView cacheJunk;

  @NonNull
  public final ConstraintLayout csScanResult;

  @NonNull
  public final JunkGroupView filesJunk;

  /**
   * Guideline views only position other children within the ConstraintLayout and draw nothing
   * themselves.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final AppCompatImageView ivScanBack;

  @NonNull
  public final PAGView junkAnim;

  @NonNull
  public final LinearLayoutCompat junkCleanItem;

  @NonNull
  public final AppCompatTextView junkCleanTitle;

  @NonNull
  public final RecyclerView junkRecycler;

  @NonNull
  public final LinearLayoutCompat llJunkSize;

  @NonNull
  public final PAGView pagResultAnim;

  @NonNull
  public final PAGView pagResultAnimBack;

  @NonNull
  public final RoundedSolidProgressBar scanProgress;

  @NonNull
  public final AppCompatTextView scanProgressText;

  @NonNull
  public final Space spaceTitle;

  @NonNull
  public final JunkGroupView temporaryFiles;

  @NonNull
  public final AppCompatTextView tvClearResultHint;

  @NonNull
  public final AppCompatTextView tvJunkSize;

  @NonNull
  public final AppCompatTextView tvJunkSizeUnit;

  /**
   * Per standard ViewStub behaviour, inflate() removes the stub from the hierarchy, so these three
   * fields keep pointing at the stub and never at the view that replaced it.
   */
  @NonNull
  public final ViewStub viewStubCleanLine;

  @NonNull
  public final ViewStub viewStubJunkCleaning;

  @NonNull
  public final ViewStub viewStubNoJunk;

  /**
   * Parameters follow field order. Because many share a type (three PAGViews, two Guidelines,
   * several AppCompatTextViews and ViewStubs), a misordered call compiles and binds the wrong
   * view.
   */
  public JunkCleanBinding(@NonNull ConstraintLayout rootView, @NonNull JunkGroupView adJunk, @NonNull JunkGroupView apkFiles, @NonNull AppCompatImageView back, @NonNull AppCompatButton btnCleanJunk, @NonNull JunkGroupView cacheJunk, @NonNull ConstraintLayout csScanResult, @NonNull JunkGroupView filesJunk, @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull AppCompatImageView ivScanBack, @NonNull PAGView junkAnim, @NonNull LinearLayoutCompat junkCleanItem, @NonNull AppCompatTextView junkCleanTitle, @NonNull RecyclerView junkRecycler, @NonNull LinearLayoutCompat llJunkSize, @NonNull PAGView pagResultAnim, @NonNull PAGView pagResultAnimBack, @NonNull RoundedSolidProgressBar scanProgress, @NonNull AppCompatTextView scanProgressText, @NonNull Space spaceTitle, @NonNull JunkGroupView temporaryFiles, @NonNull AppCompatTextView tvClearResultHint, @NonNull AppCompatTextView tvJunkSize, @NonNull AppCompatTextView tvJunkSizeUnit, @NonNull ViewStub viewStubCleanLine, @NonNull ViewStub viewStubJunkCleaning, @NonNull ViewStub viewStubNoJunk) {
    this.rootView = rootView;
    this.adJunk = adJunk;
    this.apkFiles = apkFiles;
    this.back = back;
    this.btnCleanJunk = btnCleanJunk;
    this.cacheJunk = cacheJunk;
    this.csScanResult = csScanResult;
    this.filesJunk = filesJunk;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.ivScanBack = ivScanBack;
    this.junkAnim = junkAnim;
    this.junkCleanItem = junkCleanItem;
    this.junkCleanTitle = junkCleanTitle;
    this.junkRecycler = junkRecycler;
    this.llJunkSize = llJunkSize;
    this.pagResultAnim = pagResultAnim;
    this.pagResultAnimBack = pagResultAnimBack;
    this.scanProgress = scanProgress;
    this.scanProgressText = scanProgressText;
    this.spaceTitle = spaceTitle;
    this.temporaryFiles = temporaryFiles;
    this.tvClearResultHint = tvClearResultHint;
    this.tvJunkSize = tvJunkSize;
    this.tvJunkSizeUnit = tvJunkSizeUnit;
    this.viewStubCleanLine = viewStubCleanLine;
    this.viewStubJunkCleaning = viewStubJunkCleaning;
    this.viewStubNoJunk = viewStubNoJunk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
