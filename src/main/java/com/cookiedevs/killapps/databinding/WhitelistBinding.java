/*
 * Holds typed references to the views of the whitelist screen: the app bar, the toolbar, the
 * recycler view listing apps, a jump-to-top button, an image and a frame for the banner ad. Unlike
 * the row bindings, it has no inflate or bind factory, so whoever builds it must find all seven
 * views and pass them in.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public final class WhitelistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivHiSavana;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageButton toTop;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout whitelistBannerAd;

  /**
   * The NonNull annotations are not checked at run time, so each view passed in is stored exactly
   * as given.
   */
  public WhitelistBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView ivHiSavana, @NonNull RecyclerView recyclerView, @NonNull AppCompatImageButton toTop, @NonNull Toolbar toolbar, @NonNull FrameLayout whitelistBannerAd) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivHiSavana = ivHiSavana;
    this.recyclerView = recyclerView;
    this.toTop = toTop;
    this.toolbar = toolbar;
    this.whitelistBannerAd = whitelistBannerAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
