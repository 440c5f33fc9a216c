/*
 * Inflates the activity_slide_fragment_base layout and binds a title text view, an AppBarLayout, a
 * FrameLayout container and a MaterialToolbar. inflate builds the tree and calls bind, which
 * resolves the four IDs in a fixed order and builds the binding only when all are found. Otherwise
 * it throws NullPointerException naming the first missing ID, so a returned binding never holds
 * null.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class SlideFragmentBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView actionBarTitle;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialToolbar toolbar;

  public SlideFragmentBaseBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView actionBarTitle, @NonNull AppBarLayout appBar, @NonNull FrameLayout container, @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.actionBarTitle = actionBarTitle;
    this.appBar = appBar;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SlideFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideFragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is activity_slide_fragment_base, not a layout named after this class.
    View root = inflater.inflate(R.layout.activity_slide_fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideFragmentBaseBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so the message after a break names the view that failed.
    int id;
    missingId: {
      id = R.id.action_bar_title;
      AppCompatTextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar must be a MaterialToolbar; a different class under this ID would fail at this
      // assignment, not in the null check.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout for this cast to succeed.
      return new SlideFragmentBaseBinding((ConstraintLayout) rootView, actionBarTitle, appBar, container, toolbar);
    }
    // The numeric ID is turned into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
