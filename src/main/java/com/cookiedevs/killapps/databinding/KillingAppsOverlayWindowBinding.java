/*
 * Binds a layout under a ConstraintLayout that holds a bottom button, a PAGView animation, a
 * LinearLayoutCompat named onlyOne, a progress bar, and app name and percent texts. It has no
 * inflate method, so the view must be inflated elsewhere and passed to bind. bind looks up the six
 * children in field order and either throws for the first one missing or returns the finished
 * instance.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;
import org.libpag.PAGView;

public final class KillingAppsOverlayWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonBottom;

  @NonNull
  public final PAGView killProcessAnimation;

  @NonNull
  public final LinearLayoutCompat onlyOne;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textViewAppName;

  @NonNull
  public final AppCompatTextView textViewPercent;

  /**
   * The constructor is public, so an instance can also be made from views that bind never checked.
   */
  public KillingAppsOverlayWindowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton buttonBottom, @NonNull PAGView killProcessAnimation, @NonNull LinearLayoutCompat onlyOne, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textViewAppName, @NonNull AppCompatTextView textViewPercent) {
    this.rootView = rootView;
    this.buttonBottom = buttonBottom;
    this.killProcessAnimation = killProcessAnimation;
    this.onlyOne = onlyOne;
    this.progressBar = progressBar;
    this.textViewAppName = textViewAppName;
    this.textViewPercent = textViewPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KillingAppsOverlayWindowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the code after the block. id is reassigned before every lookup,
    // so it always names the one that just failed.
    missingId: {
      id = R.id.button_bottom;
      AppCompatButton buttonBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottom == null) {
        break missingId;
      }

      id = R.id.kill_process_animation;
      // PAGView comes from the libpag library. The found view is cast to it on assignment, so a
      // view of another class under this ID throws ClassCastException, not the missing-view error.
      PAGView killProcessAnimation = ViewBindings.findChildViewById(rootView, id);
      if (killProcessAnimation == null) {
        break missingId;
      }

      id = R.id.only_one;
      LinearLayoutCompat onlyOne = ViewBindings.findChildViewById(rootView, id);
      if (onlyOne == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view_app_name;
      AppCompatTextView textViewAppName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppName == null) {
        break missingId;
      }

      id = R.id.text_view_percent;
      AppCompatTextView textViewPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewPercent == null) {
        break missingId;
      }

      return new KillingAppsOverlayWindowBinding((ConstraintLayout) rootView, buttonBottom, killProcessAnimation, onlyOne, progressBar, textViewAppName, textViewPercent);
    }
    // If, say, progress_bar is missing, the first three lookups succeed and the fourth breaks out,
    // so the message ends with the resource name of progress_bar; text_view_app_name and
    // text_view_percent are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
