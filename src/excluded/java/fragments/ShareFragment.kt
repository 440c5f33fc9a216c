/*
 * Builds a vertical list of share targets, keeping only those the device can handle. onCreateView
 * looks up the label, code image and recycler views and wraps them in a ScanResultDao held in
 * binding. onViewCreated then asks the lazily created ShareHelper which intents resolve, collects
 * a ShareItem for each usable target and hands the list to ShareListAdapter. binding must be set
 * by onCreateView before onViewCreated reads its recycler.
 */
package fragments

import app.forcestop.ui.ShareListAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cookiedevs.killapps.R
import app.tracker.ScanResultDao
import app.forcestop.helper.ShareHelper
import models.ShareItem
import viewutils.ViewLookup

class ShareFragment : Fragment() {
    private var shareItems: List<ShareItem>? = null
    private lateinit var binding: ScanResultDao

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_share, null, false)
        // id always holds the view currently being looked up, so when a lookup yields null and
        // return@run leaves the block, the exception below names exactly that view.
        var id = R.id.share_label
        run {
            val shareLabel = ViewLookup.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = R.id.share_qr_code
            val shareQrCode = ViewLookup.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.share_recycler
            val shareRecycler = ViewLookup.findChildViewById(view, id) as RecyclerView? ?: return@run
            binding = ScanResultDao(view as FrameLayout, shareLabel, shareQrCode, shareRecycler)
            // run is inline, so this return leaves onCreateView itself; the throw is reached only
            // after a failed lookup.
            return binding.database as FrameLayout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // lazily create the shared helper instance
        if (ShareHelper.instance == null) {
            synchronized(ShareHelper::class.java) {
                // Checked again under the lock so that two threads that both saw null do not each
                // build a helper.
                if (ShareHelper.instance == null) {
                    ShareHelper.instance = ShareHelper(context)
                }
            }
        }
        val shareHelper = ShareHelper.instance!!
        val list = mutableListOf<ShareItem>()
        // Each candidate is offered only if isResolvable accepts its intent, and the items keep
        // the order of their numbers 1 to 5. For example, if only the mailto intent resolves, the
        // list is email followed by copy link.
        Intent(Intent.ACTION_SEND).setPackage("com.whatsapp").setType("text/plain").run {
            if (shareHelper.isResolvable(this)) {
                list.add(
                    ShareItem(
                        1,
                        R.mipmap.ic_share_wats_app,
                        R.string.share_item_name_whats_app
                    )
                )
            }
        }
        Intent(Intent.ACTION_VIEW).setType("vnd.android-dir/mms-sms").run {
            if (shareHelper.isResolvable(this)) {
                list.add(
                    ShareItem(
                        2,
                        R.mipmap.ic_share_sms,
                        R.string.share_item_name_sms
                    )
                )
            }
        }
        Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:")).run {
            if (shareHelper.isResolvable(this)) {
                list.add(
                    ShareItem(
                        3,
                        R.mipmap.ic_share_email,
                        R.string.share_item_name_email
                    )
                )
            }
        }

        // Copy link needs no other app, so it is added without a resolve check and the list is
        // never empty.
        list.add(
            ShareItem(
                4, R.mipmap.ic_share_link, R.string.share_item_name_copy_link
            )
        )

        Intent().setAction(Intent.ACTION_SEND).setType("text/plain").run {
            if (shareHelper.isResolvable(this)) {
                list.add(ShareItem(5, R.mipmap.ic_share_more, R.string.share_item_name_more))
            }
        }

        shareItems = list

        ShareListAdapter(list, requireContext()).apply {
            (binding.shareRecycler as RecyclerView).adapter = this
        }
        (binding.shareRecycler as RecyclerView).layoutManager = LinearLayoutManager(
            this.context,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

}
