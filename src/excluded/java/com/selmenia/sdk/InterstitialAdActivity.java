/*
 * Shows an interstitial ad whose layout, stars and install count depend on adBean's template type.
 * The base activity drives it: setupViews finds the views and wires the clicks, notifyReady fills
 * them from adBean, and the countdown callbacks update the timer until onCloseCountDownFinished
 * reveals and enables the close control. Content and material clicks open the target URL, and the
 * close area calls closeOnBack.
 */
package com.selmenia.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.ralrolio.sdk.R;
import com.selmenia.sdk.core.BaseInventoryAdActivity;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdActivity extends BaseInventoryAdActivity {

    private TextView timerCountText;
    private View timerCloseImage;
    private View timerCloseArea;

    @Override
    public int getLayoutId() {
        // Types 2 and 3 get their own layouts, and any other value, 1 included, falls back to the
        // template 1 layout.
        switch (adBean.getTemplate_type()) {
            case 2:
                return R.layout.activity_interstitial_template_2;
            case 3:
                return R.layout.activity_interstitial_template_3;
            default:
                return R.layout.activity_interstitial_template_1;
        }
    }

    /**
     * Hands ViewModel factories an empty extras object instead of the activity's default ones.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void setupViews() {
        super.setupViews();

        timerCountText = findViewById(R.id.tv_timer_count);
        timerCloseImage = findViewById(R.id.iv_timer_close);

        timerCloseArea = findViewById(R.id.v_timer_close);
        // Clicks here close through closeOnBack, and the area is enabled in
        // onCloseCountDownFinished, since a disabled view ignores clicks.
        timerCloseArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimerCloseClick(InterstitialAdActivity.this);
            }
        });

        View v_content = findViewById(R.id.v_content);
        v_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick(InterstitialAdActivity.this);
            }
        });

        ImageView iv_material = findViewById(R.id.iv_material);
        iv_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMaterialClick(InterstitialAdActivity.this);
            }
        });
    }

    /**
     * These static handlers forward each click to the given activity, and both content and
     * material clicks lead to openTargetUrl.
     */
    public static void onTimerCloseClick(InterstitialAdActivity instance) {
        instance.closeOnBack();
    }

    public static void onContentClick(InterstitialAdActivity instance) {
        instance.openTargetUrl();
    }

    public static void onMaterialClick(InterstitialAdActivity instance) {
        instance.openTargetUrl();
    }

    @Override
    public void onCloseCountDownTick(int tick, boolean finish) {
        super.onCloseCountDownTick(tick, finish);
        timerCountText.setText(String.valueOf(tick));
    }

    @Override
    public void onCloseCountDownFinished() {
        super.onCloseCountDownFinished();

        // Swaps the countdown text for the close image and enables the close area in one step.
        timerCountText.setVisibility(View.GONE);
        timerCloseArea.setEnabled(true);
        timerCloseImage.setVisibility(View.VISIBLE);
    }

    @Override
    public int getDefaultCloseDuration() {
        return 5;
    }

    /**
     * True only for template 3, and types 1, 2 and any other value return false.
     */
    @Override
    public boolean isGpAllowed() {
        return adBean.getTemplate_type() == 3;
    }

    @Override
    public void notifyReady() {
        super.notifyReady();

        // The material image loads with the loading progress bar, and the icon loads with none.
        ImageView iv_material = findViewById(R.id.iv_material);
        loadImage(iv_material, adBean.getMaterial_url(), findViewById(R.id.progress_bar_loading));

        ImageView iv_app_icon = findViewById(R.id.iv_app_icon);
        loadImage(iv_app_icon, adBean.getIcon_url(), null);

        TextView tv_app_title = findViewById(R.id.tv_app_title);
        tv_app_title.setText(adBean.getTitle());

        TextView tv_app_des = findViewById(R.id.tv_app_des);
        tv_app_des.setText(adBean.getDescription());

        TextView tv_app_button = findViewById(R.id.tv_app_button);
        tv_app_button.setText(adBean.getButton_text());
        // Templates 2 and 3 both fill the stars, and only template 3 also sets the install count,
        // so other templates never touch these views.
        if (adBean.getTemplate_type() == 2) {
            readIntent();
        }
        if (adBean.getTemplate_type() == 3) {
            readIntent();
            TextView tv_install_count = findViewById(R.id.tv_install_count);
            tv_install_count.setText(adBean.getInstall_number());
        }
    }

    // Fills the five rating stars up to the ad's rate level.
    private void readIntent() {
        List<ImageView> ivList = new ArrayList<>();
        ivList.add(findViewById(R.id.iv_start_1));
        ivList.add(findViewById(R.id.iv_start_2));
        ivList.add(findViewById(R.id.iv_start_3));
        ivList.add(findViewById(R.id.iv_start_4));
        ivList.add(findViewById(R.id.iv_start_5));
        int rate_level = adBean.getRate_level();
        // Star i, counting from 1, is enabled when i is at most rate_level, so rate 3 enables
        // stars 1 to 3 and disables 4 and 5, rate 0 or less disables all, and above 5 enables all.
        for (int i = 0; i < ivList.size(); i++) {
            if (i + 1 <= rate_level) {
                ivList.get(i).setImageResource(R.drawable.icon_start_enable);
            } else {
                ivList.get(i).setImageResource(R.drawable.icon_start_disable);
            }
        }
    }
}
