/*
 * Binds a toolkit item from an existing root: a FrameLayout, an icon image view and a name text
 * view. bind looks them up by frame_toolkit_back, iv_toolkit_icon and tv_toolkit_name in that
 * order, and the private constructor means every instance comes from bind with all three non-null.
 * The root is kept as plain View and returned by getRoot.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

public final class ToolkitItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Named container but looked up by frame_toolkit_back, so searching for the name will not lead
   * to its ID.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvText;

  private ToolkitItemBinding(@NonNull View rootView, @NonNull FrameLayout container, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolkitItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // First of three lookups; if the frame and later views are all absent, only
      // frame_toolkit_back is reported.
      id = R.id.frame_toolkit_back;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_toolkit_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_toolkit_name;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast to View cannot fail, so the only error bind can raise is the missing-view
      // NullPointerException.
      return new ToolkitItemBinding((View) rootView, container, ivIcon, tvText);
    }
    // Gives the failing ID's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
