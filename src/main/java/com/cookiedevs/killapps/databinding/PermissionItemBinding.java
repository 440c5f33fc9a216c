/*
 * Holds the views of a permission item row under a ConstraintLayout root: a container, an enable
 * button, an icon, a message and a title. The single inflate method inflates
 * R.layout.layout_permission_manager and passes its root to bind; there is no overload taking only
 * an inflater. bind checks the five children in a fixed order and throws, naming the first missing
 * ID, when any is absent. With the constructor private, bind is the only way to get an instance.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

/**
 * The root is private and only reachable through getRoot; the child fields are public.
 */
public final class PermissionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout disabledContainer;

  @NonNull
  public final AppCompatButton permissionEnableBtn;

  @NonNull
  public final AppCompatImageView permissionIcon;

  @NonNull
  public final AppCompatTextView permissionMsg;

  @NonNull
  public final AppCompatTextView permissionTitle;

  /**
   * Private, so every instance has passed all five lookups in bind.
   */
  private PermissionItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout disabledContainer, @NonNull AppCompatButton permissionEnableBtn, @NonNull AppCompatImageView permissionIcon, @NonNull AppCompatTextView permissionMsg, @NonNull AppCompatTextView permissionTitle) {
    this.rootView = rootView;
    this.disabledContainer = disabledContainer;
    this.permissionEnableBtn = permissionEnableBtn;
    this.permissionIcon = permissionIcon;
    this.permissionMsg = permissionMsg;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must choose a parent and attach flag explicitly, since no shorter overload exists
   * here.
   */
  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's root, which bind needs; attaching happens only
    // through the addView call below.
    View root = inflater.inflate(R.layout.layout_permission_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break means a lookup returned null; id then still holds that view's
    // ID.
    missingId: {
      id = R.id.disabled_container;
      // Lookups are limited to rootView's subtree and run in this order. Example: with the
      // container and button present but the icon absent, the message names R.id.permission_icon.
      LinearLayout disabledContainer = ViewBindings.findChildViewById(rootView, id);
      if (disabledContainer == null) {
        break missingId;
      }

      id = R.id.permission_enable_btn;
      AppCompatButton permissionEnableBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionEnableBtn == null) {
        break missingId;
      }

      id = R.id.permission_icon;
      AppCompatImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_msg;
      AppCompatTextView permissionMsg = ViewBindings.findChildViewById(rootView, id);
      if (permissionMsg == null) {
        break missingId;
      }

      id = R.id.permission_title;
      AppCompatTextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another type fails with a
      // ClassCastException.
      return new PermissionItemBinding((ConstraintLayout) rootView, disabledContainer, permissionEnableBtn, permissionIcon, permissionMsg, permissionTitle);
    }
    // Turns the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
