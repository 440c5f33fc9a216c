/*
 * Shows the number of killed apps and the memory saved, then runs ad logic after a short delay.
 * onCreate sets up the toolbar and bottom button, logs and records a report_show event, and fills
 * the two numbers from one of two sources. By default these are intent extras; when
 * from_float_ball_or_notification is true, they come from the MMKV store instead, and a
 * SplashFragment is shown as well. A 200 ms CountDownTimer then enters the i_fk_result placement
 * and either shows the slot 0 ad if it is ready or requests a load; shouldShowReport keeps that
 * result. The back key is ignored.
 */
package app.forcestop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.m_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.media2.player.j0_2;

import app.call.ActionClickListener;

import ads.AdManager;

import analytics.AnalyticsTracker;

import bindings.KillingAppsResultBinding;

import collections.Intrinsics;
import collections.Lambda;

import com.cookiedevs.killapps.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.tencent.mmkv.MMKV;

import context.CoroutineContext;

import coroutines.CoroutineScope;

import app.ui.SplashFragment;

import functions.Function0;

import app.forcestop.coroutines.SplashDialogCallback;

import report.AppReportLogger;

import runtime.Lazy;
import runtime.LazyKt;

import storage.LogStore;

import app.forcestop.util.CommonUtils;

import viewbinding.ViewBindings;

/**
 * Serves as its own CoroutineScope, with the context from getCoroutineContext.
 */
public final class KillingAppsResultActivity extends BaseActivity implements CoroutineScope {
   public static final int DEFAULT_VALUE = 0;
   /**
    * False until the timer finishes; it is then set to whether slot 0 had an ad ready, and that
    * value decides between showing the ad and loading one.
    */
   public boolean shouldShowReport;
   /**
    * Holds the inner binding class as its initializer; getBinding casts its value.
    */
   public final Lazy binding$delegate = LazyKt.a(new KillingAppsResultActivity$binding$2());

