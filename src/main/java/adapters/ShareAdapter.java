/*
 * Shows share options as a list, with one row per ShareItem showing its icon and title.
 * onCreateViewHolder inflates a row and requires four child views. onBindViewHolder fills the row
 * and gives it a MultiActionClickListener built from the item and the adapter's context, which
 * then handles the tap.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cookiedevs.killapps.R;

import com.cookiedevs.killapps.databinding.ListShareItemBinding;

import app.forcestop.listener.MultiActionClickListener;

import java.util.List;

import model.ShareItem;

public final class ShareAdapter extends RecyclerView.Adapter {
	/**
	 * Context passed to the click listener of every row.
	 */
	public final Context context;

	/**
	 * Must not be null, because getItemCount calls size() on it without a check.
	 */
	public final List<ShareItem> items;

	/**
	 * Keeps the icon, title and divider; the next-arrow view is found at creation for the binding
	 * but is not kept here.
	 */
	public final class ShareViewHolder extends RecyclerView.ViewHolder {
		public AppCompatTextView shareTitle;
		public View shareDivider;
		public AppCompatImageView shareIcon;

		public ShareViewHolder(ListShareItemBinding binding) {
			super(binding.root);
			this.shareIcon = binding.shareItemIcon;
			this.shareTitle = binding.shareItemTitle;
			this.shareDivider = binding.shareItemDivider;
		}
	}

	public ShareAdapter(List<ShareItem> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ShareViewHolder shareViewHolder = (ShareViewHolder) viewHolder;
		ShareItem shareItem = items.get(position);
		shareViewHolder.shareIcon.setImageResource(shareItem.icon);
		shareViewHolder.shareTitle.setText(shareItem.title);
		// the last row has no divider
		shareViewHolder.shareDivider.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
		// A fresh listener is attached on each bind, replacing the one a recycled row held.
		shareViewHolder.itemView.setOnClickListener(new MultiActionClickListener(shareItem, this.context));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_share_item, parent, false);
		// missingId starts at the divider id and is overwritten at each failed lookup, so the
		// exception names the first missing child.
		int missingId = R.id.share_item_divider;
		View divider = ViewBindings.findChildViewById(itemView, R.id.share_item_divider);
		if (divider != null) {
			AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.share_item_icon);
			if (icon != null) {
				AppCompatImageView next = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.share_item_next);
				if (next != null) {
					AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.share_item_title);
					if (title != null) {
						// The root is cast to ConstraintLayout, so the layout's root must be of
						// that type.
						return new ShareViewHolder(new ListShareItemBinding((ConstraintLayout) itemView, divider, icon, next, title));
					}
					missingId = R.id.share_item_title;
				} else {
					missingId = R.id.share_item_next;
				}
			} else {
				missingId = R.id.share_item_icon;
			}
			// Covers a missing icon, next arrow or title. The outer throw covers a missing
			// divider, with missingId still at its starting id.
			throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
		}
		// Reached only when the divider lookup failed.
		throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
	}
}
