/*
 * Runs a battery-saving screen that plays a one-time working animation and asks before the user
 * backs out. onCreate sets the binding's root as content, makes sure the AdManager singleton
 * exists, requests an ad for slot 0 when none is ready, reads the include_system extra and wires
 * two click listeners. The first window focus builds several animations: a Fresco animation, two
 * counter-rotating circles, a looping light-and-capacity pair and a follow-up finish set. It then
 * hands work to listener and coroutine classes that receive this activity. Back presses go through
 * showCancelDialogOrFinish, and onDestroy returns the bound service to its normal state.
 */
package app.forcestop.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.m_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.media2.player.j0_2;

import ads.AdManager;

import app.forcestop.service.FloatAndNotificationService;

import bindings.BatterySaveBinding;

import collections.Intrinsics;
import collections.Lambda;

import com.cookiedevs.killapps.R;
import com.facebook.drawee.view.SimpleDraweeView;

import context.CoroutineContext;

import controllers.AbstractDraweeController;
import controllers.ControllerBuilder;

import coroutines.CoroutineScope;
import coroutines.Dispatchers;

import app.dialog.NormalCancelDialog;

import functions.Function0;

import images.Fresco;

import app.forcestop.coroutines.BatterySaveAnimatorListener;
import app.forcestop.coroutines.BatterySaveClickListener;
import app.forcestop.coroutines.BatterySaveDialogCallback;
import app.forcestop.coroutines.DialogDismissListener;
import app.forcestop.coroutines.LoopingAnimatorListener;
import app.forcestop.coroutines.WorkingAnimationCoroutine;

import runtime.BuildersKt;
import runtime.Lazy;
import runtime.LazyKt;

import viewbinding.ViewBindings;

/**
 * Also serves as the CoroutineScope for WorkingAnimationCoroutine, with its context supplied by
 * getCoroutineContext.
 */
public final class BatterySaveActivity extends BaseActivity implements CoroutineScope {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Holds the inner binding class as its initializer; getBinding reads the binding through
    * getValue.
    */
   public final Lazy binding$delegate = LazyKt.a(new BatterySaveActivity$binding$2());
   /**
    * Starts true, so a back press shows the cancel dialog; once something sets it to false,
    * showCancelDialogOrFinish finishes the activity directly instead.
    */
   public boolean cancelDialogEnabled = true;
   /**
    * Stays null until the first showCancelDialogOrFinish call that shows a dialog; each such call
    * replaces it with a new instance.
    */
   public NormalCancelDialog cancelDialog;
   public int appsNumber;
   /**
    * Set from the include_system intent extra in onCreate; an intent without that extra yields
    * false.
    */
   public boolean isSystemAppIncluded;
   public boolean isKillingFinished;
   /**
    * Guards onWindowFocusChanged so the animations are built and started only on the first focus
    * gain, since focus can return many times while the activity lives.
    */
   public boolean isAnimationNotYetShown = true;
   /**
    * Holds the two circle rotations; the one-time setup adds the rotations and a listener to it,
    * and running that setup again would add them a second time.
    */
   public final AnimatorSet animatorSet = new AnimatorSet();

   /**
    * onCreate calls this first to pass the root to setContentView, before any view in the binding
    * is given a listener.
    */
   public final BatterySaveBinding getBinding() {
      return (BatterySaveBinding)this.binding$delegate.getValue();
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(this.getBinding().root);
      this.boundServiceLiveData.e(this, new j0_2(this));
      // AdManager.instance is created on demand with a null argument; the same check comes before
      // every read below, so no step relies on an earlier one having created the singleton.
      if (AdManager.instance == null) {
         AdManager.instance = new AdManager(null);
      }

      AdManager adManager = AdManager.instance;
      Intrinsics.c(adManager);
      // When slot 0 has no ad ready, a load is requested now so one may be ready by the time later
      // code looks for it.
      if (!AdManager.isAdReady$default(adManager, 0, null, 2)) {
         if (AdManager.instance == null) {
            AdManager.instance = new AdManager(null);
         }

         adManager = AdManager.instance;
         Intrinsics.c(adManager);
         adManager.loadAd(0);
      }

      this.isSystemAppIncluded = this.getIntent().getBooleanExtra("include_system", false);
      // Both views share BatterySaveClickListener; the second argument, 0 for the result card
      // button and 1 for the back arrow, tells the listener which view it serves.
      this.getBinding().batterySaveResultCardButton.setOnClickListener(new BatterySaveClickListener(this, 0));
      this.getBinding().batterySaveBack.setOnClickListener(new BatterySaveClickListener(this, 1));
   }

