/*
 * Binds the activity_kill_quick layout: back and target images, scan and working-card containers,
 * four PAGView animation views, a ProgressBar and several text views. The ConstraintLayout root is
 * kept twice, privately as rootView and publicly as layoutRoot. inflate builds the tree
 * unattached, optionally adds it to a parent and passes it to bind. bind finds fifteen children by
 * id in a fixed order, stops at the first missing one with a NullPointerException naming its id,
 * and calls the private constructor only when all of them are present.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cookiedevs.killapps.R;
import org.libpag.PAGView;

public final class ActivityKillQuickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView killQuickBack;

  @NonNull
  public final ConstraintLayout killQuickCardWorking;

  @NonNull
  public final ConstraintLayout killQuickScan;

  @NonNull
  public final PAGView killQuickScanAnim;

  @NonNull
  public final AppCompatTextView killQuickScanLabelDot;

  @NonNull
  public final AppCompatImageView killTarget;

  @NonNull
  public final LinearLayoutCompat layoutKilling;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final PAGView pagResultAnim;

  @NonNull
  public final PAGView pagResultAnimBack;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final ProgressBar progressKill;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvWorkingNum;

  /**
   * Private, so only bind can build an instance, and only after every lookup has succeeded;
   * rootView and layoutRoot receive the same object.
   */
  private ActivityKillQuickBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView killQuickBack, @NonNull ConstraintLayout killQuickCardWorking, @NonNull ConstraintLayout killQuickScan, @NonNull PAGView killQuickScanAnim, @NonNull AppCompatTextView killQuickScanLabelDot, @NonNull AppCompatImageView killTarget, @NonNull LinearLayoutCompat layoutKilling, @NonNull ConstraintLayout layoutRoot, @NonNull PAGView pagResultAnim, @NonNull PAGView pagResultAnimBack, @NonNull PAGView pagView, @NonNull ProgressBar progressKill, @NonNull AppCompatTextView resultText, @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvPercent, @NonNull AppCompatTextView tvWorkingNum) {
    this.rootView = rootView;
    this.killQuickBack = killQuickBack;
    this.killQuickCardWorking = killQuickCardWorking;
    this.killQuickScan = killQuickScan;
    this.killQuickScanAnim = killQuickScanAnim;
    this.killQuickScanLabelDot = killQuickScanLabelDot;
    this.killTarget = killTarget;
    this.layoutKilling = layoutKilling;
    this.layoutRoot = layoutRoot;
    this.pagResultAnim = pagResultAnim;
    this.pagResultAnimBack = pagResultAnimBack;
    this.pagView = pagView;
    this.progressKill = progressKill;
    this.resultText = resultText;
    this.tvAppName = tvAppName;
    this.tvPercent = tvPercent;
    this.tvWorkingNum = tvWorkingNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKillQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKillQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to it, while attachToRoot false
    // defers attaching to the addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_kill_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKillQuickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to that lookup's id,
    // skipping the return and reaching the throw below.
    missingId: {
      // Lookups follow this fixed order, so when several views are missing only the earliest is
      // reported; if kill_target and tv_percent are both absent, the message names kill_target.
      id = R.id.kill_quick_back;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-view path.
      AppCompatImageView killQuickBack = ViewBindings.findChildViewById(rootView, id);
      if (killQuickBack == null) {
        break missingId;
      }

      id = R.id.kill_quick_card_working;
      ConstraintLayout killQuickCardWorking = ViewBindings.findChildViewById(rootView, id);
      if (killQuickCardWorking == null) {
        break missingId;
      }

      id = R.id.kill_quick_scan;
      ConstraintLayout killQuickScan = ViewBindings.findChildViewById(rootView, id);
      if (killQuickScan == null) {
        break missingId;
      }

      id = R.id.kill_quick_scan_anim;
      PAGView killQuickScanAnim = ViewBindings.findChildViewById(rootView, id);
      if (killQuickScanAnim == null) {
        break missingId;
      }

      id = R.id.kill_quick_scan_label_dot;
      AppCompatTextView killQuickScanLabelDot = ViewBindings.findChildViewById(rootView, id);
      if (killQuickScanLabelDot == null) {
        break missingId;
      }

      id = R.id.kill_target;
      AppCompatImageView killTarget = ViewBindings.findChildViewById(rootView, id);
      if (killTarget == null) {
        break missingId;
      }

      id = R.id.layout_killing;
      LinearLayoutCompat layoutKilling = ViewBindings.findChildViewById(rootView, id);
      if (layoutKilling == null) {
        break missingId;
      }

      // layoutRoot is taken from rootView itself, because findChildViewById searches only the
      // views below rootView. The cast sits between lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here even when a later view such as
      // pag_result_anim is also missing.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // pag_result_anim, pag_result_anim_back and result_text are also looked up by
      // ActivityScanResultBinding. Each name maps to one R.id constant across the app, and each
      // lookup is confined to its own rootView, so the two layouts do not interfere.
      id = R.id.pag_result_anim;
      PAGView pagResultAnim = ViewBindings.findChildViewById(rootView, id);
      if (pagResultAnim == null) {
        break missingId;
      }

      id = R.id.pag_result_anim_back;
      PAGView pagResultAnimBack = ViewBindings.findChildViewById(rootView, id);
      if (pagResultAnimBack == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.progress_kill;
      ProgressBar progressKill = ViewBindings.findChildViewById(rootView, id);
      if (progressKill == null) {
        break missingId;
      }

      id = R.id.result_text;
      AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // tv_working_num is the last lookup; reaching the return means all fifteen children were
      // found.
      id = R.id.tv_working_num;
      AppCompatTextView tvWorkingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingNum == null) {
        break missingId;
      }

      // The first argument and layoutRoot are the same cast of rootView, so getRoot() and the
      // layoutRoot field return one object.
      return new ActivityKillQuickBinding((ConstraintLayout) rootView, killQuickBack, killQuickCardWorking, killQuickScan, killQuickScanAnim, killQuickScanLabelDot, killTarget, layoutKilling, layoutRoot, pagResultAnim, pagResultAnimBack, pagView, progressKill, resultText, tvAppName, tvPercent, tvWorkingNum);
    }
    // getResourceName maps the int id back to its package:type/entry name, such as
    // <package>:id/kill_target if that image was missing, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