   public final KillingAppsResultBinding getBinding() {
      return (KillingAppsResultBinding)this.binding$delegate.getValue();
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      Intrinsics.e("KillingAppsResultActivity", "<set-?>");
      // The root goes to setContentView before the toolbar and button are used.
      this.setContentView(this.getBinding().root);
      this.B(this.getBinding().toolbar);
      ActionBar actionBar = this.z();
      if (actionBar != null) {
         actionBar.o(false);
      }

      actionBar = this.z();
      if (actionBar != null) {
         actionBar.n(false);
      }

      // Only buttonBottom gets a click listener in this activity, and the back key does nothing,
      // so ActionClickListener handles the screen's only user action.
      this.getBinding().buttonBottom.setOnClickListener(new ActionClickListener(this));
      AppReportLogger reportLogger = AppReportLogger.INSTANCE;
      // The log line and the report_show event both run on every onCreate, including when the
      // activity is recreated.
      Log.d("AppReport", "reportKillResult: ");
      AnalyticsTracker.Companion.logEvent$default(AnalyticsTracker.defaultChannel, "report_show", null, 2);
      Intent intent = this.getIntent();
      String sizeText;
      // An intent without this extra counts as false, so the extras path is the default.
      if (!intent.getBooleanExtra("from_float_ball_or_notification", false)) {
         // Missing extras give a count of 0 and 0 bytes.
         int killCount = intent.getIntExtra("extra_kill_apps_count", 0);
         long savedMemory = intent.getLongExtra("extra_saved_memory", 0L);
         long validMemory = savedMemory;
         // Negative memory is clamped before formatting, so -4096 becomes 0; the count gets no
         // such check.
         if (savedMemory < 0L) {
            validMemory = 0L;
         }

         sizeText = CommonUtils.INSTANCE.formatSize(validMemory);
         this.getBinding().killAppsNumText.setText(String.valueOf(killCount));
      } else {
         // The splash dialog is shown under the tag splash_dialog, with a SplashDialogCallback for
         // this activity set as its finishListener before showing.
         SplashFragment splashFragment = new SplashFragment(0L, 1);
         splashFragment.finishListener = new SplashDialogCallback(this);
         splashFragment.u0(this.v(), "splash_dialog");
         LogStore.PreferencesCompanion store = LogStore.Companion;
         // The count and the memory come from two separate getInstance(this).getMmkv(true) calls,
         // keyed by key_apps_killed_num and key_app_saved_memory.
         MMKV mmkv = store.getInstance(this).getMmkv(true);
         Intrinsics.c(mmkv);
         int killCount = mmkv.c("key_apps_killed_num", -1);
         MMKV memoryMmkv = store.getInstance(this).getMmkv(true);
         Intrinsics.c(memoryMmkv);
         long savedMemory = memoryMmkv.d("key_app_saved_memory", 0L);
         long validMemory = savedMemory;
         // Same clamp as the extras path, so both paths pass formatSize a non-negative value.
         if (savedMemory < 0L) {
            validMemory = 0L;
         }

         sizeText = CommonUtils.INSTANCE.formatSize(validMemory);
         this.getBinding().killAppsNumText.setText(String.valueOf(killCount));
      }

      // sizeText is assigned in both branches, so it is always set here.
      this.getBinding().killAppsStorageText.setText(sizeText);
      (new CountDownTimer(200L, 200L) {
         @Override
         public void onFinish() {
            if (AdManager.instance == null) {
               AdManager.instance = new AdManager(null);
            }

            AdManager adManager = AdManager.instance;
            Intrinsics.c(adManager);
            // The placement is entered before readiness is checked, whether or not an ad then
            // shows.
            adManager.enterPlacement("i_fk_result");
            KillingAppsResultActivity activity = KillingAppsResultActivity.this;
            if (AdManager.instance == null) {
               AdManager.instance = new AdManager(null);
            }

            AdManager readyManager = AdManager.instance;
            Intrinsics.c(readyManager);
            // As elsewhere, AdManager.instance is re-checked and created with a null argument
            // before each use, so this step does not rely on an earlier one having created it.
            activity.shouldShowReport = AdManager.isAdReady$default(readyManager, 0, null, 2);
            if (KillingAppsResultActivity.this.shouldShowReport) {
               if (AdManager.instance == null) {
                  AdManager.instance = new AdManager(null);
               }

               readyManager = AdManager.instance;
               Intrinsics.c(readyManager);
               // Shows the slot 0 ad for placement i_fk_result.
               AdManager.showAd$default(readyManager, 0, "i_fk_result", null, null, 12);
            } else {
               if (AdManager.instance == null) {
                  AdManager.instance = new AdManager(null);
               }

               readyManager = AdManager.instance;
               Intrinsics.c(readyManager);
               // With no ad ready, a load for slot 0 is requested instead.
               readyManager.loadAd(0);
            }

         }

         @Override
         public void onTick(long millisUntilFinished) {
         }
      }).start();
      this.boundServiceLiveData.e(this, new j0_2(this));
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      return ((LifecycleCoroutineScopeImpl)m_2.g(this)).b;
   }

   @Override
   public void onBackPressed() {
   }

   // Inflates the layout and binds its views; the first missing view ends in an exception.
   private final class KillingAppsResultActivity$binding$2 extends Lambda implements Function0 {
      KillingAppsResultActivity$binding$2() {
         // Arity 0 matches Function0: b builds the binding with no arguments.
         super(0);
      }

