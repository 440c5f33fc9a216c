/*
 * Presents a two-button dialog with an optional message and hands each button tap to a listener
 * the caller supplies. The constructor only prepares the lazy binding. The first getBinding call,
 * made from onCreateView, inflates normal_cancel_dialog and wraps its views. onCreateView then
 * caches both buttons, applies messageResId if one was set, and attaches a
 * NormalCancelDialogClickListener to each button, index 0 for positive and 1 for negative. The
 * message is read only there, so setMessageResId has to run before the view is created, while the
 * listeners are looked up at tap time.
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

import databinding.NormalCancelBinding;
import g0.ViewBindings;
import hd.Function0;
import collections.Intrinsics;
import collections.Lambda;
import xc.Lazy;
import xc.LazyKt;

public final class NormalCancelDialog extends BaseDialogFragment {
    /**
     * Fixed at 0 by the static initializer.
     */
    public static final int DEFAULT_FLAGS;
    /**
     * Holds what LazyKt.a returns for BindingInitializer; getBinding casts the getValue result of
     * this delegate to NormalCancelBinding.
     */
    public final Lazy binding$delegate;
    /**
     * Both button fields stay null until onCreateView copies the binding's negative and positive
     * buttons into them.
     */
    public Button dialogNegativeBtn;
    public Button dialogPositiveBtn;
    /**
     * String resource id for the content text; null leaves the text the layout itself declares.
     */
    public Integer messageResId;
    /**
     * NormalCancelDialogClickListener reads this and positiveListener when a tap happens, so a
     * listener set after the view exists still applies; a null listener makes that tap do nothing.
     */
    public NegativeListener negativeListener;
    public PositiveListener positiveListener;

    /**
     * Receives the dialog whose negative button was tapped.
     */
    public interface NegativeListener {
        void onClick(NormalCancelDialog normalCancelDialog);
    }

    public interface PositiveListener {
        void onClick(NormalCancelDialog normalCancelDialog);
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    public NormalCancelDialog() {
        // Inflates the dialog layout and builds its binding on first access
        final class BindingInitializer extends Lambda implements Function0 {
            @Override
            public Object b() {
                // Inflated with no parent and attachToRoot false; the root is later cast to
                // ConstraintLayout, so the layout must have that root type.
                View inflate = NormalCancelDialog.this.r().inflate(com.cookiedevs.killapps.R.layout.normal_cancel_dialog, (ViewGroup) null, false);
                // i always holds the id being looked up, so when a lookup gives null the exception
                // below names that view; for example a missing dialog_positive puts
                // dialog_positive's full resource name in the message.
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
                                    // Reached only when all five lookups are non-null.
                                    return new NormalCancelBinding((ConstraintLayout) inflate, cardView, appCompatTextView, appCompatButton, appCompatButton2, appCompatImageView);
                                }
                            }
                        }
                    }
                }
                // getResourceName gives a package-qualified name such as package:id/dialog_title,
                // which is appended to the message.
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInitializer() {
                super(0);
            }
        }
        this.binding$delegate = LazyKt.a(new BindingInitializer());
    }

    /**
     * onCreateView calls this several times and needs the same binding each time, so that the
     * buttons it wires belong to the root it returns.
     */
    public final NormalCancelBinding getBinding() {
        return (NormalCancelBinding) this.binding$delegate.getValue();
    }

    @Override
    public void K(Bundle bundle) {
        super.K(bundle);
        s0(false);
        // Style 0 is the normal dialog style; dialogStyle is the theme resource applied to the
        // dialog.
        setStyle(0, com.cookiedevs.killapps.R.style.dialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.e(layoutInflater, "inflater");
        // The button fields are filled first; the null checks below raise through Intrinsics.k if
        // either is still unset.
        AppCompatButton appCompatButton = getBinding().dialogPositive;
        Intrinsics.d(appCompatButton, "binding.dialogPositive");
        Intrinsics.e(appCompatButton, "<set-?>");
        this.dialogPositiveBtn = appCompatButton;
        AppCompatButton appCompatButton2 = getBinding().dialogNegative;
        Intrinsics.d(appCompatButton2, "binding.dialogNegative");
        Intrinsics.e(appCompatButton2, "<set-?>");
        this.dialogNegativeBtn = appCompatButton2;
        // Copied to a local so the null check and the unboxing read the same value.
        Integer num = this.messageResId;
        if (num != null) {
            // setText with an int treats it as a string resource id, such as the one given to
            // setMessageResId.
            getBinding().dialogContent.setText(num.intValue());
        }
        Button button = this.dialogPositiveBtn;
        if (button != null) {
            // Index 0 routes taps to positiveListener; index 1 on the next button routes them to
            // negativeListener.
            button.setOnClickListener(new NormalCancelDialogClickListener(this, 0));
            Button button2 = this.dialogNegativeBtn;
            if (button2 != null) {
                button2.setOnClickListener(new NormalCancelDialogClickListener(this, 1));
                // The binding's root becomes the fragment's view.
                ConstraintLayout constraintLayout = getBinding().root;
                Intrinsics.d(constraintLayout, "binding.root");
                return constraintLayout;
            }
            // If Intrinsics.k returns, throw null ends this path with a NullPointerException.
            Intrinsics.k("dialogNegativeBtn");
            throw null;
        }
        Intrinsics.k("dialogPositiveBtn");
        throw null;
    }

    /**
     * Boxes the id so that null can mean no message; it must be called before the view is created,
     * because onCreateView reads it only then.
     */
    public final void setMessageResId(int i) {
        this.messageResId = Integer.valueOf(i);
    }

    /**
     * May be set at any time before a tap, including after the dialog is shown.
     */
    public final void setNegativeListener(NegativeListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public final void setPositiveListener(PositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }
}
