/*
 * Builds the list of share targets shown in a RecyclerView. Each candidate Intent is checked with
 * the shared ShareHelper, and an entry is added only when something on the device resolves it; the
 * copy-link entry is always added. The entries keep a fixed order, ids 1 to 5, and the finished
 * list goes to a ShareAdapter together with a context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cookiedevs.killapps.R;

import kotlin.jvm.internal.Intrinsics;

import model.ShareItem;

import androidx.viewbinding.ViewBindings;

import app.forcestop.helper.ShareHelper;

import adapters.ShareAdapter;

import com.cookiedevs.killapps.databinding.FragmentShareBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享
 */
public final class ShareFragment extends Fragment {

    public FragmentShareBinding mBinding;
    /**
     * Filled in onViewCreated and passed to the adapter.
     */
    public List<ShareItem>  shareItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_share, null, false);
        // viewId always holds the id currently being looked up, so the exception names the first
        // missing view.
        int viewId = R.id.share_label;
        AppCompatTextView shareLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (shareLabel != null) {

            viewId = R.id.share_qr_code;

            AppCompatImageView shareQrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (shareQrCode != null) {
                viewId = R.id.share_recycler;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
                if (recyclerView != null) {
                    FrameLayout root = (FrameLayout) rootView;
                    mBinding = new FragmentShareBinding(root,  shareLabel ,shareQrCode, recyclerView);
                    Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = requireContext();
        // lazily create the shared resolver instance
        if (ShareHelper.instance == null) {
            // The check is repeated inside the lock so that a thread which waited for the lock
            // does not create a second instance.
            synchronized (ShareHelper.class) {
                if (ShareHelper.instance == null) {
                    // The application context is stored, so the static instance keeps no link to
                    // this fragment's activity.
                    ShareHelper.instance = new ShareHelper(context.getApplicationContext());
                }
            }
        }
        ShareHelper intentResolver = ShareHelper.instance;

        List<ShareItem> items = new ArrayList();

        // Bound to one package, so the WhatsApp entry appears only when that app can take
        // plain-text ACTION_SEND.
        Intent whatsAppIntent = new Intent(Intent.ACTION_SEND).setPackage("com.whatsapp").setType("text/plain");
        Intrinsics.checkNotNullExpressionValue(whatsAppIntent, "Intent(Intent.ACTION_SEN\u2026PP).setType(\"text/plain\")");
        if (intentResolver.isResolvable(whatsAppIntent)) {
            items.add(new ShareItem(1, R.mipmap.ic_share_wats_app, R.string.share_item_name_whats_app));
        }
        // SMS is matched by MIME type with ACTION_VIEW.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW).setType("vnd.android-dir/mms-sms");
        Intrinsics.checkNotNullExpressionValue(smsIntent, "Intent(Intent.ACTION_VIE\u2026vnd.android-dir/mms-sms\")");
        if (intentResolver.isResolvable(smsIntent)) {
            items.add(new ShareItem(2, R.mipmap.ic_share_sms, R.string.share_item_name_sms));
        }
        // A bare mailto: URI with ACTION_SENDTO matches only email apps.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"));
        Intrinsics.checkNotNullExpressionValue(emailIntent, "Intent(Intent.ACTION_SEN\u2026ata(Uri.parse(\"mailto:\"))");
        if (intentResolver.isResolvable(emailIntent)) {
            items.add(new ShareItem(3, R.mipmap.ic_share_email, R.string.share_item_name_email));
        }
        // Copy link needs no other app, so it always appears, after email and before More. For
        // example, a device with neither WhatsApp nor a mail app lists ids 2, 4 and 5.
        items.add(new ShareItem(4, R.mipmap.ic_share_link, R.string.share_item_name_copy_link));
        // The generic plain-text ACTION_SEND behind the More entry; any app that accepts shared
        // text resolves it.
        Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND).setType("text/plain");
        Intrinsics.checkNotNullExpressionValue(shareIntent, "Intent().setAction(Inten\u2026ND).setType(\"text/plain\")");
        if (intentResolver.isResolvable(shareIntent)) {
            items.add(new ShareItem(5, R.mipmap.ic_share_more, R.string.share_item_name_more));
        }
        this.shareItems = items;
        ShareAdapter shareAdapter = new ShareAdapter(shareItems, requireContext());
        mBinding.recycler.setAdapter(shareAdapter);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }


}
