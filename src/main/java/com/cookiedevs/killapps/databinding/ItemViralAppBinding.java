/*
 * Binds a list row for one app: an icon, a name, a package, the category, family and
 * appVirusGradle texts, an uninstall button and a detectedBy text, all under a LinearLayout. There
 * is no inflate here, so the row must be inflated elsewhere and its root passed to bind. bind
 * looks up the eight children in field order, stops at the first one absent and throws with its
 * resource name. Otherwise it returns an instance whose fields stay fixed for its lifetime.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cookiedevs.killapps.R;

public final class ItemViralAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appPkg;

  @NonNull
  public final TextView appVirusCategory;

  @NonNull
  public final TextView appVirusFamily;

  @NonNull
  public final TextView appVirusGradle;

  @NonNull
  public final Button appVirusUninstall;

  @NonNull
  public final TextView detectedBy;

  /**
   * Private, so bind is the only way in, and every argument it passes has already passed its null
   * check.
   */
  private ItemViralAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull TextView appPkg, @NonNull TextView appVirusCategory,
      @NonNull TextView appVirusFamily, @NonNull TextView appVirusGradle,
      @NonNull Button appVirusUninstall, @NonNull TextView detectedBy) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appPkg = appPkg;
    this.appVirusCategory = appVirusCategory;
    this.appVirusFamily = appVirusFamily;
    this.appVirusGradle = appVirusGradle;
    this.appVirusUninstall = appVirusUninstall;
    this.detectedBy = detectedBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViralAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block on any null skips the constructor call and falls through to the
    // shared exception, with id left at the lookup that failed.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_pkg;
      TextView appPkg = ViewBindings.findChildViewById(rootView, id);
      if (appPkg == null) {
        break missingId;
      }

      id = R.id.app_virus_category;
      TextView appVirusCategory = ViewBindings.findChildViewById(rootView, id);
      if (appVirusCategory == null) {
        break missingId;
      }

      id = R.id.app_virus_family;
      TextView appVirusFamily = ViewBindings.findChildViewById(rootView, id);
      if (appVirusFamily == null) {
        break missingId;
      }

      id = R.id.app_virus_gradle;
      TextView appVirusGradle = ViewBindings.findChildViewById(rootView, id);
      if (appVirusGradle == null) {
        break missingId;
      }

      id = R.id.app_virus_uninstall;
      // The result is assigned as a Button, so a view with this ID of an unrelated class fails
      // with ClassCastException rather than the missing-view error.
      Button appVirusUninstall = ViewBindings.findChildViewById(rootView, id);
      if (appVirusUninstall == null) {
        break missingId;
      }

      id = R.id.detected_by;
      TextView detectedBy = ViewBindings.findChildViewById(rootView, id);
      if (detectedBy == null) {
        break missingId;
      }

      return new ItemViralAppBinding((LinearLayout) rootView, appIcon, appName, appPkg,
          appVirusCategory, appVirusFamily, appVirusGradle, appVirusUninstall, detectedBy);
    }
    // For example, if app_virus_family is absent, the four lookups before it succeed, id holds
    // app_virus_family, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