   @Override
   public void onDestroy() {
      // boundService is null if no service was bound, so setNormalState runs only when there is
      // one, and always before super.onDestroy.
      FloatAndNotificationService service = this.boundService;
      if (service != null) {
         service.setNormalState();
      }

      super.onDestroy();
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      // Setup runs here rather than in onCreate because it reads the static animation's height,
      // which getHeight reports as 0 until layout has happened; the flag then skips later focus
      // gains.
      if (hasFocus && this.isAnimationNotYetShown) {
         // With autoplay on, the animated WebP from the assets starts playing in
         // batterySaveWorkingAnim as soon as Fresco has loaded it.
         Uri animUri = Uri.parse("asset://assets.example/kill_quick_working_anim.webp");
         ControllerBuilder builder = Fresco.a().setUri(animUri);
         builder.autoPlayAnimations = true;
         AbstractDraweeController controller = builder.build();
         this.getBinding().batterySaveWorkingAnim.setController(controller);
         AppCompatImageView circleMiddle = this.getBinding().batterySaveWorkingCircleMiddle;
         Intrinsics.d(circleMiddle, "binding.batterySaveWorkingCircleMiddle");
         // The middle circle turns from 0 to 360 degrees while the small one turns from 0 to -360,
         // so they spin in opposite directions.
         ObjectAnimator middleRotation = ObjectAnimator.ofFloat(circleMiddle, "rotation", new float[]{0.0F, 360.0F});
         AppCompatImageView circleSmall = this.getBinding().batterySaveWorkingCircleSmall;
         Intrinsics.d(circleSmall, "binding.batterySaveWorkingCircleSmall");
         ObjectAnimator smallRotation = ObjectAnimator.ofFloat(circleSmall, "rotation", new float[]{0.0F, -360.0F});
         this.animatorSet.playTogether(middleRotation, smallRotation);
         // 5400 ms with a linear interpolator gives each circle one full turn at a steady 360 /
         // 5.4 ≈ 66.7 degrees per second.
         this.animatorSet.setDuration(5400L);
         this.animatorSet.setInterpolator(new LinearInterpolator());
         AppCompatImageView light = this.getBinding().batterySaveWorkingStaticAnimLight;
         Intrinsics.d(light, "binding.batterySaveWorkingStaticAnimLight");
         ObjectAnimator lightBlink = ObjectAnimator.ofFloat(light, "alpha", new float[]{0.1F, 0.5F, 0.1F});
         // Repeat mode 2 is REVERSE, and a repeat count of 4 means five plays of 1000 ms, so the
         // blink lasts 5 s; the values 0.1, 0.5, 0.1 are symmetric, so reversed plays look the
         // same as forward ones.
         lightBlink.setRepeatMode(2);
         lightBlink.setRepeatCount(4);
         lightBlink.setDuration(1000L);
         lightBlink.setInterpolator(new AccelerateDecelerateInterpolator());
         AppCompatImageView capacity = this.getBinding().batterySaveWorkingStaticAnimCapacity;
         Intrinsics.d(capacity, "binding.batterySaveWorkingStaticAnimCapacity");
         // Read before capacityRise is built; with a height of 200 px, the capacity rises to 200 ×
         // -0.6 = -120 px.
         int staticAnimHeight = this.getBinding().batterySaveWorkingStaticAnim.getHeight();
         ObjectAnimator capacityBounce = ObjectAnimator.ofFloat(capacity, "translationY", new float[]{5.0F, -15.0F, 5.0F});
         // Repeat mode 1 is RESTART: five 1000 ms plays, each moving the capacity from 5 px up to
         // -15 px and back, for 5 s in all.
         capacityBounce.setRepeatMode(1);
         capacityBounce.setRepeatCount(4);
         capacityBounce.setDuration(1000L);
         capacityBounce.setInterpolator(new AccelerateDecelerateInterpolator());
         // Both loop animators last 5 s, so loopSet ends about 400 ms before the 5.4 s rotation
         // set.
         AnimatorSet loopSet = new AnimatorSet();
         loopSet.playTogether(lightBlink, capacityBounce);
         loopSet.start();
         // Starts from alpha 0.1 and 5 px, the values the loops end on, so the follow-up continues
         // without a jump.
         ObjectAnimator lightFadeIn = ObjectAnimator.ofFloat(light, "alpha", new float[]{0.1F, 1.0F});
         ObjectAnimator capacityRise = ObjectAnimator.ofFloat(capacity, "translationY", new float[]{5.0F, (float)(-staticAnimHeight) * 0.6F});
         AnimatorSet finishSet = new AnimatorSet();
         finishSet.playTogether(lightFadeIn, capacityRise);
         // This 300 ms accelerating finish brings the light to full opacity and lifts the capacity
         // to 60% of the static animation's height.
         finishSet.setDuration(300L);
         finishSet.setInterpolator(new AccelerateInterpolator());
         // finishSet is never started in this method; it is handed to LoopingAnimatorListener on
         // loopSet, so whether and when it plays depends on that listener.
         loopSet.addListener(new LoopingAnimatorListener(finishSet));
         // The rotation set gets BatterySaveAnimatorListener built with this activity, giving that
         // listener access to the activity when the set reports its events.
         this.animatorSet.addListener(new BatterySaveAnimatorListener(this));
         this.animatorSet.start();
         // WorkingAnimationCoroutine receives this activity, which is also the scope passed here,
         // so the job uses the context from getCoroutineContext.
         BuildersKt.e(this, Dispatchers.b, 0, new WorkingAnimationCoroutine(this, null), 2, null);
         // Cleared only after everything above has been started, so a later focus gain skips the
         // whole block.
         this.isAnimationNotYetShown = false;
      }

   }

