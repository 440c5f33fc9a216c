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

/**
 * Shows ShareItem rows. Each row click goes to a ShareItemClickListener built for that item and
 * this context.
 */
public final class ShareAdapter extends RecyclerView.Adapter {
	public final Context context;

	public final List<ShareItem> items;

	public final class ShareViewHolder extends RecyclerView.ViewHolder {
		public AppCompatTextView shareTitle;
		public View shareDivider;
		public AppCompatImageView shareIcon;

		/**
		 * The holder keeps only icon, title and divider. share_item_next is required at creation
		 * but not stored.
		 */
		public ShareViewHolder(ListShareItemBinding accessibilityRequestBinding) {
			super((ConstraintLayout) accessibilityRequestBinding.root);
			AppCompatImageView appCompatImageView = (AppCompatImageView) accessibilityRequestBinding.shareItemIcon;
			AppCompatTextView appCompatTextView = (AppCompatTextView) accessibilityRequestBinding.shareItemTitle;
			View view = (View) accessibilityRequestBinding.shareItemDivider;
			this.shareIcon = appCompatImageView;
			this.shareTitle = appCompatTextView;
			this.shareDivider = view;
		}
	}

	public ShareAdapter(List<ShareItem> list, Context context) {
		this.items = list;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		// items must not be null, since size() is called on it directly.
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		ShareViewHolder shareViewHolder = (ShareViewHolder) viewHolder;
		ShareItem shareItem = items.get(i);
		shareViewHolder.shareIcon.setImageResource(shareItem.icon);
		shareViewHolder.shareTitle.setText(shareItem.title);
		// the last row has no divider
		shareViewHolder.shareDivider.setVisibility(i == getItemCount() - 1 ? 4 : 0);
		Context context = this.context;
		shareViewHolder.itemView.setOnClickListener(new MultiActionClickListener(shareItem, context));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// attachToRoot is false because RecyclerView attaches the row itself.
		View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_share_item, viewGroup, false);
		// i2 starts at the divider id and is overwritten at each failed lookup, so the exception
		// names the first missing child.
		int i2 = R.id.share_item_divider;
		View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.share_item_divider);
		if (findChildViewById != null) {
			AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.share_item_icon);
			if (appCompatImageView != null) {
				AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.share_item_next);
				if (appCompatImageView2 != null) {
					AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.share_item_title);
					if (appCompatTextView != null) {
						return new ShareViewHolder(new ListShareItemBinding((ConstraintLayout) inflate, findChildViewById, appCompatImageView, appCompatImageView2, appCompatTextView));
					}
					i2 = R.id.share_item_title;
				} else {
					i2 = R.id.share_item_next;
				}
			} else {
				i2 = R.id.share_item_icon;
			}
			// Covers a missing icon, next arrow or title. The outer throw covers a missing
			// divider, with i2 still at its starting id.
			throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
	}
}
