/*
 * Wraps the function_reslut_template_page_layout layout so callers reach its container, two icons,
 * title and content texts and toolbar through typed final fields instead of repeated ID lookups.
 * Either inflate overload creates the view tree and hands the root to bind, which looks up each
 * required child in a fixed order and builds the instance. bind can also be called on a root
 * inflated elsewhere. Once built, the object only holds references, and getRoot returns the top
 * LinearLayoutCompat.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cookiedevs.killapps.R;

public final class FunctionReslutTemplatePageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final AppCompatImageView iconA;

  @NonNull
  public final AppCompatImageView iconB;

  @NonNull
  public final AppCompatTextView infoTextContent;

  @NonNull
  public final AppCompatTextView infoTextTitle;

  @NonNull
  public final Toolbar navigationBack;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FunctionReslutTemplatePageLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat containerLayout, @NonNull AppCompatImageView iconA, @NonNull AppCompatImageView iconB, @NonNull AppCompatTextView infoTextContent, @NonNull AppCompatTextView infoTextTitle, @NonNull Toolbar navigationBack) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.iconA = iconA;
    this.iconB = iconB;
    this.infoTextContent = infoTextContent;
    this.infoTextTitle = infoTextTitle;
    this.navigationBack = navigationBack;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionReslutTemplatePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so a caller that later adds the root to a container must set layout params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionReslutTemplatePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, so bind always receives
    // the layout's own root while parent only supplies layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.function_reslut_template_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionReslutTemplatePageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labelled block to one shared error path, and id still
    // holds the ID that failed.
    missingId: {
      id = R.id.container_layout;
      LinearLayoutCompat containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.icon_a;
      AppCompatImageView iconA = ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }

      id = R.id.icon_b;
      AppCompatImageView iconB = ViewBindings.findChildViewById(rootView, id);
      if (iconB == null) {
        break missingId;
      }

      id = R.id.info_text_content;
      AppCompatTextView infoTextContent = ViewBindings.findChildViewById(rootView, id);
      if (infoTextContent == null) {
        break missingId;
      }

      id = R.id.info_text_title;
      AppCompatTextView infoTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTextTitle == null) {
        break missingId;
      }

      id = R.id.navigation_back;
      Toolbar navigationBack = ViewBindings.findChildViewById(rootView, id);
      if (navigationBack == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type throws ClassCastException here
      // even after all children were found.
      return new FunctionReslutTemplatePageLayoutBinding((LinearLayoutCompat) rootView, containerLayout, iconA, iconB, infoTextContent, infoTextTitle, navigationBack);
    }
    // Lookups run in field order and stop at the first miss. If container_layout and icon_a are
    // found but icon_b is not, the message carries icon_b's resource name and the later IDs are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
