/*
 * Shows the outcome of a scan: RAM usage, temperature and running-app count from the launching
 * intent, an animated image and one action button. The view binding is inflated lazily on the
 * first getBinding call and reused afterwards. onCreate reads the extras into runningApps first,
 * because that count decides which button setup follows: a done state when it is zero, or a
 * suggestion to stop about thirty percent of the apps. Back navigation reopens MainActivity and
 * closes this screen.
 */
package app.forcestop.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import listeners.ScanResultClickListener;
import app.forcestop.ui.widget.view.ScanItemView;
import app.forcestop.util.CommonUtils;

import ads.AdManager;

import com.cookiedevs.killapps.R;
import com.facebook.drawee.view.SimpleDraweeView;

import collections.LambdaBase;
import collections.NullChecks;

import functions.NoArgFunction;

import views.ViewFinder;
import bindings.ScanResultBinding;

import images.ImageProvider;

import controllers.ControllerBuilder;
import controllers.ImageController;

import text.Strings;

import common.FileUtils;
import common.LazyValue;

public final class ScanResultActivity extends AppCompatActivity {
    /**
     * Zero is both the fallback when the running_apps extra is absent and the count that switches
     * the screen to its done state.
     */
    public static final int DEFAULT_COUNT = 0;
    /**
     * Stays 0 when the activity has no intent, which also leads to the done state.
     */
    public int runningApps;
    /**
     * Holds the ScanResultBinding, built by BindingInflater on first access.
     */
    public final LazyValue binding;

