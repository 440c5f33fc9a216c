/*
 * Binds the children of a big-file head block: two cards, an icon image, a loading image, and size
 * and title texts. bind looks each one up by id under the given root and builds the binding only
 * when all six are present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;
import com.google.android.material.card.MaterialCardView;

public final class BigFileCleanHeadBlockBinding implements ViewBinding {
  /**
   * Typed plain View, so any view can serve as the root, and bind's cast to View cannot fail.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView cardIcon;

  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Public and unchecked: it stores whatever it receives, unlike bind, which checks each view
   * before calling it.
   */
  public BigFileCleanHeadBlockBinding(@NonNull View rootView, @NonNull MaterialCardView cardIcon, @NonNull MaterialCardView cardRoot, @NonNull ImageView ivIcon, @NonNull ImageView ivLoading, @NonNull TextView tvSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardRoot = cardRoot;
    this.ivIcon = ivIcon;
    this.ivLoading = ivLoading;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BigFileCleanHeadBlockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both card_icon and tv_title are absent, the message names
    // card_icon.
    missingId: {
      id = R.id.card_icon;
      MaterialCardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_root;
      MaterialCardView cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BigFileCleanHeadBlockBinding((View) rootView, cardIcon, cardRoot, ivIcon, ivLoading, tvSize, tvTitle);
    }
    // getResourceName renders the failed id as package:type/entry, giving a readable name such as
    // one ending in id/tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
