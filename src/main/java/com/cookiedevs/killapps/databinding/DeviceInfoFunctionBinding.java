/*
 * Holds typed references to the children of an already-inflated device-info row. bind looks up
 * five text views and a ViewStub under a given root by resource ID and hands them to the private
 * constructor. There is no inflate method, so callers must inflate the layout themselves and pass
 * its root to bind. Lookup stops at the first missing ID and reports that ID in a
 * NullPointerException.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

public final class DeviceInfoFunctionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Keeps the ViewStub itself, and inflating a ViewStub replaces it in the hierarchy, so after
   * inflation this reference no longer points at the visible content.
   */
  @NonNull
  public final ViewStub viewStub;

  private DeviceInfoFunctionBinding(@NonNull View rootView, @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUnit, @NonNull AppCompatTextView tvValue, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * IDs are checked in a fixed order: label, subtitle, title, unit, value, stub. Because id is
   * overwritten before each lookup, after a break it holds the one that failed. For example, a
   * layout lacking tv_unit passes three lookups, and the exception names tv_unit.
   */
  @NonNull
  public static DeviceInfoFunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_label;
      // findChildViewById searches below rootView and returns null if rootView is not a ViewGroup,
      // so a non-group root fails here.
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any root type is accepted.
      return new DeviceInfoFunctionBinding((View) rootView, tvLabel, tvSubTitle, tvTitle, tvUnit, tvValue, viewStub);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
