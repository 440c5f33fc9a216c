/*
 * Binds a junk group row that holds an icon, a scan-state image and a name text. bind checks the
 * three children in order and throws with the first missing ID's resource name. Unlike most
 * bindings here, the root is kept as a plain View, so bind accepts any root type and never fails
 * on a cast.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

public final class JunkGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivScanState;

  @NonNull
  public final TextView tvName;

  /**
   * Public, so callers may also build an instance from views they found themselves, bypassing
   * bind's null checks.
   */
  public JunkGroupBinding(@NonNull View rootView, @NonNull ImageView ivIcon, @NonNull ImageView ivScanState, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivScanState = ivScanState;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_scan_state;
      ImageView ivScanState = ViewBindings.findChildViewById(rootView, id);
      if (ivScanState == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The (View) cast cannot fail, because rootView is already a View.
      return new JunkGroupBinding((View) rootView, ivIcon, ivScanState, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
