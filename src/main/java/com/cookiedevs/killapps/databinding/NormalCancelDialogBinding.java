/*
 * Holds the content text, title text and two buttons of the normal_cancel_dialog layout under a
 * LinearLayout root. Either inflate overload inflates the layout and passes its root to bind. bind
 * finds the four children in order, builds the binding only when all are present, and otherwise
 * throws, naming the first missing ID.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

/**
 * Fields are final and public; getRoot returns the same LinearLayout held in root.
 */
public final class NormalCancelDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogContentTitle;

  @NonNull
  public final Button dialogNegative;

  @NonNull
  public final Button dialogPositive;

  public NormalCancelDialogBinding(@NonNull LinearLayout root, @NonNull TextView dialogContent, @NonNull TextView dialogContentTitle, @NonNull Button dialogNegative, @NonNull Button dialogPositive) {
    this.root = root;
    this.dialogContent = dialogContent;
    this.dialogContentTitle = dialogContentTitle;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NormalCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalCancelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root, which bind needs; attaching is left to
    // the addView call that follows.
    View root = inflater.inflate(R.layout.normal_cancel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalCancelDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the return, so control reaches the exception only when a lookup came back
    // null.
    missingId: {
      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_content_title;
      TextView dialogContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTitle == null) {
        break missingId;
      }

      id = R.id.dialog_negative;
      // dialog_negative and dialog_positive are also used by other dialog layouts; the search is
      // limited to this root, so those do not interfere.
      Button dialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegative == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      Button dialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositive == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type fails with a ClassCastException.
      return new NormalCancelDialogBinding((LinearLayout) rootView, dialogContent, dialogContentTitle, dialogNegative, dialogPositive);
    }
    // Turns the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
