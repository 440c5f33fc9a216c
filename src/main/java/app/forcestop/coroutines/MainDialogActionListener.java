/*
 * Acts on a star rating from the rate dialog: 1 to 3 stars open the activity's feedback flow, 4 or
 * 5 open the store page from the share link, and any other value does neither before the dialog
 * closes.
 */
package app.forcestop.coroutines;

import android.content.Intent;
import android.net.Uri;

import app.forcestop.ui.activity.MainActivity;

import com.cookiedevs.killapps.R;

import app.dialog.RateDialog;

public final class MainDialogActionListener implements RateDialog.OnRateListener {
    public final MainActivity activity;

    public MainDialogActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.dialog.RateDialog.OnRateListener
    public void onRated(int rating, RateDialog rateDialog) {
        boolean opensStore = true;
        if (1 <= rating && rating < 4) {
            this.activity.sendFeedback();
        } else {
            // opensStore stays true only for 4 or 5. For example, 0 or 6 fall through here and
            // clear it.
            if (4 > rating || rating >= 6) {
                opensStore = false;
            }
            if (opensStore) {
                MainActivity mainActivity = this.activity;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(mainActivity.getResources().getString(R.string.share_content_link)));
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A failed launch, such as no app handling the store package, is only logged, so
                // the dialog still gets dismissed.
                try {
                    mainActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        rateDialog.dismiss();
    }
}
