/*
 * Shows a non-cancelable two-button dialog from permission_request_notification_dialog and hands
 * each button tap to the listener the caller puts in positiveListener or negativeListener. The
 * binding is created lazily: the first getBinding call in onCreateView inflates the layout and
 * checks all five child views, and later calls reuse that binding. onCreate makes the dialog
 * non-cancelable and applies dialogStyle after BaseDialogFragment.onCreate has had its chance to
 * dismiss a re-created instance. onCreateView caches both buttons, attaches a
 * PermissionRequestDialogClickListener with index 0 or 1 to each, and returns the root.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cookiedevs.killapps.databinding.PermissionRequestBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PermissionRequestDialog extends BaseDialogFragment {
    /**
     * Set to 0 in the static initializer.
     */
    public static final int DEFAULT_FLAGS;
    /**
     * A kotlin.Lazy over BindingInitializer; in its default mode it computes the value once and
     * then returns the same binding.
     */
    public final Lazy binding$delegate;
    /**
     * Null until onCreateView copies the binding's buttons into these fields.
     */
    public Button dialogNegativeBtn;
    public Button dialogPositiveBtn;
    /**
     * Public listener slots read by PermissionRequestDialogClickListener at tap time; a null slot
     * makes that button's tap do nothing.
     */
    public NegativeListener negativeListener;
    public PositiveListener positiveListener;

    public interface NegativeListener {
        void onClick(PermissionRequestDialog permissionRequestDialog);
    }

    public interface PositiveListener {
        void onClick(PermissionRequestDialog permissionRequestDialog);
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    public PermissionRequestDialog() {
        // Inflates the dialog layout and builds its binding on first access
        final class BindingInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Uses the fragment's layout inflater with no parent and attachToRoot false, so
                // the result is the unattached layout root, later cast to ConstraintLayout.
                View rootView = PermissionRequestDialog.this.getLayoutInflater().inflate(com.cookiedevs.killapps.R.layout.permission_request_notification_dialog, (ViewGroup) null, false);
                // i follows the view being looked up; if dialog_negative is absent, for example,
                // the message below carries dialog_negative's full resource name.
                int i = com.cookiedevs.killapps.R.id.dialog_card;
                CardView card = (CardView) ViewBindings.findChildViewById(rootView, com.cookiedevs.killapps.R.id.dialog_card);
                if (card != null) {
                    i = com.cookiedevs.killapps.R.id.dialog_content;
                    AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(rootView, com.cookiedevs.killapps.R.id.dialog_content);
                    if (content != null) {
                        i = com.cookiedevs.killapps.R.id.dialog_negative;
                        AppCompatButton negativeBtnView = (AppCompatButton) ViewBindings.findChildViewById(rootView, com.cookiedevs.killapps.R.id.dialog_negative);
                        if (negativeBtnView != null) {
                            i = com.cookiedevs.killapps.R.id.dialog_positive;
                            AppCompatButton positiveBtnView = (AppCompatButton) ViewBindings.findChildViewById(rootView, com.cookiedevs.killapps.R.id.dialog_positive);
                            if (positiveBtnView != null) {
                                i = com.cookiedevs.killapps.R.id.dialog_title;
                                AppCompatImageView titleView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, com.cookiedevs.killapps.R.id.dialog_title);
                                if (titleView != null) {
                                    // Reached only when all five lookups found their views.
                                    return new PermissionRequestBinding((ConstraintLayout) rootView, card, content, negativeBtnView, positiveBtnView, titleView);
                                }
                            }
                        }
                    }
                }
                // getResourceName returns a package:id/entry style name for the id held in i.
                String resourceName = rootView.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInitializer() {
                super(0);
            }
        }
        // No inflation happens here. invoke() runs when getBinding first reads the delegate.
        this.binding$delegate = LazyKt.lazy(new BindingInitializer());
    }

    /**
     * Every access in onCreateView goes through here, so the title, content, buttons and root all
     * come from the one binding.
     */
    public final PermissionRequestBinding getBinding() {
        return (PermissionRequestBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs BaseDialogFragment's check first, which dismisses a re-created
        // instance before this dialog's settings are applied.
        super.onCreate(bundle);
        // With cancelable false, back presses and touches outside the dialog do not dismiss it.
        setCancelable(false);
        // setStyle affects the dialog only if it runs before the dialog is built, and onCreate
        // comes before that point.
        setStyle(STYLE_NORMAL, com.cookiedevs.killapps.R.style.dialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The passed inflater is only null-checked; the inflation happens inside the lazy binding.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // This first getBinding call triggers the inflation; the title and content are then read
        // and null-checked.
        AppCompatImageView dialogTitle = getBinding().dialogTitle;
        Intrinsics.checkNotNullExpressionValue(dialogTitle, "binding.dialogTitle");
        Intrinsics.checkNotNullParameter(dialogTitle, "<set-?>");
        AppCompatTextView contentView = getBinding().dialogContent;
        Intrinsics.checkNotNullExpressionValue(contentView, "binding.dialogContent");
        Intrinsics.checkNotNullParameter(contentView, "<set-?>");
        AppCompatButton positive = getBinding().dialogPositive;
        Intrinsics.checkNotNullExpressionValue(positive, "binding.dialogPositive");
        Intrinsics.checkNotNullParameter(positive, "<set-?>");
        this.dialogPositiveBtn = positive;
        AppCompatButton negative = getBinding().dialogNegative;
        Intrinsics.checkNotNullExpressionValue(negative, "binding.dialogNegative");
        Intrinsics.checkNotNullParameter(negative, "<set-?>");
        this.dialogNegativeBtn = negative;
        // Listeners are attached once both button fields hold the binding's buttons.
        Button positiveView = this.dialogPositiveBtn;
        if (positiveView != null) {
            // Index 0 routes taps to positiveListener; index 1 on the next button routes them to
            // negativeListener.
            positiveView.setOnClickListener(new PermissionRequestDialogClickListener(this, 0));
            Button negativeView = this.dialogNegativeBtn;
            if (negativeView != null) {
                negativeView.setOnClickListener(new PermissionRequestDialogClickListener(this, 1));
                ConstraintLayout root = getBinding().root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // never runs.
            Intrinsics.throwUninitializedPropertyAccessException("dialogNegativeBtn");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogPositiveBtn");
        throw null;
    }
}
