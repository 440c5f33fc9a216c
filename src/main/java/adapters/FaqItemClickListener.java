/*
 * Forwards a tap on an FAQ question card to the adapter's listener, passing the row's root view
 * and the position saved at bind time.
 */
package adapters;

import android.view.View;

public final class FaqItemClickListener implements View.OnClickListener {
	public final FaqAdapter adapter;
	public final FaqAdapter.FaqViewHolder holder;
	public final int position;

	@Override
	public final void onClick(View view) {
		this.adapter.listener.onItemClick(this.holder.itemView, this.position);
	}

	public FaqItemClickListener(FaqAdapter adapter, FaqAdapter.FaqViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
}
