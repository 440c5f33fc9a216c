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

/**
 * Dialog from the permission_request_notification_dialog layout. The binding is lazy, and the
 * listener fields have no setters and are assigned directly.
 */
public final class PermissionRequestDialog extends BaseDialogFragment {
    public static final int DEFAULT_FLAGS;
    public final Lazy binding$delegate;
    public Button dialogNegativeBtn;
    public Button dialogPositiveBtn;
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
                // Inflated detached, with a null parent and attachToRoot false. The fragment
                // attaches the root returned from onCreateView.
                View inflate = PermissionRequestDialog.this.getLayoutInflater().inflate(com.cookiedevs.killapps.R.layout.permission_request_notification_dialog, (ViewGroup) null, false);
                // i is updated before each lookup, so the final exception names the first view the
                // layout lacks.
                int i = com.cookiedevs.killapps.R.id.dialog_card;
                CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, com.cookiedevs.killapps.R.id.dialog_card);
                if (cardView != null) {
                    i = com.cookiedevs.killapps.R.id.dialog_content;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, com.cookiedevs.killapps.R.id.dialog_content);
                    if (appCompatTextView != null) {
                        i = com.cookiedevs.killapps.R.id.dialog_negative;
                        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, com.cookiedevs.killapps.R.id.dialog_negative);
                        if (appCompatButton != null) {
                            i = com.cookiedevs.killapps.R.id.dialog_positive;
                            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, com.cookiedevs.killapps.R.id.dialog_positive);
                            if (appCompatButton2 != null) {
                                i = com.cookiedevs.killapps.R.id.dialog_title;
                                // This layout declares dialog_title as an image view.
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.cookiedevs.killapps.R.id.dialog_title);
                                if (appCompatImageView != null) {
                                    // The top element must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    return new PermissionRequestBinding((ConstraintLayout) inflate, cardView, appCompatTextView, appCompatButton, appCompatButton2, appCompatImageView);
                                }
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInitializer() {
                super(0);
            }
        }
        // No inflation happens here. invoke() runs when getBinding first reads the delegate.
        this.binding$delegate = LazyKt.lazy(new BindingInitializer());
    }

    public final PermissionRequestBinding getBinding() {
        return (PermissionRequestBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(false);
        // Style 0 is DialogFragment.STYLE_NORMAL, themed by dialogStyle.
        setStyle(0, com.cookiedevs.killapps.R.style.dialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        AppCompatImageView appCompatImageView = getBinding().dialogTitle;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.dialogTitle");
        Intrinsics.checkNotNullParameter(appCompatImageView, "<set-?>");
        AppCompatTextView appCompatTextView = getBinding().dialogContent;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.dialogContent");
        Intrinsics.checkNotNullParameter(appCompatTextView, "<set-?>");
        AppCompatButton appCompatButton = getBinding().dialogPositive;
        Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.dialogPositive");
        Intrinsics.checkNotNullParameter(appCompatButton, "<set-?>");
        // The buttons are stored in fields before the wiring below, which reads only those fields.
        this.dialogPositiveBtn = appCompatButton;
        AppCompatButton appCompatButton2 = getBinding().dialogNegative;
        Intrinsics.checkNotNullExpressionValue(appCompatButton2, "binding.dialogNegative");
        Intrinsics.checkNotNullParameter(appCompatButton2, "<set-?>");
        this.dialogNegativeBtn = appCompatButton2;
        Button button = this.dialogPositiveBtn;
        if (button != null) {
            // Listeners are resolved per click, so they can be assigned after this point.
            button.setOnClickListener(new PermissionRequestDialogClickListener(this, 0));
            Button button2 = this.dialogNegativeBtn;
            if (button2 != null) {
                button2.setOnClickListener(new PermissionRequestDialogClickListener(this, 1));
                ConstraintLayout constraintLayout = getBinding().root;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                return constraintLayout;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dialogNegativeBtn");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogPositiveBtn");
        throw null;
    }
}
