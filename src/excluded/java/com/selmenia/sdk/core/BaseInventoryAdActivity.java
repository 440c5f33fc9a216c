/*
 * Base screen for a full-screen inventory ad. onCreate reads a placement id and a JSON ad payload
 * from the launching Intent, looks up the controller for that placement, inflates the layout,
 * reports the show and starts a close countdown. Subclasses override getLayoutId, setupViews,
 * isGpAllowed and the two countdown callbacks, and call openTargetUrl, loadImage and closeOnBack
 * from their views. Each controller callback is skipped when no controller was found. onDestroy
 * stops the timer and reports the close, guarded by the dismissed flag.
 */
package com.selmenia.sdk.core;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.c_2;
import com.bumptech.glide.j_2;
import com.ralrolio.sdk.utils.DeveloperLog;
import com.ralrolio.sdk.utils.HandlerUtil;
import com.ralrolio.sdk.utils.crash.CrashUtil;
import com.ralrolio.sdk.utils.device.DeviceUtil;
import com.selmenia.sdk.bean.AdBeanV2;
import com.selmenia.sdk.utils.GpUtil;
import com.selmenia.sdk.utils.TargetUrlHelper;
import com.selmenia.sdk.utils.error.ErrorBuilder;

import g4.f_2;

import h4.h_2;

import q3.k_2;
import q3.q_2;

public class BaseInventoryAdActivity extends AppCompatActivity {

    /**
     * Read from the placementId extra and used as the key for the controller lookup.
     */
    public String placementId;

    /**
     * May be null when no controller is registered for placementId; every notify method then does
     * nothing.
     */
    public InventoryAdController controller;

    public AdBeanV2 adBean;

    /**
     * Set by markDismissed so later notifyAdDismissed calls post nothing; reset to false in
     * onCreate.
     */
    public boolean dismissed = false;

    /**
     * Fills placementId, controller and adBean. adBean ends up null when the adBean extra is
     * missing, empty or not a JSON object, and onCreate checks for that next.
     */
    private void readIntent() {
        Intent intent = getIntent();
        placementId = intent.getStringExtra("placementId");
        String sceneName = intent.getStringExtra("sceneName");
        int abt = intent.getIntExtra("abt", 0);

        controller = InventoryAdManager.getController(placementId);
        adBean = AdBeanV2.toAdBean(intent.getStringExtra("adBean"));
    }

    /**
     * Inflated in onCreate; subclasses override it to supply their own ad view.
     */
    public int getLayoutId() {
        return com.ralrolio.sdk.R.layout.root_layout;
    }

    /**
     * Runs right after setContentView, so subclasses can look up views here; empty by default.
     */
    public void setupViews() {
    }

    /**
     * A subclass returning false sends every target URL to DeviceUtil.openMainBrowser.
     */
    public boolean isGpAllowed() {
        return true;
    }

    /**
     * Opens target_url after TargetUrlHelper fills in click_id, then reports a click. An empty URL
     * only logs and returns, so no click is reported for it.
     */
    public void openTargetUrl() {
        String targetUrl = adBean.getTarget_url();
        String clickId = adBean.getClick_id();

        if (TextUtils.isEmpty(targetUrl)) {
            DeveloperLog.LogD("ad target url id  is empty");
            return;
        }
        targetUrl = TargetUrlHelper.fillParameters(targetUrl, clickId);
        DeveloperLog.LogD("ad target url :", targetUrl);

        Boolean gpAllowed = isGpAllowed();
        // When isGpAllowed and GpUtil.isGp both accept the URL, GpUtil.goGp handles it; otherwise
        // the main browser opens it.
        if (gpAllowed && GpUtil.isGp(targetUrl)) {
            GpUtil.goGp(this, targetUrl);
        } else {
            DeviceUtil.openMainBrowser(this, targetUrl);
        }
        // Reached on both branches, so the click is reported whichever opener ran.
        notifyAdClicked();
    }

    public void closeOnBack() {
        onBackPressed();
    }

    /**
     * Called after setupViews, so controller.onShow fires only when layout and view setup did not
     * throw.
     */
    public void notifyReady() {
        if (controller != null) {
            controller.onShow();
        }
    }

