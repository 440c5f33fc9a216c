/*
 * Holds typed references to the views of the virus-information screen: cards, a back image, and
 * text views, several of which come in numbered pairs. Nothing here inflates or searches; the
 * constructor only stores what it is given. The caller must therefore take every view from the
 * same tree whose root it passes, and getRoot returns that root for attaching.
 */
package com.cookiedevs.killapps.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** Binding of activity_virus_information; ViralInformationActivity builds it by hand. */
public final class ActivityVirusInformationBinding implements ViewBinding {
  /**
   * Kept private and typed ConstraintLayout; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardVirus0;

  @NonNull
  public final MaterialCardView cardVirus1;

  @NonNull
  public final MaterialCardView cardVirusFamilyName;

  /**
   * The dot views are cards rather than plain views, so callers can use MaterialCardView methods
   * on them without a cast.
   */
  @NonNull
  public final MaterialCardView dotMalware;

  @NonNull
  public final MaterialCardView dotRisks;

  @NonNull
  public final MaterialCardView dotSafety;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvMalware;

  @NonNull
  public final AppCompatTextView tvRisks;

  @NonNull
  public final AppCompatTextView tvSafety;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVirusFamilyName1;

  @NonNull
  public final AppCompatTextView tvVirusFamilyName2;

  @NonNull
  public final AppCompatTextView tvVirusLevel1;

  @NonNull
  public final AppCompatTextView tvVirusLevel2;

  @NonNull
  public final AppCompatTextView tvVirusLimited1;

  @NonNull
  public final AppCompatTextView tvVirusLimited2;

  public ActivityVirusInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardVirus0, @NonNull MaterialCardView cardVirus1,
      @NonNull MaterialCardView cardVirusFamilyName, @NonNull MaterialCardView dotMalware,
      @NonNull MaterialCardView dotRisks, @NonNull MaterialCardView dotSafety,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvMalware,
      @NonNull AppCompatTextView tvRisks, @NonNull AppCompatTextView tvSafety,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVirusFamilyName1,
      @NonNull AppCompatTextView tvVirusFamilyName2, @NonNull AppCompatTextView tvVirusLevel1,
      @NonNull AppCompatTextView tvVirusLevel2, @NonNull AppCompatTextView tvVirusLimited1,
      @NonNull AppCompatTextView tvVirusLimited2) {
    this.rootView = rootView;
    this.cardVirus0 = cardVirus0;
    this.cardVirus1 = cardVirus1;
    this.cardVirusFamilyName = cardVirusFamilyName;
    this.dotMalware = dotMalware;
    this.dotRisks = dotRisks;
    this.dotSafety = dotSafety;
    this.ivBack = ivBack;
    this.tvMalware = tvMalware;
    this.tvRisks = tvRisks;
    this.tvSafety = tvSafety;
    this.tvTitle = tvTitle;
    this.tvVirusFamilyName1 = tvVirusFamilyName1;
    this.tvVirusFamilyName2 = tvVirusFamilyName2;
    this.tvVirusLevel1 = tvVirusLevel1;
    this.tvVirusLevel2 = tvVirusLevel2;
    this.tvVirusLimited1 = tvVirusLimited1;
    this.tvVirusLimited2 = tvVirusLimited2;
  }

  /**
   * Returns the same root object the constructor received, with no copy and no lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
