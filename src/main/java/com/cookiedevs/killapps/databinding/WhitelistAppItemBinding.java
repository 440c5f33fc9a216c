/*
 * Holds typed references to the views of the whitelist_app_item row layout: a root
 * ConstraintLayout, an inner container, an icon, a label, a system badge and two buttons for
 * adding an app to the whitelist and removing it. Callers either use inflate, which builds the
 * layout and hands the new root to bind, or pass an existing root straight to bind. bind resolves
 * every child by id before it calls the constructor, so a binding is only built once all six views
 * have been found.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

public final class WhitelistAppItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the layout's
   * ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonRemoveFromWhitelist;

  @NonNull
  public final AppCompatButton buttonWhitelistIt;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView systemBadge;

  public WhitelistAppItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton buttonRemoveFromWhitelist, @NonNull AppCompatButton buttonWhitelistIt, @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label, @NonNull AppCompatTextView systemBadge) {
    this.rootView = rootView;
    this.buttonRemoveFromWhitelist = buttonRemoveFromWhitelist;
    this.buttonWhitelistIt = buttonWhitelistIt;
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.systemBadge = systemBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhitelistAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhitelistAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so a parent still supplies layout
    // params; the optional addView comes afterwards, and bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.whitelist_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhitelistAppItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup, so when a lookup fails and breaks out of this
    // block, the code after the block names exactly the missing view in the exception.
    missingId: {
      id = R.id.button_remove_from_whitelist;
      AppCompatButton buttonRemoveFromWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveFromWhitelist == null) {
        break missingId;
      }

      id = R.id.button_whitelist_it;
      AppCompatButton buttonWhitelistIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonWhitelistIt == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.system_badge;
      AppCompatTextView systemBadge = ViewBindings.findChildViewById(rootView, id);
      if (systemBadge == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-view message.
      return new WhitelistAppItemBinding((ConstraintLayout) rootView, buttonRemoveFromWhitelist, buttonWhitelistIt, container, icon, label, systemBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
