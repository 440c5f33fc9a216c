/*
 * Builds a two-button dialog from permission_float_request_dialog and passes each button tap to
 * whatever listener the caller puts in the public listener fields. Unlike the lazily bound
 * dialogs, onCreateView inflates the layout directly every time it runs and stores the resulting
 * ListFaqItemBinding in the binding field. It then copies both buttons into fields, attaches a
 * PermissionFloatDialogClickListener with index 0 to the positive button and 1 to the negative
 * one, and returns the binding's root. Neither onCreate nor show is overridden here, so the show
 * guard and the dismissal on re-creation come from BaseDialogFragment.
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

import databinding.ListFaqItemBinding;
import g0.ViewBindings;
import collections.Intrinsics;

public final class PermissionFloatDialog extends BaseDialogFragment {
    /**
     * Fixed at 0 by the static initializer.
     */
    public static final int DEFAULT_FLAGS;
    /**
     * Replaced on each onCreateView run; null until the first one.
     */
    public ListFaqItemBinding binding;
    /**
     * Filled from the binding in onCreateView; null before the view exists.
     */
    public Button dialogNegativeBtn;
    public Button dialogPositiveBtn;
    /**
     * Public, and read at click time by PermissionFloatDialogClickListener; a null value makes
     * that button's tap do nothing.
     */
    public NegativeListener negativeListener;
    public PositiveListener positiveListener;

    public interface NegativeListener {
        /**
         * Receives the dialog whose negative button was tapped.
         */
        void onClick(PermissionFloatDialog permissionFloatDialog);
    }

    public interface PositiveListener {
        void onClick(PermissionFloatDialog permissionFloatDialog);
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Looks up card, content, negative, positive and title in that fixed order, and returns the
     * root only when all five exist.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layoutInflater argument goes only to Intrinsics.e; the layout is inflated through
        // r() instead.
        Intrinsics.e(layoutInflater, "inflater");
        // With no parent and attachToRoot false, the result is the layout root itself, which is
        // cast to ConstraintLayout below.
        View inflate = r().inflate(com.cookiedevs.killapps.R.layout.permission_float_request_dialog, (ViewGroup) null, false);
        // i tracks the id being looked up; when a lookup yields null, the exception after the
        // nested checks names that id, so a missing dialog_content gives dialog_content's full
        // resource name.
        int i = com.cookiedevs.killapps.R.id.dialog_card;
        CardView cardView = (CardView) ViewBindings.d(inflate, com.cookiedevs.killapps.R.id.dialog_card);
        if (cardView != null) {
            i = com.cookiedevs.killapps.R.id.dialog_content;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.d(inflate, com.cookiedevs.killapps.R.id.dialog_content);
            if (appCompatTextView != null) {
                i = com.cookiedevs.killapps.R.id.dialog_negative;
                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.d(inflate, com.cookiedevs.killapps.R.id.dialog_negative);
                if (appCompatButton != null) {
                    i = com.cookiedevs.killapps.R.id.dialog_positive;
                    AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.d(inflate, com.cookiedevs.killapps.R.id.dialog_positive);
                    if (appCompatButton2 != null) {
                        i = com.cookiedevs.killapps.R.id.dialog_title;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.d(inflate, com.cookiedevs.killapps.R.id.dialog_title);
                        if (appCompatImageView != null) {
                            // Stored before anything else is read, because each later step reads
                            // the views back through this.binding.
                            this.binding = new ListFaqItemBinding((ConstraintLayout) inflate, cardView, appCompatTextView, appCompatButton, appCompatButton2, appCompatImageView);
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) appCompatImageView;
                            Intrinsics.d(appCompatImageView2, "binding.dialogTitle");
                            Intrinsics.e(appCompatImageView2, "<set-?>");
                            ListFaqItemBinding listFaqItemBinding = this.binding;
                            if (listFaqItemBinding != null) {
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) listFaqItemBinding.dialogContent;
                                Intrinsics.d(appCompatTextView2, "binding.dialogContent");
                                Intrinsics.e(appCompatTextView2, "<set-?>");
                                ListFaqItemBinding listFaqItemBinding2 = this.binding;
                                if (listFaqItemBinding2 != null) {
                                    // The positive button is read back from the stored binding and
                                    // kept in a field that the wiring step below uses.
                                    AppCompatButton appCompatButton3 = (AppCompatButton) listFaqItemBinding2.dialogPositive;
                                    Intrinsics.d(appCompatButton3, "binding.dialogPositive");
                                    Intrinsics.e(appCompatButton3, "<set-?>");
                                    this.dialogPositiveBtn = appCompatButton3;
                                    ListFaqItemBinding listFaqItemBinding3 = this.binding;
                                    if (listFaqItemBinding3 != null) {
                                        AppCompatButton appCompatButton4 = (AppCompatButton) listFaqItemBinding3.dialogNegative;
                                        Intrinsics.d(appCompatButton4, "binding.dialogNegative");
                                        Intrinsics.e(appCompatButton4, "<set-?>");
                                        this.dialogNegativeBtn = appCompatButton4;
                                        // Listeners are attached only after both button fields are
                                        // set.
                                        Button button = this.dialogPositiveBtn;
                                        if (button != null) {
                                            // Index 0 sends taps to positiveListener; the 1 below
                                            // sends them to negativeListener.
                                            button.setOnClickListener(new PermissionFloatDialogClickListener(this, 0));
                                            Button button2 = this.dialogNegativeBtn;
                                            if (button2 != null) {
                                                button2.setOnClickListener(new PermissionFloatDialogClickListener(this, 1));
                                                ListFaqItemBinding listFaqItemBinding4 = this.binding;
                                                if (listFaqItemBinding4 != null) {
                                                    // The binding's root becomes the fragment's view.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) listFaqItemBinding4.root;
                                                    Intrinsics.d(constraintLayout, "binding.root");
                                                    return constraintLayout;
                                                }
                                                // If Intrinsics.k returns, throw null raises a
                                                // NullPointerException, so this path never returns a
                                                // view.
                                                Intrinsics.k("binding");
                                                throw null;
                                            }
                                            Intrinsics.k("dialogNegativeBtn");
                                            throw null;
                                        }
                                        Intrinsics.k("dialogPositiveBtn");
                                        throw null;
                                    }
                                    Intrinsics.k("binding");
                                    throw null;
                                }
                                Intrinsics.k("binding");
                                throw null;
                            }
                            Intrinsics.k("binding");
                            throw null;
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns i into a
        // package-qualified name such as package:id/dialog_title for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