   /**
    * With the flag on, each call builds a new NormalCancelDialog and shows it under the tag
    * normal_cancel_dialog. BatterySaveDialogCallback on the negative button receives this
    * activity, while the positive button gets only a DialogDismissListener.
    */
   public final void showCancelDialogOrFinish() {
      if (this.cancelDialogEnabled) {
         NormalCancelDialog cancelDialog = new NormalCancelDialog();
         this.cancelDialog = cancelDialog;
         cancelDialog.setMessageResId(R.string.battery_save_cancel_dialog_content);
         cancelDialog.setNegativeListener(new BatterySaveDialogCallback(this));
         cancelDialog.setPositiveListener(new DialogDismissListener());
         FragmentManager manager = this.v();
         Intrinsics.d(manager, "supportFragmentManager");
         cancelDialog.u0(manager, "normal_cancel_dialog");
      } else {
         this.finish();
      }

   }

   @Override
   public CoroutineContext getCoroutineContext() {
      // Supplies the context for coroutines started with this activity as scope, taken from a
      // LifecycleCoroutineScopeImpl obtained with this activity.
      return ((LifecycleCoroutineScopeImpl)m_2.g(this)).b;
   }

   @Override
   public void onBackPressed() {
      // super is not called, so back never finishes the activity on its own;
      // showCancelDialogOrFinish decides between the dialog and finish.
      this.showCancelDialogOrFinish();
   }

   // Inflates the layout and binds its views; the first missing view ends in an exception.
   private final class BatterySaveActivity$binding$2 extends Lambda implements Function0 {
      BatterySaveActivity$binding$2() {
         // Arity 0 matches Function0: b takes no arguments and returns the built binding.
         super(0);
      }

