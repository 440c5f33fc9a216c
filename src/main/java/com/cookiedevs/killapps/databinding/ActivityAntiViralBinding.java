/*
 * Gives typed access to 22 required views of a layout whose root must be a FrameLayout. bind is
 * the only way to build one, since the constructor is private, and there is no inflate helper: the
 * caller inflates the layout and passes its root. bind looks the ids up in a fixed order and stops
 * at the first one absent, reporting that id's resource name in a NullPointerException; when all
 * are found it stores each view in a final field.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.forcestop.ui.widget.view.ScanItemView;

import com.cookiedevs.killapps.R;

import org.libpag.PAGView;

public final class ActivityAntiViralBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout antiviralCard;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView explain;

  @NonNull
  public final ImageView iconBig;

  @NonNull
  public final ImageView iconSmall;

  @NonNull
  public final TextView infoTextContent;

  @NonNull
  public final TextView infoTextTitle;

  @NonNull
  public final Toolbar navigationBack;

  /**
   * Three of the fields are PAGView from org.libpag; like every field here, bind fails if its id
   * is absent.
   */
  @NonNull
  public final PAGView pagResultAnim;

  @NonNull
  public final PAGView pagResultAnimBack;

  @NonNull
  public final RecyclerView recyclerRiskApps;

  /**
   * ScanItemView is the app's own view class; three result item fields use it, and the view under
   * each of their ids must be of that class.
   */
  @NonNull
  public final ScanItemView resultItemMalware;

  @NonNull
  public final ScanItemView resultItemRisk;

  @NonNull
  public final ScanItemView resultItemSafe;

  /**
   * resultLayout and viewScaning are typed as plain View, so the view behind these ids may be of
   * any class.
   */
  @NonNull
  public final View resultLayout;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final TextView scanProgress;

  @NonNull
  public final TextView scanningAppText;

  @NonNull
  public final ImageView trustLookLogo;

  @NonNull
  public final View viewScaning;

  @NonNull
  public final PAGView wifiScanAnim;

  /**
   * Private: instances come only from bind, after every lookup succeeded, so no field is ever
   * null.
   */
  private ActivityAntiViralBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout antiviralCard,
      @NonNull ImageView back, @NonNull LinearLayout containerLayout, @NonNull ImageView explain,
      @NonNull ImageView iconBig, @NonNull ImageView iconSmall, @NonNull TextView infoTextContent,
      @NonNull TextView infoTextTitle, @NonNull Toolbar navigationBack,
      @NonNull PAGView pagResultAnim, @NonNull PAGView pagResultAnimBack,
      @NonNull RecyclerView recyclerRiskApps, @NonNull ScanItemView resultItemMalware,
      @NonNull ScanItemView resultItemRisk, @NonNull ScanItemView resultItemSafe,
      @NonNull View resultLayout, @NonNull AppCompatTextView resultText,
      @NonNull TextView scanProgress, @NonNull TextView scanningAppText,
      @NonNull ImageView trustLookLogo, @NonNull View viewScaning, @NonNull PAGView wifiScanAnim) {
    this.rootView = rootView;
    this.antiviralCard = antiviralCard;
    this.back = back;
    this.containerLayout = containerLayout;
    this.explain = explain;
    this.iconBig = iconBig;
    this.iconSmall = iconSmall;
    this.infoTextContent = infoTextContent;
    this.infoTextTitle = infoTextTitle;
    this.navigationBack = navigationBack;
    this.pagResultAnim = pagResultAnim;
    this.pagResultAnimBack = pagResultAnimBack;
    this.recyclerRiskApps = recyclerRiskApps;
    this.resultItemMalware = resultItemMalware;
    this.resultItemRisk = resultItemRisk;
    this.resultItemSafe = resultItemSafe;
    this.resultLayout = resultLayout;
    this.resultText = resultText;
    this.scanProgress = scanProgress;
    this.scanningAppText = scanningAppText;
    this.trustLookLogo = trustLookLogo;
    this.viewScaning = viewScaning;
    this.wifiScanAnim = wifiScanAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received as its root argument.
    return rootView;
  }

  /**
   * Needs a root that holds every id below it and is itself a FrameLayout; for a view that breaks
   * either rule it throws instead of returning.
   */
  @NonNull
  public static ActivityAntiViralBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this labeled block skips the return and falls through to the shared error path
    // below.
    missingId: {
      id = R.id.antiviral_card;
      // The generic lookup result is cast to the declared type on assignment, so a view of a
      // different class under this id throws ClassCastException, not the missing-view error.
      LinearLayout antiviralCard = ViewBindings.findChildViewById(rootView, id);
      if (antiviralCard == null) {
        break missingId;
      }

      // Lookups run in this fixed order: if both back and explain were missing, only back would be
      // named.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.explain;
      ImageView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.icon_big;
      ImageView iconBig = ViewBindings.findChildViewById(rootView, id);
      if (iconBig == null) {
        break missingId;
      }

      id = R.id.icon_small;
      ImageView iconSmall = ViewBindings.findChildViewById(rootView, id);
      if (iconSmall == null) {
        break missingId;
      }

      id = R.id.info_text_content;
      TextView infoTextContent = ViewBindings.findChildViewById(rootView, id);
      if (infoTextContent == null) {
        break missingId;
      }

      id = R.id.info_text_title;
      TextView infoTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTextTitle == null) {
        break missingId;
      }

      id = R.id.navigation_back;
      // Toolbar here is the AndroidX appcompat class, so a framework Toolbar under this id fails
      // the cast on assignment.
      Toolbar navigationBack = ViewBindings.findChildViewById(rootView, id);
      if (navigationBack == null) {
        break missingId;
      }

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

      id = R.id.recycler_risk_apps;
      // recyclerRiskApps is bound only as a view; nothing here sets its adapter or layout manager.
      RecyclerView recyclerRiskApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRiskApps == null) {
        break missingId;
      }

      id = R.id.result_item_malware;
      ScanItemView resultItemMalware = ViewBindings.findChildViewById(rootView, id);
      if (resultItemMalware == null) {
        break missingId;
      }

      id = R.id.result_item_risk;
      ScanItemView resultItemRisk = ViewBindings.findChildViewById(rootView, id);
      if (resultItemRisk == null) {
        break missingId;
      }

      id = R.id.result_item_safe;
      ScanItemView resultItemSafe = ViewBindings.findChildViewById(rootView, id);
      if (resultItemSafe == null) {
        break missingId;
      }

      id = R.id.result_layout;
      View resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_text;
      AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.scan_progress;
      TextView scanProgress = ViewBindings.findChildViewById(rootView, id);
      if (scanProgress == null) {
        break missingId;
      }

      id = R.id.scanning_app_text;
      TextView scanningAppText = ViewBindings.findChildViewById(rootView, id);
      if (scanningAppText == null) {
        break missingId;
      }

      id = R.id.trust_look_logo;
      ImageView trustLookLogo = ViewBindings.findChildViewById(rootView, id);
      if (trustLookLogo == null) {
        break missingId;
      }

      id = R.id.view_scaning;
      View viewScaning = ViewBindings.findChildViewById(rootView, id);
      if (viewScaning == null) {
        break missingId;
      }

      id = R.id.wifi_scan_anim;
      PAGView wifiScanAnim = ViewBindings.findChildViewById(rootView, id);
      if (wifiScanAnim == null) {
        break missingId;
      }

      // The root is cast without a check after all 22 lookups succeed, so a root that is not a
      // FrameLayout throws ClassCastException only here.
      return new ActivityAntiViralBinding((FrameLayout) rootView, antiviralCard, back,
          containerLayout, explain, iconBig, iconSmall, infoTextContent, infoTextTitle,
          navigationBack, pagResultAnim, pagResultAnimBack, recyclerRiskApps, resultItemMalware,
          resultItemRisk, resultItemSafe, resultLayout, resultText, scanProgress, scanningAppText,
          trustLookLogo, viewScaning, wifiScanAnim);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
