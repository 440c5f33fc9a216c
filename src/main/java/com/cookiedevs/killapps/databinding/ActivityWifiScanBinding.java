/*
 * Binds the Wi-Fi scan screen: inflate builds R.layout.activity_wifi_scan, then bind finds every
 * required child by id and passes them to the private constructor. As a result, a binding exists
 * only once all of them have been found. Fields include three plain View containers, three PAGView
 * animations, five ScanItemView rows, and assorted text, image, button and toolbar views. getRoot
 * returns the FrameLayout at the top of the tree.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.forcestop.ui.widget.view.ScanItemView;

import com.cookiedevs.killapps.R;

import org.libpag.PAGView;

public final class ActivityWifiScanBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, and bind casts the passed view to that type.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout antiviralCard;
  @NonNull
  public final ImageView back;
  @NonNull
  public final Button buttonTurnOnWifi;
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final ImageView iconBig;
  @NonNull
  public final TextView infoTextContent;
  @NonNull
  public final TextView infoTextTitle;
  @NonNull
  public final Toolbar navigationBack;
  @NonNull
  public final PAGView pagResultAnim;
  @NonNull
  public final PAGView pagResultAnimBack;
  /**
   * The five result rows share one type and are looked up separately by result_item_1 to
   * result_item_5, so adding a row means a new field, a new constructor parameter and a new
   * lookup.
   */
  @NonNull
  public final ScanItemView resultItem1;
  @NonNull
  public final ScanItemView resultItem2;
  @NonNull
  public final ScanItemView resultItem3;
  @NonNull
  public final ScanItemView resultItem4;
  @NonNull
  public final ScanItemView resultItem5;
  @NonNull
  public final AppCompatTextView resultText;
  @NonNull
  public final TextView scanningText;
  @NonNull
  public final ImageView trustLookLogo;
  /**
   * These three are typed plain View, so only View methods such as setVisibility work on them
   * without a cast.
   */
  @NonNull
  public final View viewNoWifi;
  @NonNull
  public final View viewScaning;
  @NonNull
  public final View viewScanResult;
  @NonNull
  public final TextView warningText;
  @NonNull
  public final PAGView wifiScanAnim;
  /**
   * Private, so instances come only from bind, which ensures every field was found before the
   * object exists.
   */
  private ActivityWifiScanBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout antiviralCard,
      @NonNull ImageView back,
      @NonNull Button buttonTurnOnWifi,
      @NonNull LinearLayout containerLayout,
      @NonNull ImageView iconBig,
      @NonNull TextView infoTextContent,
      @NonNull TextView infoTextTitle,
      @NonNull Toolbar navigationBack,
      @NonNull PAGView pagResultAnim,
      @NonNull PAGView pagResultAnimBack,
      @NonNull ScanItemView resultItem1,
      @NonNull ScanItemView resultItem2,
      @NonNull ScanItemView resultItem3,
      @NonNull ScanItemView resultItem4,
      @NonNull ScanItemView resultItem5,
      @NonNull AppCompatTextView resultText,
      @NonNull TextView scanningText,
      @NonNull ImageView trustLookLogo,
      @NonNull View viewNoWifi,
      @NonNull View viewScaning,
      @NonNull View viewScanResult,
      @NonNull TextView warningText,
      @NonNull PAGView wifiScanAnim) {
    this.rootView = rootView;
    this.antiviralCard = antiviralCard;
    this.back = back;
    this.buttonTurnOnWifi = buttonTurnOnWifi;
    this.containerLayout = containerLayout;
    this.iconBig = iconBig;
    this.infoTextContent = infoTextContent;
    this.infoTextTitle = infoTextTitle;
    this.navigationBack = navigationBack;
    this.pagResultAnim = pagResultAnim;
    this.pagResultAnimBack = pagResultAnimBack;
    this.resultItem1 = resultItem1;
    this.resultItem2 = resultItem2;
    this.resultItem3 = resultItem3;
    this.resultItem4 = resultItem4;
    this.resultItem5 = resultItem5;
    this.resultText = resultText;
    this.scanningText = scanningText;
    this.trustLookLogo = trustLookLogo;
    this.viewNoWifi = viewNoWifi;
    this.viewScaning = viewScaning;
    this.viewScanResult = viewScanResult;
    this.warningText = warningText;
    this.wifiScanAnim = wifiScanAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_width and layout_height
    // into layout params; those are settled when the caller attaches the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // parent instead of the inflated root that bind has to receive.
    View root = inflater.inflate(R.layout.activity_wifi_scan, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block is the single exit for every failed lookup: break jumps past the return to
    // the throw, with id still holding the id that was just searched.
    missingId: {
      id = R.id.antiviral_card;
      // findChildViewById returns null when no view under the root carries the id. Its generic
      // return type means that a view of a different class fails with ClassCastException at this
      // assignment instead.
      LinearLayout antiviralCard = ViewBindings.findChildViewById(rootView, id);
      if (antiviralCard == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button_turn_on_wifi;
      Button buttonTurnOnWifi = ViewBindings.findChildViewById(rootView, id);
      if (buttonTurnOnWifi == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.icon_big;
      ImageView iconBig = ViewBindings.findChildViewById(rootView, id);
      if (iconBig == null) {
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

      // The layout must use the androidx Toolbar here; a platform android.widget.Toolbar with this
      // id would fail the cast.
      id = R.id.navigation_back;
      Toolbar navigationBack = ViewBindings.findChildViewById(rootView, id);
      if (navigationBack == null) {
        break missingId;
      }

      // Two result animations are looked up here, and wifi_scan_anim comes last in the sequence.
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

      id = R.id.result_item_1;
      ScanItemView resultItem1 = ViewBindings.findChildViewById(rootView, id);
      if (resultItem1 == null) {
        break missingId;
      }

      id = R.id.result_item_2;
      ScanItemView resultItem2 = ViewBindings.findChildViewById(rootView, id);
      if (resultItem2 == null) {
        break missingId;
      }

      id = R.id.result_item_3;
      ScanItemView resultItem3 = ViewBindings.findChildViewById(rootView, id);
      if (resultItem3 == null) {
        break missingId;
      }

      id = R.id.result_item_4;
      ScanItemView resultItem4 = ViewBindings.findChildViewById(rootView, id);
      if (resultItem4 == null) {
        break missingId;
      }

      id = R.id.result_item_5;
      ScanItemView resultItem5 = ViewBindings.findChildViewById(rootView, id);
      if (resultItem5 == null) {
        break missingId;
      }

      id = R.id.result_text;
      AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.scanning_text;
      TextView scanningText = ViewBindings.findChildViewById(rootView, id);
      if (scanningText == null) {
        break missingId;
      }

      id = R.id.trust_look_logo;
      ImageView trustLookLogo = ViewBindings.findChildViewById(rootView, id);
      if (trustLookLogo == null) {
        break missingId;
      }

      // Lookups continue in declaration order, so when several views are absent the exception
      // names the earliest one in this sequence.
      id = R.id.view_no_wifi;
      View viewNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (viewNoWifi == null) {
        break missingId;
      }

      id = R.id.view_scaning;
      View viewScaning = ViewBindings.findChildViewById(rootView, id);
      if (viewScaning == null) {
        break missingId;
      }

      id = R.id.view_scan_result;
      View viewScanResult = ViewBindings.findChildViewById(rootView, id);
      if (viewScanResult == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.wifi_scan_anim;
      PAGView wifiScanAnim = ViewBindings.findChildViewById(rootView, id);
      if (wifiScanAnim == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout's top view is not a FrameLayout.
      return new ActivityWifiScanBinding((FrameLayout) rootView, antiviralCard, back, buttonTurnOnWifi, containerLayout, iconBig, infoTextContent, infoTextTitle, navigationBack, pagResultAnim, pagResultAnimBack, resultItem1, resultItem2, resultItem3, resultItem4, resultItem5, resultText, scanningText, trustLookLogo, viewNoWifi, viewScaning, viewScanResult, warningText, wifiScanAnim);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a layout
    // without back produces a message ending in the package name followed by :id/back.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as NullPointerException rather than an inflation error, so code that wants
    // to catch a binding failure has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