      @Override
      public Object b() {
         // Inflated detached, with no parent; onCreate attaches the root through setContentView.
         View root = KillingAppsResultActivity.this.getLayoutInflater().inflate(R.layout.result_after_killing, null, false);
         // missingId is set to each id just before its lookup, so a null result leaves it naming
         // that view; only the first missing view in this order is reported.
         int missingId = R.id.appBar;
         AppBarLayout appBar = (AppBarLayout)ViewBindings.d(root, R.id.appBar);
         if (appBar != null) {
            missingId = R.id.buttonBottom;
            AppCompatButton buttonBottom = (AppCompatButton)ViewBindings.d(root, R.id.buttonBottom);
            if (buttonBottom != null) {
               missingId = R.id.imageViewAnimation;
               AppCompatImageView imageViewAnimation = (AppCompatImageView)ViewBindings.d(root, R.id.imageViewAnimation);
               if (imageViewAnimation != null) {
                  missingId = R.id.kill_apps_main;
                  ConstraintLayout killAppsMain = (ConstraintLayout)ViewBindings.d(root, R.id.kill_apps_main);
                  if (killAppsMain != null) {
                     missingId = R.id.kill_apps_num_card;
                     ConstraintLayout numCard = (ConstraintLayout)ViewBindings.d(root, R.id.kill_apps_num_card);
                     if (numCard != null) {
                        missingId = R.id.kill_apps_num_card_icon;
                        // Looked up as a plain View with no cast, so any view type is accepted for
                        // this id; storageCardIcon below is handled the same way.
                        View numCardIcon = ViewBindings.d(root, R.id.kill_apps_num_card_icon);
                        if (numCardIcon != null) {
                           missingId = R.id.kill_apps_num_end;
                           AppCompatTextView numEnd = (AppCompatTextView)ViewBindings.d(root, R.id.kill_apps_num_end);
                           if (numEnd != null) {
                              missingId = R.id.kill_apps_num_middle;
                              AppCompatTextView numMiddle = (AppCompatTextView)ViewBindings.d(root, R.id.kill_apps_num_middle);
                              if (numMiddle != null) {
                                 missingId = R.id.kill_apps_num_start;
                                 AppCompatTextView numStart = (AppCompatTextView)ViewBindings.d(root, R.id.kill_apps_num_start);
                                 if (numStart != null) {
                                    missingId = R.id.kill_apps_storage_card;
                                    ConstraintLayout storageCard = (ConstraintLayout)ViewBindings.d(root, R.id.kill_apps_storage_card);
                                    if (storageCard != null) {
                                       missingId = R.id.kill_apps_storage_card_icon;
                                       View storageCardIcon = ViewBindings.d(root, R.id.kill_apps_storage_card_icon);
                                       if (storageCardIcon != null) {
                                          missingId = R.id.kill_apps_storage_end;
                                          AppCompatTextView storageEnd = (AppCompatTextView)ViewBindings.d(root, R.id.kill_apps_storage_end);
                                          if (storageEnd != null) {
                                             missingId = R.id.kill_apps_storage_middle;
                                             AppCompatTextView storageMiddle = (AppCompatTextView)ViewBindings.d(root, R.id.kill_apps_storage_middle);
                                             if (storageMiddle != null) {
                                                missingId = R.id.kill_apps_storage_start;
                                                AppCompatTextView storageStart = (AppCompatTextView)ViewBindings.d(root, R.id.kill_apps_storage_start);
                                                if (storageStart != null) {
                                                   missingId = R.id.kill_title;
                                                   AppCompatTextView killTitle = (AppCompatTextView)ViewBindings.d(root, R.id.kill_title);
                                                   if (killTitle != null) {
                                                      missingId = R.id.toolbar;
                                                      MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.d(root, R.id.toolbar);
                                                      if (toolbar != null) {
                                                         // The root must be a ConstraintLayout, or the cast
                                                         // throws ClassCastException.
                                                         return new KillingAppsResultBinding((ConstraintLayout)root, appBar, buttonBottom,
                                                               imageViewAnimation, killAppsMain, numCard, numCardIcon, numEnd, numMiddle,
                                                               numStart, storageCard, storageCardIcon, storageEnd, storageMiddle,
                                                               storageStart, killTitle, toolbar);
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

         // Reached only after a null lookup; the message carries the resource name of the first
         // missing view.
         String resourceName = root.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }
}
