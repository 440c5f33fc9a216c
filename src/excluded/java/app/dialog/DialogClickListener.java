/*
 * Routes a click on one of the rate dialog's views to that dialog, using an integer action fixed
 * when the listener is built: 0 closes the dialog, 1 to 5 report that star count to the dialog's
 * rate listener, and any other value reports five stars.
 */
package app.dialog;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor; RateDialog passes 0 for the close icon, 1 to 5 for the stars
     * and 6 for the animated image.
     */
    public final int action;
    public final RateDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                dialog.dismiss();
                return;
            }
            case 1: {
                // The listener is read from the dialog at click time, not at construction, so one
                // assigned after the views are wired still gets the rating; when none is set the
                // click does nothing and the dialog stays open.
                RateDialog.RateListener listener = dialog.rateListener;
                if (listener != null) {
                    listener.onRate(1, dialog);
                }
                return;
            }
            case 2: {
                RateDialog.RateListener listener = dialog.rateListener;
                if (listener != null) {
                    listener.onRate(2, dialog);
                }
                return;
            }
            case 3: {
                RateDialog.RateListener listener = dialog.rateListener;
                if (listener != null) {
                    listener.onRate(3, dialog);
                }
                return;
            }
            case 4: {
                RateDialog.RateListener listener = dialog.rateListener;
                if (listener != null) {
                    listener.onRate(4, dialog);
                }
                return;
            }
            case 5: {
                RateDialog.RateListener listener = dialog.rateListener;
                if (listener != null) {
                    listener.onRate(5, dialog);
                }
                return;
            }
            default: {
                // The animated star counts as a five-star rating
                RateDialog.RateListener listener = dialog.rateListener;
                if (listener != null) {
                    listener.onRate(5, dialog);
                }
                return;
            }
        }
    }

    /**
     * Holds only the two values; nothing happens to the view until onClick runs.
     */
    public DialogClickListener(final RateDialog dialog, int action) {
        super();
        this.dialog = dialog;
        this.action = action;
    }
}
