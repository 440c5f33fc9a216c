/*
 * Binds a storage card's views from an existing root: a MaterialCardView, an image view, a
 * RingProgressView and two text views. bind resolves card, eye_image, progress_ring, unit_text and
 * usage_text in that order and calls the constructor only when every lookup succeeds. The
 * constructor is public, so a caller can also build an instance directly, and then no lookup or
 * check takes place.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.forcestop.ui.widget.view.progress.RingProgressView;
import com.cookiedevs.killapps.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewStorageShowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView eyeImage;

  @NonNull
  public final RingProgressView progressRing;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView usageText;

  /**
   * unitText and usageText are both TextView, so passing them in swapped order compiles without
   * complaint.
   */
  public ViewStorageShowBinding(@NonNull View rootView, @NonNull MaterialCardView card, @NonNull ImageView eyeImage, @NonNull RingProgressView progressRing, @NonNull TextView unitText, @NonNull TextView usageText) {
    this.rootView = rootView;
    this.card = card;
    this.eyeImage = eyeImage;
    this.progressRing = progressRing;
    this.unitText = unitText;
    this.usageText = usageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes a view that is already inflated; the root stays a plain View, so no cast can fail.
   */
  @NonNull
  public static ViewStorageShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.eye_image;
      ImageView eyeImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeImage == null) {
        break missingId;
      }

      // The view under progress_ring must be a RingProgressView, or the assignment throws
      // ClassCastException instead of the missing-view error.
      id = R.id.progress_ring;
      RingProgressView progressRing = ViewBindings.findChildViewById(rootView, id);
      if (progressRing == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.usage_text;
      TextView usageText = ViewBindings.findChildViewById(rootView, id);
      if (usageText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ViewStorageShowBinding((View) rootView, card, eyeImage, progressRing, unitText, usageText);
    }
    // Reports the first ID in lookup order that was not found; for example, if both unit_text and
    // usage_text are absent, unit_text is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
