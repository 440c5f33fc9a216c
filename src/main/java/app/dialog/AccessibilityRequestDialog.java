package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.cookiedevs.killapps.databinding.AccessibilityRequestBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog built from the accessibility_request_dialog layout. It has no setters, so callers assign
 * positiveListener and negativeListener directly.
 */
public final class AccessibilityRequestDialog extends BaseDialogFragment {
    public static final int DEFAULT_FLAGS;
    public AccessibilityRequestBinding binding;
    public Button dialogNegativeBtn;
    public Button dialogPositiveBtn;
    public NegativeListener negativeListener;
    public PositiveListener positiveListener;

    public interface NegativeListener {
        void onClick(AccessibilityRequestDialog accessibilityRequestDialog);
    }

    public interface PositiveListener {
        void onClick(AccessibilityRequestDialog accessibilityRequestDialog);
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with a null parent and attachToRoot false, so the root comes back detached. The
        // fragment attaches the view that onCreateView returns.
        View inflate = getLayoutInflater().inflate(com.cookiedevs.killapps.R.layout.accessibility_request_dialog, (ViewGroup) null, false);
        // i always holds the id of the view being looked up, so the exception at the end names the
        // first one that was missing.
        int i = com.cookiedevs.killapps.R.id.dialog_content;
        // Required views are checked in the order content, negative, positive, title. The first
        // null skips all the rest and falls through to the throw at the bottom.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, com.cookiedevs.killapps.R.id.dialog_content);
        if (appCompatTextView != null) {
            i = com.cookiedevs.killapps.R.id.dialog_negative;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, com.cookiedevs.killapps.R.id.dialog_negative);
            if (appCompatButton != null) {
                i = com.cookiedevs.killapps.R.id.dialog_positive;
                AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, com.cookiedevs.killapps.R.id.dialog_positive);
                if (appCompatButton2 != null) {
                    i = com.cookiedevs.killapps.R.id.dialog_title;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, com.cookiedevs.killapps.R.id.dialog_title);
                    if (appCompatTextView2 != null) {
                        // The root is cast to CardView, so the layout's top element must be a
                        // CardView, or this throws ClassCastException.
                        this.binding = new AccessibilityRequestBinding((CardView) inflate, appCompatTextView, appCompatButton, appCompatButton2, appCompatTextView2);
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) appCompatTextView2;
                        Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "mBinding.dialogTitle");
                        Intrinsics.checkNotNullParameter(appCompatTextView3, "<set-?>");
                        AccessibilityRequestBinding accessibilityRequestBinding = this.binding;
                        if (accessibilityRequestBinding != null) {
                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) accessibilityRequestBinding.dialogContent;
                            Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "mBinding.dialogContent");
                            Intrinsics.checkNotNullParameter(appCompatTextView4, "<set-?>");
                            AccessibilityRequestBinding accessibilityRequestBinding2 = this.binding;
                            if (accessibilityRequestBinding2 != null) {
                                AppCompatButton appCompatButton3 = (AppCompatButton) accessibilityRequestBinding2.dialogPositive;
                                Intrinsics.checkNotNullExpressionValue(appCompatButton3, "mBinding.dialogPositive");
                                Intrinsics.checkNotNullParameter(appCompatButton3, "<set-?>");
                                // The buttons are cached in fields. The click wiring below reads
                                // these fields, not the binding.
                                this.dialogPositiveBtn = appCompatButton3;
                                AccessibilityRequestBinding accessibilityRequestBinding3 = this.binding;
                                if (accessibilityRequestBinding3 != null) {
                                    AppCompatButton appCompatButton4 = (AppCompatButton) accessibilityRequestBinding3.dialogNegative;
                                    Intrinsics.checkNotNullExpressionValue(appCompatButton4, "mBinding.dialogNegative");
                                    Intrinsics.checkNotNullParameter(appCompatButton4, "<set-?>");
                                    this.dialogNegativeBtn = appCompatButton4;
                                    Button button = this.dialogPositiveBtn;
                                    if (button != null) {
                                        // Listeners are looked up at click time, not here, so they
                                        // can be assigned before or after the view is created.
                                        button.setOnClickListener(new AccessibilityDialogClickListener(this, 0));
                                        Button button2 = this.dialogNegativeBtn;
                                        if (button2 != null) {
                                            button2.setOnClickListener(new AccessibilityDialogClickListener(this, 1));
                                            AccessibilityRequestBinding accessibilityRequestBinding4 = this.binding;
                                            if (accessibilityRequestBinding4 != null) {
                                                CardView cardView = (CardView) accessibilityRequestBinding4.root;
                                                Intrinsics.checkNotNullExpressionValue(cardView, "mBinding.root");
                                                return cardView;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("dialogNegativeBtn");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("dialogPositiveBtn");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns the id in i into a
        // readable name, and it throws Resources.NotFoundException if the id is unknown.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
