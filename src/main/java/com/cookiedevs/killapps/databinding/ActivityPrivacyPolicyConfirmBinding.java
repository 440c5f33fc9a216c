/*
 * Binds the activity_privacy_policy_confirm layout: a Button held in the field and, two PAGView
 * animation views and two TextViews, under a public ConstraintLayout root. inflate builds the tree
 * unattached, optionally adds it to a parent and hands it to bind. bind finds the five children by
 * id and constructs the binding only if every one is present.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;
import org.libpag.PAGView;

public final class ActivityPrivacyPolicyConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button and;

  @NonNull
  public final PAGView pagIcon;

  @NonNull
  public final PAGView pagPrivacyLines;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView service;

  public ActivityPrivacyPolicyConfirmBinding(@NonNull ConstraintLayout root, @NonNull Button and, @NonNull PAGView pagIcon, @NonNull PAGView pagPrivacyLines, @NonNull TextView privacyPolicy, @NonNull TextView service) {
    this.root = root;
    this.and = and;
    this.pagIcon = pagIcon;
    this.pagPrivacyLines = pagPrivacyLines;
    this.privacyPolicy = privacyPolicy;
    this.service = service;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPrivacyPolicyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the addView below does the attaching,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_policy_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out of this block with id holding its id, skipping the return; if
    // pag_icon and service are both absent, pag_icon is checked first and is the one reported.
    missingId: {
      id = R.id.and;
      Button and = ViewBindings.findChildViewById(rootView, id);
      if (and == null) {
        break missingId;
      }

      id = R.id.pag_icon;
      PAGView pagIcon = ViewBindings.findChildViewById(rootView, id);
      if (pagIcon == null) {
        break missingId;
      }

      id = R.id.pag_privacy_lines;
      PAGView pagPrivacyLines = ViewBindings.findChildViewById(rootView, id);
      if (pagPrivacyLines == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // five children were found.
      return new ActivityPrivacyPolicyConfirmBinding((ConstraintLayout) rootView, and, pagIcon, pagPrivacyLines, privacyPolicy, service);
    }
    // getResourceName turns the int id into its package:type/entry name, such as
    // <package>:id/pag_icon, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
