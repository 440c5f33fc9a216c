/*
 * Binds R.layout.fragment_mine, rooted in a ConstraintLayout, to thirteen child views. They are
 * two MaterialCardViews, three image views, a plain View, four MineFunctionItemView rows, a
 * RelativeLayout and two text views. inflate creates the tree and delegates to bind, which
 * resolves every child by ID in declaration order. bind throws a NullPointerException naming the
 * first ID it cannot find. The root is also exposed as the public field root, the same object
 * getRoot returns.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.forcestop.ui.widget.view.MineFunctionItemView;
import com.cookiedevs.killapps.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Public and final, so callers can reach the root directly without going through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialCardView cardUsedDay;

  @NonNull
  public final MaterialCardView circle1;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMineSettings;

  @NonNull
  public final AppCompatImageView ivTitleMine;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MineFunctionItemView mineItemAbout;

  @NonNull
  public final MineFunctionItemView mineItemFeedback;

  @NonNull
  public final MineFunctionItemView mineItemRateUs;

  @NonNull
  public final MineFunctionItemView mineItemShareApp;

  @NonNull
  public final RelativeLayout rlUsedDay;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvUsedDay;

  /**
   * The public constructor does no checks; bind is the path that guarantees every view exists.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardUsedDay, @NonNull MaterialCardView circle1, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivMineSettings, @NonNull AppCompatImageView ivTitleMine, @NonNull View line, @NonNull MineFunctionItemView mineItemAbout, @NonNull MineFunctionItemView mineItemFeedback, @NonNull MineFunctionItemView mineItemRateUs, @NonNull MineFunctionItemView mineItemShareApp, @NonNull RelativeLayout rlUsedDay, @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvUsedDay) {
    this.root = root;
    this.cardUsedDay = cardUsedDay;
    this.circle1 = circle1;
    this.ivIcon = ivIcon;
    this.ivMineSettings = ivMineSettings;
    this.ivTitleMine = ivTitleMine;
    this.line = line;
    this.mineItemAbout = mineItemAbout;
    this.mineItemFeedback = mineItemFeedback;
    this.mineItemRateUs = mineItemRateUs;
    this.mineItemShareApp = mineItemShareApp;
    this.rlUsedDay = rlUsedDay;
    this.tvDay = tvDay;
    this.tvUsedDay = tvUsedDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated view, not the field of the same name. attachToRoot is
    // false, so the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share id, so after a break it names the failing view. For example, a layout
    // lacking mine_item_rate_us passes eight lookups, breaks on the ninth with id equal to
    // R.id.mine_item_rate_us, and the exception reports that name.
    missingId: {
      id = R.id.card_used_day;
      MaterialCardView cardUsedDay = ViewBindings.findChildViewById(rootView, id);
      if (cardUsedDay == null) {
        break missingId;
      }

      id = R.id.circle_1;
      MaterialCardView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_mine_settings;
      AppCompatImageView ivMineSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSettings == null) {
        break missingId;
      }

      id = R.id.iv_title_mine;
      AppCompatImageView ivTitleMine = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleMine == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as View, so any view type carrying this ID satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mine_item_about;
      MineFunctionItemView mineItemAbout = ViewBindings.findChildViewById(rootView, id);
      if (mineItemAbout == null) {
        break missingId;
      }

      id = R.id.mine_item_feedback;
      MineFunctionItemView mineItemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mineItemFeedback == null) {
        break missingId;
      }

      id = R.id.mine_item_rate_us;
      MineFunctionItemView mineItemRateUs = ViewBindings.findChildViewById(rootView, id);
      if (mineItemRateUs == null) {
        break missingId;
      }

      id = R.id.mine_item_share_app;
      MineFunctionItemView mineItemShareApp = ViewBindings.findChildViewById(rootView, id);
      if (mineItemShareApp == null) {
        break missingId;
      }

      id = R.id.rl_used_day;
      RelativeLayout rlUsedDay = ViewBindings.findChildViewById(rootView, id);
      if (rlUsedDay == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_used_day;
      AppCompatTextView tvUsedDay = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedDay == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException here,
      // even after all child lookups have succeeded.
      return new FragmentMineBinding((ConstraintLayout) rootView, cardUsedDay, circle1, ivIcon, ivMineSettings, ivTitleMine, line, mineItemAbout, mineItemFeedback, mineItemRateUs, mineItemShareApp, rlUsedDay, tvDay, tvUsedDay);
    }
    // Resolves id to its resource name only on failure, so the successful path does no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
