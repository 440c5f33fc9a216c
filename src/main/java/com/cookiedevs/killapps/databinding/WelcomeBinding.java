/*
 * Inflates the welcome layout and binds a button, a content view and a toolbar under a
 * DrawerLayout root. bind looks up clear, content and toolbar by ID in that order and throws
 * NullPointerException naming the first one not found. The drawer field is not looked up: it is
 * the root itself, so root and drawer always refer to the same object.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final AppCompatButton clear;

  /**
   * Plain View, so the content can be any view type without a cast failing.
   */
  @NonNull
  public final View content;

  /**
   * Always the same instance as root, since bind takes both from rootView.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final Toolbar toolbar;

  public WelcomeBinding(@NonNull DrawerLayout root, @NonNull AppCompatButton clear, @NonNull View content,
      @NonNull DrawerLayout drawer, @NonNull Toolbar toolbar) {
    this.root = root;
    this.clear = clear;
    this.content = content;
    this.drawer = drawer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear;
      AppCompatButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No ID lookup here, so id is unchanged; a root that is not a DrawerLayout throws
      // ClassCastException here, before the toolbar check.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes rootView twice, once as root and once as drawer.
      return new WelcomeBinding((DrawerLayout) rootView, clear, content, drawer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
