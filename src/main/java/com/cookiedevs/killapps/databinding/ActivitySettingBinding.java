/*
 * Wraps the settings screen's layout and keeps typed references to its back image, white-list card
 * and floating-window item, so callers do not need repeated findViewById calls. The inflate
 * overloads build the tree from R.layout.activity_setting and pass it to bind. bind looks up each
 * required child by id and either returns a binding or throws, naming the first id it could not
 * find.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.forcestop.ui.widget.view.MineFunctionItemView;
import com.cookiedevs.killapps.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialCardView cardWhiteList;

  @NonNull
  public final MineFunctionItemView functionFloatingWindow;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * The root is a public field here, so callers can read it directly as well as through getRoot.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardWhiteList, @NonNull MineFunctionItemView functionFloatingWindow, @NonNull AppCompatImageView ivBack) {
    this.root = root;
    this.cardWhiteList = cardWhiteList;
    this.functionFloatingWindow = functionFloatingWindow;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, and bind needs that root; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the view that was not
    // found; if several are absent, card_white_list is reported first.
    missingId: {
      id = R.id.card_white_list;
      MaterialCardView cardWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (cardWhiteList == null) {
        break missingId;
      }

      id = R.id.function_floating_window;
      MineFunctionItemView functionFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (functionFloatingWindow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, cardWhiteList, functionFloatingWindow, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
