/*
 * Binds the item_recently_used layout, a LinearLayout row with an icon and a name text. Callers go
 * through inflate, which hands the new root to bind. bind finds both children, throws naming the
 * first missing one, and otherwise returns an instance whose getRoot is that LinearLayout. Only
 * the three-argument inflate exists, so callers must always pass a parent or an explicit null.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

public final class ItemRecentlyUsedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRecentlyIcon;

  @NonNull
  public final AppCompatTextView tvRecentlyName;

  private ItemRecentlyUsedBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivRecentlyIcon, @NonNull AppCompatTextView tvRecentlyName) {
    this.rootView = rootView;
    this.ivRecentlyIcon = ivRecentlyIcon;
    this.tvRecentlyName = tvRecentlyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlyUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row itself for bind. Attaching, when
    // asked, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recently_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyUsedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_recently_icon;
      AppCompatImageView ivRecentlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentlyIcon == null) {
        break missingId;
      }

      id = R.id.tv_recently_name;
      AppCompatTextView tvRecentlyName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new ItemRecentlyUsedBinding((LinearLayout) rootView, ivRecentlyIcon, tvRecentlyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
