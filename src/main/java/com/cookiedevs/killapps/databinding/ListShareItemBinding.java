/*
 * Binds the list_share_item layout, a ConstraintLayout row with a divider, an icon, a second image
 * named shareItemNext and a title. inflate builds the row and passes its root to bind, which looks
 * up the four children in field order and throws naming the first one missing. The root is exposed
 * as a public field named root as well as through getRoot.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

public final class ListShareItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Kept as a plain View, so any view class with this ID satisfies the lookup, and callers get
   * only View methods on it.
   */
  @NonNull
  public final View shareItemDivider;

  @NonNull
  public final AppCompatImageView shareItemIcon;

  @NonNull
  public final AppCompatImageView shareItemNext;

  @NonNull
  public final AppCompatTextView shareItemTitle;

  public ListShareItemBinding(@NonNull ConstraintLayout root, @NonNull View shareItemDivider, @NonNull AppCompatImageView shareItemIcon, @NonNull AppCompatImageView shareItemNext, @NonNull AppCompatTextView shareItemTitle) {
    this.root = root;
    this.shareItemDivider = shareItemDivider;
    this.shareItemIcon = shareItemIcon;
    this.shareItemNext = shareItemNext;
    this.shareItemTitle = shareItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created with no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListShareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_item_divider;
      View shareItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareItemDivider == null) {
        break missingId;
      }

      id = R.id.share_item_icon;
      AppCompatImageView shareItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareItemIcon == null) {
        break missingId;
      }

      id = R.id.share_item_next;
      AppCompatImageView shareItemNext = ViewBindings.findChildViewById(rootView, id);
      if (shareItemNext == null) {
        break missingId;
      }

      id = R.id.share_item_title;
      AppCompatTextView shareItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareItemTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout, or this
      // cast throws.
      return new ListShareItemBinding((ConstraintLayout) rootView, shareItemDivider, shareItemIcon, shareItemNext, shareItemTitle);
    }
    // If share_item_next is absent, the divider and icon are found first, id is left at
    // share_item_next, and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
