/*
 * Holds the views of the main_slide_menu layout: a version text and six menu item views under a
 * LinearLayout root. The inflate overloads inflate that layout and pass its root to bind.
 * MainActivityBinding.bind also calls bind on the menu nested in the main screen. bind checks the
 * seven children in a fixed order and only builds the binding when all are present. Otherwise it
 * throws, naming the first ID it could not find.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.forcestop.ui.widget.view.MineFunctionItemView;
import com.cookiedevs.killapps.R;

/**
 * All fields are final and public; the constructor is public too and performs no checks.
 */
public final class MainSlideMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The only child typed as a plain TextView; the six entries below are all MineFunctionItemView.
   */
  @NonNull
  public final TextView slideMenuAppVersion;

  @NonNull
  public final MineFunctionItemView slideMenuFaq;

  @NonNull
  public final MineFunctionItemView slideMenuShare;

  @NonNull
  public final MineFunctionItemView slideMenuFeedback;

  @NonNull
  public final MineFunctionItemView slideMenuRateUs;

  @NonNull
  public final MineFunctionItemView slideMenuPrivacy;

  @NonNull
  public final MineFunctionItemView slideMenuFloat;

  public MainSlideMenuBinding(@NonNull LinearLayout root, @NonNull TextView slideMenuAppVersion, @NonNull MineFunctionItemView slideMenuFaq, @NonNull MineFunctionItemView slideMenuShare, @NonNull MineFunctionItemView slideMenuFeedback, @NonNull MineFunctionItemView slideMenuRateUs, @NonNull MineFunctionItemView slideMenuPrivacy, @NonNull MineFunctionItemView slideMenuFloat) {
    this.root = root;
    this.slideMenuAppVersion = slideMenuAppVersion;
    this.slideMenuFaq = slideMenuFaq;
    this.slideMenuShare = slideMenuShare;
    this.slideMenuFeedback = slideMenuFeedback;
    this.slideMenuRateUs = slideMenuRateUs;
    this.slideMenuPrivacy = slideMenuPrivacy;
    this.slideMenuFloat = slideMenuFloat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainSlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSlideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from returning the parent, so bind always receives the menu's own
    // root.
    View root = inflater.inflate(R.layout.main_slide_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSlideMenuBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block bypasses the return and leads to the exception below.
    missingId: {
      id = R.id.slide_menu_app_version;
      // Each lookup stays within rootView's subtree. Example: if faq and share are found but
      // feedback is not, id ends as R.id.slide_menu_feedback and the message names it.
      TextView slideMenuAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuAppVersion == null) {
        break missingId;
      }

      id = R.id.slide_menu_faq;
      // The lookup returns whatever view carries this ID, and the assignment to
      // MineFunctionItemView relies on that view being of that class.
      MineFunctionItemView slideMenuFaq = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuFaq == null) {
        break missingId;
      }

      id = R.id.slide_menu_share;
      MineFunctionItemView slideMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuShare == null) {
        break missingId;
      }

      id = R.id.slide_menu_feedback;
      MineFunctionItemView slideMenuFeedback = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuFeedback == null) {
        break missingId;
      }

      id = R.id.slide_menu_rate_us;
      MineFunctionItemView slideMenuRateUs = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuRateUs == null) {
        break missingId;
      }

      id = R.id.slide_menu_privacy;
      MineFunctionItemView slideMenuPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuPrivacy == null) {
        break missingId;
      }

      id = R.id.slide_menu_float;
      MineFunctionItemView slideMenuFloat = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuFloat == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type fails with a ClassCastException.
      return new MainSlideMenuBinding((LinearLayout) rootView, slideMenuAppVersion, slideMenuFaq, slideMenuShare, slideMenuFeedback, slideMenuRateUs, slideMenuPrivacy, slideMenuFloat);
    }
    // Builds the message from the resource name of the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
