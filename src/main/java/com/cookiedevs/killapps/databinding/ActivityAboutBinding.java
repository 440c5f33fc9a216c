/*
 * Binds the activity_about layout to typed fields: inflate builds the layout and passes its root
 * to bind, which looks up the eight required child views by id and constructs the binding from
 * them. The lookups run in a fixed order and stop at the first id not found, which is then
 * reported by resource name in a NullPointerException. The public constructor takes the views as
 * given, with no checks.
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
import app.forcestop.ui.widget.view.MineFunctionItemView;
import com.cookiedevs.killapps.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialCardView cardPolicy;

  @NonNull
  public final MineFunctionItemView functionPrivacyPolicy;

  @NonNull
  public final AppCompatImageView ivAppLogo;

  @NonNull
  public final AppCompatTextView ivAppName;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvAppVersionName;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ActivityAboutBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardPolicy, @NonNull MineFunctionItemView functionPrivacyPolicy, @NonNull AppCompatImageView ivAppLogo, @NonNull AppCompatTextView ivAppName, @NonNull AppCompatImageView ivBack, @NonNull View line, @NonNull AppCompatTextView tvAppVersionName, @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.cardPolicy = cardPolicy;
    this.functionPrivacyPolicy = functionPrivacyPolicy;
    this.ivAppLogo = ivAppLogo;
    this.ivAppName = ivAppName;
    this.ivBack = ivBack;
    this.line = line;
    this.tvAppVersionName = tvAppVersionName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent while inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, because LayoutInflater would otherwise return the
    // parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // Asking to attach with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still holds the id that was missing.
    int id;
    missingId: {
      id = R.id.card_policy;
      // The lookup is cast to the field type on assignment, so a view of another class under this
      // id throws ClassCastException rather than the missing-view error.
      MaterialCardView cardPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cardPolicy == null) {
        break missingId;
      }

      id = R.id.function_privacy_policy;
      MineFunctionItemView functionPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (functionPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      AppCompatImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_app_name;
      AppCompatTextView ivAppName = ViewBindings.findChildViewById(rootView, id);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      // line is declared as a plain View, so its lookup accepts a view of any class.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_app_version_name;
      AppCompatTextView tvAppVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast without a check: a root that is not a ConstraintLayout throws ClassCastException
      // here, only after all eight child lookups succeeded.
      return new ActivityAboutBinding((ConstraintLayout) rootView, cardPolicy, functionPrivacyPolicy, ivAppLogo, ivAppName, ivBack, line, tvAppVersionName, tvTitle);
    }
    // getResourceName turns the missing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
