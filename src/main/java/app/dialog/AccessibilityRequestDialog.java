/*
 * Shows a two-button dialog from accessibility_request_dialog and forwards each button tap to the
 * positiveListener or negativeListener that the caller assigns directly. onCreateView inflates the
 * layout through the fragment's own layout inflater and wraps the root and four child views in an
 * AccessibilityRequestBinding kept in the binding field. It then copies both buttons into fields
 * and attaches an AccessibilityDialogClickListener with index 0 or 1 to each. The layout's root
 * must be a CardView, because it is cast to one. Through BaseDialogFragment, show is skipped once
 * the manager's state is saved, and a re-created instance is dismissed in onCreate.
 */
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

public final class AccessibilityRequestDialog extends BaseDialogFragment {
    /**
     * Set to 0 in the static initializer.
     */
    public static final int DEFAULT_FLAGS;
    /**
     * Assigned anew on every onCreateView run; null until then.
     */
    public AccessibilityRequestBinding binding;
    /**
     * Both button fields are null until onCreateView copies the binding's buttons into them.
     */
    public Button dialogNegativeBtn;
    public Button dialogPositiveBtn;
    /**
     * A null value means a tap on the negative button does nothing;
     * AccessibilityDialogClickListener reads this field at click time.
     */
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

    /**
     * Looks up content, negative, positive and title, in that order. Unlike the other dialogs
     * there is no card lookup, since the root itself is cast to CardView.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // checkNotNullParameter throws a NullPointerException if a null inflater is passed; the
        // argument is not otherwise used.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // getLayoutInflater is the fragment's inflater; with a null parent and attachToRoot false,
        // the result is the unattached layout root.
        View rootView = getLayoutInflater().inflate(com.cookiedevs.killapps.R.layout.accessibility_request_dialog, (ViewGroup) null, false);
        // i names the view currently being looked up, so the failure message below names the first
        // one missing; a missing dialog_positive, for example, reports dialog_positive's full
        // resource name.
        int i = com.cookiedevs.killapps.R.id.dialog_content;
        AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(rootView, com.cookiedevs.killapps.R.id.dialog_content);
        if (content != null) {
            i = com.cookiedevs.killapps.R.id.dialog_negative;
            AppCompatButton negativeBtnView = (AppCompatButton) ViewBindings.findChildViewById(rootView, com.cookiedevs.killapps.R.id.dialog_negative);
            if (negativeBtnView != null) {
                i = com.cookiedevs.killapps.R.id.dialog_positive;
                AppCompatButton positiveBtnView = (AppCompatButton) ViewBindings.findChildViewById(rootView, com.cookiedevs.killapps.R.id.dialog_positive);
                if (positiveBtnView != null) {
                    i = com.cookiedevs.killapps.R.id.dialog_title;
                    // Here the title is a text view, so the layout must declare dialog_title as an
                    // AppCompatTextView or the cast fails.
                    AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, com.cookiedevs.killapps.R.id.dialog_title);
                    if (titleView != null) {
                        // Stored before any other field is set, because the steps below read the
                        // views back through this.binding.
                        this.binding = new AccessibilityRequestBinding((CardView) rootView, content, negativeBtnView, positiveBtnView, titleView);
                        AppCompatTextView dialogTitle = titleView;
                        Intrinsics.checkNotNullExpressionValue(dialogTitle, "mBinding.dialogTitle");
                        Intrinsics.checkNotNullParameter(dialogTitle, "<set-?>");
                        AccessibilityRequestBinding contentBinding = this.binding;
                        if (contentBinding != null) {
                            AppCompatTextView contentView = contentBinding.dialogContent;
                            Intrinsics.checkNotNullExpressionValue(contentView, "mBinding.dialogContent");
                            Intrinsics.checkNotNullParameter(contentView, "<set-?>");
                            AccessibilityRequestBinding positiveBinding = this.binding;
                            if (positiveBinding != null) {
                                AppCompatButton positive = positiveBinding.dialogPositive;
                                Intrinsics.checkNotNullExpressionValue(positive, "mBinding.dialogPositive");
                                Intrinsics.checkNotNullParameter(positive, "<set-?>");
                                this.dialogPositiveBtn = positive;
                                AccessibilityRequestBinding negativeBinding = this.binding;
                                if (negativeBinding != null) {
                                    AppCompatButton negative = negativeBinding.dialogNegative;
                                    Intrinsics.checkNotNullExpressionValue(negative, "mBinding.dialogNegative");
                                    Intrinsics.checkNotNullParameter(negative, "<set-?>");
                                    this.dialogNegativeBtn = negative;
                                    // Listeners go on only after both button fields are set.
                                    Button positiveView = this.dialogPositiveBtn;
                                    if (positiveView != null) {
                                        // Index 0 selects positiveListener in
                                        // AccessibilityDialogClickListener; index 1 on the next
                                        // button selects negativeListener.
                                        positiveView.setOnClickListener(new AccessibilityDialogClickListener(this, 0));
                                        Button negativeView = this.dialogNegativeBtn;
                                        if (negativeView != null) {
                                            negativeView.setOnClickListener(new AccessibilityDialogClickListener(this, 1));
                                            AccessibilityRequestBinding rootBinding = this.binding;
                                            if (rootBinding != null) {
                                                // The CardView root becomes the fragment's view.
                                                CardView root = rootBinding.root;
                                                Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
                                                return root;
                                            }
                                            // throwUninitializedPropertyAccessException always
                                            // throws, so the throw null after it never runs and
                                            // this path returns no view.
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
        // Reached only after a lookup returned null; getResourceName gives a name in
        // package:type/entry form, such as package:id/dialog_title, for the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
