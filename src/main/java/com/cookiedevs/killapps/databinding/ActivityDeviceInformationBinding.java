/*
 * Binds the activity_device_information layout: nine DeviceInfoBasicItemView rows, four
 * DeviceInfoFunctionView items and the icBack image, held in public final fields beside a private
 * ConstraintLayout root. inflate creates the view tree without attaching it, optionally adds it to
 * a parent, and hands it to bind. bind looks up each child by id in a fixed order and calls the
 * private constructor only when all are present. A missing view stops the lookups at once with a
 * NullPointerException naming that id, so a built instance never holds a null view.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.forcestop.ui.widget.view.DeviceInfoBasicItemView;
import app.forcestop.ui.widget.view.DeviceInfoFunctionView;
import com.cookiedevs.killapps.R;

public final class ActivityDeviceInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceInfoBasicItemView basicAndroidVersion;

  @NonNull
  public final DeviceInfoBasicItemView basicBrand;

  @NonNull
  public final DeviceInfoBasicItemView basicCpu;

  @NonNull
  public final DeviceInfoBasicItemView basicFrontCamera;

  @NonNull
  public final DeviceInfoBasicItemView basicModel;

  @NonNull
  public final DeviceInfoBasicItemView basicRan;

  @NonNull
  public final DeviceInfoBasicItemView basicRearCamera;

  @NonNull
  public final DeviceInfoBasicItemView basicResolution;

  @NonNull
  public final DeviceInfoBasicItemView basicStorage;

  @NonNull
  public final DeviceInfoFunctionView functionBattery;

  @NonNull
  public final DeviceInfoFunctionView functionCpu;

  @NonNull
  public final DeviceInfoFunctionView functionRam;

  @NonNull
  public final DeviceInfoFunctionView functionStorage;

  @NonNull
  public final AppCompatImageView icBack;

  /**
   * Private, so bind is the only way to get an instance and every field comes from one pass of
   * successful lookups.
   */
  private ActivityDeviceInformationBinding(@NonNull ConstraintLayout rootView, @NonNull DeviceInfoBasicItemView basicAndroidVersion, @NonNull DeviceInfoBasicItemView basicBrand, @NonNull DeviceInfoBasicItemView basicCpu, @NonNull DeviceInfoBasicItemView basicFrontCamera, @NonNull DeviceInfoBasicItemView basicModel, @NonNull DeviceInfoBasicItemView basicRan, @NonNull DeviceInfoBasicItemView basicRearCamera, @NonNull DeviceInfoBasicItemView basicResolution, @NonNull DeviceInfoBasicItemView basicStorage, @NonNull DeviceInfoFunctionView functionBattery, @NonNull DeviceInfoFunctionView functionCpu, @NonNull DeviceInfoFunctionView functionRam, @NonNull DeviceInfoFunctionView functionStorage, @NonNull AppCompatImageView icBack) {
    this.rootView = rootView;
    this.basicAndroidVersion = basicAndroidVersion;
    this.basicBrand = basicBrand;
    this.basicCpu = basicCpu;
    this.basicFrontCamera = basicFrontCamera;
    this.basicModel = basicModel;
    this.basicRan = basicRan;
    this.basicRearCamera = basicRearCamera;
    this.basicResolution = basicResolution;
    this.basicStorage = basicStorage;
    this.functionBattery = functionBattery;
    this.functionCpu = functionCpu;
    this.functionRam = functionRam;
    this.functionStorage = functionStorage;
    this.icBack = icBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params for
    // that parent while leaving the attach step to the check below; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the constructor
    // call and lands on the throw, with id left at the id of the view that was not found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one is
      // reported; if both basic_cpu and ic_back are absent, the message names basic_cpu.
      id = R.id.basic_android_version;
      // The generic result is cast to DeviceInfoBasicItemView on assignment, so a view of another
      // class under this id throws ClassCastException instead of taking the missing-view path.
      DeviceInfoBasicItemView basicAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (basicAndroidVersion == null) {
        break missingId;
      }

      id = R.id.basic_brand;
      DeviceInfoBasicItemView basicBrand = ViewBindings.findChildViewById(rootView, id);
      if (basicBrand == null) {
        break missingId;
      }

      id = R.id.basic_cpu;
      DeviceInfoBasicItemView basicCpu = ViewBindings.findChildViewById(rootView, id);
      if (basicCpu == null) {
        break missingId;
      }

      id = R.id.basic_front_camera;
      DeviceInfoBasicItemView basicFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (basicFrontCamera == null) {
        break missingId;
      }

      id = R.id.basic_model;
      DeviceInfoBasicItemView basicModel = ViewBindings.findChildViewById(rootView, id);
      if (basicModel == null) {
        break missingId;
      }

      id = R.id.basic_ran;
      DeviceInfoBasicItemView basicRan = ViewBindings.findChildViewById(rootView, id);
      if (basicRan == null) {
        break missingId;
      }

      id = R.id.basic_rear_camera;
      DeviceInfoBasicItemView basicRearCamera = ViewBindings.findChildViewById(rootView, id);
      if (basicRearCamera == null) {
        break missingId;
      }

      id = R.id.basic_resolution;
      DeviceInfoBasicItemView basicResolution = ViewBindings.findChildViewById(rootView, id);
      if (basicResolution == null) {
        break missingId;
      }

      id = R.id.basic_storage;
      DeviceInfoBasicItemView basicStorage = ViewBindings.findChildViewById(rootView, id);
      if (basicStorage == null) {
        break missingId;
      }

      id = R.id.function_battery;
      DeviceInfoFunctionView functionBattery = ViewBindings.findChildViewById(rootView, id);
      if (functionBattery == null) {
        break missingId;
      }

      id = R.id.function_cpu;
      DeviceInfoFunctionView functionCpu = ViewBindings.findChildViewById(rootView, id);
      if (functionCpu == null) {
        break missingId;
      }

      id = R.id.function_ram;
      DeviceInfoFunctionView functionRam = ViewBindings.findChildViewById(rootView, id);
      if (functionRam == null) {
        break missingId;
      }

      id = R.id.function_storage;
      DeviceInfoFunctionView functionStorage = ViewBindings.findChildViewById(rootView, id);
      if (functionStorage == null) {
        break missingId;
      }

      // ic_back is checked last; reaching the return below means all fourteen lookups succeeded.
      id = R.id.ic_back;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after every child lookup has passed.
      return new ActivityDeviceInformationBinding((ConstraintLayout) rootView, basicAndroidVersion, basicBrand, basicCpu, basicFrontCamera, basicModel, basicRan, basicRearCamera, basicResolution, basicStorage, functionBattery, functionCpu, functionRam, functionStorage, icBack);
    }
    // getResourceName turns the int id back into its package:type/entry name, such as
    // <package>:id/basic_cpu when that row was missing, so the message names the view rather than
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
