/*
 * Binds the activity_scan_result layout: three ScanItemView rows, two PAGView animations, a
 * FrameLayout, a NestedScrollView, three LinearLayoutCompat containers, four AppCompatTextViews
 * and a back image, fifteen views beside a private ConstraintLayout root. inflate creates the tree
 * unattached, optionally adds it to a parent, and passes it to bind. bind finds each child by id
 * in a fixed order and reaches the private constructor only when none is missing. The first absent
 * view ends the lookups with a NullPointerException naming its id, so a built instance never holds
 * a null field.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.forcestop.ui.widget.view.ScanItemView;
import com.cookiedevs.killapps.R;
import org.libpag.PAGView;

public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat footerView;

  @NonNull
  public final PAGView pagResultAnim;

  @NonNull
  public final PAGView pagResultAnimBack;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final LinearLayoutCompat recommendLayout;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final NestedScrollView resultView;

  @NonNull
  public final AppCompatImageView scanResultBack;

  @NonNull
  public final AppCompatTextView scanResultKillNow;

  @NonNull
  public final ScanItemView scanResultRamUsage;

  @NonNull
  public final ScanItemView scanResultRunningApps;

  @NonNull
  public final LinearLayoutCompat scanResultSuggest;

  @NonNull
  public final AppCompatTextView scanResultSuggestLabel;

  @NonNull
  public final ScanItemView scanResultTemperature;

  @NonNull
  public final AppCompatTextView scanTime;

  /**
   * Private, so instances come only from bind, after all fifteen lookups have succeeded.
   */
  private ActivityScanResultBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat footerView, @NonNull PAGView pagResultAnim, @NonNull PAGView pagResultAnimBack, @NonNull FrameLayout progressView, @NonNull LinearLayoutCompat recommendLayout, @NonNull AppCompatTextView resultText, @NonNull NestedScrollView resultView, @NonNull AppCompatImageView scanResultBack, @NonNull AppCompatTextView scanResultKillNow, @NonNull ScanItemView scanResultRamUsage, @NonNull ScanItemView scanResultRunningApps, @NonNull LinearLayoutCompat scanResultSuggest, @NonNull AppCompatTextView scanResultSuggestLabel, @NonNull ScanItemView scanResultTemperature, @NonNull AppCompatTextView scanTime) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.pagResultAnim = pagResultAnim;
    this.pagResultAnimBack = pagResultAnimBack;
    this.progressView = progressView;
    this.recommendLayout = recommendLayout;
    this.resultText = resultText;
    this.resultView = resultView;
    this.scanResultBack = scanResultBack;
    this.scanResultKillNow = scanResultKillNow;
    this.scanResultRamUsage = scanResultRamUsage;
    this.scanResultRunningApps = scanResultRunningApps;
    this.scanResultSuggest = scanResultSuggest;
    this.scanResultSuggestLabel = scanResultSuggestLabel;
    this.scanResultTemperature = scanResultTemperature;
    this.scanTime = scanTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while attachToRoot false
    // leaves attaching to the addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that lookup's id,
    // skipping the constructor call and reaching the throw.
    missingId: {
      // Lookups run in this order, so only the earliest missing view is reported; if both
      // footer_view and scan_time are absent, the message names footer_view.
      id = R.id.footer_view;
      LinearLayoutCompat footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The same id names are looked up by ActivityKillQuickBinding. Each name is one R.id
      // constant across the app, and each lookup searches only below its own rootView, so the two
      // layouts do not clash.
      id = R.id.pag_result_anim;
      // The generic result is cast to PAGView on assignment, so a view of another class under this
      // id throws ClassCastException rather than taking the missing-view path.
      PAGView pagResultAnim = ViewBindings.findChildViewById(rootView, id);
      if (pagResultAnim == null) {
        break missingId;
      }

      id = R.id.pag_result_anim_back;
      PAGView pagResultAnimBack = ViewBindings.findChildViewById(rootView, id);
      if (pagResultAnimBack == null) {
        break missingId;
      }

      id = R.id.progress_view;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      LinearLayoutCompat recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.result_text;
      AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.result_view;
      NestedScrollView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.scan_result_back;
      AppCompatImageView scanResultBack = ViewBindings.findChildViewById(rootView, id);
      if (scanResultBack == null) {
        break missingId;
      }

      id = R.id.scan_result_kill_now;
      AppCompatTextView scanResultKillNow = ViewBindings.findChildViewById(rootView, id);
      if (scanResultKillNow == null) {
        break missingId;
      }

      id = R.id.scan_result_ram_usage;
      ScanItemView scanResultRamUsage = ViewBindings.findChildViewById(rootView, id);
      if (scanResultRamUsage == null) {
        break missingId;
      }

      id = R.id.scan_result_running_apps;
      ScanItemView scanResultRunningApps = ViewBindings.findChildViewById(rootView, id);
      if (scanResultRunningApps == null) {
        break missingId;
      }

      id = R.id.scan_result_suggest;
      LinearLayoutCompat scanResultSuggest = ViewBindings.findChildViewById(rootView, id);
      if (scanResultSuggest == null) {
        break missingId;
      }

      id = R.id.scan_result_suggest_label;
      AppCompatTextView scanResultSuggestLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanResultSuggestLabel == null) {
        break missingId;
      }

      id = R.id.scan_result_temperature;
      ScanItemView scanResultTemperature = ViewBindings.findChildViewById(rootView, id);
      if (scanResultTemperature == null) {
        break missingId;
      }

      // scan_time is the last lookup; reaching the return means all fifteen children are present.
      id = R.id.scan_time;
      AppCompatTextView scanTime = ViewBindings.findChildViewById(rootView, id);
      if (scanTime == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after every child has been found.
      return new ActivityScanResultBinding((ConstraintLayout) rootView, footerView, pagResultAnim, pagResultAnimBack, progressView, recommendLayout, resultText, resultView, scanResultBack, scanResultKillNow, scanResultRamUsage, scanResultRunningApps, scanResultSuggest, scanResultSuggestLabel, scanResultTemperature, scanTime);
    }
    // getResourceName maps the int id back to its package:type/entry name, such as
    // <package>:id/footer_view when that container was missing, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
