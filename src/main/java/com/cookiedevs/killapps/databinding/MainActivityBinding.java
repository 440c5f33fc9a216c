/*
 * Holds typed references to the views of the main_activity layout so callers can avoid repeated
 * lookups. Either inflate overload inflates the layout and hands its root to bind. bind looks up
 * each required child by ID in a fixed order and binds the two nested sections through their own
 * bind methods. Only after every lookup succeeds does it build the instance. A missing view stops
 * the lookup at the first gap and raises an exception naming that ID, so no partly filled binding
 * is returned from bind.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.cookiedevs.killapps.R;

/**
 * Every field is final and set only by the constructor, which does no checks of its own, so code
 * that calls it directly must supply non-null views itself.
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView contentEmpty;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final TextView exitEditMode;

  @NonNull
  public final AppCompatImageView icDrawer;

  @NonNull
  public final AppCompatImageView icWhiteList;

  @NonNull
  public final AppCompatButton killAllButton;

  @NonNull
  public final AppCompatButton killQuickButton;

  @NonNull
  public final Group maskGroup;

  @NonNull
  public final AppCompatButton maskOk;

  @NonNull
  public final RecyclerView recyclerRunningApps;

  @NonNull
  public final TextView runningAppsNum;

  @NonNull
  public final LinearLayout runningAppsNumParent;

  @NonNull
  public final AppCompatImageView toTop;

  /**
   * Created by MainFunctionBarBinding.bind on the view found under R.id.function_bar, so that
   * section's children were checked as well.
   */
  @NonNull
  public final MainFunctionBarBinding functionBar;

  /**
   * Created by MainSlideMenuBinding.bind on the view found under R.id.slide_menu, so the menu's
   * children were checked as well.
   */
  @NonNull
  public final MainSlideMenuBinding slideMenu;

  public MainActivityBinding(@NonNull FrameLayout root, @NonNull TextView contentEmpty, @NonNull DrawerLayout drawer, @NonNull TextView exitEditMode, @NonNull AppCompatImageView icDrawer, @NonNull AppCompatImageView icWhiteList, @NonNull AppCompatButton killAllButton, @NonNull AppCompatButton killQuickButton, @NonNull Group maskGroup, @NonNull AppCompatButton maskOk, @NonNull RecyclerView recyclerRunningApps, @NonNull TextView runningAppsNum, @NonNull LinearLayout runningAppsNumParent, @NonNull AppCompatImageView toTop, @NonNull MainFunctionBarBinding functionBar, @NonNull MainSlideMenuBinding slideMenu) {
    this.root = root;
    this.contentEmpty = contentEmpty;
    this.drawer = drawer;
    this.exitEditMode = exitEditMode;
    this.icDrawer = icDrawer;
    this.icWhiteList = icWhiteList;
    this.killAllButton = killAllButton;
    this.killQuickButton = killQuickButton;
    this.maskGroup = maskGroup;
    this.maskOk = maskOk;
    this.recyclerRunningApps = recyclerRunningApps;
    this.runningAppsNum = runningAppsNum;
    this.runningAppsNumParent = runningAppsNumParent;
    this.toTop = toTop;
    this.functionBar = functionBar;
    this.slideMenu = slideMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true LayoutInflater returns the parent
    // instead of the new root, and bind needs the layout's own root; the explicit addView below
    // does the attaching instead.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the labeled block knows which view
    // was absent.
    int id;
    // Any break leaves this block, skips the return and falls through to the exception; the block
    // otherwise always ends in return.
    missingId: {
      id = R.id.content_empty;
      // findChildViewById searches below rootView, and the first null ends the search, so later
      // IDs go unchecked. Example: with drawer present but exit_edit_mode absent, id still holds
      // R.id.exit_edit_mode when the message is built.
      TextView contentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contentEmpty == null) {
        break missingId;
      }

      id = R.id.drawer;
      DrawerLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.exit_edit_mode;
      TextView exitEditMode = ViewBindings.findChildViewById(rootView, id);
      if (exitEditMode == null) {
        break missingId;
      }

      id = R.id.ic_drawer;
      AppCompatImageView icDrawer = ViewBindings.findChildViewById(rootView, id);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.ic_white_list;
      AppCompatImageView icWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (icWhiteList == null) {
        break missingId;
      }

      id = R.id.kill_all_button;
      AppCompatButton killAllButton = ViewBindings.findChildViewById(rootView, id);
      if (killAllButton == null) {
        break missingId;
      }

      id = R.id.kill_quick_button;
      AppCompatButton killQuickButton = ViewBindings.findChildViewById(rootView, id);
      if (killQuickButton == null) {
        break missingId;
      }

      id = R.id.mask_group;
      Group maskGroup = ViewBindings.findChildViewById(rootView, id);
      if (maskGroup == null) {
        break missingId;
      }

      id = R.id.mask_ok;
      AppCompatButton maskOk = ViewBindings.findChildViewById(rootView, id);
      if (maskOk == null) {
        break missingId;
      }

      id = R.id.recycler_running_apps;
      RecyclerView recyclerRunningApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRunningApps == null) {
        break missingId;
      }

      id = R.id.running_apps_num;
      TextView runningAppsNum = ViewBindings.findChildViewById(rootView, id);
      if (runningAppsNum == null) {
        break missingId;
      }

      id = R.id.running_apps_num_parent;
      LinearLayout runningAppsNumParent = ViewBindings.findChildViewById(rootView, id);
      if (runningAppsNumParent == null) {
        break missingId;
      }

      id = R.id.to_top;
      AppCompatImageView toTop = ViewBindings.findChildViewById(rootView, id);
      if (toTop == null) {
        break missingId;
      }

      id = R.id.function_bar;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View functionBarView = ViewBindings.findChildViewById(rootView, id);
      if (functionBarView == null) {
        break missingId;
      }
      // This call throws its own exception if a function bar child is missing, so the message then
      // names an ID inside that section.
      MainFunctionBarBinding functionBar = MainFunctionBarBinding.bind(functionBarView);

      id = R.id.slide_menu;
      View slideMenuView = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuView == null) {
        break missingId;
      }
      MainSlideMenuBinding slideMenu = MainSlideMenuBinding.bind(slideMenuView);

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new MainActivityBinding((FrameLayout) rootView, contentEmpty, drawer, exitEditMode, icDrawer, icWhiteList, killAllButton, killQuickButton, maskGroup, maskOk, recyclerRunningApps, runningAppsNum, runningAppsNumParent, toTop, functionBar, slideMenu);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
