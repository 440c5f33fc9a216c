/*
 * Binds the whitelist_header_item layout, a FrameLayout root around one ListGroupHeader, for the
 * header rows of the whitelist list. inflate builds the layout and passes its root to bind. bind
 * looks up the header by id and throws a NullPointerException that names the id when the header is
 * absent.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.forcestop.ui.widget.view.ListGroupHeader;
import com.cookiedevs.killapps.R;

public final class WhitelistHeaderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListGroupHeader header;

  public WhitelistHeaderItemBinding(@NonNull FrameLayout rootView, @NonNull ListGroupHeader header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhitelistHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhitelistHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only after inflation, so a parent still supplies layout params
    // even when the row is returned detached, as RecyclerView rows must be.
    View root = inflater.inflate(R.layout.whitelist_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhitelistHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      ListGroupHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new WhitelistHeaderItemBinding((FrameLayout) rootView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
