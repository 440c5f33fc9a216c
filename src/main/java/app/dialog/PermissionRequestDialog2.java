/*
 * Builds a two-button permission request dialog's view by hand: it inflates the layout, looks up
 * each required child by id and stores them in a PermissionBinding. The positive and negative
 * buttons are copied into public fields, then each gets a DialogButtonClickListener built with
 * this dialog and a code, 0 for positive and 1 for negative. confirmListener and dismissListener
 * are public fields that this class only stores, for other code to set. A missing child stops view
 * creation with an exception naming it.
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
import androidx.viewbinding.ViewBindings;

import com.cookiedevs.killapps.R;

import com.cookiedevs.killapps.databinding.PermissionBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestDialog2 extends BaseDialogFragment {
    /**
     * Filled in onCreateView from the binding; it stays null until then.
     */
    public Button positiveButton;

    public Button negativeButton;

    public static final int DEFAULT_ARG;

    
    /**
     * Takes this dialog when the request is confirmed; this class only holds it, so it has to be
     * set by code that has the dialog.
     */
    public ConfirmListener confirmListener;

    
    /**
     * Stored the same way as confirmListener and also never invoked from this class.
     */
    public DismissListener dismissListener;

    /**
     * Assigned only once all six required children have been found.
     */
    public PermissionBinding binding;

    static {
        DEFAULT_ARG = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent, so the root's own layout parameters are not applied against a
        // container; the inflater argument is only null-checked.
        View rootView = getLayoutInflater().inflate(R.layout.permission_request_dialog, null, false);

        // i holds the id of the lookup in progress, so the exception at the end can name whichever
        // view was missing.
        int i = R.id.dialog_card;
        CardView card = (CardView) ViewBindings.findChildViewById(rootView, i);
        if (card != null) {
            i = R.id.dialog_content;
            AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (content != null) {
                i = R.id.dialog_content_2;
                AppCompatTextView content2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (content2 != null) {
                    i = R.id.dialog_negative;
                    AppCompatButton negativeBtnView = (AppCompatButton) ViewBindings.findChildViewById(rootView, i);
                    if (negativeBtnView != null) {
                        i = R.id.dialog_positive;
                        AppCompatButton positiveBtnView = (AppCompatButton) ViewBindings.findChildViewById(rootView, i);
                        if (positiveBtnView != null) {
                            i = R.id.dialog_title;
                            AppCompatImageView titleView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                            if (titleView != null) {
                                // The root is cast to ConstraintLayout, so the layout's top
                                // element has to be one.
                                this.binding = new PermissionBinding((ConstraintLayout) rootView, card, content, content2, negativeBtnView, positiveBtnView, titleView);
                                AppCompatImageView dialogTitle = binding.dialogTitle;
                                Intrinsics.checkNotNullExpressionValue(dialogTitle, "binding.dialogTitle");

                                Intrinsics.checkNotNullParameter(dialogTitle, "<set-?>");

                                AppCompatTextView contentView = binding.dialogContent;
                                Intrinsics.checkNotNullExpressionValue(contentView, "binding.dialogContent");

                                Intrinsics.checkNotNullParameter(contentView, "<set-?>");

                                // Each button is null-checked the way a property setter would
                                // check it before being stored in its public field.
                                AppCompatButton positive = binding.dialogPositive;
                                Intrinsics.checkNotNullExpressionValue(positive, "binding.dialogPositive");

                                Intrinsics.checkNotNullParameter(positive, "<set-?>");
                                positiveButton = positive;


                                AppCompatButton negative = binding.dialogNegative;
                                Intrinsics.checkNotNullExpressionValue(negative, "binding.dialogNegative");
                                Intrinsics.checkNotNullParameter(negative, "<set-?>");
                                negativeButton = negative;

                                // The fields are read back and checked before listeners are
                                // attached; since they were just given non-null values, these
                                // throws can only fire if a field is null at this point.
                                final Button positiveView = positiveButton;
                                Button negativeView;
                                if (positiveView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("dialogPositiveBtn");
                                    throw null;
                                }

                                // Code 0 marks the positive button and code 1 the negative one;
                                // both listeners hold this dialog, so they act on its current
                                // state at click time.
                                positiveView.setOnClickListener(new DialogButtonClickListener(this, 0));
                                negativeView = negativeButton;
                                if (negativeView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("dialogNegativeBtn");
                                    throw null;
                                }

                                negativeView.setOnClickListener(new DialogButtonClickListener(this, 1));
                                // The binding's root is returned as the dialog's content, so the
                                // wired buttons are the ones shown.
                                ConstraintLayout root = binding.root;
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i still holds that id, so the message carries
        // its resource name, such as the dialog_positive entry if that button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }


    /**
     * Callback taking the dialog itself, so the implementer can close it or read its fields.
     */
    public interface ConfirmListener {
        void onConfirm(PermissionRequestDialog2 dialog);
    }

    /**
     * Same shape as ConfirmListener, receiving the dialog being dismissed.
     */
    public interface DismissListener {
        void onDismiss(PermissionRequestDialog2 dialog);
    }
}
