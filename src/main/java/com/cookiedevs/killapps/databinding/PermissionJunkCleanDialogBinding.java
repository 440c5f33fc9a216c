/*
 * Holds the two buttons of the permission_junk_clean_dialog layout under a LinearLayout root. The
 * inflate overloads inflate that layout and pass its root to bind. bind looks up the negative
 * button and then the positive one. It builds the binding only when both exist; otherwise it
 * throws, naming the missing ID.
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

public final class PermissionJunkCleanDialogBinding implements ViewBinding {
  /**
   * Private, unlike the buttons; callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogNegative;

  @NonNull
  public final Button dialogPositive;

  public PermissionJunkCleanDialogBinding(@NonNull LinearLayout rootView, @NonNull Button dialogNegative, @NonNull Button dialogPositive) {
    this.rootView = rootView;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionJunkCleanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionJunkCleanDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's root rather than the parent; addView below attaches
    // it when attachToParent is true.
    View root = inflater.inflate(R.layout.permission_junk_clean_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionJunkCleanDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return, so control reaches the exception only when a button is absent.
    missingId: {
      id = R.id.dialog_negative;
      // The search stays within rootView, so the same button IDs in other dialog layouts do not
      // clash.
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
      return new PermissionJunkCleanDialogBinding((LinearLayout) rootView, dialogNegative, dialogPositive);
    }
    // Builds the message from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
