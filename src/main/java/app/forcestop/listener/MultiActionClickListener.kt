/*
 * One click listener that serves three kinds of rows, chosen by a private mode that one of three
 * public constructors sets. Mode 1 handles a share-menu entry: it branches on the entry's title
 * resource to copy a link, compose an email, or start a generic, SMS or WhatsApp share through
 * ShareHelper. Mode 2 toggles the selection of a whole junk group and mode 3 toggles one junk
 * item. Both refresh the group's total size and tell JunkCleanActivity that the selection changed.
 */
package app.forcestop.listener

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.forcestop.ui.activity.JunkCleanActivity
import app.forcestop.ui.widget.recyclerview.JunkScanGroup
import app.forcestop.ui.widget.recyclerview.JunkScanItem
import model.ShareItem
import com.cookiedevs.killapps.R
import app.forcestop.helper.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.forcestop.util.ToastHolder
import com.baozi.treerecyclerview.base.ViewHolder as BaseViewHolder

/**
 * target and extra are untyped, and onClick casts them back according to mode. Each mode must
 * therefore be built through its matching constructor, or the casts throw.
 */
class MultiActionClickListener private constructor(
    private val mode: Int,
    private val target: Any,
    private val extra: Any,
) : View.OnClickListener {
    /**
     * Mode 2: target is the group and extra is its view holder.
     */
    constructor(
        group: JunkScanGroup,
        holder: BaseViewHolder,
    ) : this(2, group, holder)

    /**
     * Mode 3: target is the item and extra is its view holder; onClick also requires the clicked
     * view to be a CheckBox.
     */
    constructor(
        item: JunkScanItem,
        holder: BaseViewHolder,
    ) : this(3, item, holder)

    /**
     * Mode 1: target is the share entry and extra is the context used to get the ShareHelper
     * instance.
     */
    constructor(shareBean: ShareItem, context: Context) : this(1, shareBean, context)

    override fun onClick(v: View) {
        when (mode) {
            1 -> {
                val shareBean = target as ShareItem
                val context = extra as Context
                // A title resource that matches none of the branches below does nothing.
                when (shareBean.title) {
                    R.string.share_item_name_copy_link -> {
                        val shareHelper = ShareHelper.getInstance(context)
                        val clipboard =
                            shareHelper.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                "label_share_by_copy_link",
                                shareHelper.context.resources.getString(R.string.share_content_link)
                            )
                        )
                        // Cancels the toast stored in ToastHolder so repeated taps replace the
                        // message rather than queue it.
                        ToastHolder.toast?.cancel()
                        val toast = Toast.makeText(
                            shareHelper.context,
                            R.string.share_item_tip_copy_link,
                            Toast.LENGTH_SHORT
                        )
                        // Stored so that the next copy-link or email-failure toast can cancel this
                        // one.
                        ToastHolder.toast = toast
                        toast.show()
                    }

                    R.string.share_item_name_email -> {
                        val shareHelper = ShareHelper.getInstance(context)
                        val intent = Intent()
                        intent.action = Intent.ACTION_SENDTO
                        intent.data = Uri.parse("mailto:")
                        intent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            shareHelper.context.resources.getString(R.string.share_content_email_subject)
                        )
                        intent.putExtra(
                            Intent.EXTRA_TEXT,
                            shareHelper.context.resources.getString(R.string.share_content_email_body)
                        )
                        val shareContext = shareHelper.context
                        // Starting an activity from a context that is not an Activity requires a
                        // new task, and shareHelper.context is not known to be one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Stays true unless startActivity throws, for example when no app handles
                        // mailto; only then is the email tip toast shown.
                        var started = true
                        try {
                            shareContext.startActivity(intent)
                            if (shareContext is Activity) {
                                // The transition override applies only when the context is an
                                // Activity.
                                shareContext.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            started = false
                        }
                        if (!started) {
                            ToastHolder.toast?.cancel()
                            val toast = Toast.makeText(
                                shareHelper.context,
                                R.string.share_item_tip_email,
                                Toast.LENGTH_SHORT
                            )
                            ToastHolder.toast = toast
                            toast.show()
                        }
                    }

                    // The generic, SMS and WhatsApp entries differ only in the intent they build
                    // and the tip resource they pass to startShare.
                    R.string.share_item_name_more -> {
                        val shareHelper = ShareHelper.getInstance(context)
                        val intent = Intent().setAction(Intent.ACTION_SEND)
                            .putExtra(Intent.EXTRA_TEXT, shareHelper.mShareContent).setType("text/plain")
                        shareHelper.startShare(intent, R.string.share_item_tip_more)
                    }

                    R.string.share_item_name_sms -> {
                        val shareHelper = ShareHelper.getInstance(context)
                        val intent = Intent(Intent.ACTION_VIEW).putExtra("sms_body", shareHelper.mShareContent)
                            .setType("vnd.android-dir/mms-sms")
                        shareHelper.startShare(intent, R.string.share_item_tip_sms)
                    }

                    R.string.share_item_name_whats_app -> {
                        val shareHelper = ShareHelper.getInstance(context)
                        // setPackage limits the send intent to the WhatsApp package.
                        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                            .setPackage("com.whatsapp").putExtra(Intent.EXTRA_TEXT, shareHelper.mShareContent)
                        shareHelper.startShare(intent, R.string.share_item_tip_whats_app)
                    }
                }
            }

            2 -> {
                val jg = target as JunkScanGroup
                val holder = extra as BaseViewHolder
                // Passes false only when every child is already selected, so the click toggles the
                // whole group. With 3 children and 2 selected, containsAll is false, so selectAll
                // gets true and all 3 become selected.
                jg.selectAll(!jg.selectItems.containsAll(jg.child), true)
                // The row's context must be the JunkCleanActivity; if it is not, the cast or the
                // !! throws.
                val activity = holder.itemView.context as JunkCleanActivity?
                activity!!.notifyItemSelected()
                // Dispatchers.Main posts the coroutine, so it runs after this click handler
                // returns; lifecycleScope cancels it if the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    notifySelectedAllCoroutine(
                        activity
                    )
                }
                // Called after selectAll so that it sees the new selection.
                jg.updateTotalSize()
            }

            else -> {
                val ji = target as JunkScanItem
                val holder = extra as BaseViewHolder
                val jg = ji.parentItem as JunkScanGroup
                // CompoundButton toggles its state before it calls the click listener, so
                // isChecked already holds the new state.
                val checkBox = v as CheckBox
                if (checkBox.isChecked) {
                    jg.selectItems.add(ji)
                } else {
                    // Removes by the index from indexOf, so only the first equal entry is removed;
                    // an item not in the list is ignored.
                    val index = jg.selectItems.indexOf(ji)
                    if (index != -1) {
                        jg.selectItems.removeAt(index)
                    }
                }
                // Recomputes the size after the add or remove, then tells the activity that the
                // selection changed.
                jg.updateTotalSize()
                (holder.itemView.context as JunkCleanActivity).notifyItemSelected()
            }
        }
    }
}
