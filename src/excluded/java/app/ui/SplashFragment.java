/*
 * Shows a non-cancelable, full-screen dialog with an animated image loaded through Fresco, then
 * dismisses itself after durationMillis. onCreateView builds the binding that onViewCreated later
 * uses, and onViewCreated starts a CountDownTimer whose finish first calls the optional
 * finishListener and then dismisses the dialog. onPause and onResume cancel and restart that
 * timer.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.cookiedevs.killapps.R;
import com.facebook.drawee.view.SimpleDraweeView;

import collections.Intrinsics;

import viewbinding.ViewBindings;

import databinding.SplashBinding;

import fresco.Fresco;

import drawee.ControllerBuilder;
import drawee.PipelineController;

public final class SplashFragment extends DialogFragment {

    /**
     * Set in onCreateView; onViewCreated reads splashIcon from it.
     */
    public SplashBinding mBinding;
    public CountDownTimer timer;
    public long durationMillis;
    public SplashFinishListener finishListener;

    // bit 0 of defaultMask selects the default duration of 3000 ms
    public SplashFragment(long durationMillis, int defaultMask) {
        // For example, (5000, 0) gives 5000 ms, while (5000, 1) gives 3000 ms and ignores the
        // 5000.
        this.durationMillis = (defaultMask & 1) != 0 ? 3000L : durationMillis;
    }

    public SplashFragment() {
        // Mask 1 selects the 3000 ms default.
        this(0L, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 2 is DialogFragment.STYLE_NO_FRAME.
        setStyle(2, android.R.style.ThemeOverlay_Material_Light);
        // Back presses and outside touches do not close the dialog, so the timer is what ends it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        int viewId = R.id.splash_icon;
        SimpleDraweeView icon = (SimpleDraweeView) ViewBindings.findChildViewById(view, viewId);
        if (icon != null) {
            viewId = R.id.splash_title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
            if (title != null) {
                this.mBinding = new SplashBinding((ConstraintLayout)view, icon, title);
                ConstraintLayout root = (ConstraintLayout) this.mBinding.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return (View)root;
            }
        }

        // viewId holds the last id looked up, so the message names the first view that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }


    @Override
    public void onPause() {
        super.onPause();
        CountDownTimer currentTimer = this.timer;
        if (currentTimer != null) {
            // The timer stops while paused. onResume starts it again.
            currentTimer.cancel();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        CountDownTimer currentTimer = this.timer;
        if (currentTimer != null) {
            // CountDownTimer.start begins from the full duration, so after a pause the whole wait
            // starts over rather than resuming the remainder.
            currentTimer.cancel();
            currentTimer.start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A timer left from an earlier view is cancelled so two timers cannot both dismiss the
        // dialog.
        CountDownTimer currentTimer = this.timer;
        if (currentTimer != null) {
            currentTimer.cancel();
        }

        long duration = this.durationMillis;

        // Ticks come every 20 ms but do nothing; only onFinish has an effect.
        this.timer = (new CountDownTimer(duration, 20L) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                SplashFinishListener listener = finishListener;
                if (listener != null) {
                    listener.onFinish2();
                }

                // The listener is called before dismiss, while the dialog is still attached.
                dismiss();
            }
        }).start();

        Uri uri = Uri.parse("asset://killapps.example/splash_loading.webp");
        ControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        // Without autoplay, the animated WebP would show only its first frame.
        builder.autoPlayAnimations = true;
        PipelineController controller = builder.build();
        ((SimpleDraweeView) this.mBinding.splashIcon).setController(controller);
    }

    /**
     * Told when the splash time runs out.
     */
    public interface SplashFinishListener {
        void onFinish2();
    }
}
