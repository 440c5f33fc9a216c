/*
 * Builds the star-rating dialog's view by hand: it inflates the rate layout, looks up each
 * required child by id and packs them into a RateBinding kept in binding. The close icon and the
 * five stars each get a DialogClickListener carrying an action code, 0 to close and 1 to 5 for the
 * stars. The animated image, loaded through a Fresco controller that plays on its own, gets code
 * 6, which the listener reports as five stars. A caller sets rateListener to receive the chosen
 * rating together with this dialog. If any required child is missing, view creation fails with an
 * exception naming it.
 */
package app.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cookiedevs.killapps.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import databinding.RateBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RateDialog extends BaseDialogFragment {
    public static final int DEFAULT_ARG;
    /**
     * Read by each DialogClickListener when a star is clicked, so it can be set or replaced after
     * the view exists; while it is null, star clicks are ignored.
     */
    public RateListener rateListener;

    /**
     * Assigned in onCreateView only after every required child has been found; until then it is
     * null.
     */
    public RateBinding binding;

    static {
        DEFAULT_ARG = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and without attaching, so the layout root's own layout
        // parameters are not applied against a container; the inflater argument is only
        // null-checked, and getLayoutInflater() is used instead.
        View rootView = getLayoutInflater().inflate(R.layout.rate_dialog, null, false);

        // i always holds the id being looked up, so if a lookup fails the exception at the end
        // names that view; for example, if star_3 is absent, i is still R.id.star_3 when the throw
        // runs.
        int i = R.id.dialog_card;
        CardView card = (CardView) ViewBindings.findChildViewById(rootView, i);
        if (card != null) {
            i = R.id.dialog_close;
            AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (close != null) {
                i = R.id.dialog_icon;
                AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                if (icon != null) {
                    i = R.id.dialog_label;
                    AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    if (label != null) {
                        i = R.id.star_1;
                        AppCompatImageView star1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                        if (star1 != null) {
                            i = R.id.star_2;
                            AppCompatImageView star2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                            if (star2 != null) {
                                i = R.id.star_3;
                                AppCompatImageView star3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                if (star3 != null) {
                                    i = R.id.star_4;
                                    AppCompatImageView star4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (star4 != null) {
                                        i = R.id.star_5;
                                        AppCompatImageView star5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (star5 != null) {
                                            i = R.id.star_allure;
                                            SimpleDraweeView starAllure = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, i);
                                            if (starAllure != null) {
                                                // Casting the root to ConstraintLayout means the
                                                // layout's top element has to be one, or this line
                                                // throws ClassCastException.
                                                this.binding = new RateBinding((ConstraintLayout) rootView, card, close, icon, label,
                                                        star1, star2, star3, star4, star5, starAllure);
                                                Intrinsics.checkNotNullExpressionValue(label, "binding.dialogLabel");

                                                ImageView dialogClose = (AppCompatImageView) binding.dialogClose;
                                                Intrinsics.checkNotNullExpressionValue(dialogClose, "binding.dialogClose");
                                                // Action 0 makes the close icon dismiss the dialog
                                                // rather than report a rating.
                                                dialogClose.setOnClickListener(new DialogClickListener(this, 0));
                                                // Fresco's asset scheme loads rate_allure.webp from
                                                // the app's packaged assets.
                                                Uri asset = Uri.parse("asset://killapps.example/rate_allure.webp");
                                                AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(asset);
                                                // With auto-play on, the animation starts as soon as
                                                // the image is loaded, so no separate start call is
                                                // needed.
                                                controllerBuilder.setAutoPlayAnimations(true);
                                                // After this controller is attached to starAllure,
                                                // the stars get actions 1 to 5 matching their
                                                // position, and the animated image gets 6, which
                                                // falls to DialogClickListener's default case and is
                                                // reported as a rating of 5.
                                                AbstractDraweeController controller = controllerBuilder.build();
                                                ((SimpleDraweeView) binding.starAllure).setController(controller);
                                                ((AppCompatImageView) binding.star1).setOnClickListener(new DialogClickListener(this, 1));
                                                ((AppCompatImageView) binding.star2).setOnClickListener(new DialogClickListener(this, 2));
                                                ((AppCompatImageView) binding.star3).setOnClickListener(new DialogClickListener(this, 3));
                                                ((AppCompatImageView) binding.star4).setOnClickListener(new DialogClickListener(this, 4));
                                                ((AppCompatImageView) binding.star5).setOnClickListener(new DialogClickListener(this, 5));
                                                ((SimpleDraweeView) binding.starAllure).setOnClickListener(new DialogClickListener(this, 6));

                                                // The binding's root is returned as the dialog's
                                                // content, so every listener wired above belongs to
                                                // the view actually shown.
                                                ConstraintLayout root = (ConstraintLayout) binding.root;
                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                return root;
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
        // Reached only when one of the lookups returned null; i still holds that view's id, so
        // getResourceName names it, such as the dialog_icon entry when that view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Receives a rating from 1 to 5 and this dialog; star clicks do not close the dialog
     * themselves, so dismissing after a rating is left to the implementer.
     */
    public interface RateListener {
        void onRate(int rating, RateDialog dialog);
    }
}
