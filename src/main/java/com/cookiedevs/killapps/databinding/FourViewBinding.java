package com.cookiedevs.killapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a root and four child views looked up by their owner view: memory_status_bar
 * (MemoryUsageBarView: icon, label, progress, usage text) and mine_function_item_1
 * (MineFunctionItemView: switch, arrow, icon, title).
 */
public final class FourViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View first;

  @NonNull
  public final View second;

  @NonNull
  public final View third;

  @NonNull
  public final View fourth;

  public FourViewBinding(@NonNull View rootView, @NonNull View first, @NonNull View second,
      @NonNull View third, @NonNull View fourth) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
