/*
 * Holds the two buttons of the permission_float_request_dialog layout under a LinearLayout root.
 * The inflate overloads inflate that layout and pass its root to bind. bind looks up the negative
 * button first and then the positive one. It builds the binding only when both are found;
 * otherwise it throws, naming the missing ID.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

/**
 * Fields are final and public; root is also returned by getRoot.
 */
public final class PermissionFloatRequestDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button dialogNegative;

  @NonNull
  public final Button dialogPositive;

  public PermissionFloatRequestDialogBinding(@NonNull LinearLayout root, @NonNull Button dialogNegative, @NonNull Button dialogPositive) {
    this.root = root;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionFloatRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionFloatRequestDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's root rather than the parent; addView below attaches
    // it when attachToParent is true.
    View root = inflater.inflate(R.layout.permission_float_request_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionFloatRequestDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block before the return; id then names the button that was not found.
    missingId: {
      id = R.id.dialog_negative;
      // The search covers only rootView's subtree, so same-named buttons in other dialogs are not
      // matched.
      Button dialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegative == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      Button dialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositive == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type fails with a ClassCastException.
      return new PermissionFloatRequestDialogBinding((LinearLayout) rootView, dialogNegative, dialogPositive);
    }
    // Builds the message from the resource name of the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
