/*
 * Holds the dialog's card root with its title, content text and two buttons as final fields,
 * filled only through the public constructor; there is no inflate or bind method, so the caller
 * must find and pass each view.
 */
package com.cookiedevs.killapps.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Binding of accessibility_request_dialog; AccessibilityRequestDialog looks its views up itself. */
public final class AccessibilityRequestBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatTextView dialogContent;

  @NonNull
  public final AppCompatButton dialogNegative;

  @NonNull
  public final AppCompatButton dialogPositive;

  @NonNull
  public final AppCompatTextView dialogTitle;

  public AccessibilityRequestBinding(@NonNull CardView root, @NonNull AppCompatTextView dialogContent,
      @NonNull AppCompatButton dialogNegative, @NonNull AppCompatButton dialogPositive,
      @NonNull AppCompatTextView dialogTitle) {
    this.root = root;
    this.dialogContent = dialogContent;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }
}