      @Override
      public Object b() {
         // Inflated with no parent and attachToRoot false, so the root stays detached until
         // onCreate hands it to setContentView.
         View root = BatterySaveActivity.this.getLayoutInflater().inflate(R.layout.activity_battery_save, null, false);
         // missingId is set to each id just before its lookup, so a null result leaves it holding
         // that view's id; views are checked in a fixed order, and only the first missing one is
         // reported.
         int missingId = R.id.battery_save_back;
         AppCompatImageView back = (AppCompatImageView)ViewBindings.d(root, R.id.battery_save_back);
         if (back != null) {
            missingId = R.id.battery_save_result;
            Group resultGroup = (Group)ViewBindings.d(root, R.id.battery_save_result);
            if (resultGroup != null) {
               missingId = R.id.battery_save_result_card;
               ConstraintLayout resultCard = (ConstraintLayout)ViewBindings.d(root, R.id.battery_save_result_card);
               if (resultCard != null) {
                  missingId = R.id.battery_save_result_card_button;
                  AppCompatButton resultCardButton = (AppCompatButton)ViewBindings.d(root, R.id.battery_save_result_card_button);
                  if (resultCardButton != null) {
                     missingId = R.id.battery_save_result_card_desc;
                     AppCompatTextView resultCardDesc = (AppCompatTextView)ViewBindings.d(root, R.id.battery_save_result_card_desc);
                     if (resultCardDesc != null) {
                        missingId = R.id.battery_save_result_card_icon;
                        AppCompatImageView resultCardIcon = (AppCompatImageView)ViewBindings.d(root, R.id.battery_save_result_card_icon);
                        if (resultCardIcon != null) {
                           missingId = R.id.battery_save_result_card_optimized;
                           AppCompatTextView resultCardOptimized = (AppCompatTextView)ViewBindings.d(root, R.id.battery_save_result_card_optimized);
                           if (resultCardOptimized != null) {
                              missingId = R.id.battery_save_result_card_title;
                              AppCompatTextView resultCardTitle = (AppCompatTextView)ViewBindings.d(root, R.id.battery_save_result_card_title);
                              if (resultCardTitle != null) {
                                 missingId = R.id.battery_save_title;
                                 AppCompatTextView title = (AppCompatTextView)ViewBindings.d(root, R.id.battery_save_title);
                                 if (title != null) {
                                    missingId = R.id.battery_save_working_anim;
                                    SimpleDraweeView workingAnim = (SimpleDraweeView)ViewBindings.d(root, R.id.battery_save_working_anim);
                                    if (workingAnim != null) {
                                       missingId = R.id.battery_save_working_card;
                                       ConstraintLayout workingCard = (ConstraintLayout)ViewBindings.d(root, R.id.battery_save_working_card);
                                       if (workingCard != null) {
                                          missingId = R.id.battery_save_working_card_desc;
                                          AppCompatTextView workingCardDesc = (AppCompatTextView)ViewBindings.d(root, R.id.battery_save_working_card_desc);
                                          if (workingCardDesc != null) {
                                             missingId = R.id.battery_save_working_card_title;
                                             AppCompatTextView workingCardTitle = (AppCompatTextView)ViewBindings.d(root, R.id.battery_save_working_card_title);
                                             if (workingCardTitle != null) {
                                                missingId = R.id.battery_save_working_circle_max;
                                                AppCompatImageView circleMax = (AppCompatImageView)ViewBindings.d(root, R.id.battery_save_working_circle_max);
                                                if (circleMax != null) {
                                                   missingId = R.id.battery_save_working_circle_middle;
                                                   AppCompatImageView circleMiddle = (AppCompatImageView)ViewBindings.d(root, R.id.battery_save_working_circle_middle);
                                                   if (circleMiddle != null) {
                                                      missingId = R.id.battery_save_working_circle_small;
                                                      AppCompatImageView circleSmall = (AppCompatImageView)ViewBindings.d(root, R.id.battery_save_working_circle_small);
                                                      if (circleSmall != null) {
                                                         missingId = R.id.battery_save_working_static_anim;
                                                         AppCompatImageView staticAnim = (AppCompatImageView)ViewBindings.d(root, R.id.battery_save_working_static_anim);
                                                         if (staticAnim != null) {
                                                            missingId = R.id.battery_save_working_static_anim_capacity;
                                                            AppCompatImageView staticAnimCapacity = (AppCompatImageView)ViewBindings.d(root, R.id.battery_save_working_static_anim_capacity);
                                                            if (staticAnimCapacity != null) {
                                                               missingId = R.id.battery_save_working_static_anim_light;
                                                               AppCompatImageView staticAnimLight = (AppCompatImageView)ViewBindings.d(root, R.id.battery_save_working_static_anim_light);
                                                               if (staticAnimLight != null) {
                                                                  // The root is cast to ConstraintLayout, so the
                                                                  // layout's top view must be one, or this line throws
                                                                  // ClassCastException.
                                                                  return new BatterySaveBinding((ConstraintLayout)root, back, resultGroup, resultCard,
                                                                        resultCardButton, resultCardDesc, resultCardIcon, resultCardOptimized,
                                                                        resultCardTitle, title, workingAnim, workingCard, workingCardDesc,
                                                                        workingCardTitle, circleMax, circleMiddle, circleSmall, staticAnim,
                                                                        staticAnimCapacity, staticAnimLight);
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         // Reached only after a null lookup; the id is turned into its full resource name for the
         // exception message.
         String resourceName = root.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }
}
