/*
 * Binds R.layout.fragment_splash, rooted in a ConstraintLayout, to a libpag animation view and a
 * title text view. inflate creates the tree, and bind confirms both children exist before building
 * the binding, failing with a NullPointerException that names the missing ID.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;
import org.libpag.PAGView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A libpag PAGView; this binding only holds the reference and starts no playback.
   */
  @NonNull
  public final PAGView splashIcon;

  @NonNull
  public final AppCompatTextView splashTitle;

  public FragmentSplashBinding(@NonNull ConstraintLayout root, @NonNull PAGView splashIcon, @NonNull AppCompatTextView splashTitle) {
    this.root = root;
    this.splashIcon = splashIcon;
    this.splashTitle = splashTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splash_icon;
      // Checked first, so when both views are missing the message names splash_icon.
      PAGView splashIcon = ViewBindings.findChildViewById(rootView, id);
      if (splashIcon == null) {
        break missingId;
      }

      id = R.id.splash_title;
      AppCompatTextView splashTitle = ViewBindings.findChildViewById(rootView, id);
      if (splashTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentSplashBinding((ConstraintLayout) rootView, splashIcon, splashTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
