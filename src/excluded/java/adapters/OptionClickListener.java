/*
 * Routes a click on an option row to one of two static handlers on the holder's class, chosen by
 * the action code given at construction.
 */
package adapters;

import android.view.View;

import app.forcestop.ui.widget.OptionsListAdapter;

public final class OptionClickListener implements View.OnClickListener {
	public final int action;
	public final OptionsListAdapter.OptionViewHolder holder;

	public OptionClickListener(OptionsListAdapter.OptionViewHolder holder, int action) {
		this.action = action;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// Codes 0 and 1 both reach handlePrimaryClick; 2 and every other value, negatives
		// included, reach handleSecondaryClick.
		switch (this.action) {
			case 0:
				OptionsListAdapter.OptionViewHolder.handlePrimaryClick(this.holder, view);
				return;
			case 1:
				OptionsListAdapter.OptionViewHolder.handlePrimaryClick(this.holder, view);
				return;
			case 2:
				OptionsListAdapter.OptionViewHolder.handleSecondaryClick(this.holder, view);
				return;
			default:
				OptionsListAdapter.OptionViewHolder.handleSecondaryClick(this.holder, view);
				return;
		}
	}
}
