/*
 * Binds R.layout.fragment_share, whose root is a FrameLayout, to a text label, an image view and a
 * RecyclerView. inflate delegates to bind, which checks the three IDs in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatTextView shareLabel;

  @NonNull
  public final AppCompatImageView shareQrCode;

  /**
   * Looked up by R.id.share_recycler, which does not match the field name, so renaming that ID in
   * the layout must be mirrored in bind.
   */
  @NonNull
  public final RecyclerView recycler;

  public FragmentShareBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView shareLabel, @NonNull AppCompatImageView shareQrCode, @NonNull RecyclerView recycler) {
    this.root = root;
    this.shareLabel = shareLabel;
    this.shareQrCode = shareQrCode;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent serves only as a source of layout params. addView below
    // attaches the root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_label;
      AppCompatTextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.share_qr_code;
      AppCompatImageView shareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (shareQrCode == null) {
        break missingId;
      }

      id = R.id.share_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // A root other than FrameLayout fails this cast with ClassCastException.
      return new FragmentShareBinding((FrameLayout) rootView, shareLabel, shareQrCode, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses getResourceName, so it carries the full resource name of the lookup that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