    public ScanResultActivity() {
        // Inflates the layout without a parent and looks up each required child in turn, returning
        // a binding only if all ten are found.
        final class BindingInflater extends LambdaBase implements NoArgFunction {
            BindingInflater() {
                super(0);
            }

            @Override
            public Object invoke() {
                View v = ScanResultActivity.this.getLayoutInflater().inflate(R.layout.activity_scan_result, null, false);
                // i always holds the ID of the view about to be looked up, so when a lookup
                // returns null and the chain falls through, it names that first missing view.
                int i = R.id.scan_result_anim;
                SimpleDraweeView anim = (SimpleDraweeView) ViewFinder.findChild(v, R.id.scan_result_anim);
                if (anim != null) {
                    i = R.id.scan_result_info_parent;
                    LinearLayoutCompat infoParent = (LinearLayoutCompat) ViewFinder.findChild(v, R.id.scan_result_info_parent);
                    if (infoParent != null) {
                        i = R.id.scan_result_kill_now;
                        AppCompatButton killNow = (AppCompatButton) ViewFinder.findChild(v, R.id.scan_result_kill_now);
                        if (killNow != null) {
                            i = R.id.scan_result_ram_usage;
                            ScanItemView ramUsage = (ScanItemView) ViewFinder.findChild(v, R.id.scan_result_ram_usage);
                            if (ramUsage != null) {
                                i = R.id.scan_result_running_apps;
                                ScanItemView runningApps = (ScanItemView) ViewFinder.findChild(v, R.id.scan_result_running_apps);
                                if (runningApps != null) {
                                    i = R.id.scan_result_suggest;
                                    Group suggestGroup = (Group) ViewFinder.findChild(v, R.id.scan_result_suggest);
                                    if (suggestGroup != null) {
                                        i = R.id.scan_result_suggest_icon;
                                        AppCompatImageView suggestIcon = (AppCompatImageView) ViewFinder.findChild(v, R.id.scan_result_suggest_icon);
                                        if (suggestIcon != null) {
                                            i = R.id.scan_result_suggest_label;
                                            AppCompatTextView suggestLabel = (AppCompatTextView) ViewFinder.findChild(v, R.id.scan_result_suggest_label);
                                            if (suggestLabel != null) {
                                                i = R.id.scan_result_temperature;
                                                ScanItemView temperature = (ScanItemView) ViewFinder.findChild(v, R.id.scan_result_temperature);
                                                if (temperature != null) {
                                                    i = R.id.scan_result_title;
                                                    AppCompatTextView title = (AppCompatTextView) ViewFinder.findChild(v, R.id.scan_result_title);
                                                    if (title != null) {
                                                        return new ScanResultBinding((ConstraintLayout) v, anim, infoParent, killNow, ramUsage, runningApps, suggestGroup, suggestIcon, suggestLabel, temperature, title);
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
                // Reached only when some lookup failed; the resource name of i goes into the
                // exception message.
                String missingId = v.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // No inflation happens during construction; the first getBinding call, in onCreate's
        // setContentView, runs the inflater.
        binding = FileUtils.lazy(new BindingInflater());
    }

    public final ScanResultBinding getBinding() {
        return (ScanResultBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First getBinding call, which triggers the inflation; a missing view makes onCreate throw
        // here.
        setContentView(getBinding().root);
        Intent intent = getIntent();
        if (intent != null) {
            runningApps = intent.getIntExtra("running_apps", DEFAULT_COUNT);
            String runningAppsFormat = getResources().getString(R.string.scan_main_running_apps_value);
            NullChecks.checkExpressionNotNull(runningAppsFormat, "resources.getString(R.st…_main_running_apps_value)");
            String runningAppFormatValue = Strings.replace(runningAppsFormat, "{Running}", String.valueOf(runningApps), false, 4);
            // String.valueOf turns an absent extra into the text "null" rather than throwing.
            getBinding().ramUsage.setValue(String.valueOf(intent.getStringExtra("ram_usage")));
            getBinding().temperature.setValue(String.valueOf(intent.getStringExtra("temperature")));
            getBinding().runningAppsView.setValue(runningAppFormatValue);
        }
        // AdManager.instance is created on demand if nothing set it earlier, then read again and
        // checked before use.
        AdManager instance = AdManager.instance;
        if (instance == null) {
            AdManager.instance = new AdManager(null);
        }
        AdManager instance2 = AdManager.instance;
        NullChecks.checkNotNull(instance2);
        instance2.trackScreen("i_scan_result");
        AdManager.logScreen$default(instance2, 0, "i_scan_result", null, null, 12);
        Uri uri = Uri.parse("asset://app.example/scan_result_anim.webp");
        // The animated image is loaded from an app asset through a controller with autoplay on,
        // then attached to the anim view.
        ControllerBuilder builder = ImageProvider.newDraweeControllerBuilder().setUri(uri);
        builder.autoPlayAnimations = true;
        ImageController controller = builder.build();
        getBinding().anim.setController(controller);
        // Done state: the suggestion row is hidden (8 is View.GONE) and the button reads done,
        // with listener argument 0.
        if (runningApps == DEFAULT_COUNT) {
            getBinding().suggestGroup.setVisibility(8);
            getBinding().killNow.setText(getResources().getString(R.string.done));
            getBinding().killNow.setBackgroundResource(R.drawable.scan_result_done_background);
            getBinding().killNow.setOnClickListener(new ScanResultClickListener(this, DEFAULT_COUNT));
            return;
        }
        // 0 is View.VISIBLE; this path runs only for a nonzero count.
        getBinding().suggestGroup.setVisibility(0);
        CommonUtils commonUtils = CommonUtils.INSTANCE;
        // Suggests roughly thirty percent of running apps, rounded up: 7 apps give 2.1 and so 3,
        // and a single app gives 0.3 and so 1.
        int suggestNumber = (int) Math.ceil(runningApps * 0.3d);
        String suggestLabel = getResources().getString(R.string.scan_result_suggest);
        NullChecks.checkExpressionNotNull(suggestLabel, "resources.getString(R.string.scan_result_suggest)");
        String formatted = Strings.replace(suggestLabel, "{num}", String.valueOf(suggestNumber), false, 4);
        getBinding().suggestLabel.setText(formatted);
        getBinding().killNow.setText(getResources().getString(R.string.scan_result_kill_now));
        getBinding().killNow.setBackgroundResource(R.drawable.scan_result_kill_now_background);
        // Same listener class as the done state, told apart by the second argument 1 instead of 0.
        getBinding().killNow.setOnClickListener(new ScanResultClickListener(this, 1));
    }

    @Override
    public void onBackPressed() {
        // Opens MainActivity, plays the scan_exit animation as this screen leaves, and finishes so
        // back does not return here.
        MainActivity.Companion.start(this, false);
        overridePendingTransition(0, R.anim.scan_exit);
        finish();
    }
}
