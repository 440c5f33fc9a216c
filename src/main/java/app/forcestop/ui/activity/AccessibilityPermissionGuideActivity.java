package app.forcestop.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.cookiedevs.killapps.R;

import com.cookiedevs.killapps.databinding.ActivityGuideBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.forcestop.util.LanguageHolder;

public final class AccessibilityPermissionGuideActivity extends AppCompatActivity {
    public final Handler handler = (Handler) new AccessibilityPermissionGuideActivity.GuideHandler(this);
    public ActivityGuideBinding binding;

    public static final class GuideHandler extends Handler {
        public WeakReference<AccessibilityPermissionGuideActivity> activityRef;

        public GuideHandler(AccessibilityPermissionGuideActivity activity) {
            super(Objects.requireNonNull(Looper.myLooper()));
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            super.handleMessage(msg);
            if (msg.what == 1) {
                AccessibilityPermissionGuideActivity activity = this.activityRef.get();
                if (activity != null) {
                    ActivityGuideBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        binding = null;
                    }
                    binding.dialogNegative.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void highlightBracketedText(TextView textView) {
        String content = StringsKt.trim((CharSequence) textView.getText().toString()).toString();
        int startIndex = StringsKt.indexOf((CharSequence) content, "[", 0, true);
        int endIndex = StringsKt.indexOf((CharSequence) content, "]", startIndex, true) + 1;
        String contentStr = StringsKt.trim((CharSequence) textView.getText().toString()).toString();
        if (!TextUtils.isEmpty((CharSequence) contentStr)) {
            int textLength = contentStr.length();
            if (startIndex < 0 || endIndex <= startIndex || endIndex > textLength) {
                return;
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder((CharSequence) contentStr);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD1E1FF")), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText((CharSequence) spannableStringBuilder);
        }
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_guide, null, false);
        // Look up every child view; the first one that is missing is reported after the block.
        int missingId = R.id.dialog_negative;
        bind:
        {
            AppCompatImageView dialogNegative = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.dialog_negative);
            if (dialogNegative == null) {
                break bind;
            }
            missingId = R.id.dialog_step_one;
            AppCompatTextView dialogStepOne = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_step_one);
            if (dialogStepOne == null) {
                break bind;
            }
            missingId = R.id.dialog_step_one_content;
            AppCompatTextView dialogStepOneContent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_step_one_content);
            if (dialogStepOneContent == null) {
                break bind;
            }
            missingId = R.id.dialog_step_one_content_special;
            AppCompatTextView dialogStepOneContentSpecial = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_step_one_content_special);
            if (dialogStepOneContentSpecial == null) {
                break bind;
            }
            missingId = R.id.dialog_step_one_image;
            AppCompatImageView dialogStepOneImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.dialog_step_one_image);
            if (dialogStepOneImage == null) {
                break bind;
            }
            missingId = R.id.dialog_step_one_image_special;
            AppCompatImageView dialogStepOneImageSpecial = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.dialog_step_one_image_special);
            if (dialogStepOneImageSpecial == null) {
                break bind;
            }
            missingId = R.id.dialog_step_three_content_special;
            AppCompatTextView dialogStepThreeContentSpecial = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_step_three_content_special);
            if (dialogStepThreeContentSpecial == null) {
                break bind;
            }
            missingId = R.id.dialog_step_three_special;
            AppCompatTextView dialogStepThreeSpecial = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_step_three_special);
            if (dialogStepThreeSpecial == null) {
                break bind;
            }
            missingId = R.id.dialog_step_two;
            AppCompatTextView dialogStepTwo = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_step_two);
            if (dialogStepTwo == null) {
                break bind;
            }
            missingId = R.id.dialog_step_two_content;
            AppCompatTextView dialogStepTwoContent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_step_two_content);
            if (dialogStepTwoContent == null) {
                break bind;
            }
            missingId = R.id.dialog_step_two_content_special;
            AppCompatTextView dialogStepTwoContentSpecial = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_step_two_content_special);
            if (dialogStepTwoContentSpecial == null) {
                break bind;
            }
            missingId = R.id.dialog_step_two_image_special;
            AppCompatImageView dialogStepTwoImageSpecial = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.dialog_step_two_image_special);
            if (dialogStepTwoImageSpecial == null) {
                break bind;
            }
            missingId = R.id.dialog_title;
            AppCompatTextView dialogTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_title);
            if (dialogTitle == null) {
                break bind;
            }
            missingId = R.id.phone_normal;
            Group phoneNormal = (Group) ViewBindings.findChildViewById(view, R.id.phone_normal);
            if (phoneNormal == null) {
                break bind;
            }
            missingId = R.id.phone_special;
            Group phoneSpecial = (Group) ViewBindings.findChildViewById(view, R.id.phone_special);
            if (phoneSpecial == null) {
                break bind;
            }
            LinearLayoutCompat root = (LinearLayoutCompat) view;
            this.binding = new ActivityGuideBinding(root, dialogNegative, dialogStepOne, dialogStepOneContent,
                    dialogStepOneContentSpecial, dialogStepOneImage, dialogStepOneImageSpecial,
                    dialogStepThreeContentSpecial, dialogStepThreeSpecial, dialogStepTwo, dialogStepTwoContent,
                    dialogStepTwoContentSpecial, dialogStepTwoImageSpecial, dialogTitle, phoneNormal, phoneSpecial);
            this.setContentView(root);

            // The device counts as special when its model contains one of the colon-separated entries.
            String models = LanguageHolder.specialModels;
            boolean isSpecialModel = false;
            if (models != null) {
                Intrinsics.checkNotNull(models);
                List<String> parts = StringsKt.split((CharSequence) models, new String[]{":"}, false, 0);
                ArrayList<String> lowerModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String part : parts) {
                    String lowerPart = part.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerPart, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    lowerModels.add(lowerPart);
                }
                String model = Build.MODEL;
                Intrinsics.checkNotNullExpressionValue(model, "MODEL");
                String lowerModel = model.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerModel, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                for (String candidate : lowerModels) {
                    if (StringsKt.contains((CharSequence) lowerModel, (CharSequence) candidate, false)) {
                        isSpecialModel = true;
                        break;
                    }
                }
            }

            ActivityGuideBinding binding;
            if (isSpecialModel) {
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    binding = null;
                }

                binding.phoneNormal.setVisibility(View.GONE);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    binding = null;
                }

                binding.phoneSpecial.setVisibility(View.VISIBLE);
            } else {
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    binding = null;
                }

                binding.phoneNormal.setVisibility(View.VISIBLE);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    binding = null;
                }

                binding.phoneSpecial.setVisibility(View.INVISIBLE);
            }

            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.dialogNegative.setOnClickListener(v -> finish());
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            AppCompatTextView stepOneContent = binding.dialogStepOneContent;
            Intrinsics.checkNotNullExpressionValue(stepOneContent, "mBinding.dialogStepOneContent");
            this.highlightBracketedText(stepOneContent);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            AppCompatTextView stepOneContentSpecial = binding.dialogStepOneContentSpecial;
            Intrinsics.checkNotNullExpressionValue(stepOneContentSpecial, "mBinding.dialogStepOneContentSpecial");
            this.highlightBracketedText(stepOneContentSpecial);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            AppCompatTextView stepTwoContentSpecial = binding.dialogStepTwoContentSpecial;
            Intrinsics.checkNotNullExpressionValue(stepTwoContentSpecial, "mBinding.dialogStepTwoContentSpecial");
            this.highlightBracketedText((TextView) stepTwoContentSpecial);
            this.handler.sendEmptyMessageDelayed(1, 2000L);
            return;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
