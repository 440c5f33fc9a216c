/*
 * Inflates the scan_item layout into a row of three text views and one image view under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which looks up item_key,
 * item_line, item_value and item_value_image in that order. The private constructor means
 * instances come only from bind, so every field is non-null. A lookup that fails ends bind with a
 * NullPointerException naming that ID.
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

public final class ScanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to item_key; field names here differ from their IDs, such as valueIcon for
   * item_value_image.
   */
  @NonNull
  public final AppCompatTextView key;

  @NonNull
  public final AppCompatTextView line;

  @NonNull
  public final AppCompatTextView value;

  @NonNull
  public final AppCompatImageView valueIcon;

  /**
   * Private, so no caller can build a binding that skips the lookups in bind.
   */
  private ScanItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView key, @NonNull AppCompatTextView line, @NonNull AppCompatTextView value, @NonNull AppCompatImageView valueIcon) {
    this.rootView = rootView;
    this.key = key;
    this.line = line;
    this.value = value;
    this.valueIcon = valueIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view; attaching is done by
    // addView only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.scan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves the labelled block with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.item_key;
      AppCompatTextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.item_line;
      AppCompatTextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.item_value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.item_value_image;
      AppCompatImageView valueIcon = ViewBindings.findChildViewById(rootView, id);
      if (valueIcon == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout at the top of scan_item, otherwise ClassCastException.
      return new ScanItemBinding((ConstraintLayout) rootView, key, line, value, valueIcon);
    }
    // Converts the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
