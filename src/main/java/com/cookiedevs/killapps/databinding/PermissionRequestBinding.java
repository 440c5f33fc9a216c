/*
 * Groups the views of a notification permission dialog: a card, a content text, two buttons and a
 * title image under a ConstraintLayout root. It offers no inflate or bind method. Every view is
 * passed in through the public constructor, which stores them as given without checks.
 */
package com.cookiedevs.killapps.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of permission_request_notification_dialog; PermissionRequestDialog looks its views up itself. */
public final class PermissionRequestBinding implements ViewBinding {
  /**
   * Exposed both as this public field and through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView dialogCard;

  @NonNull
  public final AppCompatTextView dialogContent;

  @NonNull
  public final AppCompatButton dialogNegative;

  @NonNull
  public final AppCompatButton dialogPositive;

  /**
   * Typed as an image view, so the title is shown as an image rather than as text.
   */
  @NonNull
  public final AppCompatImageView dialogTitle;

  public PermissionRequestBinding(@NonNull ConstraintLayout root, @NonNull CardView dialogCard,
      @NonNull AppCompatTextView dialogContent, @NonNull AppCompatButton dialogNegative,
      @NonNull AppCompatButton dialogPositive, @NonNull AppCompatImageView dialogTitle) {
    this.root = root;
    this.dialogCard = dialogCard;
    this.dialogContent = dialogContent;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
