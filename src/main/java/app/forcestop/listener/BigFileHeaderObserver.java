/*
 * Updates the big-file detail screen each time an observed file count changes. It writes a header
 * giving the file type label and the count, then shows either the file list or an empty-state view
 * built from a view stub. The button label is reset at the end of every update.
 */
package app.forcestop.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.forcestop.ui.activity.BigFileDetailActivity;

import com.cookiedevs.killapps.R;

import com.cookiedevs.killapps.databinding.BigFileDetailBinding;

import app.forcestop.permission.BigFileDetailsViewModel;

public final class BigFileHeaderObserver implements Observer {
    public final BigFileDetailBinding binding;
    public final BigFileDetailActivity activity;
    public final BigFileDetailsViewModel item;
    public final String typeName;

    public BigFileHeaderObserver(BigFileDetailBinding binding, BigFileDetailActivity activity, BigFileDetailsViewModel item, String typeName) {
        this.binding = binding;
        this.activity = activity;
        this.item = item;
        this.typeName = typeName;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        BigFileDetailBinding binding = this.binding;
        BigFileDetailActivity activity = this.activity;
        String typeName = this.typeName;
        // The observed value is expected to be an Integer count; a null count is treated like a
        // nonzero one at the visibility check below.
        Integer count = (Integer) value;
        TextView header = binding.tvFileNumItem;
        Object[] args = new Object[2];
        // The raw type name maps to a display label and defaults to "APK". A name that matches
        // none of the known types, including null, becomes "Unknown type". For example, "VIDEO"
        // with a count of 3 gives the format arguments ["Video", 3].
        String typeLabel = "APK";
        if ("IMAGE".equals(typeName)) {
            typeLabel = "Picture";
        } else if ("VIDEO".equals(typeName)) {
            typeLabel = "Video";
        } else if ("AUDIO".equals(typeName)) {
            typeLabel = "Audio";
        } else if (!"APK".equals(typeName)) {
            typeLabel = "OTHER".equals(typeName) ? "Other Types" : "Unknown type";
        }
        args[0] = typeLabel;
        args[1] = count;
        header.setText(activity.getString(R.string.big_file_num_hint, args));
        // Any count other than zero, including null, shows the list with the normal header
        // background.
        if (count == null || count.intValue() != 0) {
            binding.rcBigFile.setVisibility(View.VISIBLE);
            binding.tvFileNumItem.setBackgroundResource(R.mipmap.whitelist_item_head);
        } else {
            // The layout must be set before inflate(). If the stub was already inflated by an
            // earlier zero count, it has no parent, the branch is skipped, and the button and
            // header keep their current state.
            binding.viewStubNoFiles.setLayoutResource(R.layout.view_stub_no_junk);
            ViewParent parent = binding.viewStubNoFiles.getParent();
            // The stub can only be inflated while it is still attached to its parent.
            if (parent != null && parent instanceof ViewGroup) {
                ((AppCompatTextView) binding.viewStubNoFiles.inflate().findViewById(R.id.tv_empty_hint))
                        .setText(activity.getString(R.string.big_files_empty_hint));
                binding.btnCleanFiles.setEnabled(false);
                binding.btnCleanFiles.setClickable(false);
                binding.tvFileNumItem.setBackgroundResource(R.mipmap.head_single_draw_overlay);
            }
        }
        // Each count update sets the clean button to show a zero size, whatever the count is. The
        // size observer in ValueObserver kind 0 writes the real selected size when that value
        // changes.
        binding.btnCleanFiles.setText(activity.getString(R.string.junk_clean_size_hint, "0MB"));
    }
}