    /**
     * Posts dispatchError through HandlerUtil.runOnUiThread. onCreate calls this just before
     * finish() on both failure paths.
     */
    public void notifyError(com.selmenia.sdk.utils.error.Error error) {
        if (controller == null) {
            return;
        }
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dispatchError(error);
            }
        });
    }

    public void dispatchError(com.selmenia.sdk.utils.error.Error error) {
        if (controller != null) {
            controller.onShowFailed(error);
        }
    }

    /**
     * Posts notifyAdShown, whose body calls controller.onClick; openTargetUrl is the caller.
     */
    public void notifyAdClicked() {
        if (controller == null) {
            return;
        }
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyAdShown();
            }
        });
    }

    /**
     * The dismissed flag is checked when the task is posted. markDismissed sets it and calls
     * controller.onClose when the posted task runs.
     */
    public void notifyAdDismissed() {
        if (controller != null && !dismissed) {
            HandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    markDismissed();
                }
            });
        }
    }

    public void notifyAdShown() {
        if (controller != null) {
            controller.onClick();
        }
    }

    public void markDismissed() {
        dismissed = true;
        if (controller != null) {
            controller.onClose();
        }
    }

    /**
     * Loads url into imageView through Glide. The listener hides placeholder once a drawable is
     * ready and leaves it visible on failure; both callbacks return false.
     */
    public void loadImage(ImageView imageView, String url, View placeholder) {
        ((j_2) c_2.b(this).f.g(this).
                n(url).
                g(k_2.b)).
                C(new f_2<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, h_2<Drawable> target, com.bumptech.glide.load.a_2 dataSource,
                                                   boolean isFirstResource) {
                        if (placeholder != null) {
                            placeholder.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(q_2 e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).
                I(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            readIntent();

            // A missing or unparsable payload reports error 306 and finishes before any layout is
            // set, so no timer exists and onDestroy skips cancel.
            if (adBean == null) {
                notifyError(ErrorBuilder.build(306));
                finish();
                return;
            }

            setContentView(getLayoutId());
            dismissed = false;
            setupViews();
            notifyReady(); // notify ready

            // Started last; it reads adBean, which is non-null on this path.
            startCloseCountDown();
        } catch (Throwable t) {
            // Any throw from reading, inflating, subclass setup or the timer is logged, saved
            // through CrashUtil and reported as error 307, then the screen finishes.
            DeveloperLog.LogD("BaseActivity", t);
            CrashUtil.getSingleton().saveException(t);
            notifyError(ErrorBuilder.build(307));
            finish();
        }
    }

    /**
     * Receives the whole seconds left and whether skipDuration seconds have passed; empty by
     * default.
     */
    public void onCloseCountDownTick(int countDown, boolean canSkip) {

    }

    /**
     * Empty by default, so the screen stays open after the countdown unless a subclass closes it.
     */
    public void onCloseCountDownFinished() {

    }

    /**
     * Seconds used when the ad's close duration is 0, which includes a missing auto_close_duration
     * key.
     */
    public int getDefaultCloseDuration() {
        return 10;
    }

    /**
     * Seconds used when the ad's skip duration is 0 or the key was missing.
     */
    public int getDefaultSkipDuration() {
        return 5;
    }

    @Override
    public void onDestroy() {
        adBean = null;
        // the timer is only started once onCreate got through
        if (closeTimer != null) {
            closeTimer.cancel();
        }
        super.onDestroy();
        // Runs after super.onDestroy; the close report is posted rather than sent directly.
        notifyAdDismissed();
    }

    /**
     * Kept so onDestroy can cancel pending ticks after the activity goes away.
     */
    private CountDownTimer closeTimer;

    /**
     * Multiplies by 1000L so the duration is a long. With the defaults of 10 and 5, the timer runs
     * for 10000 ms and ticks every second.
     */
    public void startCloseCountDown() {
        int closeDuration = adBean.getCloseDuration() == 0 ? getDefaultCloseDuration() : adBean.getCloseDuration();
        final int skipDuration = adBean.getSkipDuration() == 0 ? getDefaultSkipDuration() : adBean.getSkipDuration();

        closeTimer = new CountDownTimer(closeDuration * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // seconds left, rounded up
                int countDown = (int) (millisUntilFinished / 1000 + 1);
                // With closeDuration 10 and skipDuration 5, a tick at 9990 ms left gives countDown
                // 10 and canSkip false. At 4990 ms left it gives 5, and 10 - 5 reaches 5, so
                // canSkip turns true.
                boolean canSkip = closeDuration - countDown >= skipDuration;
                onCloseCountDownTick(countDown, canSkip);
            }

            @Override
            public void onFinish() {
                onCloseCountDownFinished();
            }
        };
        closeTimer.start();
    }
}
